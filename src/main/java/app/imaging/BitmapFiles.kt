package app.imaging

import android.graphics.Bitmap
import java.io.File

/**
 * Writes [bitmap] into this file in [format], replacing what the file held (the scan requests'
 * cached photo). PNG ignores [quality]; the lossy formats get full quality unless told otherwise.
 */
fun File.writeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int = 100) {
    outputStream().use { bitmap.compress(format, quality, it) }
}
