package app.compose3

import android.util.Log

/**
 * Debug logging of a message built from its parts.
 */
object StringFormatter {
    fun logConcatenated(prefix: String, value: String?, tag: String) {
        Log.d(tag, prefix + value)
    }
}
