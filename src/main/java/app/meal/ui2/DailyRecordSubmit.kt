package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * Plan screen event carrying the daily record to submit (the day is closed).
 */
data class DailyRecordSubmit(val dailyRecord: DailyRecord) : NavigationEvent
