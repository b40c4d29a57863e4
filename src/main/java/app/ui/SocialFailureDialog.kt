package app.ui

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import errors.ErrorMessage

/**
 * The social screens' failure dialog (the social onboarding form): [failure] worded as the
 * group screens' [ErrorMessage] words it, with a retry ([onRetry]) and a close ([onDismiss]) button.
 */
@Composable
fun SocialFailureDialog(failure: SocialFailure, onDismiss: () -> Unit, onRetry: () -> Unit) =
    ErrorMessage(failure, onDismiss, onRetry)
