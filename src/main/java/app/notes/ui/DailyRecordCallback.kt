/*
 * Wraps a daily record and a click handler so that invoking the object calls the handler with that
 * record, whatever the mode.
 */
package app.notes.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordCallback(
    private val mode: Int,
    private val onClick: (DailyRecord) -> Unit,
    private val dailyRecord: DailyRecord
){
     operator fun invoke() {
        when (mode) {
            0 -> onClick(dailyRecord)
            else -> {onClick(dailyRecord)}
        }
    }
}
