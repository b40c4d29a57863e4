package app.notes.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R

/**
 * The label of the note card's button (AppComposablesKt's note card): with a note the button opens
 * the tags, without one it deletes. Guess: the wording is the tags editor's title and "Delete".
 */
@Composable
fun NoteButtonContent(hasNote: Boolean) {
    Text(
        text = stringResource(if (hasNote) R.string.note_tag_composables_show_tags_editor_title else R.string.delete),
        color = colorResource(R.color.white),
        maxLines = 1,
    )
}
