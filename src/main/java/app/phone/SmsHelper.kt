package app.phone

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Reads the one-time code from the next SMS through the SMS Retriever user-consent API: start()
 * listens (it runs on every onResume, so it starts only once), the consent screen's result comes
 * back to the fragment's onActivityResult, which hands it to onActivityResult here.
 */
class SmsHelper(private val fragment: Fragment) {

    private var receiver: BroadcastReceiver? = null

    fun start() {
        if (receiver != null) return
        val context = fragment.context ?: return
        SmsRetriever.getClient(context).startSmsUserConsent(null)
        val smsReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
                if (status?.statusCode != CommonStatusCodes.SUCCESS) return
                val consentIntent = intent.getParcelableExtra<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
                fragment.startActivityForResult(consentIntent, REQUEST_SMS_CONSENT)
            }
        }
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
        }
        receiver = smsReceiver
    }

    fun stop() {
        receiver?.let { fragment.context?.unregisterReceiver(it) }
        receiver = null
    }

    /** Passes the code (the first run of 6 or more digits) of a consented SMS to onSmsContent. */
    fun onActivityResult(requestCode: Int, resultCode: Int, returnedIntent: Intent?, onSmsContent: (String) -> Unit) {
        if (requestCode != REQUEST_SMS_CONSENT || resultCode != Activity.RESULT_OK) return
        val message = returnedIntent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        CODE.find(message)?.let { onSmsContent(it.value) }
    }

    companion object {
        const val REQUEST_SMS_CONSENT = 501
        private val CODE = Regex("\\d{6,}")
    }
}
