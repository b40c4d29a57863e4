package app.lambdas

import androidx.compose.runtime.MutableState

/** Writes [value] into [state], as the state setters of the compiled lambdas do. */
fun <T> setStateValue(state: MutableState<T>, value: T) {
    state.value = value
}
