/*
 * Error callback that shows the workoutpreview_simulated_error string as a NEGATIVE snackbar
 * through the given ToastController. It is passed as onError to ShareHelper calls, with its mode
 * fixed at construction.
 */
package app.photo

import app.format.SnackbarType
import com.dalrivo.technologies.Draleto.R
import app.format.ToastController

class ShareCallbackAction(
    val messenger: ToastController,
    val context: android.content.Context,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Every branch makes the same call, so mode 0, 1 or any other value yields the same
        // message and snackbar type.
        when (mode) {
            0 -> messenger.show(
                context.getString(R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
            1 -> messenger.show(
                context.getString(R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
            else -> messenger.show(
                context.getString(R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
        }
    }
}
