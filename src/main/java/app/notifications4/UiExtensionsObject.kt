package app.notifications4

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * UiExtensions.kt's helpers in the form the compiled callers name them, by the file's class (UiExtensions.x(...)):
 * Kotlin can't name a file's facade, so this object stands for it and hands on to the top-level functions.
 */
object UiExtensions {
    @JvmStatic
    fun requestExactAlarmPermission(fragment: Fragment) = app.notifications4.requestExactAlarmPermission(fragment)

    /**
     * Opens the paywall from [fragment] tagged with [source] (app.extensions.openPaywall), in the compiled
     * default-argument form the switch callbacks call; [mask] is the compiler's default mask and is not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun openPaywall(fragment: Fragment, intent: Intent?, callback: (() -> Any?)?, source: String, mask: Int) =
        app.extensions.openPaywall(fragment, intent, callback, source)

    /**
     * A copy of [fragment]'s context whose resources use [language] (applyLocaleContext), under the name
     * MealPlanBuilderDayFragment calls before opening an item's sheet (guess).
     */
    @JvmStatic
    fun applyLocale(fragment: Fragment, language: String) =
        app.notifications4.applyLocaleContext(fragment.requireContext(), language)

    /**
     * Shows the app's loading dialog over [fragment] when [show], else closes it: one dialog under
     * the tag the builder's loading collector uses (MealPlanBuilderCollector kind 4), so either
     * can close the other's.
     */
    @JvmStatic
    fun showLoading(fragment: Fragment, show: Boolean) {
        val manager = fragment.parentFragmentManager
        val shown = manager.findFragmentByTag("loading_dialog") as? app.ui.hiltbase.LoadingDialog
        if (show) {
            if (shown == null) app.ui.hiltbase.LoadingDialog.newInstance().show(manager, "loading_dialog")
        } else {
            shown?.dismiss()
        }
    }
}
