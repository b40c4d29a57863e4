/*
 * Collects the meal plan view model's sortState into a FragmentCollector for the fragment, and
 * suspends for as long as the collection runs.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import app.uihelpers.FragmentCollector

class CollectSelectedRecordsLambda(private val fragment: MealPlanBuilderFragment)  {
    suspend operator fun invoke(){
        fragment.mealPlanViewModel.sortState.collect(FragmentCollector(fragment))
    }
}
