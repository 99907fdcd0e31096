/*
 * Small Android UI helpers: styled Snackbars and Toasts, TextInputLayout validation, intents for
 * dialing, maps and app settings, keyboard control, a GPS check, date reformatting and delayed
 * main-thread work. The Snackbar helpers follow one sequence: make with LENGTH_LONG, optionally
 * anchor, put an icon beside the snackbar_text TextView, set brand colors and slide animation,
 * then show. The validators set or clear the layout's error and return whether the field passed,
 * so several can be checked in a row. dialPhone and openAppSettings call startActivity directly,
 * while openMap catches any failure and shows a Toast instead.
 */
@file:JvmName("ViewUtils")

package app.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.api.ApiEvent
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import extensions.getColorCompat
import extensions.getTextString
import extensions.logDebug
import iq.sgate.tas_heel.R
import java.text.SimpleDateFormat

/**
 * Used to show a Snackbar with
 * the given text resource.
 * @param anchor - if set, the Snackbar
 * is anchored to [v]
 */
fun showSnackbar(
    v: View,
    @StringRes text: Int,
    anchor: Boolean
) {
    val sb =
        Snackbar.make(v, text, Snackbar.LENGTH_LONG)

    // With anchor true the Snackbar is anchored to the same view v it was made on.
    if (anchor) {
        v.let {
            sb.setAnchorView(it)
        }
    }

    with(sb) {
        setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
        setBackgroundTint(v.getColorCompat(R.color.brand_accent))
        setActionTextColor(v.getColorCompat(R.color.brand_white))
    }
    sb.show()
}

// Used to dial the given number
fun dialPhone(ctx: Context, phone: String) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.fromParts("tel", phone, null)
    }
    ctx.startActivity(intent)
}

// Used for form validation
fun validateNotEmpty(
    til: TextInputLayout
): Boolean {
    // isBlank treats whitespace-only input as empty, so "   " fails and shows message_empty_field.
    return if (til.editText?.text.toString().isBlank()) {
        til.error =
            til.context.getString(R.string.message_empty_field)
        false
    } else {
        til.error = null
        true
    }
}

fun validateEquals(
    til: TextInputLayout,
    value1: String
): Boolean {
    // value2 is null when the layout has no editText; it then differs from the non-null value1 and
    // the check fails.
    val value2 = til.editText?.getTextString()
    "working?".logDebug()
    // The comparison is exact and case-sensitive, so "abc" against "ABC" fails with not_equal.
    return if (value1 != value2) {
        til.error =
            til.context.getString(R.string.not_equal)
        false
    } else {
        til.error = null
        true
    }
}

fun showErrorSnackbar(
    bv: View,
    text: String,
    anchor: Boolean = false,
    customView: View? = null
) {
    // The Snackbar is made on customView when one is given, else on bv; bv still supplies the
    // anchor, the colors and the context.
    with(Snackbar.make(customView ?: bv, text, Snackbar.LENGTH_LONG)) {
        if (anchor) {
            bv.let {
                this.setAnchorView(it)
            }
        }
        // If no snackbar_text view is found, the icon and padding are skipped;
        // compoundDrawablePadding is in pixels, so 16 is not scaled for density.
        this.view.findViewById<TextView>(R.id.snackbar_text)
            ?.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    /*left =*/ R.drawable.ic_close_circle,
                    /*top =*/ 0,
                    /*right =*/ 0,
                    /*bottom =*/ 0
                )
                compoundDrawablePadding =
                    16
            }
        this.setTextColor(bv.getColorCompat(R.color.brand_white))
        this.setBackgroundTint(
            ContextCompat.getColor(
                bv.context,
                R.color.brand_warning
            )
        )
        this.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
        this.show()
    }
}

fun showFailureSnackbar(
    bv: View,
    failure: ApiEvent.ApiFailure,
    anchor: Boolean = false,
    customView: View? = null,
) {
    // failure.message wins; otherwise messageRes is used only when nonzero. With message null and
    // messageRes 0, str is null and no Snackbar is shown.
    val str: String? = failure.message ?: if (failure.messageRes != 0)
        bv.context.getString(failure.messageRes) else null
    if (str != null) {
        with(Snackbar.make(customView ?: bv, str, Snackbar.LENGTH_LONG)) {
            this.view.findViewById<TextView>(R.id.snackbar_text)
                ?.apply {
                    setCompoundDrawablesWithIntrinsicBounds(
                        /*left =*/ R.drawable.ic_close_circle,
                        /*top =*/ 0,
                        /*right =*/ 0,
                        /*bottom =*/ 0
                    )
                    compoundDrawablePadding =
                        16
                }
            if (anchor) {
                this.setAnchorView(bv)
            }
            this.setTextColor(bv.getColorCompat(R.color.brand_white))
            this.setBackgroundTint(
                ContextCompat.getColor(
                    bv.context,
                    R.color.brand_warning
                )
            )
            this.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
            this.show()
        }
    }
}

