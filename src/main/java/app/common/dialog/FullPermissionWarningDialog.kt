package app.common.dialog

import androidx.compose.runtime.Composable
import app.ui.dialogs.InfoDialog

/**
 * The warning that the edit-goal screen opens from its calorie card: [title] and [description] in the
 * app's one-button information dialog, whose button and dismiss both run [onDismiss].
 */
@Composable
fun FullPermissionWarningDialog(title: String, description: String, onDismiss: () -> Unit) {
    InfoDialog(title = title, message = description, onConfirm = onDismiss)
}
