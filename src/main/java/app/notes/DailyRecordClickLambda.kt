package app.notes

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The record card's click in app.plan2.ContentLambda kind 7: hands [record] to the list's note
 * click ([onRecordClick], SwitchLambda kind 6's onNoteClick), as RecordsContent's
 * `{ onNoteClick(record) }` does. [kind] 0 is the only form built.
 */
class DailyRecordClickLambda(
    private val onRecordClick: Function1<*, *>,
    private val record: DailyRecord,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (onRecordClick as (DailyRecord) -> Any?)(record)
    }
}
