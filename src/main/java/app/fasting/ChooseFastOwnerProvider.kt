package app.fasting

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.ChooseFastFragment

/**
 * Supplies the hosting activity's view-model store, creation extras or
 * factory, chosen by [ownerKind].
 */
class ChooseFastOwnerProvider(
    val fragment: ChooseFastFragment,
    val ownerKind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (ownerKind) {
            // Values are taken from the activity so the view model is shared with the activity and
            // its other fragments; any kind other than 0 or 1 gives the factory.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
