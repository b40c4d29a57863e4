package preconditions

/** Throwing helper behind the state checks of the lazy list scroll code copied in. */
object Preconditions {

    /** A failed state check, such as a drag entered while a scroll is still pending. */
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
