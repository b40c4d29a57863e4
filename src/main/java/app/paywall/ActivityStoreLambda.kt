/*
 * Returns part of the host activity's view-model setup, chosen by kind: 0 gives the store, 1 gives
 * the creation extras, and any other value gives the factory.
 */
package app.paywall

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial.YourFreeTrialExpiredFragment

class ActivityStoreLambda(
    private val fragment: YourFreeTrialExpiredFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
