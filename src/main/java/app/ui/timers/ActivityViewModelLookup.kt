package app.ui.timers

/** Supplies the activity's view model store, creation extras or factory, depending on [index]. */
class ActivityViewModelLookup(
    val fragment: TallariaVoiceFragment,
    val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            // Indices fall in groups of three: store, then creation extras, then factory; any
            // index outside these lists yields the factory.
            0, 3, 6 -> fragment.requireActivity().viewModelStore
            1, 4, 7 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
