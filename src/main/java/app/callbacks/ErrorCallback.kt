package app.callbacks

/**
 * Reports an error to its owner: PlanActionCallback (kind 6) calls [invoke] with the current value
 * of the error state it holds.
 */
fun interface ErrorCallback {
    operator fun invoke(error: Any?)
}
