package app.onboarding

import android.os.Bundle
import app.notifications4.isFragmentResumed
import app.ui3.sendFragmentResult

/**
 * Runs after the pulse of IntensityDialogFragment's option: kind 0 picked strength training, kind 1 cleared it.
 * Guess: like CookingTimeResultAction, the pick is sent as a fragment result under the key the onboarding
 * result receiver reads ("result_is_strength_training") while the dialog is resumed, and the dialog closes.
 */
class IntensitySelectionCallback(
    private val fragment: IntensityDialogFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val bundle = Bundle().apply {
            putBoolean("result_is_strength_training", kind == 0)
        }
        if (fragment.isFragmentResumed) {
            sendFragmentResult(bundle, fragment, "result_is_strength_training")
        }
        fragment.dismiss()
        return null
    }
}
