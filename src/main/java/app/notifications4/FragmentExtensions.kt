package app.notifications4

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

// Helpers shared by fragments, activities and views. Several files call them with the receiver as
// the first argument; those call forms are the overloads marked with @JvmName.

// Muestra u oculta la vista (GONE, no INVISIBLE)
fun View.setVisibleOrGone(b: Boolean) {
    visibility = if (b) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View, b: Boolean) = view.setVisibleOrGone(b)

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Does nothing once the fragment has lost its context. */
fun Fragment.showToast(message: String) {
    context?.showToast(message)
}

@JvmName("showToastOf")
fun showToast(fragment: Fragment, message: String) = fragment.showToast(message)

/**
 * A copy of this context whose resources use [language], an app language code such as "EN" or
 * "ES"; this context itself is left as it is.
 */
fun Context.createLocaleContextCopy(language: String): Context {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(language.lowercase()))
    return createConfigurationContext(configuration)
}

@JvmName("createLocaleContextCopyOf")
fun createLocaleContextCopy(context: Context, language: String): Context =
    context.createLocaleContextCopy(language)

fun Context.applyLocaleContext(language: String): Context = createLocaleContextCopy(language)

@JvmName("applyLocaleContextOf")
fun applyLocaleContext(context: Context, language: String): Context = context.createLocaleContextCopy(language)

/** True while [fragment] is added, not being removed, and still has its activity and view. */
fun Fragment.isFragmentUsable(fragment: Fragment): Boolean =
    fragment.isAdded && !fragment.isRemoving && fragment.activity != null && fragment.view != null

@JvmName("isFragmentUsableOf")
fun isFragmentUsable(owner: Fragment, fragment: Fragment): Boolean = owner.isFragmentUsable(fragment)

fun Fragment.isFragmentResumed(): Boolean = isAdded && isResumed

@JvmName("isFragmentResumedOf")
fun isFragmentResumed(fragment: Fragment): Boolean = fragment.isFragmentResumed()

val Fragment.isFragmentResumed: Boolean
    @JvmName("isFragmentResumedValue") get() = isFragmentResumed()

/** Keeps the host window's screen on (or lets it sleep again). */
fun Fragment.setKeepScreenOn(keepScreenOn: Boolean) {
    val window = activity?.window ?: return
    if (keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

@JvmName("setKeepScreenOnOf")
fun setKeepScreenOn(fragment: Fragment, keepScreenOn: Boolean) = fragment.setKeepScreenOn(keepScreenOn)

fun Fragment.hideKeyboard() {
    val activity = activity ?: return
    val token = view?.windowToken ?: activity.currentFocus?.windowToken ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(token, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

/** True when the soft keyboard covers part of the fragment's window. */
fun Fragment.isKeyboardVisible(): Boolean {
    val root = view?.rootView ?: return false
    val insets = androidx.core.view.ViewCompat.getRootWindowInsets(root) ?: return false
    return insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime())
}

@JvmName("isKeyboardVisibleOf")
fun isKeyboardVisible(fragment: Fragment): Boolean = fragment.isKeyboardVisible()

/** Writes [bitmap] as a PNG into the shared Pictures collection; null when it could not be saved. */
fun Context.saveBitmapToGallery(bitmap: Bitmap): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "Draleto_${System.currentTimeMillis()}.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    }
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    val saved = contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
    if (!saved) {
        contentResolver.delete(uri, null, null)
        return null
    }
    return uri
}

@JvmName("saveBitmapToGalleryOf")
fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Uri? = context.saveBitmapToGallery(bitmap)

/**
 * Shows [message] with its icon in a bar at the bottom of [container], above [anchorAboveView]
 * when given; a warning bar reads in the error colour. [onClick] runs when the bar is tapped.
 */
internal fun showBar(
    container: View,
    message: String,
    iconResId: Int,
    isWarning: Boolean,
    anchorAboveView: View?,
    bottomMargin: Int?,
    onClick: (() -> Unit)?
): Snackbar {
    val snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG)
    if (anchorAboveView != null) snackbar.anchorView = anchorAboveView
    val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    if (iconResId != 0) {
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0)
        textView?.compoundDrawablePadding = (8 * container.resources.displayMetrics.density).toInt()
    }
    if (isWarning) snackbar.setBackgroundTint(android.graphics.Color.rgb(176, 0, 32))
    if (bottomMargin != null) {
        (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = (bottomMargin * container.resources.displayMetrics.density).toInt()
            snackbar.view.layoutParams = it
        }
    }
    if (onClick != null) snackbar.view.setOnClickListener { onClick(); snackbar.dismiss() }
    snackbar.show()
    return snackbar
}

