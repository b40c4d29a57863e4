/*
 * Supplies one piece of the hosting activity's view model setup by flavor: 0 gives the
 * ViewModelStore, 1 the default CreationExtras, and any other value the default factory.
 */
package app.ui.providers

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ConfirmYourIdentityFragment

class ConfirmIdentityViewModelSource(
    val fragment: ConfirmYourIdentityFragment,
    val flavor: Int,
) : () -> Any {

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so the call must
     * come only while it is attached.
     */
    override fun invoke(): Any =
        when (flavor) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
