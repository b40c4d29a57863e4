package app.feed3

import androidx.compose.runtime.MutableState

/**
 * [ShareStateUpdater] for callers that hold the two states untyped (the comments' share sheet,
 * PostCommentsContent mode 1, casts its fields to MutableState<*>): the same updater on the same
 * states.
 */
@Suppress("UNCHECKED_CAST")
fun ShareStateUpdater(kind: Int, valueState: MutableState<*>, flagState: MutableState<*>): ShareStateUpdater =
    ShareStateUpdater(kind, valueState as MutableState<Any?>, flagState as MutableState<Any?>)
