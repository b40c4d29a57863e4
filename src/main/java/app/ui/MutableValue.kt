package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The untyped state holder that this package's shared callbacks (StateUpdateAction,
 * GroupListBuilder, EllipsizedTextSuspendLambda) capture: each kind casts the value it reads.
 */
typealias MutableValue = MutableState<Any?>

/** The read-only view of such a holder, as StateUpdateAction's kinds 4, 17 and the last kind read it. */
typealias ValueHolder = State<Any?>

/** The getter of [State.value] under the accessor name those callbacks call. */
fun <T> State<T>.getValue(): T = value

/** The setter of [MutableState.value] under the accessor name those callbacks call. */
fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}
