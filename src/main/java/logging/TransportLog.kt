package logging

import com.google.android.datatransport.runtime.logging.Logging

/** Transport runtime logging; hands on to the datatransport library's Logging with the tag and message first. */
object TransportLog {

    fun logError(e: Throwable, tag: String, message: String) {
        Logging.e(tag, message, e)
    }

    fun logDebug(arg: Any?, tag: String, message: String) {
        Logging.d(tag, message, arg)
    }
}
