package app.ui.callbacks2

import androidx.lifecycle.LifecycleOwner
import app.calories.ConfigurePlanViewModel
import app.coroutines.UiHelpers
import app.plan.coroutines.PlanViewModel

/**
 * Both cases observe the signed-in user (PlanViewModel.userLiveData); caseIndex only selects which mode (0 or 1) the
 * UserPreferencesObserver runs in.
 */
class ConfigObserverLambda(
    val viewModel: PlanViewModel,
    val lifecycleOwner: LifecycleOwner,
    val configurationViewModel: ConfigurePlanViewModel,
    val caseIndex: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (caseIndex) {
            0 -> UiHelpers.observeLiveData(viewModel.userLiveData, lifecycleOwner, UserPreferencesObserver(configurationViewModel, 0))
            else -> UiHelpers.observeLiveData(viewModel.userLiveData, lifecycleOwner, UserPreferencesObserver(configurationViewModel, 1))
        }
    }
}
