package kyc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/** The customer state after a KYC upload (a CustomerStateEnum state string) */
@Keep
data class KycDocumentResponse(
    @c_2("state") val state: String?,
)
