/*
 * Updates the meal plan from a copy of the given plans and the plan data, then marks the state
 * saved once the update returns.
 */
package app.taldaria

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import dailyrecord.templates.InsertMode

class MealPlanUpdater(
    private val repository: SharePlanViewModel,
    private val planData: SnapshotStateList<Int>,
    private val plans: ArrayList<Meal>,
    private val mode: InsertMode
) {

    suspend fun update() {
        // This is null when any link in the chain is null or the meal list is empty, and the null
        // is passed on.
        val meal = repository.dailyRecordTemplate.value?.dailyrecord?.mealProgress?.meals?.firstOrNull()
        repository.planMapper.updateMealPlan(plans.toList(), planData, meal, mode)
        repository.savedState.value = true
    }
}
