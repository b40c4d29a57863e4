package app.logging

import android.util.Log

/** Debug logging with a message prefix, as the onboarding and the health sync call it. */
object LogHelper {

    /** Logs [prefix] followed by [value] under [tag]. */
    fun log(prefix: String, value: Any?, tag: String) {
        Log.d(tag, prefix + value)
    }

    /** Logs [prefix] followed by [message] under [tag]. */
    fun logWithPrefix(prefix: String, message: String?, tag: String) {
        Log.d(tag, prefix + message)
    }
}
