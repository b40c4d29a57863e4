package app.dialogs

import androidx.fragment.app.DialogFragment

/** Dialog helpers the login flow calls with the dialog to act on. */
object DialogUtils {

    /** Closes [dialog] if it is showing; one that was never shown or is already gone is left alone. */
    fun dismissSafely(dialog: DialogFragment) {
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
