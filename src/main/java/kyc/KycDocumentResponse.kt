package kyc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The customer state after a KYC upload (a CustomerStateEnum state string) */
@Keep
data class KycDocumentResponse(
    @SerializedName("state") val state: String?,
)
