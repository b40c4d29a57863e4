/*
 * Returns the hosting activity's ViewModel plumbing, so view models obtained with these lambdas
 * are scoped to the activity. Kinds 0 and 3 give the store, 1 and 4 the creation extras, and 2 and
 * any other kind the factory. Every branch calls requireActivity, which throws if the fragment is
 * detached.
 */
package water.fragment

class WaterFragmentViewModelLambda(val fragment: WaterSettingsFragment, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            2 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }

            3 -> {
                fragment.requireActivity().viewModelStore
            }

            4 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }

}
