package composeutils

import androidx.compose.runtime.Composable
import app.format.ModalState
import app.ui.dialogs.ShowMessageDialog

/**
 * Draws the app dialog a DialogController holds (GroupDetailScreen's dialogState, the group view model's
 * dialogEvents) while it is visible: [ShowMessageDialog].
 */
@Composable
fun AppDialog(state: ModalState) = ShowMessageDialog(state)
