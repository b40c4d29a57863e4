package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * What FixDailyRecordTargetUseCase.fixDailyRecord answers: the day's record (null when the fix is
 * off or there is no user or record) and whether its calorie target was fixed.
 */
data class FatProperty(
    val dailyRecord: DailyRecord?,
    val isFixed: Boolean,
)
