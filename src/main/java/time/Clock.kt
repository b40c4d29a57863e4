package time

/** The wall clock the food sheet and the shopping list generator read the current time from. */
object Clock {
    /** The current time in epoch milliseconds. */
    fun nowMillis(): Long = app.util2.nowMillis()
}
