package app.utils

/** Guess: helpers that hand on ids and values in the form a request takes. */
object ValueUtils {
    /** Guess: the id as it is sent (a removal takes the membership id unchanged). */
    fun normalize(id: Int): Int = id
}
