/*
 * Copies a background image from a content URI into a cached file and publishes it as a
 * FileProvider URI through resultRef. On failure it logs an error and shows an error banner on the
 * given fragment and view, leaving resultRef unchanged.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.notifications4.showMessageBanner
import finders.ViewFinder
import com.dalrivo.technologies.Draleto.R
import kotlin.jvm.internal.Ref
import java.io.File

class InstagramBackgroundShare(
    private val context: Context,
    private val uri: Uri,
    private val resultRef: Ref.ObjectRef<Uri?>,
    private val authority: String,
    private val fragment: Fragment,
    private val view: View,
) {

    fun share() {
        // The millisecond timestamp gives calls made at different times different file names.
        val backgroundName = "background_${System.currentTimeMillis()}.png"
        val compressFormat = Bitmap.CompressFormat.PNG

        val backgroundFinal: File? = ViewFinder.convertUriToCachedFile(
            context,
            uri,
            backgroundName,
        )

        // A null result and a file that does not exist both take the failure path.
        if (backgroundFinal != null && backgroundFinal.exists()) {
            // authority must name a FileProvider declared for the app, or getUriForFile throws.
            resultRef.element = FileProvider.getUriForFile(
                context,
                authority,
                backgroundFinal,
            )
        } else {
            Log.e(
                "ShareToInstagram",
                "Failed to convert background source URI to file.",
            )

            showMessageBanner(
                fragment = fragment,
                view = view,
                message = context.getString(R.string.edit_conversion_error_message),
                iconResId = R.drawable.img_sr_easy_error_48,
            )
        }
    }
}
