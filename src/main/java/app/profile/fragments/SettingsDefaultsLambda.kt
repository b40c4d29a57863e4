/*
 * Returns the hosting activity's ViewModel store, default creation extras or default provider
 * factory for a settings fragment, chosen by an integer kind. This lets ViewModel lookups that use
 * it share the activity's scope instead of the fragment's.
 */
package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsNotificationWeightAndZalreTecFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SettingsDefaultsLambda(
    private val fragment: SettingsNotificationWeightAndZalreTecFragment,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Kinds 0 and 3 give the store, 1 and 4 give the extras, and every other value gives the
     * factory. Each call goes through requireActivity, which throws when the fragment is detached.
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
