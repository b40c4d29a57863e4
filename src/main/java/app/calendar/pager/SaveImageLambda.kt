/*
 * Saves a capture of the graphics layer to the gallery, then reports the result. It shows a
 * positive two-second snackbar and sends "saveImage" to both callbacks.
 */
package app.calendar.pager

import android.content.Context
import androidx.compose.runtime.MutableState
import app.format.SnackbarType
import app.format.ToastController
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import app.image.BitmapUtils
import app.notifications4.saveBitmapToGallery
import com.dalrivo.technologies.Draleto.R

/**
 * Captura la capa gráfica, guarda la imagen con [saveBitmapToGallery], muestra un aviso
 * y notifica "saveImage" a [onSuccess] y a [onDismiss].
 */
internal class SaveImageLambda(
    private val graphicsLayer: GraphicsLayerState?,
    private val context: Context,
    private val onSuccess: (String) -> Unit,
    private val onDismiss: (String) -> Unit,
    private val messageState: MutableState<ToastController?>,
) {
    suspend operator fun invoke() {
        // A null layer exits before anything is saved, so no snackbar appears and neither callback
        // fires.
        val layer = graphicsLayer ?: return
        // The same silent exit happens when capture yields null.
        val bitmap = layer.capture()?.let(BitmapUtils::toBitmap) ?: return
        saveBitmapToGallery(context, bitmap)
        // When messageState holds null, the snackbar is skipped, but both callbacks still run.
        messageState.value?.show(
            context.getString(R.string.records_check_gallery),
            SnackbarType.POSITIVE,
            duration = 2000L,
        )
        // onSuccess always runs before onDismiss, and both only after the gallery save returns.
        onSuccess("saveImage")
        onDismiss("saveImage")
    }
}
