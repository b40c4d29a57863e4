package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

/**
 * Remember steps that compiled composables call when their slot is still empty.
 */
object RememberHelpers {

    /**
     * A new [FocusRequester], stored in [composer]'s current slot so that later compositions read
     * it back instead of building another (NutritionScoreComposables.VisibilityBottomSheet's
     * text field focus).
     */
    fun newFocusRequester(composer: Composer): FocusRequester {
        val focusRequester = FocusRequester()
        composer.updateRememberedValue(focusRequester)
        return focusRequester
    }
}
