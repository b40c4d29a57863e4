package app.ui.family

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import app.time.InfoDialog as AppInfoDialog

/**
 * Asks whether [member] (the signed-in user) really leaves the family plan that [master] owns
 * (FamilyMemberDialogKt's leave button for non-owners; [master] is null when no member is flagged
 * as owner): the leave button's own text confirms through [onConfirm], Cancel and a dismiss run
 * [onDismiss], as DeleteMemberDialog asks before a removal. Guess: the title names the owner's plan
 * (leave_prive_ria_title); [member] only decides that the dialog is shown.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun LeavePriveRiaDialog(master: PriveRiaMember?, member: PriveRiaMember?, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AppInfoDialog(
        title = stringResource(R.string.leave_prive_ria_title, master?.name ?: ""),
        primaryButtonText = stringResource(R.string.family_member_dialog_prive_ria_screen_text_2),
        secondaryButtonText = stringResource(R.string.cancel),
        onPrimaryClick = onConfirm,
        onSecondaryClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}
