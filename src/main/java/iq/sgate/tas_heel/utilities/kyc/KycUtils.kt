/*
 * Turns captured document images into files and builds OkHttp multipart parts for upload.
 * cropImage reads the image at a path into memory, deletes that file, decodes the bytes to a
 * bitmap and passes it to ImagePreparation's crop with an ImageCallback bound to the same path.
 * When a cropped image comes back, the callback writes it as a JPEG to that path and hands the
 * File to the success lambda. The remaining helpers wrap a File or a string as parts typed
 * multipart/form-data.
 */
package iq.sgate.tas_heel.utilities.kyc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import capture.CaptureCallback
import com.norrilin.acuantimagepreparation.ImagePreparation
import credential.ErrorInfo
import imaging.CaptureRequest
import imaging.CapturedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

object KycUtils {

    /**
     * Adapts the crop callback to plain lambdas; because the result is written to path, a success
     * yields a file at the same path the source image was read from, and onError does nothing
     * unless one is given.
     */
    class ImageCallback(
        private val path: String,
        val onSuccess: (File) -> Unit,
        val onError: (ErrorInfo) -> Unit = {}
    ) : CaptureCallback {

        override fun onImageCaptured(image: CapturedImage) {
            val file = saveBitmap(path, image.bitmap)
            onSuccess(file)
        }

        override fun onCaptureError(error: ErrorInfo) {
            // The source file is already gone, so the caller must learn that nothing came back.
            onError(error)
        }
    }

    /**
     * Encodes as JPEG at quality 100 and creates or overwrites the file at path.
     */
    private fun saveBitmap(path: String, bitmap: Bitmap): File {
        val file = File(path)
        val os: OutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
        os.flush()
        os.close()
        return file
    }

    fun cropImage(
        context: Context,
        path: String?,
        onCroppingError: (ErrorInfo) -> Unit = {},
        onCroppingSuccess: (File) -> Unit
    ) {
        // A null or blank path returns at once, so neither the success nor the error lambda is
        // ever called.
        if (path.isNullOrBlank()) return
        // readFileBytes deletes the source file before cropping starts; a file exists at this path
        // again only after a successful crop.
        val image = readFileBytes(path)
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        ImagePreparation.INSTANCE.crop(
            context,
            CaptureRequest(bitmap),
            ImageCallback(path, onCroppingSuccess, onCroppingError)
        )
    }

    /**
     * asRequestBody streams the file when the request body is written, not here, so the file must
     * still exist when the upload runs.
     */
    suspend fun buildMultipartBody(file: File, keyName: String): MultipartBody.Part {
        return withContext(Dispatchers.IO) {
            MultipartBody.Part.createFormData(
                keyName, file.name, file.asRequestBody("multipart/form-data".toMediaType())
            )
        }
    }

    /**
     * Same part as buildMultipartBody but built on the calling thread; a null file gives a null
     * part, so optional uploads can be left out.
     */
    fun createFormPart(path: File?, name: String): MultipartBody.Part? {
        return if (path == null) null else MultipartBody.Part.createFormData(
            name,
            path.name,
            path.asRequestBody("multipart/form-data".toMediaType())
        )
    }

    // Reads the whole file into memory, then deletes the file.
    private fun readFileBytes(path: String): ByteArray {
        val file = File(path)
        val data = file.length().toInt()
        val bytes = ByteArray(data)
        try {
            val buf = BufferedInputStream(FileInputStream(file))
            buf.read(bytes, 0, bytes.size)
            buf.close()
        } catch (e: Exception) {
            // A read failure is printed and not rethrown; the file is still deleted and the array
            // is returned with whatever was read into it.
            e.printStackTrace()
        }
        file.delete()
        return bytes
    }

    /**
     * Plain text form field that uses the same multipart/form-data media type as the file parts.
     */
    fun createTextPart(text: String): RequestBody {
        return text.toRequestBody("multipart/form-data".toMediaType())
    }

}
