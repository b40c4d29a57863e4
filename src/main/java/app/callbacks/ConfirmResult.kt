package app.callbacks

/**
 * The outcome of a confirmation that a flow emits to FlowObserver (its index 2): on [ConfirmSuccess]
 * the waiting callback runs, on [ConfirmFailure] nothing happens. Guess: a plain two-case result.
 */
sealed interface ConfirmResult

/** The confirmation went through. */
data object ConfirmSuccess : ConfirmResult

/** The confirmation failed. */
data object ConfirmFailure : ConfirmResult
