package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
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

/**
 * Asks whether to remove [member] from the family plan (FamilyMemberDialogKt's delete icon on a member
 * row): titled with the member's name as the group screen's member removal is (delete_member_title),
 * Delete runs [onConfirm], Cancel and a dismiss run [onDismiss].
 */
@Composable
fun DeleteMemberDialog(member: PriveRiaMember?, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AppInfoDialog(
        title = stringResource(R.string.delete_member_title, member?.name ?: ""),
        primaryButtonText = stringResource(R.string.delete),
        secondaryButtonText = stringResource(R.string.cancel),
        onPrimaryClick = onConfirm,
        onSecondaryClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}
