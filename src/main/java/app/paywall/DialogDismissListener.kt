package app.paywall

import android.app.Dialog
import android.view.View

/**
 * The variant argument is accepted but not stored.
 */
class DialogDismissListener(
    private val dialog: Dialog,
    variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss() // 🔹 Esto cerrará el Dialog al hacer clic
    }
}
