package strings

/**
 * Slicing helpers as the compiled form calls them, the count first (EllipsizedTextSuspendLambda's
 * prefix of the text); hands on to the standard library's String.take.
 */
object StringSlices {
    /** The first [count] characters of [text] (all of it when shorter), as String.take. */
    fun takeFirst(count: Int, text: String): String = text.take(count)
}
