package app.support

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The notes list's row key (app.swipe.SwitchLambda): a note is one of the month's daily records
 * (NotesMonthGroup.notes), keyed by its [DailyRecord.dailyRecordID] as the day's own record row is.
 * [mode] is the lambda kind the compiled caller passes.
 */
class NoteKeySelector(private val mode: Int) : (Any?) -> Any {
    override fun invoke(note: Any?): Any = (note as DailyRecord).dailyRecordID
}
