/*
 * Renders a graphics layer to a bitmap, saves it and opens the system share chooser with the saved
 * image. It then reports "sms" to onShared and then to onFinished. Unlike the other share paths,
 * it needs no Activity or View and starts the chooser from the given context.
 */
package app.calendar.pager
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import android.content.Intent
import app.notifications4.saveBitmapToGallery
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState

suspend fun shareSmsSuspend(source: GraphicsLayerState?, context: Context, onShared: (String) -> Unit, onFinished: (String) -> Unit) {
    val bitmapAsync = source?.toImageBitmap()
    bitmapAsync?.let { result ->
        val bitmap = result.asAndroidBitmap()
        // If the image could not be saved, nothing is shared and neither callback runs.
        val uri = saveBitmapToGallery(context, bitmap) ?: return
        val shareMessage = context.getString(R.string.share_message)
        // The read-URI grant lets whichever app is picked in the chooser open the saved image's
        // content URI; EXTRA_TEXT is sent empty.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, "")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, shareMessage))
        onShared("sms")
        onFinished("sms")
    }
}
