package bitmaps

import android.graphics.Bitmap
import imaging.BitmapUtils

/** This bitmap as JPEG bytes at [quality] (0-100), as the storage uploads put them ([BitmapUtils.toByteArray]). */
fun Bitmap.toByteArray(quality: Int): ByteArray = BitmapUtils.toByteArray(this, quality)
