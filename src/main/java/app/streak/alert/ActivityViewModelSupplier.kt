/*
 * Returns the host activity's ViewModelStore for caseIndex 0, its default CreationExtras for 1,
 * and its default ViewModel factory for any other value. A ViewModel built from these is scoped to
 * the activity.
 */
package app.streak.alert

class ActivityViewModelSupplier(private val fragment: FastingFragment, private val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
