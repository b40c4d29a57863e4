package app.photo

import app.format.SnackbarType
import app.format.ToastController

class ShareCallbackAction(
    val messenger: ToastController,
    val context: android.content.Context,
    val mode: Int
) : kotlin.jvm.functions.Function0<Unit> {

    /**
     * All three branches show the same negative message, so mode makes no difference to the
     * result.
     */
    override fun invoke() {
        when (mode) {
            0 -> messenger.show(
                context.getString(app.wearable2.R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
            1 -> messenger.show(
                context.getString(app.wearable2.R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
            else -> messenger.show(
                context.getString(app.wearable2.R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
        }
    }
}
