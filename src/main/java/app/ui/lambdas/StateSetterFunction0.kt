/*
 * Runs one small read or write on a shared MutableState, with kind choosing which. Writes go
 * through state.value, so Compose readers of that state are notified; reads return the value cast
 * to the type the caller expects. Toggle and increment branches read before writing, so the state
 * must already hold a Boolean or a Number.
 */
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/** Several no-argument lambdas over one state holder; [kind] selects the read or update done on [state]. */
class StateSetterFunction0(val state: MutableState<Any?>, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Null stays null; any non-list value throws on the cast.
            0 -> state.value as List<*>?
            1 -> state.value as Boolean
            2 -> { state.value = true; Unit }
            3 -> { state.value = false; Unit }
            4 -> { state.value = true; Unit }
            5 -> { state.value = false; Unit }
            6 -> { state.value = false; Unit }
            7 -> { state.value = false; Unit }
            8 -> { state.value = null; Unit }
            9 -> { state.value = null; Unit }
            // A null or non-Boolean value makes the cast throw before anything is written.
            10 -> { state.value = !(state.value as Boolean); Unit }
            // checkNotNull throws IllegalStateException while no LayoutCoordinates have been
            // stored yet.
            11 -> checkNotNull(state.value as LayoutCoordinates?)
            12 -> checkNotNull(state.value as LayoutCoordinates?)
            13 -> { state.value = true; Unit }
            14 -> { state.value = true; Unit }
            // Stores an Int whatever Number was held: 3 becomes 4, and 2.7 truncates to 2 and then
            // becomes 3.
            15 -> { state.value = (state.value as Number).toInt() + 1; Unit }
            16 -> { state.value = false; Unit }
            17 -> { state.value = true; Unit }
            18 -> { state.value = true; Unit }
            19 -> { state.value = false; Unit }
            20 -> { state.value = false; Unit }
            21 -> { state.value = false; Unit }
            22 -> { state.value = true; Unit }
            23 -> { state.value = false; Unit }
            24 -> { state.value = !(state.value as Boolean); Unit }
            25 -> { state.value = false; Unit }
            26 -> { state.value = true; Unit }
            27 -> { state.value = false; Unit }
            28 -> { state.value = true; Unit }
            else -> { state.value = false; Unit }
        }
    }
}
