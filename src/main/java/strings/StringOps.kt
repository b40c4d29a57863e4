package strings

/**
 * Text helpers as the compiled form calls them, the text first (EllipsizedTextSuspendLambda's
 * ellipsis fitting); hands on to the standard library's CharSequence functions.
 */
object StringOps {
    /** [text] without leading and trailing whitespace, as CharSequence.trim. */
    fun trimmed(text: CharSequence): CharSequence = text.trim()

    /** The index of [text]'s last character (-1 when empty), as CharSequence.lastIndex. */
    fun lastIndex(text: CharSequence): Int = text.lastIndex
}
