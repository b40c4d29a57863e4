package dialogs

import app.ui.hiltbase.ProgressDialogFragment

/**
 * A button of the alert that the plan-loading [ProgressDialogFragment] shows when loading ends:
 * kind 0 is the positive button when some items failed, kind 1 the negative button after an error.
 * The dialog cannot be closed by back or an outside tap, only by such an action. Guess: both kinds
 * close the progress dialog.
 */
class ProgressDialogAction(private val fragment: ProgressDialogFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
