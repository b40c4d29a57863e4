package app.callbacks

/**
 * An action that is run later, with no argument and no result: DeferredActionFunction runs it (its kind 27 and
 * its default kind) by calling [invoke].
 */
fun interface DeferredCallback {
    operator fun invoke()
}
