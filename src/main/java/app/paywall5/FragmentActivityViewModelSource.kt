/*
 * Yields the host activity's view model store, default creation extras or default factory,
 * selected by mode, as a no-argument producer.
 */
package app.paywall5

class FragmentActivityViewModelSource(private val fragment: FreeTrialDialogFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // Modes 0 and 3 give the store, 1 and 4 the extras, and every other mode the factory;
            // requireActivity throws if the fragment is detached.
            0, 3 -> {
                val requireActivity = fragment.requireActivity()
                requireActivity.viewModelStore
            }
            1, 4 -> {
                val requireActivity = fragment.requireActivity()
                requireActivity.defaultViewModelCreationExtras
            }
            else -> {
                val requireActivity = fragment.requireActivity()
                requireActivity.defaultViewModelProviderFactory
            }
        }
    }
}
