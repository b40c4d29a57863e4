/*
 * Supplies one part of the host activity's view-model setup, chosen by kind: 0 gives the
 * ViewModelStore, 1 the default CreationExtras, and any other value the default factory.
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
package app.ui.updatedescription

import com.dalrivo.technologies.Draleto.refactor.ui.activities.updateDescription.UpdateDescriptionFragment

class ActivityViewModelSource(
    private val fragment: UpdateDescriptionFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
