package iq.sgate.tas_heel.model.response.customer.state

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import java.util.ArrayList

/**
 * Only messages may be null, so callers must handle its absence.
 */
@Keep
data class CustomerStateResponse(
    @c_2("messages")
    val messages: ArrayList<String>?,
    @c_2("state")
    val state: String,
    @c_2("doc_type")
    val docType: String
)
