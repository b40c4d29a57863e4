/*
 * Copies the background image at uri into a cache file and publishes a FileProvider content URI
 * for it through uriRef, which the caller reads after invoke returns. When the copy yields no
 * existing file, it logs the failure, shows an error banner on the activity and calls onFailure,
 * leaving uriRef unchanged.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import finders.ViewFinder
import app.notifications4.showBanner
import com.dalrivo.technologies.Draleto.R
import kotlin.jvm.internal.Ref

class ShareBackgroundImageLambda(
    private val context: Context,
    private val uri: Uri,
    private val uriRef: Ref.ObjectRef<Uri?>,
    private val authority: String,
    private val activity: Activity,
    private val view: View,
    private val onFailure: () -> Unit,
) {
    suspend operator fun invoke() {
        // The millisecond timestamp keeps successive copies from sharing a file name.
        val fileName = "background_${System.currentTimeMillis()}.png"
        val file = ViewFinder.convertUriToCachedFile(context, uri, fileName)
        if (file != null && file.exists()) {
            uriRef.element = FileProvider.getUriForFile(context, authority, file)
        } else {
            Log.e("ShareToInstagram", "Failed to convert background source URI to file.")
            val dynamicErrorMessage = context.getString(R.string.draleto_internal_error_share_instagram)
            activity.showBanner(
                view = view,
                message = dynamicErrorMessage,
                iconResId = R.drawable.ic_content_copy_fill1_wght300_grad0_opsz24,
            )
            onFailure()
        }
    }
}
