package app.checks

/** Throwing helpers behind the require/check guards of the Compose and collection code copied in. */
object Checks {

    /** A failed argument guard, such as a layout weight that is not greater than zero. */
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    /** A failed index guard, such as a negative start offset. */
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
