package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import imaging.BitmapUtils
import java.io.File

/** Picked photos made ready for the scan requests: a smaller JPEG copy and its Base64 text. */
object PainterResources {

    /** JPEG quality of the copies sent to the scan services. */
    private const val JPEG_QUALITY = 80

    /** The image at [uri] re-encoded as JPEG into the app's cache; the copy's uri. */
    fun compressImage(context: Context, uri: Uri): Uri {
        val bitmap = BitmapUtils.loadBitmap(context, uri)
        val file = File.createTempFile("scan_", ".jpg", context.cacheDir)
        file.writeBytes(BitmapUtils.compressToBytes(bitmap, JPEG_QUALITY))
        return Uri.fromFile(file)
    }

    /** The bytes at [uri] as Base64 text; null when they can't be read. */
    fun toImageString(context: Context, uri: Uri): String? = try {
        context.contentResolver.openInputStream(uri)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
    } catch (e: Exception) {
        null
    }

    /** [bitmap] as JPEG in Base64 text; null when it can't be encoded. */
    fun encodeImage(context: Context, bitmap: Bitmap): String? = try {
        Base64.encodeToString(BitmapUtils.compressToBytes(bitmap, JPEG_QUALITY), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}
