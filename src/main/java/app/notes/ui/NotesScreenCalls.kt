package app.notes.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The composables of NotesScreenKt.kt under the file's name, as their compiled callers reach them
 * (ComposeLambda's default case), with the composer and its change word last.
 */
object NotesScreenKt {
    /**
     * [RecordsContent], the notes list (its records, the user's language, close, the primary button
     * and the note click), composed afresh; the parameters come in the same order.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun NotesList(
        list: List<*>,
        language: String,
        onDismiss: () -> Unit,
        onPrimaryClick: () -> Unit,
        onNoteClick: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        RecordsContent(list as List<DailyRecord>, language, onDismiss, onPrimaryClick, onNoteClick)
    } as (Composer, Int) -> Unit)(composer, 0)
}
