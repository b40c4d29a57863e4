/*
 * Exposes a settings fragment's hosting-activity ViewModel store, creation extras and provider
 * factory as a no-argument function. The kind passed at construction fixes which of the three each
 * invoke returns, so several lazily created ViewModels can all resolve against the activity's
 * scope.
 */
package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsNotificationWeightAndZalreTecFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SettingsStoreLambda(
    private val fragment: SettingsNotificationWeightAndZalreTecFragment,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Kind picks the value by a table rather than a formula. From 0 to 8 the kinds cycle store,
     * extras, factory, and that three-step cycle is broken at 9 to 10 and at 20 to 21.
     * requireActivity throws when the fragment is not attached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelCreationExtras
        8 -> fragment.requireActivity().defaultViewModelProviderFactory
        // Both 9 and 10 return the store, so from 10 onward a kind is no longer picked by its
        // remainder mod 3.
        9 -> fragment.requireActivity().viewModelStore
        10 -> fragment.requireActivity().viewModelStore
        11 -> fragment.requireActivity().defaultViewModelCreationExtras
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment.requireActivity().viewModelStore
        14 -> fragment.requireActivity().defaultViewModelCreationExtras
        15 -> fragment.requireActivity().defaultViewModelProviderFactory
        16 -> fragment.requireActivity().viewModelStore
        17 -> fragment.requireActivity().defaultViewModelCreationExtras
        18 -> fragment.requireActivity().defaultViewModelProviderFactory
        19 -> fragment.requireActivity().viewModelStore
        // Both 20 and 21 return the extras. Kinds 22 to 28 then cycle factory, store, extras, and
        // any kind above 28 returns the factory.
        20 -> fragment.requireActivity().defaultViewModelCreationExtras
        21 -> fragment.requireActivity().defaultViewModelCreationExtras
        22 -> fragment.requireActivity().defaultViewModelProviderFactory
        23 -> fragment.requireActivity().viewModelStore
        24 -> fragment.requireActivity().defaultViewModelCreationExtras
        25 -> fragment.requireActivity().defaultViewModelProviderFactory
        26 -> fragment.requireActivity().viewModelStore
        27 -> fragment.requireActivity().defaultViewModelCreationExtras
        28 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
