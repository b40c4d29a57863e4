package app.ui.family

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import app.time.InfoDialog as AppInfoDialog

/**
 * Asks [member] whether to leave the family plan that [master] owns (FamilyMemberDialogKt's leave action), drawn
 * like DeleteMemberDialog: Leave anyway runs [onConfirm], Cancel and a dismiss run [onDismiss]. Guess: no string
 * names the owner, so the dialog is titled with the family plan only.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LeavePriveRiaDialog(
    master: PriveRiaMember?,
    member: PriveRiaMember?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppInfoDialog(
        title = stringResource(R.string.family_plan),
        primaryButtonText = stringResource(R.string.leave_anyway),
        secondaryButtonText = stringResource(R.string.cancel),
        onPrimaryClick = onConfirm,
        onSecondaryClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}
