package app.obvabex

import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject

/**
 * The alert shown when accept or reject is tapped without a network: no connection, with a single
 * OK button (the texts ResponseErrorHandler shows for Failure.NoInternetConnection).
 */
fun ObvaBexDialogFragment.showAlertDialog() {
    showAlertDialog(
        AlertDialobOject(
            title = getString(R.string.no_internet_connection),
            body = getString(R.string.error_connection_description),
            possitiveButtonText = getString(R.string.button_ok),
            singleOption = true
        )
    )
}
