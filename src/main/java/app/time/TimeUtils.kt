package app.time

/** Clock helpers (ActionDispatcher records when the one-year offer was shown). */
object TimeUtils {

    /** The current time in milliseconds since the epoch. */
    fun currentMillis(): Long = System.currentTimeMillis()
}