// Used to navigate to a location using maps
fun openMap(context: Context, lat: Double?, lon: Double?) {
    // Any exception in the block, such as the Maps package being absent, leads to the
    // msg_no_map_app Toast. Null coordinates are written into the URI as the text "null"; lat 33.3
    // and lon 44.4 give geo:33.3,44.4?q=33.3,44.4.
    runCatching {
        val uri =
            Uri.parse("geo:$lat,$lon?q=$lat,$lon")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.google.android.apps.maps")
        context.startActivity(intent)
    }.onFailure {
        showToast(
            context,
            context.getString(R.string.msg_no_map_app)
        )
    }
}

// Used to show a Toast for
// user friendly messages
fun showToast(
    context: Context,
    message: String,
    duration: Int = Toast.LENGTH_LONG
) {
    Toast
        .makeText(
            context,
            message,
            duration
        ).show()
}

// Used to show a Snackbar for
// the success messages
fun showSuccessSnackbar(
    bv: View,
    text: String,
    anchor: Boolean = false,
    customView: View? = null
) {
    with(Snackbar.make(customView ?: bv, text, Snackbar.LENGTH_LONG)) {
        if (anchor) {
            bv.let {
                this.setAnchorView(it)
            }
        }
        this.view.findViewById<TextView>(R.id.snackbar_text)?.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                /*left =*/ R.drawable.ic_checkmark_circle,
                /*top =*/ 0,
                /*right =*/ 0,
                /*bottom =*/ 0
            )
            compoundDrawablePadding = 16
        }
        this.setTextColor(bv.getColorCompat(R.color.brand_white))
        this.setBackgroundTint(
            ContextCompat.getColor(
                bv.context,
                R.color.brand_success
            )
        )
        this.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
        this.show()
    }
}

// Used to open the app details settings screen
fun openAppSettings(ctx: Context) {
    // The package: URI with this app's package name makes the settings screen show this app's
    // details.
    val i = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
            "package:" +
                    ctx.packageName
        )
    )
    i.addCategory(Intent.CATEGORY_DEFAULT)
    // FLAG_ACTIVITY_NEW_TASK lets the screen start from a non-Activity context such as the
    // application context.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ctx.startActivity(i)
}

// Used to hide the soft keyboard
@SuppressLint("ServiceCast")
fun hideKeyboard(v: View) {
    // runCatching drops any failure, so a missing service or a detached view with no window token
    // does nothing.
    runCatching {
        val imm = v.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }
}

// Used to show the soft keyboard
@SuppressLint("ServiceCast")
fun showKeyboard(v: View) {
    // The keyboard is toggled with SHOW_FORCED before focus is requested on v, and any exception
    // is dropped.
    runCatching {
        val imm = v.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?

        imm?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED, 0
        )
        v.requestFocus()
    }
}

// Used to check GPS
fun isGpsEnabled(
    ctx: Context
): Boolean {
    // The cast is non-null, so a context that returns no location service throws here.
    val manager =
        ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

// used to format date
fun formatDate(d: String): String {
    // Input must match MM/dd/yyyy HH:mm:ss; the output has two spaces before the time and switches
    // to a 12-hour clock, so hour 14 becomes 02 with the PM marker. Both formats use the default
    // locale, and any parse failure returns an empty string.
    return try {
        val parsedDate =
            SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss"
            ).parse(d)
        val formattedDate =
            SimpleDateFormat(
                "dd-MM-yyyy  hh:mm aa"
            ).format(parsedDate)
        formattedDate
    } catch (ex: Exception) {
        ""
    }
}

/**
 * Used to run a block of code
 * after a delay
 */
fun runDelayed(
    delay: Long = 300,
    block: () -> Unit
) {
    // Each call makes a new main-looper Handler and posts block to run after delay milliseconds,
    // 300 by default; calls made close together each run their block.
    Handler(Looper.getMainLooper()).apply {
        removeCallbacks { block() }
        postDelayed({ block() }, delay)
    }
}
