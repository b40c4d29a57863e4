package app.notes.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * Daily records grouped under one year and month.
 */
data class NotesMonthGroup(
    val year: Int,
    val month: Int,
    val dailyRecords: List<DailyRecord>
)
