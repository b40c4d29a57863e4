package app.groups.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.functions.ManageGroupUiState

/**
 * The leave and delete cards of ManageGroupContent, in the source form; their bodies are the compiled
 * card contents [ManageGroupCardContent] kinds 0 (leave) and 1 (delete), whose rows open
 * [dialogState] unless the group is loading.
 */
@Composable
fun ColumnScope.LeaveGroupOption(uiState: ManageGroupUiState, dialogState: MutableState<Boolean>) =
    ManageGroupCardContent(uiState, dialogState, 0)(this, currentComposer, 0)

@Composable
fun ColumnScope.DeleteGroupOption(uiState: ManageGroupUiState, dialogState: MutableState<Boolean>) =
    ManageGroupCardContent(uiState, dialogState, 1)(this, currentComposer, 0)
