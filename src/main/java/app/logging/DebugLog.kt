package app.logging

import android.util.Log

/** Debug logging of a number with a message prefix, as the weight widgets' collectors call it. */
object DebugLog {

    /** Logs [prefix] followed by [value] under [tag] (the size of a loaded list, say). */
    fun logInt(value: Int, prefix: String, tag: String) {
        Log.d(tag, prefix + value)
    }
}
