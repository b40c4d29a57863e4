/*
 * Sends a bitmap back through the view model's prepare-and-upload step with the current session
 * user. The size becomes the fragment id, a missing url becomes an empty origin, and the crop
 * callback is passed along unchanged.
 */
package belderia

import app.barcode.callbacks.BelderiaCameraCropSpec
import app.permission.UserSession
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reloadBitmapCoroutine(
    viewModel: BelderiaViewModel,
    bitmap: Bitmap,
    context: Context,
    size: Int?,
    url: String?,
    cache: Boolean,
    callback: BelderiaCameraCropSpec?,
) {
    // Same call as the load path: isFromGallery is always false and cache drives isWorkout.
    viewModel.prepareAndUploadPicture(
        bitmap = bitmap,
        context = context,
        isFromGallery = false,
        fragmentId = size,
        origin = url.orEmpty(),
        user = UserSession.currentUser,
        isWorkout = cache,
        cropSpec = callback
    )
}
