/*
 * Returns one of three activity-scoped objects by kind, so view models built from them are shared
 * with the host activity. For example, kind 13 gives the store, 21 the creation extras, and 22 or
 * any unlisted kind the factory.
 */
package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsNotificationsFragment

class RequireActivityOwnerLambda(private val fragment: SettingsNotificationsFragment, private val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0, 3, 6, 9, 10, 13, 16, 19, 23, 26, -> fragment.requireActivity().viewModelStore
            1, 4, 7, 11, 14, 17, 20, 21, 24, 27, -> fragment.requireActivity().defaultViewModelCreationExtras
            2, 5, 8, 12, 15, 18, 22, 25, 28, -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
