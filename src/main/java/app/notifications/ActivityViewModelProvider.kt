/*
 * Lazily supplies a piece of the host activity's view-model setup chosen by type: 0 gives the
 * store, 1 the creation extras, and any other value the factory.
 */
package app.notifications

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications.NotificationsFragment

class ActivityViewModelProvider(
    val owner: NotificationsFragment,
    val type: Int
) : () -> Any {
    /**
     * requireActivity throws if the fragment is not attached, so this must be invoked only while
     * it is.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
    }
}
