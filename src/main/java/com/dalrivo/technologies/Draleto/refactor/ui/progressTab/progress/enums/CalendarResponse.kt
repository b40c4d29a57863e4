package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.enums

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * A day's calendar state as DailyRecordValidator.validateDailyRecord resolves it: status 0 with
 * the current record, 1 when the record stays inconsistent, 2 when the refetch failed (no record).
 */
data class CalendarResponse(
    val status: Int,
    val dailyRecord: DailyRecord?
)
