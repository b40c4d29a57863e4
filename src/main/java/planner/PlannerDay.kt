package planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * One day of the planner's week (PlanCardsUi counts the streak over the days' records). Guess: a
 * day holds its daily record, null when nothing is logged that day.
 */
data class PlannerDay(
    val dailyRecord: DailyRecord? = null,
)
