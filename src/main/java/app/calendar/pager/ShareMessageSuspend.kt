/*
 * Captures a graphics layer as a bitmap, saves it with saveBitmapToGallery and hands the saved
 * image's URI to ShareHelper.shareToInstagram. It then reports the tag "message" to onShared and
 * then to onFinished. A missing activity, a missing layer or a failed save ends the function
 * without any callback.
 */
package app.calendar.pager
import com.dalrivo.technologies.Draleto.R

import android.app.Activity
import android.content.Context
import android.view.View
import app.notifications4.saveBitmapToGallery
import app.share.ShareHelper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState

suspend fun shareMessageSuspend(activity: Activity?, source: GraphicsLayerState?, context: Context, view: View, onShared: (String) -> Unit, onFinished: (String) -> Unit) {
    val act = activity ?: return
    val bitmapAsync = source?.toImageBitmap()
    bitmapAsync?.let { result ->
        val bitmap = result.asAndroidBitmap()
        val uri = saveBitmapToGallery(context, bitmap)
        uri?.let {
            // Both callbacks run as soon as this call returns; the onSuccess and onError lambdas
            // here only yield string resource ids.
            ShareHelper.shareToInstagram(view = view, context = context, activity = act, sharedUri = it, onSuccess = { R.string.image_details_image_copied }, onError = { R.string.prompt_variable_chat_history_item })
            onShared("message")
            onFinished("message")
        }
    }
}
