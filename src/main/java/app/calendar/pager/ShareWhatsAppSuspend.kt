/*
 * Captures a graphics layer as a bitmap, saves it with saveBitmapToGallery and shares the saved
 * image through ShareHelper.shareToWhatsApp. It then reports "whatsapp" to onShared and then to
 * onFinished. Without an activity it returns at once, and a null layer skips the capture entirely.
 */
package app.calendar.pager
import com.dalrivo.technologies.Draleto.R

import android.app.Activity
import android.content.Context
import android.view.View
import app.share.ShareHelper
import app.notifications4.saveBitmapToGallery
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState

suspend fun shareWhatsAppSuspend(activity: Activity?, source: GraphicsLayerState?, context: Context, view: View, onShared: (String) -> Unit, onFinished: (String) -> Unit) {
    val act = activity ?: return
    val bitmapAsync = source?.toImageBitmap()
    bitmapAsync?.let { result ->
        val bitmap = result.asAndroidBitmap()
        val uri = saveBitmapToGallery(context, bitmap)
        // When saving fails, nothing is shared and neither callback runs, as on the SMS path.
        uri?.let {
            // The image goes out with empty accompanying text, and both callbacks run right after
            // this call returns.
            ShareHelper.shareToWhatsApp(view = view, activity = act, uri = it, text = "", onSuccess = { R.string.image_details_image_copied }, onError = { R.string.image_details_message_copied })
            onShared("whatsapp")
            onFinished("whatsapp")
        }
    }
}
