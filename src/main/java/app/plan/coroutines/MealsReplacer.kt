/*
 * Passes a daily record's meals, the "replace" mode string and its registration date to the view
 * model's meal-item deletion use case, returning the result untyped.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

internal class MealsReplacer(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord
) {
    suspend fun replace(): Any {
        return viewModel.deleteMealItemsFromMealsUseCase.deleteMealItemsFromMeals(
            record.mealProgress.meals,
            "replace",
            record.realRegistrationDate
        )
    }
}
