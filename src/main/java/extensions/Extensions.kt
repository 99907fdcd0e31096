/*
 * Wraps the helpers of app.extensions as Kotlin extension functions: the receiver goes in as the
 * helper's first argument, followed by the other arguments in order. Default argument values are
 * set here, so a Kotlin caller may leave out arguments that the helper itself takes explicitly.
 */
package extensions

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.api.ApiEvent
import iq.sgate.tas_heel.model.response.GenericApiResponse
import app.extensions.GlideExtKt
import app.extensions.LiveDataExtKt
import app.extensions.LogExtKt
import app.extensions.NavigationExtKt
import app.extensions.PermissionExtKt
import app.extensions.RetrofitExtKt
import app.extensions.SearchViewExtKt
import app.extensions.ViewExtKt
import app.extensions.ViewModelExtKt
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Response

/*
 * The Kotlin forms in which the screens call the helpers of app.extensions: one import package,
 * `extensions`, with receiver forms (runDelayed alone has no receiver). Each delegates to the helper in app.extensions.
 */

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = LiveDataExtKt.asLiveData(this)

fun <T> ViewModel.createLiveData(): MutableLiveData<T> = ViewModelExtKt.createLiveData(this)

/**
 * The receiver is Any?, so this can be called on null, and the null is handed to logDebug as it
 * is.
 */
fun Any?.logDebug() = LogExtKt.logDebug(this)

fun EditText.getTextString(): String = ViewExtKt.getTextString(this)

fun View.getStringOf(@StringRes resId: Int): String = ViewExtKt.getStringOf(this, resId)

fun View.getColorCompat(@ColorRes resId: Int): Int = ViewExtKt.getColorCompat(this, resId)

fun ViewBinding.getBindingColor(@ColorRes resId: Int): Int = ViewExtKt.getBindingColor(this, resId)

/**
 * resId is nullable, and a null is forwarded to the helper unchanged.
 */
fun TextInputLayout.setErrorRes(@StringRes resId: Int?) = ViewExtKt.setErrorRes(this, resId)

fun View.vibrate() = ViewExtKt.vibrate(this)

fun Context.isPermissionGranted(permission: String): Boolean = PermissionExtKt.isPermissionGranted(this, permission)

fun Context.arePermissionsGranted(permissions: List<String>): Boolean =
    PermissionExtKt.arePermissionsGranted(this, permissions)

/**
 * The callback gets the whole GenericApiResponse wrapper, and RetrofitExtKt.onSuccess decides when
 * it runs.
 */
fun <T> Response<GenericApiResponse<T>>.onSuccess(success: (GenericApiResponse<T>) -> Unit) =
    RetrofitExtKt.onSuccess(this, success)

/**
 * Same shape as onSuccess, but the callback takes no arguments, so the response body is not handed
 * to it.
 */
fun <T> Response<GenericApiResponse<T>>.onSuccessWithoutBody(success: () -> Unit) =
    RetrofitExtKt.onSuccessWithoutBody(this, success)

fun SearchView.queryTextFlow() = SearchViewExtKt.queryTextFlow(this)

/**
 * placeHolder defaults to null and cloneDefaultsOptions to false; a null url is passed on as it
 * is.
 */
fun ImageView.loadInto(url: String?, @DrawableRes placeHolder: Int? = null, cloneDefaultsOptions: Boolean = false) =
    GlideExtKt.loadInto(this, url, placeHolder, cloneDefaultsOptions)

fun Fragment.navigateIfDifferent(navDirection: NavDirections) = NavigationExtKt.navigateIfDifferent(this, navDirection)

/**
 * Calls the top-level function of app.extensions by its full name, which keeps it apart from this
 * extension of the same name; the forms below do the same.
 */
fun RecyclerView.findLastVisiblePosition() = app.extensions.findLastVisiblePosition(this)

fun <T : RecyclerView.Adapter<*>> RecyclerView.setupLinearAdapter(
    adp: T,
    horizontal: Boolean = false,
    manager: LinearLayoutManager? = null
) = app.extensions.setupLinearAdapter(this, adp, horizontal, manager)

/**
 * Unlike the other snackbar forms, anchor has no default here, so every caller must pass it.
 */
fun View.showSnackbar(@StringRes text: Int, anchor: Boolean) = app.extensions.showSnackbar(this, text, anchor)

/**
 * anchor defaults to false and customView to null, here and in the two forms that follow.
 */
fun View.showErrorSnackbar(text: String, anchor: Boolean = false, customView: View? = null) =
    app.extensions.showErrorSnackbar(this, text, anchor, customView)

fun View.showFailureSnackbar(failure: ApiEvent.ApiFailure, anchor: Boolean = false, customView: View? = null) =
    app.extensions.showFailureSnackbar(this, failure, anchor, customView)

fun View.showSuccessSnackbar(text: String, anchor: Boolean = false, customView: View? = null) =
    app.extensions.showSuccessSnackbar(this, text, anchor, customView)

fun View.hideKeyboard() = app.extensions.hideKeyboard(this)

fun View.showKeyboard() = app.extensions.showKeyboard(this)

fun Context.showToast(message: String) = app.extensions.showToast(this, message)

fun Context.openAppSettings() = app.extensions.openAppSettings(this)

fun Context.isGpsEnabled() = app.extensions.isGpsEnabled(this)

/**
 * delay defaults to 300, so a call such as runDelayed { ... } passes 300 along with the block.
 */
fun runDelayed(delay: Long = 300, block: () -> Unit) = app.extensions.runDelayed(delay, block)
