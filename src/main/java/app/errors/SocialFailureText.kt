package app.errors

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import errors.ErrorMessage

/**
 * The connections screen's failure overlay (ConnectionsComposablesKt): the same retry/close dialog
 * as [ErrorMessage], with the failure's message.
 */
@Composable
fun SocialFailureText(failure: SocialFailure, onRetry: () -> Unit, onDismiss: () -> Unit) =
    ErrorMessage(failure = failure, onDismiss = onDismiss, onRetry = onRetry)
