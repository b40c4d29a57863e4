package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * The paywall's two-button dialog for a pending dialog or a load error: [primaryText] (get more days,
 * try again) runs [onDialogConfirm]; [secondaryText] (later) is shown beside it. Guess: the callers
 * give no dismiss action, so "later" and a tap outside leave the dialog as it is.
 */
@Composable
fun ErrorDialog(
    primaryText: String,
    secondaryText: String,
    onDialogConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onDialogConfirm) { Text(text = primaryText) }
        },
        dismissButton = {
            TextButton(onClick = {}) { Text(text = secondaryText) }
        },
    )
}
