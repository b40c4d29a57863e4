/*
 * Gathers the share sheet's callbacks in one function object. Selectors 0 to 2 read launch
 * arguments (share content, source, screenshot flag), 3 builds the Compose parameters from the
 * fragment's view models, and 4 hides the loading dialog and clears premium loading. Any other
 * value closes the sheet. The same object also acts as the ShareSheetListener.
 */
package app.taldaria

import android.os.Build
import app.model.meal.MealItem2 as PlanCardContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import share.ShareSheetListener

/**
 * Callbacks of [ShareDialogFragment]; [selector] picks which one runs.
 */
class ShareSheetCallbacks(
    private val selector: Int,
    private val fragment: ShareDialogFragment
) : () -> Any?, ShareSheetListener {
    override fun invoke(): Any? = when (selector) {
        0 -> {
            val arguments = fragment.arguments
            val content = if (arguments != null) {
                // From API 33 the share content is read through the typed lookup helper
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getSerializable("ARGS_INPUT_SHARE_TYPE", PlanCardContent::class.java)
                } else {
                    // On older APIs the safe cast gives null, not an exception, when the stored
                    // value has another type.
                    arguments.getSerializable("ARGS_INPUT_SHARE_TYPE") as? PlanCardContent
                }
            } else {
                null
            }
            // The non-null cast throws when the arguments or the value are missing, so the caller
            // gets either content or an exception.
            content as PlanCardContent
        }

        1 ->
        fragment.arguments
            ?.getString("SHARE_BOTTOM_SHEET_SOURCE")

        // Missing arguments and a missing key both give false.
        2 ->
        fragment.arguments
            ?.getBoolean("IS_FROM_SCREENSHOT", false)
            ?: false

        3 -> ComposeParams(
        fragment = fragment,
        menuSharedViewModel = fragment.mainViewModel.value,
        planViewModel = fragment.planViewModel.value,
        shareViewModel = fragment.shareViewModel,
        sharedPreferencesDraleto = fragment.sharedPreferences,
        draletoAnalyticsmanager = fragment.draletoAnalyticManager,
        draletoBelderiaViewModel = fragment.imageViewModel.value
    )

        4 -> {
            // Guarded so that dismiss runs only for a dialog that is attached or showing.
            if (fragment.loadingDialog.isAdded || fragment.loadingDialog.isVisible) {
                fragment.loadingDialog.dismiss()
            }
            fragment.shareViewModel.setPremiumLoading(false)
            Unit
        }

        else -> {
            // Closes the whole bottom sheet; the result is Unit.
            fragment.dismiss()
        }
    }

    /** The preview's close icon: dismisses the sheet (the dismiss selector). */
    override fun onClose() {
        invoke()
    }
}
