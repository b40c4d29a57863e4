package belderia

import app.barcode.callbacks.BelderiaCameraCropSpec
import app.permission.UserSession
import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.loadBitmapCoroutine(
    viewModel: BelderiaViewModel,
    bitmap: Bitmap,
    context: Context,
    size: Int?,
    url: String?,
    cache: Boolean,
    callback: BelderiaCameraCropSpec?,
) {
    // skipCache is always false here; the cache argument is passed as retryIfFailed instead.
    viewModel.prepareAndUploadPicture(
        bitmap = bitmap,
        context = context,
        skipCache = false,
        width = size,
        label = url,
        user = UserSession.currentUser,
        retryIfFailed = cache,
        callback = callback
    )
}
