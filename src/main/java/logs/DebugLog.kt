package logs

import android.util.Log

/** Debug logging with a format string, as the data client's credential change logs its steps. */
object DebugLog {

    /**
     * Logs [format] filled with [args] under [tag]. Guess: [level] 1, the only one callers pass, is
     * the debug level; any other level logs as a warning.
     */
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        val message = if (args.isEmpty()) format else String.format(format, *args)
        if (level == 1) Log.d(tag, message) else Log.w(tag, message)
    }
}
