package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.meal.ui.DiscardChangesDialog

/**
 * The app's yes/no dialog ([ConfirmationDialog]) under the names the progress photos and nutrition
 * score screens give it: [confirmButtonColor] and [dismissButtonColor] colour the button texts, and
 * a tap outside or the back key dismisses as [onDismiss] does.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    dismissText: String? = null,
    confirmButtonColor: Color = Color.Unspecified,
    dismissButtonColor: Color = Color.Unspecified,
) = ConfirmationDialog(
    title = title,
    message = message,
    confirmText = confirmText,
    dismissText = dismissText,
    onConfirm = onConfirm,
    onDismiss = onDismiss,
    confirmColor = confirmButtonColor,
    dismissColor = dismissButtonColor,
)

/**
 * The discard dialog while [isVisible] (the create food screen's): cancelling calls [onDismiss],
 * discarding calls [onConfirm]. Guess: it is the app's [DiscardChangesDialog].
 */
@Composable
fun ConfirmDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (isVisible) {
        DiscardChangesDialog(onCancel = onDismiss, onDiscard = onConfirm, onDismissRequest = onDismiss)
    }
}
