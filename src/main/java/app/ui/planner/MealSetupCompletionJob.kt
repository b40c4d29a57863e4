package app.ui.planner

import kotlinx.coroutines.CoroutineScope
// Marks the holder's meal type as set up; once all five meal types are set, refreshes and finishes the setup.
internal class MealSetupCompletionJob(
    private val state: MealTypeViewHolder,
    private val owner: MealAdapter,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Values outside 0..4, including null, set no flag, but the completion check still runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val selectedType = state.selectedMealType
        val obvaBex = owner.obvaBex
        when (selectedType) {
            0 -> obvaBex.mealType0Done = true
            1 -> obvaBex.mealType1Done = true
            2 -> obvaBex.mealType2Done = true
            3 -> obvaBex.mealType3Done = true
            4 -> obvaBex.mealType4Done = true
        }
        // The order matters: the summary and the list refresh happen before finish.
        if (obvaBex.mealType0Done && obvaBex.mealType1Done && obvaBex.mealType2Done && obvaBex.mealType3Done && obvaBex.mealType4Done) {
            state.updateNutritionSummary()
            owner.parentAdapter.notifyMealsChanged()
            obvaBex.finish(null)
        }
    }
}
