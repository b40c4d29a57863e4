/*
 * Supplies one of three objects from the fragment's host activity, chosen by `which`: 0 gives its
 * ViewModelStore, 1 its default creation extras, and any other value its default ViewModelProvider
 * factory.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderSelectedRangeDaysFragment

class ActivityViewModelProvider(private val fragment: MealPlanBuilderSelectedRangeDaysFragment, private val which: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (which) {
            // requireActivity runs on every invoke, not at construction, so calling this before
            // the fragment is attached or after it is detached throws IllegalStateException.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
