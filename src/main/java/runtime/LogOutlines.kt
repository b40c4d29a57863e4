package runtime

import android.util.Log

/**
 * The debug logs that several call sites share in one outlined form (the compiled app's outline):
 * the message is [prefix] followed by [value], logged under [tag].
 */
object LogOutlines {

    /** Logs "[prefix][value]" at debug level under [tag] (e.g. "newHeight in box =" and a height). */
    @JvmStatic
    fun debug(prefix: String, value: String, tag: String): Int = Log.d(tag, prefix + value)
}
