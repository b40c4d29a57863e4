package animation

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Every click runs the undo action first and then dismisses the snackbar.
 */
class ButtonClickListener(private val onUndoAction: () -> Unit,  private val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(v: View) {
        onUndoAction.invoke()  // Realiza la operación cuando se presiona el boton "Undo"

        snackbar.dismiss() // Descartamos el banner manualmente al hacer clic
    }
}
