package app.importdata3

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** The name of a file the user picked for import, as CopyImportFileToCache keeps it in ImportCSVData. */
object FileNameResolver {

    /**
     * The document's display name from the content resolver; without one, the last segment of
     * [uri]'s path, and "" (ImportCSVData's default) when there is neither.
     */
    fun resolve(context: Context, uri: Uri): String {
        val displayName = runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            }
        }.getOrNull()
        return displayName ?: uri.lastPathSegment ?: ""
    }
}
