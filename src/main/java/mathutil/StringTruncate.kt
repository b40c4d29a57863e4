package mathutil

/** The first [maxLength] characters of this text ([StringUtils.truncate] as an extension). */
fun String.truncate(maxLength: Int): String = StringUtils.truncate(maxLength, this)
