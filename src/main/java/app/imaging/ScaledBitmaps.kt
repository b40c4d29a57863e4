package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * The image at [uri] decoded with the largest power-of-two subsampling that keeps its width at
 * least [targetSize] px (the screen width) and its shorter side at least [minSize] px; null when
 * the uri can't be read or is not an image (the manual fallback after Glide failed).
 */
fun loadScaledBitmap(context: Context, uri: Uri, targetSize: Int, minSize: Int): Bitmap? = try {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
        null
    } else {
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= targetSize &&
            minOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= minSize
        ) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
} catch (e: Exception) {
    null
}
