package com.dalrivo.technologies.Draleto.refactor.core.bases.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import dialogs.ConfirmationDialog

/**
 * The alert shown when a server (Firebase) function call failed, as the recipe editor does after a
 * failed save: an error title and an OK button, both running [onDismiss]; nothing while not
 * [isVisible]. Guess: no message beyond the generic error title.
 */
@Composable
fun DialogAlertFirebaseFunction(isVisible: Boolean, onDismiss: () -> Unit) {
    if (!isVisible) return
    ConfirmationDialog(
        title = stringResource(R.string.a_error_occurred),
        confirmText = stringResource(R.string.ok),
        onConfirm = onDismiss,
        onDismissRequest = onDismiss,
    )
}
