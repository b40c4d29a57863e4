package app.plan.state

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The perfect-week check of the plan screen: idle, or loaded with the week's updated [PerfectWeekLoaded.dailyRecords].
 * [PerfectWeekLoaded.shouldReset] asks the screen to consume the result (back to idle), and
 * [PerfectWeekLoaded.canShowStreakSheet] whether the streak sheet is shown then.
 */
sealed interface PerfectWeekState

data object PerfectWeekIdle : PerfectWeekState

data class PerfectWeekLoaded(
    val dailyRecords: List<DailyRecord>,
    val shouldReset: Boolean,
    val canShowStreakSheet: Boolean,
) : PerfectWeekState
