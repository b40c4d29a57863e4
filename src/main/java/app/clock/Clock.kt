package app.clock

/**
 * The current time in epoch milliseconds.
 */
fun now(): Long = System.currentTimeMillis()
