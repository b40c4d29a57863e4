package dialogs

import app.ui.hiltbase.HiltBaseDialogFragmentB

/**
 * A button of the alert that an upload progress dialog ([HiltBaseDialogFragmentB]) shows when the
 * upload ends: kind 0 is the positive button when some items failed, kind 1 the negative button
 * after an error. Guess: as [ProgressDialogAction], both kinds close the progress dialog.
 */
class UploadDialogAction(private val fragment: HiltBaseDialogFragmentB, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
