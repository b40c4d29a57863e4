package planstate

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

/**
 * The plan screen's state of the shown day: its pending [dailyRecord] (cleared once the undo effect
 * has restored its items), whether the day is loading and the day's timestamp.
 */
data class DayState(
    val dailyRecord: DailyRecord? = null,
    val isLoading: Boolean = false,
    val timestamp: Long = 0L,
    /** Guess: the meal menu's last-used meal (MealActionsMenu's lastUsedMealState). */
    val planningMode: PlannerFood? = null,
    /** Guess: the meal menu's copied meal (MealActionsMenu's copiedMealState). */
    val totalMacros: PlannerFood? = null,
)
