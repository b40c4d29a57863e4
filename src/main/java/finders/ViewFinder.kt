package finders

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * Opens the app's single SharedPreferences file, the one AppPreferences reads and writes.
 */
object ViewFinder {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** [getPreferences] under the name the shopping list's food classification reads it by. */
    fun getSharedPreferences(context: Context): SharedPreferences = getPreferences(context)

    /**
     * Formats a fasting timer's milliseconds as hours, minutes and seconds; hours do not wrap at
     * a day, so 90061000 ms gives "25:01:01".
     */
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
    }

    /**
     * Copies the content at [uri] into the app's cache folder as [fileName], for the share flows
     * to hand on through a FileProvider; null when the content cannot be read.
     */
    fun convertUriToCachedFile(context: Context, uri: Uri, fileName: String): File? {
        val file = File(context.cacheDir, fileName)
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file
        } catch (e: IOException) {
            null
        }
    }
}
