package utils

import androidx.fragment.app.Fragment
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject

/**
 * Tells the user that the account is restricted (AppPreferences.isAccountRestricted), when the food
 * detail sheet refuses to save or delete for that reason: a one-button alert whose button runs
 * [onDismiss]. Guess: the wording, kept plain.
 */
fun Fragment.showAccountRestrictedDialog(onDismiss: () -> Unit) {
    showAlertDialog(
        AlertDialobOject(
            title = getString(R.string.account_restricted_title),
            body = getString(R.string.account_restricted_message),
            possitiveButtonText = getString(R.string.ok),
            singleOption = true,
            onClickListenerPossitiveButton = onDismiss,
        )
    )
}
