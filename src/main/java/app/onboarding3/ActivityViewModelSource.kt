/*
 * Returns, as a lazy Function0 value for the sign-up password fragment, one of three things from
 * its host activity: the view-model store, the default creation extras or the default view-model
 * provider factory, picked by mode.
 */
package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpPasswordFragment

class ActivityViewModelSource(
    val fragment: SignUpPasswordFragment,
    val mode: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Modes repeat in threes: 0, 3 and 6 give the store, 1, 4 and 7 the extras, and 2, 5 and 8
        // the factory. Any other mode returns the fragment itself. requireActivity throws if the
        // fragment has no activity yet.
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelCreationExtras
            8 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
