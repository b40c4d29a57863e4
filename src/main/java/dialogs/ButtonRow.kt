package dialogs

import androidx.compose.runtime.Composable

/**
 * The app's yes/no dialog ([ConfirmationDialog]) under the names the progress screen's prompts give
 * it: [titleText] and [subtitleText], a principal button ([labelPrincipal], [actionPrincipal]) and,
 * when [labelSecondary] is given, a secondary one ([actionSecondary], which is [onDismiss] unless
 * the caller gives another); a tap outside or the back key calls [onDismiss].
 */
@Composable
fun ButtonRow(
    titleText: String,
    subtitleText: String,
    labelPrincipal: String,
    labelSecondary: String? = null,
    actionPrincipal: () -> Unit,
    onDismiss: () -> Unit,
    actionSecondary: () -> Unit = onDismiss,
) = ConfirmationDialog(
    title = titleText,
    message = subtitleText,
    confirmText = labelPrincipal,
    dismissText = labelSecondary,
    onConfirm = actionPrincipal,
    onDismiss = actionSecondary,
    onDismissRequest = onDismiss,
)
