package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Writes [bitmap] as a PNG to the app's cache and returns its content URI from the app's
 * FileProvider ("<packageName>.provider", as the share helpers use it), e.g. a picked photo
 * re-saved as a share background (PhotoShareTask).
 */
fun bitmapToUri(context: Context, bitmap: Bitmap): Uri {
    val file = File(context.cacheDir, "share_background_${System.currentTimeMillis()}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
}
