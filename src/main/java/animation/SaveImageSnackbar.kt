/*
 * Saves a snapshot of the graphics layer to the gallery, then shows a custom snackbar over the
 * given view. The message callback is told first and a 500 ms delay follows. onComplete(false)
 * runs after the save, whatever the save returns. The snackbar's own children are replaced by an
 * inflated layout with text, an icon and an undo button that is wired to an UndoAction but hidden.
 */
package animation

import app.calories.UndoAction
import app.notifications4.dpToPx
import app.notifications4.saveBitmapToGallery
import app.progress.actions.ProgressClickHandler
import app.ui.callbacks2.ViewModelActionLambda
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.dalrivo.technologies.Draleto.R

class SaveImageSnackbar(
    private val onComplete: ViewModelActionLambda,
    private val messageCallback: ProgressClickHandler,
    private val context: Context,
    private val view: View,
    private val graphicsLayer: GraphicsLayer
) {

    suspend fun show() {
        messageCallback("saveImage")
        kotlinx.coroutines.delay(500)

        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        // The save result is discarded, so a failed save still reaches onComplete and the banner.
        bitmap.let { saveBitmapToGallery(context, it) }
        onComplete(false)
        val messageText = context.getString(2132084989)
        val messageIcon = 2131232836
        val action = UndoAction(12) // Aquí defines la acción de deshacer o cerrar
        // customTimer is used below only as a bottom margin in dp, not as a duration.
        val customTimer = 70

        val bannerController = Snackbar.make(view, "", Snackbar.LENGTH_LONG).apply snackbar@{
            (this.view as ViewGroup).apply {
                isEnabled = false
                elevation = 100f

                background = null

                // Redefinir los layout params para evitar el padding/margin predeterminado
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0) // Asegura que no tenga margen
                layoutParams = params


                // The stock snackbar children are removed so only the inflated layout shows; the
                // null background set above likewise drops the default styling.
                removeAllViews() // Elimina cualquier vista previa
                val snackbarLayout = LayoutInflater.from(this@SaveImageSnackbar.context).inflate(R.layout.snackbar_view,null)
                // The text view, root and icon lookups use !! and throw if the layout lacks those
                // ids; only the undo view is optional.
                val snackbarTextView = snackbarLayout.findViewById<TextView>(R.id.tvSnackText)!!
                val snackbarCancel = snackbarLayout.findViewById<TextView>(R.id.tvSnackUndo)
                val snackRoot = snackbarLayout.findViewById<ConstraintLayout>(R.id.snackRoot)!!

                addView(snackbarLayout)

                snackbarTextView.text = messageText
                snackbarLayout.findViewById<ImageView>(R.id.ivSnackPkt)!!.setImageDrawable(ContextCompat.getDrawable(this@SaveImageSnackbar.context, messageIcon))

                snackbarCancel?.let {
                    it.visibility = View.GONE
                    it.setOnClickListener(ButtonClickListener(action, this@snackbar))
                }
                // This mutates the params object that was already assigned above rather than
                // assigning it again.
                params.setMargins(0, 0, 0, dpToPx(customTimer))
                // The cast requires the snack root to carry FrameLayout.LayoutParams and throws
                // otherwise.
                val layoutParams= snackRoot.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin=dpToPx(customTimer)
                snackRoot.layoutParams = layoutParams
            }
        }

        bannerController.show()  // Mostrar el snackbar
    }
}
