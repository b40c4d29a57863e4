package components

import androidx.compose.runtime.Composable

/**
 * The social onboarding's three-way location dialog: [title] over [message], a primary button
 * ([primaryText], [onConfirm]), a secondary one ([secondaryText], [onCancel]) and a dismiss one
 * ([dismissText], [onClose]); a tap outside or back calls [onDismissRequest]. Drawn by
 * [app.dialogs.ConfirmationDialog]. Guess: the secondary text goes with onCancel and the dismiss
 * text with onClose, in the order the caller passes them.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    primaryText: String,
    secondaryText: String,
    dismissText: String,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onClose: () -> Unit,
) {
    app.dialogs.ConfirmationDialog(
        message = message,
        title = title,
        confirmText = primaryText,
        secondaryText = secondaryText,
        dismissText = dismissText,
        onConfirm = onConfirm,
        onSecondary = onCancel,
        onDismiss = onClose,
        onClose = onDismissRequest,
    )
}
