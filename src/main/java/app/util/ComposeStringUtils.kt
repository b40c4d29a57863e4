package app.util

/** The string helpers RawColor's compiled toString calls. */
object ComposeStringUtils {
    /** [parts] joined in order, as the compiled string template `"$a$b$c"` builds them. */
    @JvmStatic fun concat(vararg parts: String?): String = parts.joinToString("")
}
