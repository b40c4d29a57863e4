package records

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import summary.CaloriesSummary

/**
 * Computes the calories card's [CaloriesSummary] from [record]'s meal progress, for derivedStateOf
 * (kind 2, the calories share card). Guess: the ring runs from the eaten calories to the target,
 * and the texts show both in the user's energy unit, as the dashboard's CaloriesState does.
 */
class DailyRecordSummaryProvider(
    private val record: DailyRecord,
    private val kind: Int,
) : () -> CaloriesSummary {
    override fun invoke(): CaloriesSummary {
        val progress = record.mealProgress
        return CaloriesSummary(
            caloriesConsumed = progress.progressCaloriesWithSelectedMetric,
            caloriesGoal = progress.targetCaloriesWithSelectedMetric,
            maxProgress = progress.targetCalories,
            progress = progress.progressCalories,
        )
    }
}
