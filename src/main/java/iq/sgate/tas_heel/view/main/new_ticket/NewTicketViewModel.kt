/*
 * Holds the picked image Uri, checks fields for emptiness and sends a new ticket to
 * NewTicketRepository, exposing each response as a ConsumableEvent through result. submitTicket
 * packs the text fields and, if an image was set, a file part into a NewTicketDto. It then
 * collects the repository's responses on the IO dispatcher.
 */
package iq.sgate.tas_heel.view.main.new_ticket

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.dto.NewTicketDto
import extensions.asLiveData
import extensions.createLiveData
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.repositories.NewTicketRepository
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewTicketViewModel : ViewModel() {
    private var imageUri: Uri? = null
    private val repository = NewTicketRepository()

    /**
     * Returns a string resource id that the fragment shows as a field error, or null when the text
     * has at least one non-whitespace character.
     */
    fun checkEmpty(text: String?): Int? =
        if (text == null || text.isBlank()) R.string.message_empty_field else null

    private val _result: MutableLiveData<ConsumableEvent<*>> = createLiveData()
    val result: LiveData<ConsumableEvent<*>> = _result.asLiveData()

    fun submitTicket(activity: Activity, issue: Int, title: String, description: String) {
        val ticketDto = NewTicketDto().apply {
            this.title = KycUtils.createTextPart(title)
            this.details = KycUtils.createTextPart(description)
            this.type = KycUtils.createTextPart(issue.toString())
            if (imageUri != null) {
                this.attachment =
                    KycUtils.createFormPart(getPathFromUri(activity, imageUri!!)?.let { File(it) } ?: copyToCache(activity, imageUri!!), "attachment")
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because collection runs on an IO thread; each emitted response
            // becomes its own event.
            repository.newTicket(ticketDto).collect { response -> _result.postValue(ConsumableEvent(response)) }
        }
    }

    private fun getPathFromUri(context: Context, uri: Uri): String? {
        var fileCursor = context.contentResolver.query(uri, null, null, null, null)
        val wholeID: String? = fileCursor?.use { if (it.moveToFirst()) runCatching { it.getString(0) }.getOrNull() else null }
        // Keeps the text after the first colon of the first column, so "image:42" gives "42"; text
        // with no colon is kept whole because indexOf returns -1. A null cursor, no row or a
        // failed read returns null before the MediaStore lookup.
        val id = wholeID?.substring(wholeID.indexOf(":") + 1) ?: return null
        fileCursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", arrayOf(id), null
        )
        // Looks up the file path in the MediaStore images table by that id. The result is null if
        // the query gives no cursor or no row.
        val imagePath = fileCursor?.use { if (it.moveToFirst()) it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA)) else null }
        return imagePath
    }

    // An image with no MediaStore path is read through its provider into the cache folder.
    private fun copyToCache(context: Context, uri: Uri): File? =
        context.contentResolver.openInputStream(uri)?.use { input ->
            File(context.cacheDir, "attachment").apply { outputStream().use { input.copyTo(it) } }
        }

    /**
     * Must be called before submitTicket for the ticket to carry an attachment; a later call
     * replaces the Uri.
     */
    fun setImageUri(uri: Uri) {
        imageUri = uri
    }

    /**
     * Decodes the full image on the caller's thread, which is the main thread when called from the
     * fragment's pick callback.
     */
    fun loadBitmap(uri: Uri, activity: Activity): Bitmap =
        MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
}
