package finders

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the app's single SharedPreferences file, the one AppPreferences reads and writes.
 */
object ViewFinder {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
