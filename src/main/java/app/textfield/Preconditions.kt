package app.textfield

/**
 * Prefix/suffix handling of the numeric text fields (app.ui5 FocusChangeHandler and
 * ValueChangeFilter): the text shown is prefix + number + suffix.
 */
object Preconditions {
    /** The number held in [text]: [text] without a leading [prefix] and a trailing [suffix]. */
    fun addAffixes(prefix: String, suffix: String, text: String): String =
        text.removePrefix(prefix).removeSuffix(suffix)

    /** The text shown for [number]: [prefix] + [number] + [suffix]. */
    fun applyAffixes(prefix: String, suffix: String, number: String): String = prefix + number + suffix
}
