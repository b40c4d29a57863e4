/*
 * Zero-argument callback that sends one fixed action to the view model, chosen by the kind set
 * when it is built.
 */
package app.ui.actions

import app.editgroup.AcceptRequestAction
import app.editgroup.BannerCallback
import app.editgroup.BannerHelper
import app.editgroup.CaloriesState
import app.editgroup.FallbackState
import app.editgroup.AnimatedArcContent
import app.editgroup.NutritionScoreViewModel

internal class ViewModelEventCallback0(
    private val viewModel: NutritionScoreViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 1 send the same action, and any kind outside 0 to 5 sends CaloriesState.
        when (kind) {
            0 -> viewModel.dispatch(AcceptRequestAction)
            1 -> viewModel.dispatch(AcceptRequestAction)
            2 -> viewModel.dispatch(AnimatedArcContent(null))
            3 -> viewModel.dispatch(BannerHelper)
            4 -> viewModel.dispatch(BannerCallback)
            5 -> viewModel.dispatch(FallbackState)
            else -> viewModel.dispatch(CaloriesState)
        }
    }
}
