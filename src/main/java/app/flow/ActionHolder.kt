package app.flow

/** Holds an action that a deferred callback runs. */
class ActionHolder(val action: () -> Unit)
