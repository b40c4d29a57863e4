package app.goals

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** A day's calorie and macro targets, which the recipe editor's state carries (CreateRecipeUiState.dailyGoals). */
data class DailyGoals(
    val calories: Double,
    val proteins: Double,
    val carbs: Double,
    val fats: Double,
)

/** Works out the day's targets for the recipe editor (DatabaseViewModel.buildUiState). */
object DailyGoalsCalculator {

    /**
     * The targets of [record]'s day (its meal progress, set from the user's goals when the day was made
     * and after the goals changed); a day without targets takes the user's own goals
     * (caloriesAndMacrosPreference), as a new day does (DailyRecord.createDailyRecordDefault).
     */
    fun calculate(user: User, record: DailyRecord?): DailyGoals {
        val progress = record?.mealProgress
        if (progress != null && progress.targetCalories > 0) {
            return DailyGoals(progress.targetCalories, progress.targetProteins, progress.targetCarbs, progress.targetFats)
        }
        val goals = user.preferences?.caloriesAndMacrosPreference
        return DailyGoals(
            goals?.caloriesGoal ?: 0.0,
            goals?.proteinsGoal ?: 0.0,
            goals?.carbsGoal ?: 0.0,
            goals?.fatsGoal ?: 0.0,
        )
    }
}
