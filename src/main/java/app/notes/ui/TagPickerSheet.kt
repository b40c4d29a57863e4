package app.notes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

/**
 * The note's tag picker sheet: the [recentTags] as chips, those already on the note (the plan's
 * notes state) marked selected. A tap selects the tag on the note ([onTagSelected]); a custom tag
 * that the user no longer has among their tags is saved again through [onTagClick]. The add button
 * runs [onCreateTag]; closing the sheet hands [onDismiss] the notes state with the tag sheet hidden.
 * [language] is not read: the app's own tags are named by their string resources.
 * Guess: a plain sheet with a title, the chips in a flowing row and a text button to add a tag.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun TagPickerSheet(
    viewModel: PlanViewModel,
    recentTags: List<NoteTag>,
    @Suppress("UNUSED_PARAMETER") language: String,
    onTagClick: (NoteTag.CustomTag) -> Any?,
    onTagSelected: (NoteTag) -> Unit,
    onCreateTag: () -> Unit,
    onDismiss: (NotesUIState) -> Any?,
) {
    val notesState by viewModel.notesUiState.collectAsState()
    ModalBottomSheet(
        onDismissRequest = { onDismiss(notesState.copy(isNoteTagsVisible = false)) },
        containerColor = colorResource(2131099744),
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 18.dp).navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = stringResource(2132083692),
                color = colorResource(2131099869),
                style = TextStyle.sectionTitle
            )
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                recentTags.forEach { tag ->
                    TagButton(
                        tag = tag,
                        isSelected = tag in notesState.tags,
                        onClick = {
                            val userTags = viewModel.planUIState.value.user?.customNoteTags.orEmpty()
                            if (tag is NoteTag.CustomTag && tag !in userTags) onTagClick(tag)
                            onTagSelected(tag)
                        }
                    )
                }
            }
            TextButton(onClick = onCreateTag) {
                Text(stringResource(R.string.note_tag_create), color = colorResource(2131099869))
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}
