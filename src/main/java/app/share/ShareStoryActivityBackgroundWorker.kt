/*
 * Copies the background image at uri into a timestamped cache file and stores a FileProvider
 * content URI for it in uriRef. On failure it logs and shows an error banner on the activity with
 * no callback, so the caller can only detect failure by uriRef keeping its previous value.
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

class ShareStoryActivityBackgroundWorker(
    private val context: Context,
    private val uri: Uri,
    private val uriRef: Ref.ObjectRef<Uri?>,
    private val authority: String,
    private val activity: Activity,
    private val view: View,
) {
    suspend operator fun invoke() {
        val backgroundFile = ViewFinder.convertUriToCachedFile(context, uri, "background_${System.currentTimeMillis()}.png")
        if (backgroundFile != null && backgroundFile.exists()) {
            // getUriForFile throws when the file lies outside the paths the provider declares for
            // this authority.
            uriRef.element = FileProvider.getUriForFile(context, authority, backgroundFile)
        } else {
            Log.e("ShareToInstagram", "Failed to convert background source URI to file.")
            val dynamicErrorMessage = context.getString(R.string.draleto_internal_error_share_instagram)
            activity.showBanner(
                view = view,
                message = dynamicErrorMessage,
                iconResId = R.drawable.ic_content_copy_fill1_wght300_grad0_opsz24,
            )
        }
    }
}
