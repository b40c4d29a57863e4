package logging

import android.util.Log

/** Debug logging of an already built message, as the string helpers (`Helpers.logConcat`) call it. */
object BackgroundExecutor {

    /** Logs [message] under [tag]; guess: at debug level, as the app's other log helpers do. */
    fun log(tag: String, message: String): Int = Log.d(tag, message)
}
