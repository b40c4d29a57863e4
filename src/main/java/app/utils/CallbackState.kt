package app.utils

/** Holds an optional callback that a deferred action runs when it is set. */
class CallbackState(val onAction: (() -> Unit)?)
