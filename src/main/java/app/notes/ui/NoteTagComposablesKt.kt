/*
 * Builds a bottom sheet where the user picks note tags from fixed groups and manages their own
 * custom tags. showNoteTagsScreen ties the sheet's visibility to uiState.isUploading, hosts
 * showTagsEditor, and keeps the custom tag waiting for deletion so a confirmation dialog can
 * appear before callbacks.deleteCustomNoteTag runs. showTagsEditor stacks a header, three
 * showTagSection groups and showTagSelector, and each of these marks a tag as selected when
 * uiState.tags contains it. Clicks pass upward as callbacks: selecting goes to onFilters, adding
 * goes to onSelectedTag, and a delete request only fills tagState until it is confirmed.
 */
package app.notes.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import dialogs.ConfirmationDialog
import header.HeaderButtonType
import header.SheetHeader
import kotlinx.coroutines.launch
import app.notifications4.noRippleClickable
import app.plan.coroutines.PlanViewModelCallbacks
import app.meal.ui2.ExerciseActionHandler
import app.meal.ui2.PlannerActionLambda
import app.meal.Gender

/**
 * Shows the custom tag section with its add/edit action and the custom tags.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showTagSelector(
    selectedTags: List<NoteTag>, // Currently selected tags
    tags: List<NoteTag.CustomTag>, // Custom tags of the user
    tag: NoteTag.CustomTag?, // Tag currently highlighted
    onTagClick: (NoteTag) -> Unit, // Handle tag selection
    onCreateTag: () -> Unit, // Handle tag creation
    onDelete: (NoteTag.CustomTag) -> Unit // Handle tag deletion
) {
    // Local remembered state that starts as false, so custom tags first appear as selectable
    // chips; the icon at the end of the header row flips it.
    var isEditing by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // With no custom tags, the title and add button sit together at the start, 12dp apart;
        // otherwise SpaceBetween pushes the edit toggle to the far end of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (tags.isEmpty()) {
                Arrangement.spacedBy(12.dp, Alignment.Start)
            } else {
                Arrangement.SpaceBetween
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tags section header
            Text(
                text = stringResource(2132083692),
                color = colorResource(2131099869),
                style = TextStyle.sectionTitle
            )

            // With at least one custom tag, this row shows only the edit toggle, so onCreateTag
            // can be reached from here only while the list is empty.
            if (tags.isEmpty()) {
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .background(colorResource(2131099783), CircleShape)
                        .then(
                            if (isSystemInDarkTheme()) {
                                // In dark theme a 0.5dp circular border is added; in light theme
                                // the bare Modifier adds nothing to the chain.
                                Modifier.border(0.5.dp, colorResource(2131100698), CircleShape)
                            } else {
                                Modifier
                            }
                        )
                        .noRippleClickable { onCreateTag() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.cuadrado_redondeado_completo),
                        contentDescription = "Add Tag",
                        modifier = Modifier.size(12.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131102647))
                    )
                }
            } else {
                // Toggles the editing mode of the custom tags
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .noRippleClickable { isEditing = !isEditing },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.minus_circle_fill),
                        contentDescription = "Edit Custom Tags",
                        modifier = Modifier.size(14.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131102647))
                    )
                }
            }
        }
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // isEditing picks the form of every chip: in edit mode a tap calls onDelete and never
            // onTagClick, so selection cannot change while editing; selection is found with
            // List.contains, which relies on NoteTag equality.
            tags.forEach { customTag ->
                if (isEditing) {
                    // tag comes from tagState in showNoteTagsScreen (through showTagsEditor), so
                    // the chip waiting for delete confirmation gets the highlighted look while the
                    // dialog is open.
                    showCustomTagItem(
                        tag = customTag,
                        onClick = { onDelete(customTag) },
                        isSelected = selectedTags.contains(customTag),
                        isHighlighted = customTag == tag
                    )
                } else {
                    TagButton(
                        tag = customTag,
                        isSelected = selectedTags.contains(customTag),
                        onClick = { onTagClick(customTag) }
                    )
                }
            }
        }
    }
}

/**
 * Shows a single custom tag chip with a delete icon.
 */
@Composable
fun showCustomTagItem(
    tag: NoteTag.CustomTag,
    onClick: () -> Unit, // Handle a click on the chip
    isSelected: Boolean,
    isHighlighted: Boolean // Takes precedence over the selected colors
) {
    // Highlight wins over selection: a tag that is both highlighted and selected gets the
    // highlight colours, and borderColor below follows the same order.
    val backgroundColor = if (isHighlighted) {
        colorResource(2131100186)
    } else if (isSelected) {
        colorResource(2131102591)
    } else {
        colorResource(2131102590)
    }
    val borderColor = if (isHighlighted) {
        colorResource(2131100187)
    } else if (isSelected) {
        colorResource(2131102593)
    } else {
        colorResource(2131102592)
    }

    Row(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(100.dp))
            .border(0.5.dp, borderColor, RoundedCornerShape(100.dp))
            .padding(start = 10.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
            .noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Emoji and title are joined by two spaces and kept on one line; TextOverflow.Clip
            // cuts a long title without an ellipsis.
            Text(
                text = "${tag.emoji}  ${tag.title}",
                modifier = Modifier,
                color = colorResource(2131099869),
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = TextStyle.tagLabel
            )
            // The delete icon has no click handler of its own; a tap anywhere on the chip goes
            // through the outer row's onClick.
            Image(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "Delete Tag",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(2131102304))
            )
        }
    }
}

