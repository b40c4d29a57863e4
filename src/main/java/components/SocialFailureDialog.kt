package components

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import errors.ErrorMessage

/**
 * The social screens' failure dialog (ranking, social onboarding): [failure] worded as the group
 * screens' [ErrorMessage] words it, with a retry ([onRetry]) and a close ([onDismiss]) button. The
 * ranking screen passes retry before dismiss, so this takes them in that order.
 */
@Composable
fun SocialFailureDialog(failure: SocialFailure, onRetry: () -> Unit, onDismiss: () -> Unit) =
    ErrorMessage(failure, onDismiss, onRetry)
