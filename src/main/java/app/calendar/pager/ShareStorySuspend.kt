/*
 * Captures a graphics layer as a bitmap, saves it to the gallery and passes the URI to
 * ShareHelper.shareToInstagramStory as the story background. It then reports "story" to onShared
 * followed by onFinished. A null activity, a null layer or a failed save returns before any
 * callback.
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

suspend fun shareStorySuspend(activity: Activity?, source: GraphicsLayerState?, context: Context, view: View, onShared: (String) -> Unit, onFinished: (String) -> Unit) {
    val act = activity ?: return
    val bitmapAsync = source?.toImageBitmap()
    bitmapAsync?.let { result ->
        val bitmap = result.asAndroidBitmap()
        val uri = saveBitmapToGallery(context, bitmap)
        uri?.let {
            // The callbacks run right after this call returns and do not wait on its onSuccess or
            // onError lambdas.
            ShareHelper.shareToInstagramStory(view = view, activity = act, backgroundUri = it, onSuccess = { R.string.image_details_image_copied }, onError = { R.string.image_details_message_copied })
            onShared("story")
            onFinished("story")
        }
    }
}
