package app.usecase

import app.sync3.DailyRecordSync
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

/**
 * Brings the day of [date] up to date after a use case changed it (a meal item exchange, a jump
 * to the selected day): DailyRecordSync.updateDailyRecord with [fromPlan] and the caller's tag
 * [from], as GoToSelectedDayAction does for the same tag. A call without the flag passes false.
 */
suspend fun DailyRecordSync.goToSelectedDay(date: Date, fromPlan: Boolean = false, from: String): Response<Boolean> =
    updateDailyRecord(date, fromPlan, from)
