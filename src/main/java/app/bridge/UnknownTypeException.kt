package app.bridge

/**
 * Thrown when a stored value names a type that its reader does not know, such as a recipe filter
 * with an unknown "type" tag.
 */
class UnknownTypeException(message: String) : IllegalArgumentException(message)
