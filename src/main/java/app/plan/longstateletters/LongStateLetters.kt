package app.plan.longstateletters

import androidx.compose.runtime.MutableLongState

/**
 * The compiled short names of a long state's value accessors (SnapshotMutableLongStateImpl, X0.q0_2), as
 * PlanActionCallback's click debounce calls them: g() reads the value, i(value) writes it.
 */
fun MutableLongState.g(): Long = longValue

fun MutableLongState.i(value: Long) {
    longValue = value
}
