package app.dto

import androidx.annotation.Keep

/** The change-phone QR payload: the new phone number and the two parts of its token */
@Keep
data class ImageRequest(val phoneNumber: String?, val firstPart: String?, val secondPart: String?)
