package app.dto

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** The multipart parts of a new support ticket */
class NewTicketDto {
    var attachment: MultipartBody.Part? = null
    var type: RequestBody? = null
    var title: RequestBody? = null
    var details: RequestBody? = null
}
