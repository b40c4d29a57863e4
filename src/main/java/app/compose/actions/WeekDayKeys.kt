package app.compose.actions

import app.notifications4.toDayKey
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek

/**
 * Whether these plan weeks hold a record of the day [dayKey] (a Date.toDayKey()): CalendarDayContent
 * asks the builder's weekFlow, which lists the plan's weeks, for a day key to mark that day.
 */
internal operator fun List<DailyRecordWeek>.contains(dayKey: String): Boolean =
    any { week -> week.dailyRecordPlanData.any { it.dailyRecord.realRegistrationDate.toDayKey() == dayKey } }
