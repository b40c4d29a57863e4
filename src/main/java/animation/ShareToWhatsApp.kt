package animation

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.fragment.app.Fragment
import extensions.findActivity
import app.notifications4.saveBitmapToGallery
import app.share.ShareHelper
import kotlinx.coroutines.delay

/**
 * Captura la imagen, la guarda como URI y la comparte por WhatsApp.
 */
suspend fun shareToWhatsApp(
    statusCallback: (status: String) -> Unit,
    context: Context,
    imageSource: GraphicsLayer,
    onDone: (Boolean) -> Unit,
    anchorView: View
) {
    // Reports the share target before any capture, so the event is recorded even if a later step
    // returns early.
    statusCallback("whatsapp")
    delay(500L)
    val activity = context.findActivity()
    val bitmapAsync = imageSource.toImageBitmap()
    val bitmap = bitmapAsync.asAndroidBitmap()
    // Clears loading before the bitmap is saved. If the save returns null, the function exits
    // without sharing.
    onDone(false)
    // Throws if no activity is found in the context chain.
    activity!!
    val uri = context.saveBitmapToGallery(bitmap) ?: return
    ShareHelper.shareToWhatsApp(
        view = anchorView,
        activity = activity,
        uri = uri,
        text = "",
        onSuccess = {},
        onError = {}
    )
}

/**
 * The share menu's WhatsApp entry for an image already saved as [uri]: [ShareHelper.shareToWhatsApp]
 * without text, from [fragment]'s activity; a missing WhatsApp shows its banner on [anchorFragment]'s
 * view. [onShared] runs once the share was launched. Guess: the menu passes its fragment as both.
 */
fun shareToWhatsApp(fragment: Fragment, anchorFragment: Fragment, uri: Uri, onShared: () -> Unit) {
    ShareHelper.shareToWhatsApp(
        view = anchorFragment.requireView(),
        activity = fragment.requireActivity(),
        uri = uri,
        text = "",
        onSuccess = onShared,
        onError = {}
    )
}
