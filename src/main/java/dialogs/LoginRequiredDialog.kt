package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R

/**
 * The social feed's "sign in to continue" dialog (SocialFeedScreen), shown while [visible] when a member without a
 * social profile reacts, reports or joins: dismissing it calls [onDismiss]; confirming closes it and leaves the feed
 * through [onBack] when the host gives one (guess: the way to signing in).
 */
@Composable
fun LoginRequiredDialog(visible: Boolean, onDismiss: () -> Unit, onBack: (() -> Unit)?) {
    if (!visible) return
    ConfirmationDialog(
        title = stringResource(R.string.error_sign_in_to_continue),
        confirmText = stringResource(android.R.string.ok),
        dismissText = stringResource(android.R.string.cancel),
        onConfirm = {
            onDismiss()
            onBack?.invoke()
        },
        onDismiss = onDismiss,
    )
}
