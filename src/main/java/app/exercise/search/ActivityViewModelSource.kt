package app.exercise.search

/* Supplies the hosting activity's view model store (0), creation extras (1) or provider factory (otherwise). */
internal class ActivityViewModelSource(private val fragment: ExerciseSearchBottomSheet, private val kind: Int) : () -> Any {
    /**
     * The activity is looked up on each call, so the fragment must be attached at that point;
     * requireActivity throws otherwise. Every kind besides 0 and 1 gives the factory.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