fun Fragment.showAnchoredBanner(
    container: View,
    message: String,
    imageResId: Int = 0,
    isWarning: Boolean = false,
    anchorAboveView: View? = null,
    bottomMargin: Int? = null,
    onClick: (() -> Unit)? = null
) {
    if (!isAdded) return
    showBar(container, message, imageResId, isWarning, anchorAboveView, bottomMargin, onClick)
}

/** The banner with [text] at the bottom of [anchorView] (callers naming the container anchorView). */
fun Fragment.showAnchoredBanner(anchorView: View, text: String) = showAnchoredBanner(container = anchorView, message = text)

/** The banner with [message] at the bottom of the compose host [anchorView] (the barcode screen's snackbar host). */
fun Fragment.showAnchoredBanner(anchorView: ComposeView, message: String) = showAnchoredBanner(container = anchorView, message = message)

/** The banner on [container], shown above [anchorView]. */
fun Fragment.showAnchoredBanner(container: View, message: String, anchorView: View?) =
    showAnchoredBanner(container, message, anchorAboveView = anchorView)

@JvmName("showAnchoredBannerOf")
fun showAnchoredBanner(
    fragment: Fragment,
    container: View,
    message: String,
    imageResId: Int = 0,
    isWarning: Boolean = false,
    anchorAboveView: View? = null,
    bottomMargin: Int? = null,
    onClick: (() -> Unit)? = null
) = fragment.showAnchoredBanner(container, message, imageResId, isWarning, anchorAboveView, bottomMargin, onClick)

fun Fragment.showMessageBanner(
    view: View,
    message: String,
    iconResId: Int = 0,
    isWarning: Boolean = false,
    onButtonClick: (() -> Unit)? = null,
    anchorView: View? = null,
    bottomMargin: Int? = null
) {
    if (!isAdded) return
    showBar(view, message, iconResId, isWarning, anchorView, bottomMargin, onButtonClick)
}

@JvmName("showMessageBannerOf")
fun showMessageBanner(
    fragment: Fragment,
    view: View,
    message: String,
    iconResId: Int = 0,
    isWarning: Boolean = false,
    onButtonClick: (() -> Unit)? = null,
    anchorView: View? = null,
    bottomMargin: Int? = null
) = fragment.showMessageBanner(view, message, iconResId, isWarning, onButtonClick, anchorView, bottomMargin)

fun showMessageBanner(
    activity: Activity,
    view: View,
    message: String,
    iconResId: Int = 0,
    isWarning: Boolean = false,
    onButtonClick: (() -> Unit)? = null,
    anchorView: View? = null,
    bottomMargin: Int? = null
) {
    if (activity.isFinishing) return
    showBar(view, message, iconResId, isWarning, anchorView, bottomMargin, onButtonClick)
}

/** The activity's banner: [message] over [view], with an optional icon and bottom margin in px. */
fun Activity.showBanner(view: View, message: String, iconResId: Int? = null, bottomMargin: Int? = null) =
    showMessageBanner(this, view, message, iconResId ?: 0, bottomMargin = bottomMargin)

@JvmName("showBannerOf")
fun showBanner(activity: Activity, view: View, message: String, iconResId: Int? = null, bottomMargin: Int? = null) =
    activity.showBanner(view, message, iconResId, bottomMargin)

/** Shows [this] dialog in [fragmentManager] unless the manager has already saved its state. */
fun DialogFragment.showDialogFragment(fragmentManager: FragmentManager, tag: String, allowStateLoss: Boolean = false) {
    if (fragmentManager.isStateSaved && !allowStateLoss) return
    if (allowStateLoss) fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    else show(fragmentManager, tag)
}

