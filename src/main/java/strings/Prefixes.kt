package strings

/**
 * Prefix tests as the compiled form calls them (SwitchFunction3's AM/PM check); hands on to the
 * standard library's String.startsWith.
 */
object Prefixes {
    /** Whether [text] starts with [prefix], ignoring case when [ignoreCase] is set. */
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean =
        text.startsWith(prefix, ignoreCase)
}
