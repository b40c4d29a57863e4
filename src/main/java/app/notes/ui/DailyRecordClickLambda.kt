/*
 * Defers drawing of one daily record row: invoking it inside composition emits DailyRecordItem
 * with the held record, language and click handler.
 */
package app.notes.ui

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordClickLambda(
    private val mode: Int,
    private val dailyRecord: DailyRecord,
    private val language: String,
    private val onClick: () -> Unit
){
    @Composable
    operator fun invoke() {
        // Mode 0 and every other mode emit the same DailyRecordItem call, so the mode does not
        // change the output.
        when (mode) {
            0 -> DailyRecordItem(
                dailyRecord = dailyRecord,
                language = language,
                onClick = onClick
            )
            else -> {
                DailyRecordItem(
                    dailyRecord = dailyRecord,
                    language = language,
                    onClick = onClick
                )
            }
        }
    }
}
