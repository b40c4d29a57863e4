package belderia

import app.barcode.callbacks.BelderiaCameraCropSpec
import app.imaging.loadScaledBitmap
import app.notifications4.dpToPx
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The manual decode after Glide failed, in the form GlideFallbackListener calls it: the picked
 * image scaled toward [targetSize] px (the screen width) and no smaller than 220 dp, decoded on
 * the IO dispatcher; null when it can't be decoded. [viewModel] is the screen's view model the
 * listener passes along.
 */
internal suspend fun loadUriBitmap(
    context: Context,
    uri: Uri,
    targetSize: Int,
    viewModel: BelderiaViewModel,
): Bitmap? {
    val bitmap = withContext(Dispatchers.IO) { loadScaledBitmap(context, uri, targetSize, dpToPx(220f)) }
    if (bitmap == null) {
        Log.e("SampleBelderiaVM", "Manual fallback FAILED for URI: $uri")
    } else {
        Log.d("SampleBelderiaVM", "Manual fallback successful for URI: $uri")
    }
    return bitmap
}

/**
 * The upload of the manually decoded bitmap, in the form GlideFallbackListener calls it: the same
 * upload as Glide's own bitmap ([processPickedBitmap]), with [manualFallback] passed as the retry
 * flag. A null bitmap (the decode failed) uploads nothing; loadUriBitmap has logged it.
 */
internal suspend fun uploadOrRetry(
    bitmap: Bitmap?,
    viewModel: BelderiaViewModel,
    context: Context,
    label: String?,
    width: Int?,
    skipCache: Boolean,
    manualFallback: Boolean,
    callback: BelderiaCameraCropSpec?,
) {
    if (bitmap == null) return
    processPickedBitmap(
        viewModel = viewModel,
        pickedBitmap = bitmap,
        context = context,
        skipCache = skipCache,
        width = width,
        label = label,
        manualRetry = manualFallback,
        callback = callback,
    )
}
