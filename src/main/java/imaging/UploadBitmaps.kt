package imaging

import android.graphics.Bitmap

/** The longest side, in pixels, that a picked photo keeps when it is sent for analysis. */
private const val MAX_UPLOAD_SIDE_PX = 1080

/**
 * A gallery photo made ready for the AI photo scan (BelderiaViewModel's gallery path): scaled down,
 * keeping its aspect ratio, so that its longest side is at most [MAX_UPLOAD_SIDE_PX]; a smaller
 * photo is returned as it is. Guess: the limit matches the screen-width crops of the camera path.
 */
fun Bitmap.prepareForUpload(): Bitmap {
    val longestSide = maxOf(width, height)
    if (longestSide <= MAX_UPLOAD_SIDE_PX) return this
    val scale = MAX_UPLOAD_SIDE_PX.toFloat() / longestSide
    val targetWidth = (width * scale).toInt().coerceAtLeast(1)
    val targetHeight = (height * scale).toInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(this, targetWidth, targetHeight, true)
}
