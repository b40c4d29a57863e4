package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import dialogs.ConfirmationDialog

/**
 * The confirm/dismiss dialog under the names the check-in screen calls it by
 * ([ConfirmationDialog]: confirmButtonText = confirmText, dismissButtonText = dismissText and the
 * buttons' text colours).
 */
@Composable
fun AlertDialogModule(
    title: String,
    message: String? = null,
    confirmButtonText: String,
    dismissButtonText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
    onDismissRequest: () -> Unit = onDismiss,
    confirmButtonTextColor: Color = Color.Unspecified,
    dismissButtonTextColor: Color = Color.Unspecified,
) = ConfirmationDialog(
    title = title,
    message = message,
    confirmText = confirmButtonText,
    dismissText = dismissButtonText,
    onConfirm = onConfirm,
    onDismiss = onDismiss,
    onDismissRequest = onDismissRequest,
    confirmColor = confirmButtonTextColor,
    dismissColor = dismissButtonTextColor,
)
