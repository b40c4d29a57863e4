package app.image

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

/** Conversions of captured Compose images, as the gallery saver (SaveImageLambda) uses them. */
object BitmapUtils {
    /** The Android bitmap behind [image] (no copy). */
    fun toBitmap(image: ImageBitmap): Bitmap = image.asAndroidBitmap()
}
