/*
 * Routes a click on one of an alert dialog's buttons to the matching callback held by an
 * AlertDialobOject, then dismisses the dialog; the integer kind fixed at construction picks the
 * callback.
 */
package app.notifications4

import android.app.Dialog
import android.view.View
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject

class AlertDialogButtonListener(private val alertDialog: AlertDialobOject, private val dialog: Dialog, private val buttonKind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0 and 2 both run the negative callback, 1 runs the positive one, 3 the optional
        // one and any other value the second optional one; each callback runs before dismiss,
        // while the dialog is still showing.
        when (buttonKind) {
            0 -> {
                alertDialog.onClickListenerNegativeButton.invoke()
                dialog.dismiss()
            }
            1 -> {
                alertDialog.onClickListenerPossitiveButton.invoke()
                dialog.dismiss()
            }

            2 -> {
                alertDialog.onClickListenerNegativeButton.invoke()
                dialog.dismiss()
            }

            3 -> {
                alertDialog.onClickListenerOptionalButton.invoke()
                dialog.dismiss()
            }

            else -> {
                alertDialog.onClickListenerOptional2Button.invoke()
                dialog.dismiss()
            }
        }
    }
}
