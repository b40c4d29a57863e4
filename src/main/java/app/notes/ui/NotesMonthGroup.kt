package app.notes.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * Daily records grouped under one year and month.
 */
data class NotesMonthGroup(
    val year: Int,
    val month: Int,
    val dailyRecords: List<DailyRecord>
) {
    /**
     * The month's notes as the notes list draws them (app.swipe.SwitchLambda). Guess: each note is
     * one of the grouped daily records (the group holds nothing else).
     */
    val notes: List<DailyRecord> get() = dailyRecords
}
