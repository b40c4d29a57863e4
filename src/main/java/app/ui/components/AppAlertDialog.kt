package app.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * The app's alert dialog: a title, an optional subtitle above the message, and up to two buttons.
 * A button whose text is null is not shown; [onDismissRequest] runs on a tap outside or back.
 */
@Composable
fun AppAlertDialog(
    title: String,
    subtitle: String?,
    message: String,
    confirmText: String?,
    dismissText: String?,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = { Text(if (subtitle != null) subtitle + "\n\n" + message else message) },
        confirmButton = {
            if (confirmText != null) TextButton(onClick = onConfirm) { Text(confirmText) }
        },
        dismissButton = if (dismissText != null) {
            { TextButton(onClick = onDismiss ?: onDismissRequest) { Text(dismissText) } }
        } else {
            null
        },
    )
}
