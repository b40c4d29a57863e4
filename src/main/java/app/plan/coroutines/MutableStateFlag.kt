package app.plan.coroutines

import androidx.compose.runtime.MutableState

/** Writes [flag] into this state holder (the callbacks that close or open a sheet or dialog). */
fun MutableState<Any?>.setFlag(flag: Boolean) {
    value = flag
}
