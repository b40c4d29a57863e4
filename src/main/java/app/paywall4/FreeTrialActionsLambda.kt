/*
 * Turns a MultiSourceAdapter into a no-argument callback that, by kind, starts the free-trial view
 * model, pops the navigation back stack, or marks a purchase as attempted.
 */
package app.paywall4

import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment

class FreeTrialActionsLambda(
    private val kind: Int,
    private val actions: app.autofill.MultiSourceAdapter,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Each branch casts source to PayWallFreeTrialFragment and throws ClassCastException
            // if it is another type.
            0 -> (actions.source as PayWallFreeTrialFragment).viewModel.start()
            1 -> (actions.source as PayWallFreeTrialFragment).findNavController().popBackStack()
            else -> (actions.source as PayWallFreeTrialFragment).viewModel.setAttemptedPurchase(true)
        }
    }
}
