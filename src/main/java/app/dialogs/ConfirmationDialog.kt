package app.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * The exercise screen's three-way dialog (retry, add to plan, delete plan): [title] over
 * [message], a confirm button running [onConfirm], a second choice running [onSecondary] and a
 * cancel button ([dismissText]) running [onDismiss]. A tap outside or the back key calls
 * [onClose]. Each caller's callbacks clear its own flag, which hides the dialog.
 */
@Composable
fun ConfirmationDialog(
    message: String,
    title: String,
    confirmText: String,
    secondaryText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onSecondary: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(text = title) },
        text = { Text(text = message) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(text = confirmText) }
        },
        dismissButton = {
            Row {
                TextButton(onClick = onDismiss) { Text(text = dismissText) }
                TextButton(onClick = onSecondary) { Text(text = secondaryText) }
            }
        },
    )
}
