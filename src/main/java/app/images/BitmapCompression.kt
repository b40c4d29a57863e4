package app.images

import android.graphics.Bitmap
import imaging.BitmapUtils

/** This bitmap as JPEG bytes at [quality] (0-100), as the recipe picture upload sends it ([BitmapUtils.compressToBytes]). */
fun Bitmap.compressToByteArray(quality: Int): ByteArray = BitmapUtils.compressToBytes(this, quality)
