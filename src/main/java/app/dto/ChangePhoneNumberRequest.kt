package app.dto

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** The multipart parts of a phone-number change: a selfie and the scanned phone, first and second parts */
class ChangePhoneNumberRequest {
    var image: MultipartBody.Part? = null
    var phoneNumber: RequestBody? = null
    var firstPart: RequestBody? = null
    var secondPart: RequestBody? = null
}
