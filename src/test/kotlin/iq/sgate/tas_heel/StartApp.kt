package iq.sgate.tas_heel

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.phone.AppUpdateHelper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import iq.sgate.tas_heel.view.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The host's part of a start, as a device would do it under Robolectric (the README's start
 * command; not part of the test run): the backend stand-in on this machine, App from the manifest,
 * then the launcher activity, following the activity that the splash opens. It prints which
 * activity is on screen and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowGoogleApiAvailability::class], instrumentedPackages = ["com.google.android.gms.common"])
class StartApp {

    @Test
    fun start() {
        TestBackend.use()
        AppUpdateHelper.appUpdateManager = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var screen: android.app.Activity = splash
        shadowOf(splash).nextStartedActivity?.let { next: Intent ->
            val type = Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java)
            screen = Robolectric.buildActivity(type, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("On screen: ${screen.javaClass.name} (${file.absolutePath})")
    }
}
