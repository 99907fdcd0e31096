/*
 * Checks KycUtils on real images in the app's cache directory. cropImage decodes a capture and
 * writes the result as JPEG over the same path, reporting it through a callback; for an unreadable
 * file it reports an error, deletes the file and sends nothing. The test also checks the multipart
 * parts the uploads are built from, for a file and for plain text. Native graphics mode makes
 * BitmapFactory and Bitmap.compress work on real pixel data.
 */
package iq.sgate.tas_heel.view.kyc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import credential.ErrorInfo
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** KycUtils: the crop that replaces the capture in place, and the multipart parts of the uploads */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KycUtilsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a blank 40 by 30 PNG under the given name, so each test starts from a decodable image
     * of known width.
     */
    private fun capture(name: String): File = File(context.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun cropWritesAJpegBackToTheCapturedPath() {
        val source = capture("card.png")
        var cropped: File? = null
        KycUtils.cropImage(context, source.path) { cropped = it }
        assertEquals(source.path, cropped!!.path)
        // Decoding only the bounds reads the type and size without building a bitmap: the PNG came
        // back as JPEG, and the crop kept the 40 pixel width.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val bytes = cropped!!.readBytes()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        assertEquals("image/jpeg", options.outMimeType)
        assertEquals(40, options.outWidth)
    }

    @Test
    fun failedCropIsReportedAndNothingIsSent() {
        val source = File(context.cacheDir, "broken.jpg").apply { writeText("not an image") }
        var error: ErrorInfo? = null
        var cropped: File? = null
        KycUtils.cropImage(context, source.path, { error = it }) { cropped = it }
        // The test only compares -7 as the code this path reports; the unreadable file is also
        // deleted and the success callback never runs.
        assertEquals(-7, error!!.errorCode)
        assertNull(cropped)
        assertFalse(source.exists())

        // This error handler clears error, so the -7 check below passes only if a null path calls
        // neither callback and the first crop's error is left in place.
        KycUtils.cropImage(context, null, { error = null }) { cropped = it }
        assertNull(cropped)
        assertEquals(-7, error!!.errorCode)
    }

    @Test
    fun partsCarryTheFileUnderItsKeyAsFormData() {
        val file = capture("face.jpg")
        val part = runBlocking { KycUtils.buildMultipartBody(file, "image") }
        assertEquals("form-data; name=\"image\"; filename=\"face.jpg\"", part.headers!!["Content-Disposition"])
        assertEquals("multipart/form-data", part.body.contentType().toString())
        // The file part's body reports the file's own byte length.
        assertEquals(file.length(), part.body.contentLength())
        // createFormPart builds the same headers without a coroutine, and gives null for a null
        // file.
        assertEquals(part.headers, KycUtils.createFormPart(file, "image")!!.headers)
        assertNull(KycUtils.createFormPart(null, "image"))
        val text = KycUtils.createTextPart("CIVIL_ID")
        assertEquals("CIVIL_ID", Buffer().also { text.writeTo(it) }.readUtf8())
        assertEquals("multipart/form-data; charset=utf-8", text.contentType().toString())
    }
}
