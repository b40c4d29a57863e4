/*
 * Handles the URI produced by a ranking capture and chooses by mode how to deliver it. Mode 0
 * copies it to the clipboard, mode 1 only reports success, mode 2 opens a system share chooser,
 * and any other mode passes it to ShareHelper.shareImage. Every mode shows the same error string
 * as a NEGATIVE snackbar when the URI is null.
 */
package app.photo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import app.format.SnackbarType
import com.dalrivo.technologies.Draleto.R
import app.format.ToastController

class ShareImageHandler(
    val messenger: ToastController,
    val context: android.content.Context,
    val mode: Int
) : kotlin.jvm.functions.Function1<android.net.Uri?, Unit> {

    override fun invoke(uri: android.net.Uri?) {
        when (mode) {
            0 -> if (uri == null) messenger.show(
                context.getString(R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
            else {
                // Copy the captured image to the clipboard
                val clipboard = context.getSystemService(ClipboardManager::class.java)
                // newUri uses the content resolver to look up the URI's MIME type for the clip;
                // the string is only the clip's label.
                val clip = ClipData.newUri(context.contentResolver, "ranking_share_image", uri)
                // If getSystemService returns null, setting the clip is skipped, but the positive
                // message below is still shown.
                clipboard?.setPrimaryClip(clip)
                messenger.show(context.getString(2132083584), SnackbarType.POSITIVE)
            }
            // Mode 1 does nothing with the URI itself; its nullness picks both the message and the
            // snackbar type, so a non-null URI gives POSITIVE and null gives NEGATIVE.
            1 -> messenger.show(
                context.getString(
                    if (uri != null) 2132084989 else R.string.workoutpreview_simulated_error
                ),
                if (uri != null) SnackbarType.POSITIVE else SnackbarType.NEGATIVE
            )
            2 -> if (uri == null) messenger.show(
                context.getString(R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
            else {
                val chooserTitle = context.getString(2132087532)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/png"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.putExtra(Intent.EXTRA_TEXT, "")
                // Grants the receiving app read access to the content URI so that it can open the
                // attached stream.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Wrapping the intent in createChooser shows the app picker every time instead of
                // going straight to a default handler.
                context.startActivity(Intent.createChooser(intent, chooserTitle))
            }
            else -> if (uri != null) app.share.ShareHelper.shareImage(
                context = context,
                imageUri = uri,
                text = "",
                onError = ShareCallbackAction(
                    messenger = messenger,
                    context = context,
                    mode = 0
                )
            )
            else messenger.show(
                context.getString(R.string.workoutpreview_simulated_error),
                SnackbarType.NEGATIVE
            )
        }
    }
}
