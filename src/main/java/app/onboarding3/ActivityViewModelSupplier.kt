/*
 * Returns one of three activity-scoped objects for the fragment each time it is invoked: the
 * ViewModelStore, the default CreationExtras or the default ViewModelProvider.Factory. The
 * selector passed at construction chooses which one. Every call goes through requireActivity, so
 * it throws IllegalStateException if the fragment is not attached to an activity at that moment.
 */
package app.onboarding3

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowToPlanYourMealsFragment

class ActivityViewModelSupplier(
    private val fragment: InitialOnboardingHowToPlanYourMealsFragment,
    private val selector: Int,
) : () -> Any {
    /**
     * The selector maps as follows: 0 and 3 give the store, 1 and 4 give the extras, and 2 or any
     * other value, including negatives, gives the factory.
     */
    override fun invoke(): Any = when (selector) {
        0 -> {
            // The activity is looked up on each call rather than captured, so the value always
            // comes from the fragment's current activity.
            val viewModelStore: ViewModelStore = fragment.requireActivity().viewModelStore
             viewModelStore
        }

        1 -> {
            val defaultViewModelCreationExtras: CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
             defaultViewModelCreationExtras
        }

        2 -> {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
             defaultViewModelProviderFactory
        }

        3 -> {
            val viewModelStore: ViewModelStore = fragment.requireActivity().viewModelStore
             viewModelStore
        }

        4 -> {
            val defaultViewModelCreationExtras: CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
             defaultViewModelCreationExtras
        }

        else -> {
            // This catches 2 and every unlisted selector, so an out-of-range selector silently
            // returns the factory.
            val defaultViewModelProviderFactory: ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
             defaultViewModelProviderFactory
        }
    }
}
