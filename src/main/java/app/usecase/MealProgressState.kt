package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/** The meal that MealProgressUpdater last updated: none yet, or its day's record with that meal's progress. */
sealed class MealProgressState {
    object Idle : MealProgressState()

    data class Loaded(val dailyRecord: DailyRecord, val mealProgress: Meal) : MealProgressState()
}
