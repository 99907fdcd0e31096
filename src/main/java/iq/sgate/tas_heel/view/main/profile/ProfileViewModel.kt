/*
 * Backs the profile screen by loading the user's profile and submitting phone number changes
 * through ProfileRepository, posting each emitted result wrapped in a ConsumableEvent to LiveData
 * that the screen observes. A phone change request is built as multipart parts from a scanned QR
 * request and an image file path. Other methods map a payroll status to a string and icon resource
 * pair, and start share and privacy-policy intents with a Context the caller passes in.
 */
package iq.sgate.tas_heel.view.main.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import app.dto.ChangePhoneNumberRequest
import app.dto.ImageRequest
import extensions.asLiveData
import extensions.createLiveData
import extensions.showToast
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.repositories.ProfileRepository
import iq.sgate.tas_heel.model.response.ProfileResponse
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {
    private val repository = ProfileRepository()

     /**
      * Written only inside this class; observers get the read-only view below, and the event
      * wrapper lets them act on each result once.
      */
     private val profileState = createLiveData<ConsumableEvent<ProfileResponse>>()
     private val profileLiveData: LiveData<ConsumableEvent<ProfileResponse>> = profileState.asLiveData()
     private val changePhoneNumberQr = createLiveData<ImageRequest>()
     private val changePhoneNumberState =
        MutableLiveData<ConsumableEvent<*>>()

     private val changePhoneNumberStateLiveData: LiveData<ConsumableEvent<*>> = changePhoneNumberState.asLiveData()


    fun getProfileLiveData(): LiveData<ConsumableEvent<ProfileResponse>> = profileLiveData

    /**
     * Unlike the other getters, this returns the mutable holder, so the screen can store the
     * scanned request here.
     */
    fun getChangePhoneNumberQr(): MutableLiveData<ImageRequest> = changePhoneNumberQr

    fun getChangePhoneNumberStatus(): LiveData<ConsumableEvent<*>> =
        changePhoneNumberStateLiveData

    /**
     * Null fields of the QR request become null parts rather than empty text; image is a file path
     * wrapped as the part named "image".
     */
    fun changePhoneNumber(changePhoneNumberQrDto: ImageRequest, image:String){
        val requestDto = ChangePhoneNumberRequest()
        requestDto.image = KycUtils.createFormPart(File(image),"image")
        requestDto.phoneNumber = changePhoneNumberQrDto.phoneNumber?.let { KycUtils.createTextPart(it) }
        requestDto.firstPart = changePhoneNumberQrDto.firstPart?.let { KycUtils.createTextPart(it) }
        requestDto.secondPart = changePhoneNumberQrDto.secondPart?.let { KycUtils.createTextPart(it) }

        // Runs on the default viewModelScope dispatcher, while getProfile uses IO; both use
        // postValue, which is allowed from any thread.
        viewModelScope.launch {
            repository.changePhoneNumber(requestDto).collect {
                changePhoneNumberState.postValue(ConsumableEvent(it))
            }
        }
    }

    fun getProfile() {
        val user = UserPreferencesHelper.getUser()
        // Only loads the profile when the stored user has no image
        if (user?.image.isNullOrBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.getProfile().collect {
                    profileState.postValue(ConsumableEvent(it))
                }
            }
        }
    }


    /**
     * Returns (string resource, drawable resource); for example WAITING gives
     * hint_waiting_payroll_otp with ic_pending, while null or any unlisted status gives the
     * not-connected hint with ic_rejected.
     */
    fun getPayrollStatusDisplay(payrollStatus: PayrollEnum?): Pair<Int, Int> {
        return when (payrollStatus) {
            PayrollEnum.REJECTED_BY_PAYROLL -> Pair(
                R.string.hint_rejected_department,
                R.drawable.ic_rejected
            )

            PayrollEnum.WAITING -> Pair(
                R.string.hint_waiting_payroll_otp,
                R.drawable.ic_pending
            )

            PayrollEnum.CONFIRMED -> Pair(
                R.string.hint_connected_payroll,
                R.drawable.ic_verified
            )

            else -> Pair(
                R.string.hint_not_connected_payroll,
                R.drawable.ic_rejected
            )
        }
    }

    fun shareApp(context: Context) {
        val subject: String = context.getString(R.string.app_name)
        val appPackageName: String = context.packageName
        // The body is the app name, a space, then the store link whose id is this app's package
        // name; the app name also serves as the chooser title.
        val body =
            context.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + appPackageName
        val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(sharingIntent, subject))
    }

    fun openPrivacyPolicy(context: Context) {
        // Any exception thrown while building or starting the chooser ends in the no-browser toast
        // instead of being rethrown.
        try {
            val launchBrowser = Intent(Intent.ACTION_VIEW)
            launchBrowser.addCategory(Intent.CATEGORY_BROWSABLE)
            launchBrowser.data =
                Uri.parse("https://www.freeprivacypolicy.com/live/00000000-0000-0000-0000-000000000000")

            context.startActivity(
                Intent.createChooser(
                    launchBrowser,
                    context.getString(R.string.action_open_with)
                )

            )
        } catch (e: Exception) {
            context.showToast(
                context.getString(R.string.no_internet_browser),
            )
        }
    }
}
