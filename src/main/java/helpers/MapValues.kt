package helpers

/**
 * One field of a document's map as the plan items and models rebuild themselves from it, read as
 * app.util2.Helpers reads it: the value's text as a Boolean (a missing value, or any text but
 * "true", is false).
 */
fun Map<String, *>.getBoolean(key: String): Boolean = this[key].toString().toBoolean()

/** The field [key]'s text as a Double; a missing or non-numeric value throws NumberFormatException. */
fun Map<String, *>.getDouble(key: String): Double = this[key].toString().toDouble()
