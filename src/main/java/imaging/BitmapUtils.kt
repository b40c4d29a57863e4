package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

/**
 * Reading a picked image into a bitmap and writing a bitmap as JPEG bytes, for the photo uploads
 * and shares.
 */
object BitmapUtils {

    /** The image at [uri] (a content or file uri), decoded at full size. */
    @JvmStatic
    fun loadBitmap(context: Context, uri: Uri): Bitmap {
        val stream = context.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("No content at $uri")
        return stream.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Not an image: $uri")
    }

    /** Same as [loadBitmap]. */
    @JvmStatic
    fun decodeUri(context: Context, uri: Uri): Bitmap = loadBitmap(context, uri)

    /** [bitmap] as JPEG bytes at [quality] (0-100). */
    @JvmStatic
    fun compressToBytes(bitmap: Bitmap, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return out.toByteArray()
    }

    /** Same as [compressToBytes]. */
    @JvmStatic
    fun toByteArray(bitmap: Bitmap, quality: Int): ByteArray = compressToBytes(bitmap, quality)
}
