package strings

/**
 * Trimming as the compiled form calls it (SwitchFunction3's time picker period); hands on to the
 * standard library's CharSequence.trim.
 */
object Trimming {
    /** [text] without leading and trailing whitespace. */
    fun trim(text: CharSequence): CharSequence = text.trim()
}
