/*
 * Hands back one of the host activity's view-model pieces on each call, chosen by kind: 0 its
 * store, 1 its creation extras, any other value its provider factory.
 */
package app.paywall

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial.FreeTrialNotificationPermissionFragment

class ActivityViewModelProvider(
    private val fragment: FreeTrialNotificationPermissionFragment,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
