/*
 * Supplies one object from the host activity of a NewPasswordProviderFragment: variant 0 gives its
 * view-model store, 1 its default creation extras, and any other value its default view-model
 * factory. requireActivity throws if the fragment is detached.
 */
package app.ui.providers

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.NewPasswordProviderFragment

class PasswordFragmentActivityStore(
    val fragment: NewPasswordProviderFragment,
    val variant: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (variant) {

            0 -> {
                return fragment.requireActivity().viewModelStore
            }

            1 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
