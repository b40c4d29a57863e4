package app.strings

/** The stdlib's `CharSequence.contains(other, ignoreCase)` in the compiled call form the install-referrer check uses. */
object TextMatcher {

    /** Whether [text] contains [other], ignoring case when [ignoreCase] is true. */
    fun containsText(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
