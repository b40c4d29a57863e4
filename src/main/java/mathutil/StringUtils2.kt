package mathutil

/**
 * The length-limited text helpers: names cut to the field's length, analytics values cut to what
 * the service keeps, short id prefixes and initials. Each takes the length first, then the text.
 */
object StringUtils2 {

    /** A profile name as the form keeps it: at most [maxLength] characters. */
    @JvmStatic fun sanitize(maxLength: Int, text: String): String = text.take(maxLength)

    /** [text] cut to [maxLength] characters (analytics parameters keep at most 100). */
    @JvmStatic fun truncate(maxLength: Int, text: String): String = text.take(maxLength)

    /** The first [length] characters of an id, the part that names its user. */
    @JvmStatic fun formatId(length: Int, id: String): String = id.take(length)

    /** A short form of an id for a default name: its first [length] characters. */
    @JvmStatic fun shorten(length: Int, id: String): String = id.take(length)

    /** The first [length] characters of [text], for a text shortened until it fits. */
    @JvmStatic fun prefix(length: Int, text: CharSequence): CharSequence = text.take(length)

    /** The initial of a name, e.g. of a day name for the week row. */
    @JvmStatic fun initialOf(text: String): String = text.take(1)

    /** The first character of [text], or null when it is empty. */
    @JvmStatic fun firstCharOrNull(text: CharSequence): Char? = text.firstOrNull()

    /** A quantity text for [count]: the resource's format filled with the count. */
    @JvmStatic fun withCount(count: Int, template: String): String = String.format(template, count)
}
