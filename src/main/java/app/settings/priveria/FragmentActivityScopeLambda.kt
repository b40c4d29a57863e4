/*
 * Returns one part of the hosting activity's ViewModel setup, not the fragment's own, for a
 * settings fragment. Kinds 0 and 3 give the store, 1 and 4 the extras, and any other value gives
 * the factory.
 */
package app.settings.priveria

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.priveRia.SettingsPriveRiaFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// kind selects which activity-scoped ViewModel component is supplied: store, creation extras or factory
class FragmentActivityScopeLambda(val fragment: SettingsPriveRiaFragment, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    /**
     * requireActivity throws when the fragment is not attached, so invoke this only while it is
     * attached.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
            3 -> return fragment.requireActivity().viewModelStore
            4 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
