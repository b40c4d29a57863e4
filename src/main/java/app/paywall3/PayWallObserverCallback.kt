package app.paywall3

import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment

/**
 * Observes the free-trial paywall's purchase launch ([PayWallViewModel.launchPurchase], kind 1, the only kind its
 * purchase button uses): a false answer means the billing flow did not start, and the view model is told
 * ([PayWallViewModel.onPurchaseNotCompleted]), as the expired-subscription screen's observer does.
 */
class PayWallObserverCallback(
    private val fragment: PayWallFreeTrialFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A non-Boolean value throws ClassCastException here, as in SubscriptionActionObserver.
        val isProcessing = value as Boolean
        if (!isProcessing) {
            fragment.viewModel.onPurchaseNotCompleted()
        }
    }
}
