/*
 * Creates a new empty file named with the "image" prefix and a .tmp suffix in the app's cache
 * directory.
 */
package app.sync3

import android.content.Context
import java.io.File

class TempImageFileLambda(private val context: Context) {
    suspend operator fun invoke(): File = File.createTempFile("image", null, context.cacheDir)
}
