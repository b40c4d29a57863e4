/*
 * Returns one of the host activity's view model store, default creation extras or default provider
 * factory, picked by the kind given at construction. Kinds 3 to 5 return the same values as 0 to
 * 2, and any other kind returns the fragment itself.
 */
package app.onboarding.tutorial

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialResumeFragment

import kotlin.jvm.internal.Lambda

// Supplies the activity-scoped view model store, creation extras or factory, chosen by kind.
class ActivityViewModelLambda(val fragment: CountCaloriesTutorialResumeFragment,
                              val kind: Int) : Lambda<kotlin.Any>(0), kotlin.jvm.functions.Function0<kotlin.Any> {
    /**
     * Each branch goes through requireActivity, so calling this while the fragment has no activity
     * throws instead of returning.
     */
    override fun invoke(): kotlin.Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
