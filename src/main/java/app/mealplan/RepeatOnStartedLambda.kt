/*
 * Runs collectMealPlanDays each time the fragment's view lifecycle reaches STARTED and cancels it
 * when the lifecycle drops below STARTED. It suspends until the lifecycle is destroyed.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

class RepeatOnStartedLambda(private val fragment: MealPlanBuilderFragment)   {
    suspend operator fun invoke(){
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
            fragment.collectMealPlanDays()
        }
    }
}
