package app.dto

import androidx.annotation.Keep

/** The order that the face step confirms: its id and the merchant's key */
@Keep
data class OrderRequest(val orderId: Int, val orderKey: String)