@JvmName("showDialogFragmentOf")
fun showDialogFragment(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String, allowStateLoss: Boolean = false) =
    dialog.showDialogFragment(fragmentManager, tag, allowStateLoss)

/** The fragment's form: the dialog goes to its child fragment manager. */
fun Fragment.showDialogFragment(dialog: DialogFragment, tag: String, allowStateLoss: Boolean = false) {
    if (!isAdded) return
    dialog.showDialogFragment(childFragmentManager, tag, allowStateLoss)
}

fun DialogFragment.dismissDialogFragment() {
    if (isAdded) dismissAllowingStateLoss()
}

@JvmName("dismissDialogFragmentOf")
fun dismissDialogFragment(dialog: DialogFragment) = dialog.dismissDialogFragment()

internal fun Context.vibrate(effect: VibrationEffect) {
    @Suppress("DEPRECATION")
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (vibrator.hasVibrator()) vibrator.vibrate(effect)
}

/** One short tick, when the user has vibration on ([isVibrationEnabled]). */
fun Fragment.vibrateClickFragment(isVibrationEnabled: Boolean) {
    if (!isVibrationEnabled) return
    context?.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
}

@JvmName("vibrateClickFragmentOf")
fun vibrateClickFragment(fragment: Fragment, isVibrationEnabled: Boolean) = fragment.vibrateClickFragment(isVibrationEnabled)

/** Two short ticks, when the user has vibration on ([isVibrationEnabled]). */
fun Fragment.vibrateDoubleClick(isVibrationEnabled: Boolean) {
    if (!isVibrationEnabled) return
    context?.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 20, 60, 20), -1))
}

@JvmName("vibrateDoubleClickOf")
fun vibrateDoubleClick(fragment: Fragment, isVibrationEnabled: Boolean) = fragment.vibrateDoubleClick(isVibrationEnabled)

