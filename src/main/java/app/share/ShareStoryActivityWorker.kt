/*
 * Copies the sticker image at uri into a timestamped cache file and stores a FileProvider content
 * URI for it in uriRef. A null result or a missing file is logged and reported with a banner,
 * without an icon, on the host activity, and uriRef then keeps its earlier value.
 */
package app.share

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import finders.ViewFinder
import app.notifications4.showBanner
import com.dalrivo.technologies.Draleto.R
import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Ref

class ShareStoryActivityWorker(
    private val context: Context,
    private val uri: Uri,
    private val uriRef: Ref.ObjectRef<Uri?>,
    private val authority: String,
    private val host: ComponentActivity,
    private val view: View,
) {
    suspend operator fun invoke() {
        val stickerFile = ViewFinder.convertUriToCachedFile(context, uri, "sticker_${System.currentTimeMillis()}.png")
        // A returned file that does not exist also counts as a failure.
        if (stickerFile != null && stickerFile.exists()) {
            uriRef.element = FileProvider.getUriForFile(context, authority, stickerFile)
        } else {
            Log.e("ShareToInstagram", "Failed to convert sticker source URI to file.")
            val dynamicErrorMessage = context.getString(R.string.draleto_internal_error_share_instagram)
            host.showBanner(
                view = view,
                message = dynamicErrorMessage,
            )
        }
    }
}
