/*
 * Positive-button listener for a framework dialog: it vibrates according to
 * UserSession.vibrateOnClick, runs the supplied callback and then dismisses the dialog.
 */
package app.notifications4

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.permission.UserSession

class SimpleDialogPositiveListener(private val onPositiveClick: () -> Unit, private val fragment: Fragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        vibrateClickFragment(fragment, UserSession.vibrateOnClick)
        onPositiveClick()
        // The ?. skips dismiss when the framework passes a null dialog.
        dialog?.dismiss()
    }
}
