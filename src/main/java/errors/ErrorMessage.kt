@file:JvmName("ErrorDialogs")
package errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.location.permission.ErrorMapper
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import dialogs.ConfirmationDialog

/**
 * The group-management screen's failure overlay (ManageGroupScreensKt): the failure's message as
 * [ErrorMapper] words it, a retry button ([onRetry]) and a close button ([onDismiss]); a tap
 * outside or the back key closes it too.
 */
@Composable
fun ErrorMessage(failure: SocialFailure, onDismiss: () -> Unit, onRetry: () -> Unit) {
    val context = LocalContext.current
    ConfirmationDialog(
        title = ErrorMapper.getFailureMessage(failure, context),
        confirmText = stringResource(R.string.try_again),
        dismissText = stringResource(R.string.close),
        onConfirm = onRetry,
        onDismiss = onDismiss,
    )
}
