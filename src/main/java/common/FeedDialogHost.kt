package common

import androidx.compose.runtime.Composable
import app.format.ModalState
import app.ui.dialogs.ShowMessageDialog

/**
 * The social feed's message dialog: draws the dialog that its view model's DialogController holds
 * (FeedViewModel.dialogState) while it is visible, by [ShowMessageDialog], as the group detail screen shows its own.
 */
@Composable
fun FeedDialogHost(state: ModalState) = ShowMessageDialog(state)
