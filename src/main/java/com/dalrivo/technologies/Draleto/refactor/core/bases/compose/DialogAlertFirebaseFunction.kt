package com.dalrivo.technologies.Draleto.refactor.core.bases.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import app.time.InfoDialog as AppInfoDialog

/**
 * The error shown when a call to the app's server functions fails (the recipe editor's save), while [isVisible]:
 * its one button and a dismiss run [onDismiss]. Guess: the general try-later error texts.
 */
@Composable
fun DialogAlertFirebaseFunction(isVisible: Boolean, onDismiss: () -> Unit) {
    if (!isVisible) return
    AppInfoDialog(
        title = stringResource(R.string.error),
        message = stringResource(R.string.error_general_try_later),
        primaryButtonText = stringResource(R.string.accept),
        onPrimaryClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}
