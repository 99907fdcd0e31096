/*
 * Gson body with an organisation's id and name, serialized as org_id and org_name.
 */
package app.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayrollConnectRequest(@SerializedName("org_id") val orgId: String, @SerializedName("org_name") val orgName: String)
