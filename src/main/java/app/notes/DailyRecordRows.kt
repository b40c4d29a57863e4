package app.notes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.notes.ui.DailyRecordItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The notes list's record card in the compiled form app.plan2.ContentLambda kind 7 calls it
 * (today's record, above the month groups, as SwitchLambda kind 6 builds the list): the tree's
 * app.notes.ui.DailyRecordItem, which the Kotlin form of the same list (NotesScreenKt's
 * RecordsContent) shows for today's record with the user's language and the note click.
 */
object DailyRecordRows {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun dailyRecordRow(record: DailyRecord, language: String?, onClick: Function0<*>, composer: Composer, changed: Int) {
        (@Composable { DailyRecordItem(record, language ?: "", { onClick() }) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
