package dialogs

import androidx.compose.foundation.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * The app's yes/no dialog: [title], an optional [icon] and [message], a confirm button and, when
 * [dismissText] is given, a dismiss button. Each button closes through its own callback
 * ([onConfirm], [onDismiss]); a tap outside or the back key calls [onDismissRequest], which is
 * [onDismiss] unless the caller gives another. The button texts take [confirmColor] and
 * [dismissColor] when these are specified.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    icon: Painter? = null,
    message: String? = null,
    confirmText: String,
    dismissText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
    onDismissRequest: () -> Unit = onDismiss,
    confirmColor: Color = Color.Unspecified,
    dismissColor: Color = Color.Unspecified,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        icon = icon?.let { painter -> { Image(painter = painter, contentDescription = null) } },
        title = { Text(text = title) },
        text = message?.let { { Text(text = it) } },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(contentColor = confirmColor),
            ) { Text(text = confirmText) }
        },
        dismissButton = dismissText?.let {
            {
                TextButton(
                    onClick = onDismiss,
                    colors = ButtonDefaults.textButtonColors(contentColor = dismissColor),
                ) { Text(text = it) }
            }
        },
    )
}
