/*
 * Hands a ProfileDetailsFragment's hosting activity's ViewModel store, creation extras or provider
 * factory back through a no-argument function, so that ViewModels looked up with it are scoped to
 * the activity.
 */
package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ProfileDetailsFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ProfileStoreLambda(
    private val fragment: ProfileDetailsFragment,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Kinds 0 and 3 return the store, 1 and 4 the creation extras, and any other value the
     * factory; requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
