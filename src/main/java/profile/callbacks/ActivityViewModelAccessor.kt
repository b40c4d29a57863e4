/*
 * Lazily supplies one part of the host activity's ViewModel setup to a ProfileFragment, chosen by
 * selector.
 */
package profile.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment

class ActivityViewModelAccessor(val owner: ProfileFragment, val selector: Int) : Function0<Any> {
    /**
     * Selectors 0 and 3 return the store and 1 and 4 the creation extras; 2 and every other value
     * return the factory. requireActivity() throws if the fragment is not attached.
     */
    override fun invoke(): Any = when (selector) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        2 -> owner.requireActivity().defaultViewModelProviderFactory
        3 -> owner.requireActivity().viewModelStore
        4 -> owner.requireActivity().defaultViewModelCreationExtras
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }

}