fun Context.isDarkMode(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

fun Fragment.isDarkMode(): Boolean = context?.isDarkMode() ?: false

@JvmName("isDarkModeOf")
fun isDarkMode(fragment: Fragment): Boolean = fragment.isDarkMode()

val Fragment.isDarkMode: Boolean
    @JvmName("isDarkModeValue") get() = isDarkMode()

/** True when the active network reaches the internet through Wi-Fi, cellular or Ethernet. */
fun Context.hasActiveNetworkTransport(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

@JvmName("hasActiveNetworkTransportOf")
fun hasActiveNetworkTransport(context: Context): Boolean = context.hasActiveNetworkTransport()

fun Fragment.hasFragmentNetworkTransport(): Boolean = context?.hasActiveNetworkTransport() ?: false

@JvmName("hasFragmentNetworkTransportOf")
fun hasFragmentNetworkTransport(fragment: Fragment): Boolean = fragment.hasFragmentNetworkTransport()

/** Sets the checked state without calling [listener], which stays attached afterwards. */
fun android.widget.CompoundButton.setCheckedSilently(checked: Boolean, listener: android.widget.CompoundButton.OnCheckedChangeListener?) {
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}

@JvmName("setCheckedSilentlyOf")
fun setCheckedSilently(
    button: android.widget.CompoundButton,
    checked: Boolean,
    listener: android.widget.CompoundButton.OnCheckedChangeListener?
) = button.setCheckedSilently(checked, listener)

/** Shows [dialog] from this fragment's manager, but only while the fragment is added. */
fun Fragment.showDialogFragmentSafely(dialog: DialogFragment, tag: String, allowStateLoss: Boolean = false) {
    if (!isAdded || dialog.isAdded) return
    dialog.showDialogFragment(parentFragmentManager, tag, allowStateLoss)
}

@JvmName("showDialogFragmentSafelyOf")
fun showDialogFragmentSafely(fragment: Fragment, dialog: DialogFragment, tag: String, allowStateLoss: Boolean = false) =
    fragment.showDialogFragmentSafely(dialog, tag, allowStateLoss)

/** This many dp in whole pixels of the device screen. */
fun Int.dpToPxInt(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

fun Context.isNetworkConnected(): Boolean = hasActiveNetworkTransport()

@JvmName("isNetworkConnectedOf")
fun isNetworkConnected(context: Context): Boolean = context.hasActiveNetworkTransport()

/** True while [fragment] is added to an activity. */
fun Fragment.isFragmentAttached(fragment: Fragment): Boolean = fragment.isAdded && fragment.activity != null

@JvmName("isFragmentAttachedOf")
fun isFragmentAttached(owner: Fragment, fragment: Fragment): Boolean = owner.isFragmentAttached(fragment)

/** Puts [text] on the clipboard of [clipboardContext], labelled with the app package of [context]. */
fun copyToClipboard(context: Context, text: String, clipboardContext: Context) {
    val clipboard = clipboardContext.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    clipboard.setPrimaryClip(android.content.ClipData.newPlainText(context.packageName, text))
}

fun Fragment.showShortToast(message: String) = showToast(message)

/** One short tick when [isVibrationEnabled]. */
fun Context.vibrateClick(isVibrationEnabled: Boolean) {
    if (isVibrationEnabled) vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
}

@JvmName("vibrateClickOf")
fun vibrateClick(context: Context, isVibrationEnabled: Boolean) = context.vibrateClick(isVibrationEnabled)

/** Fills the spinner with [items], one plain row each. */
fun android.widget.Spinner.setSpinnerItems(items: Array<String>, context: Context) {
    val spinnerAdapter = android.widget.ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    adapter = spinnerAdapter
}

/** Grows [view] by a tenth and back (300 ms); [onEnd] runs when the pulse is over. */
fun Fragment.animatePulse(view: View, onEnd: (() -> Any?)? = null) {
    view.animate().cancel()
    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).withEndAction {
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction { onEnd?.invoke() }.start()
    }.start()
}

@JvmName("animatePulseOf")
fun animatePulse(fragment: Fragment, view: View, onEnd: (() -> Any?)? = null) = fragment.animatePulse(view, onEnd)

/**
 * Shows or hides the host screen's loading overlay, the group with id 2131429061 that the menu
 * screen also shows while it redeems a code; screens without it are left as they are.
 */
fun Fragment.setOptionalGroupVisible(visible: Boolean) {
    activity?.findViewById<View>(2131429061)?.setVisibleOrGone(visible)
}

/** The same for one view of the screen (the push sheet's page and its placeholder): shown or gone. */
fun View.setOptionalGroupVisible(visible: Boolean) = setVisibleOrGone(visible)

/**
 * Shows or hides the onboarding screen's second group (id 2131429063 in OnBoardingActivity's
 * layout), the overlay that its fragments show while the user's data is saved or signed in;
 * screens without it are left as they are.
 */
fun Fragment.setSecondaryGroupVisible(visible: Boolean) {
    activity?.findViewById<View>(2131429063)?.setVisibleOrGone(visible)
}

@JvmName("setSecondaryGroupVisibleOf")
fun setSecondaryGroupVisible(fragment: Fragment, visible: Boolean) = fragment.setSecondaryGroupVisible(visible)

/**
 * The user's words for a Firebase Auth error [message] (as getFailureMessage gives it): no
 * connection, no such account, wrong password; any other message is shown as it is.
 */
fun Context.translateAuthError(message: String): String = when (message) {
    "A network error (such as timeout, interrupted connection or unreachable host) has occurred." ->
        getString(com.dalrivo.technologies.Draleto.R.string.no_internet_message)
    "There is no user record corresponding to this identifier. The user may have been deleted." ->
        getString(com.dalrivo.technologies.Draleto.R.string.account_not_found)
    "The password is invalid or the user does not have a password." ->
        getString(com.dalrivo.technologies.Draleto.R.string.text_error_login)
    else -> message
}

@JvmName("translateAuthErrorOf")
fun translateAuthError(context: Context, message: String): String = context.translateAuthError(message)

/** One short tick when a chart point is picked by tap or drag; the charts' own selection feedback. */
fun vibrate(context: Context) = context.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))

/** True while [fragment] is added to an activity (the one-argument form PlanFragmentAction calls). */
fun isFragmentAttached(fragment: Fragment): Boolean = fragment.isFragmentAttached(fragment)
