/*
 * Wraps a Handler on the main looper, built to post asynchronous messages, in a coroutine
 * dispatcher. createHandler picks how to build that Handler from the platform version, and Main
 * calls it once, at initialization.
 */
package app.dispatch

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.android.HandlerDispatcher

/**
 * Null if building the handler or the dispatcher throws, so callers must check before dispatching
 * to it.
 */
internal val Main: HandlerDispatcher? = runCatching {
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
}.getOrElse {
    null
}

@Volatile
private var choreographer: Choreographer? = null

@VisibleForTesting
@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun createHandler(
    looper: Looper,
    async: Boolean
): Handler {
    if (!async) return Handler(looper)
    if (SDK_INT >= VERSION_CODES.JELLY_BEAN) {
        // From API 28 the static createAsync factory is looked up and invoked reflectively, with a
        // null receiver.
        if (SDK_INT >= VERSION_CODES.P) {
            return Handler::class.java
                .getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            // Fall back to a plain handler when the async constructor is missing
            return Handler(looper)
        }
        // The third argument true marks every message this handler posts as asynchronous.
        return constructor.newInstance(looper, null, true)
    }
    return Handler(looper)
}