/**
 * Main note tags management screen as a bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showNoteTagsScreen(
    user: User?,
    uiState: NotesUIState,
    onDismiss: ExerciseActionHandler,
    onFilters: PlannerActionLambda,
    onSelectedTag: ExerciseActionHandler,
    callbacks: PlanViewModelCallbacks
) {
    // Used to run the sheet's hide animation before the caller is told about the dismissal.
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open fully, with no half-expanded step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var tagState by remember { mutableStateOf<NoteTag.CustomTag?>(null) }

    // Keeps the sheet in line with the visibility flag of the state
    LaunchedEffect(uiState.isUploading) {
        // show and hide suspend while they animate; when isUploading changes, the effect restarts
        // and cancels any animation still running.
        if (uiState.isUploading) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // The remembered scope, sheetState and tagState, and the effect, are all set up above this
    // return, so they stay in the composition; nothing is drawn, not even the dialog, unless
    // isUploading is true and user is non-null.
    if (!uiState.isUploading || user == null) {
        return
    }
    // A swipe or an outside tap calls onDismiss at once, while the header's close button hides the
    // sheet first; the status bar's top padding keeps the sheet below it, and zero content insets
    // stop the sheet from adding its own.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.padding(
            top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        ),
        sheetState = sheetState,
        containerColor = colorResource(2131099744),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // onDelete only stores the tag in tagState; the deletion itself waits for the dialog's
        // confirm button.
        showTagsEditor(
            user = user,
            uiState = uiState,
            tag = tagState,
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            onSelect = { onFilters(it) },
            onAdd = { onSelectedTag() },
            onDelete = { tagState = it }
        )
    }

    // Confirmation before a custom tag is deleted
    if (tagState != null) {
        // tagState is a delegated var, so onConfirm reads it through let rather than a smart cast;
        // confirm, dismiss and outside dismissal all set it back to null, which removes the
        // dialog.
        ConfirmationDialog(
            title = stringResource(2132083852),
            message = stringResource(2132088225),
            confirmText = stringResource(2132083851),
            dismissText = stringResource(2132083256),
            onConfirm = {
                tagState?.let { callbacks.deleteCustomNoteTag(it) }
                tagState = null
            },
            onDismiss = { tagState = null },
            onDismissRequest = { tagState = null },
            confirmColor = colorResource(2131102304),
            dismissColor = colorResource(2131102750)
        )
    }
}

/**
 * Main composable for the tags editor.
 */
@Composable
fun showTagsEditor(
    user: User,
    uiState: NotesUIState,
    tag: NoteTag.CustomTag?,
    onDismiss: () -> Unit,
    onSelect: (NoteTag) -> Unit,
    onAdd: () -> Unit,
    onDelete: (NoteTag.CustomTag) -> Unit
) {
    // The whole editor is one vertically scrolling column, so every section scrolls together
    // inside the sheet.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        SheetHeader(
            buttonType = HeaderButtonType.EMPTY,
            onClose = { onDismiss() },
            title = stringResource(2132083802),
            horizontalPadding = 18.dp,
            fontResId = 2131296271,
            fontSize = 18.sp
        )

        Spacer(modifier = Modifier.height(16.dp))
        // All fixed sections read selection from the same uiState.tags, so a chosen tag shows as
        // selected in whichever section lists it.
        showTagSection(
            sectionTitle = stringResource(2132085664),
            selectedTags = uiState.tags,
            tags = NoteTag.primaryTags,
            onTagClick = onSelect
        )

        Spacer(modifier = Modifier.height(32.dp))
        showTagSection(
            sectionTitle = stringResource(2132085226),
            selectedTags = uiState.tags,
            tags = NoteTag.secondaryTags,
            onTagClick = onSelect
        )

        // Gender-specific tags
        Spacer(modifier = Modifier.height(32.dp))
        // Any result of getGenderEnum other than Gender.MALE gets femaleTags.
        showTagSection(
            sectionTitle = stringResource(2132084898),
            selectedTags = uiState.tags,
            tags = if (user.getGenderEnum() == Gender.MALE) {
                NoteTag.maleTags
            } else {
                NoteTag.femaleTags
            },
            onTagClick = onSelect
        )

        Spacer(modifier = Modifier.height(32.dp))
        // Custom tags are read from user.customNoteTags on each composition; tag is the one
        // waiting for delete confirmation, used only for highlighting.
        showTagSelector(
            selectedTags = uiState.tags,
            tags = user.customNoteTags,
            tag = tag,
            onTagClick = onSelect,
            onCreateTag = onAdd,
            onDelete = onDelete
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * A reusable section for displaying a list of selectable tag buttons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showTagSection(
    sectionTitle: String,
    selectedTags: List<NoteTag>,
    tags: List<NoteTag>,
    onTagClick: (NoteTag) -> Unit
) {
    // An empty tags list still draws the section title, with an empty FlowRow under it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Tags section header
        Text(
            text = sectionTitle,
            color = colorResource(2131099869),
            style = TextStyle.sectionTitle
        )
        // List of selectable tags
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip's selected state is whether selectedTags contains the tag; the click hands
            // the tag to onTagClick unchanged, so toggling is up to the caller.
            tags.forEach { tag ->
                TagButton(
                    tag = tag,
                    isSelected = selectedTags.contains(tag),
                    onClick = { onTagClick(tag) }
                )
            }
        }
    }
}
