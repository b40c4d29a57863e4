package app.notifications4

import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.provider.Settings
import android.os.Vibrator
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity
import com.google.android.material.snackbar.Snackbar

// UI helpers that need an activity's stored state. Java callers reach them as UiExtensionsKt.

/**
 * A session is active once an app launch has been recorded (the login check and
 * AppPreferences.refreshSession write it); the launcher refreshes it before it opens the menu.
 */
fun isSessionActive(activity: BaseActivity): Boolean = activity.sharedPreferences.getLastAppLaunch() != -1L

/** True while [fragment] is added, has its view and its activity is not finishing. */
fun isFragmentAlive(fragment: Fragment?): Boolean {
    if (fragment == null || !fragment.isAdded || fragment.isDetached || fragment.view == null) return false
    val activity = fragment.activity ?: return false
    return !activity.isFinishing && !activity.isDestroyed
}

/**
 * Shows [message] with its icon in a bar on [view] while [fragment] is added, above [anchorView]
 * when given, and returns the bar so that the caller can dismiss it; [defaultsMask] is ignored.
 */
fun showCustomSnackbar(
    fragment: Fragment,
    view: View,
    message: String,
    iconResId: Int = 0,
    isWarning: Boolean = false,
    onButtonClick: (() -> Unit)? = null,
    bottomMargin: Int? = null,
    anchorView: View? = null,
    defaultsMask: Int = 0
): Snackbar? {
    if (!fragment.isAdded) return null
    return showBar(view, message, iconResId, isWarning, anchorView, bottomMargin, onButtonClick)
}

/** [showCustomSnackbar] for callers that keep no handle on the bar. */
fun showSnackbar(
    fragment: Fragment,
    view: View,
    message: String,
    iconResId: Int = 0,
    isWarning: Boolean = false,
    onButtonClick: (() -> Unit)? = null,
    bottomMargin: Int? = null,
    anchorView: View? = null,
    defaultsMask: Int = 0
) {
    showCustomSnackbar(fragment, view, message, iconResId, isWarning, onButtonClick, bottomMargin, anchorView)
}

/**
 * [showSnackbar] called on the fragment (ValueCallback2's password-change result). The bar sits at
 * the bottom of [view], which is what [gravity] (Gravity.BOTTOM) asks for.
 */
fun Fragment.showSnackbar(view: View, message: String, iconResId: Int, isWarning: Boolean, onButtonClick: (() -> Unit)?, gravity: Int) {
    showSnackbar(this, view, message, iconResId, isWarning, onButtonClick)
}

/**
 * Haptic ticks of [tickMillis] each, spread over [durationMillis] (an animation's length), while
 * [fragment] has its context; [defaultsMask] is ignored.
 */
fun performFeedback(fragment: Fragment, tickMillis: Long, durationMillis: Long, defaultsMask: Int = 0) {
    val context = fragment.context ?: return
    @Suppress("DEPRECATION")
    val vibrator = context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (!vibrator.hasVibrator() || tickMillis <= 0) return
    val ticks = (durationMillis / (tickMillis * 5)).coerceAtLeast(1)
    val timings = LongArray((ticks * 2).toInt()) { if (it % 2 == 0) tickMillis * 4 else tickMillis }
    timings[0] = 0
    vibrator.vibrate(VibrationEffect.createWaveform(timings, -1))
}

/**
 * Asks for exact alarms, which the reminders need: from Android 12 (S), when the app may not schedule them yet,
 * opens the system screen that grants them to this app; earlier versions grant them without asking.
 */
fun requestExactAlarmPermission(fragment: Fragment) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
    val context = fragment.requireContext()
    val alarmManager = context.getSystemService(AlarmManager::class.java)
    if (alarmManager != null && alarmManager.canScheduleExactAlarms()) return
    fragment.startActivity(
        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).setData(Uri.parse("package:${context.packageName}"))
    )
}

/** VISIBLE when true, GONE when false. */
@get:JvmName("isVisibleOrGone")
@set:JvmName("assignVisibleOrGone")
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisibleOrGone(value)

/** This many dp in whole pixels. */
fun Int.dpToInt(): Int = dpToPxInt()

/** [px] pixels in dp. */
fun pxToDp(px: Int): Float = px / android.content.res.Resources.getSystem().displayMetrics.density

/** The string [resId] of [context]. */
fun getLocalizedString(resId: Int, context: android.content.Context): String = context.getString(resId)

/** Java callers' ResourceStrings.getString(id, context). */
object ResourceStrings {
    @JvmStatic fun getString(resId: Int, context: android.content.Context): String = getLocalizedString(resId, context)
}

object ViewUtils {
    /** Fades [view] in over [durationMs]; [defaultsMask] is ignored. */
    @JvmStatic
    fun animateIn(view: View, durationMs: Long = 500L, defaultsMask: Int = 0) = view.fadeIn(durationMs)
}

/** A click listener that ignores taps within [interval] ms of the last one while [lifecycleOwner] lives. */
fun View.onDebouncedClick(interval: Long, lifecycleOwner: androidx.lifecycle.LifecycleOwner, action: (View) -> Unit) =
    setDebouncedClickListener(interval, lifecycleOwner, action)


/** [startPayWallFromFragment] under the name the onboarding's paywall step calls. */
fun Fragment.showPayWallFromFragment(
    intent: Intent? = null,
    callback: (() -> Any?)? = null,
    paywallName: String = "",
    source: Int = 0
) = startPayWallFromFragment(intent, callback, paywallName, source)

/** Whether the fragment's context has a network connection. */
fun Fragment.hasInternetConnection(): Boolean = hasFragmentNetworkTransport()

/** Scrolls smoothly until [position] is at the top. */
fun androidx.recyclerview.widget.RecyclerView.scrollToItem(position: Int) = smoothScrollToItem(position)

/** [message] in a bar on the fragment's view, while it has one. */
fun Fragment.showMessage(message: String) {
    view?.let { showMessageBanner(it, message) }
}

@JvmName("showMessageOf")
fun showMessage(fragment: Fragment, message: String) = fragment.showMessage(message)

/** Calendar.DAY_OF_WEEK values as their day names in the language of [context], comma separated. */
fun List<*>.formatDayNames(context: android.content.Context): String =
    joinToString(", ") { DateUtils.getLongDayName(it as Int, context) }
