package app.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class PayrollConnectRequest(@c_2("org_id") val orgId: String, @c_2("org_name") val orgName: String)
