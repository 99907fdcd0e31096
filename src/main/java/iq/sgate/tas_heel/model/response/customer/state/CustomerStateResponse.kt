/*
 * Carries a state string, a document type and an optional list of messages parsed from JSON.
 */
package iq.sgate.tas_heel.model.response.customer.state

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only messages is declared nullable, so callers must handle it being absent.
 */
@Keep
data class CustomerStateResponse(
    @SerializedName("messages")
    val messages: ArrayList<String>?,
    @SerializedName("state")
    val state: String,
    @SerializedName("doc_type")
    val docType: String
)
