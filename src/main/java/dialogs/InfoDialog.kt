package dialogs

import androidx.fragment.app.DialogFragment

/**
 * The login options sheet's info dialog. LoginOptionsFragment creates it with [newInstance] when
 * its view is built and keeps it, but nothing in the app shows it or gives it content, so it has
 * no view of its own beyond DialogFragment's.
 */
class InfoDialog : DialogFragment() {

    companion object {
        fun newInstance(): InfoDialog = InfoDialog()
    }
}
