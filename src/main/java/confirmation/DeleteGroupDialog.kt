package confirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import dialogs.ConfirmationDialog

/**
 * The second step of deleting a group (ManageGroupScreensKt): asks once more, then [onConfirm]
 * sends the delete; cancel, a tap outside or the back key call [onDismiss]. The colours are the
 * ones the first step's dialog uses for its confirm and dismiss texts.
 */
@Composable
fun DeleteGroupDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(
        title = stringResource(R.string.delete_group),
        confirmText = stringResource(R.string.delete_group),
        dismissText = stringResource(R.string.cancel),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        confirmColor = colorResource(2131102304),
        dismissColor = colorResource(2131102750),
    )
}
