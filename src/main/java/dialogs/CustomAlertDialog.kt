package dialogs

import androidx.compose.runtime.Composable

/**
 * The app's alert: [confirmText] runs [onConfirm]; a second button ([dismissText], which some
 * callers name [cancelText]) runs [onCancel]; a tap outside or back runs [onDismissRequest].
 */
@Composable
fun CustomAlertDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String? = null,
    cancelText: String? = dismissText,
    onDismiss: () -> Unit = {},
    onCancel: () -> Unit = onDismiss,
    onDismissRequest: () -> Unit = onDismiss,
) {
    ConfirmationDialog(
        title = title,
        message = message,
        confirmText = confirmText,
        dismissText = cancelText,
        onConfirm = onConfirm,
        onDismiss = onCancel,
        onDismissRequest = onDismissRequest,
    )
}
