package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.format.ModalState
import app.time.InfoDialog as AppInfoDialog

/*
 * The app's message dialogs as the screens call them, drawn by app.time's InfoDialog (the app dialog with a title,
 * a message and one or two buttons).
 */

/**
 * Draws the dialog a DialogController holds (its state flow, e.g. WhatsNewViewModel.dialogEvents) while
 * [state] is visible. ModalState carries InfoDialog's own parameters (primary and secondary button texts and
 * actions, dismiss action, back-press and outside-click flags); a missing title shows empty and a missing
 * primary text keeps InfoDialog's default confirm text.
 */
@Composable
fun ShowMessageDialog(state: ModalState) {
    if (!state.isVisible) return
    AppInfoDialog(
        title = state.title ?: "",
        message = state.message,
        primaryButtonText = state.primaryButtonText ?: stringResource(2132084832),
        secondaryButtonText = state.secondaryButtonText,
        onPrimaryClick = state.onPrimaryAction,
        onSecondaryClick = state.onSecondaryAction,
        onDismissRequest = state.onDismissAction ?: {},
        dismissOnBackPress = state.dismissOnBackPress,
        dismissOnClickOutside = state.dismissOnClickOutside,
    )
}

/**
 * A one-button information dialog: [title], [message], and [onConfirm] run by its button and on dismiss
 * (FamilyMemberDialogKt shows it when the family plan fails to load and leaves the screen on confirm).
 */
@Composable
fun InfoDialog(title: String, message: String, onConfirm: () -> Unit) {
    AppInfoDialog(
        title = title,
        message = message,
        onPrimaryClick = onConfirm,
        onDismissRequest = onConfirm,
    )
}
