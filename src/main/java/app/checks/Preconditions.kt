package app.checks

/** Throwing helper behind the require guards of the Compose layout code copied in. */
object Preconditions {

    /** A failed argument guard, such as a layout weight that is not greater than zero. */
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
