package app.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/** Compose runtime state factories in the call form the compiled composables use (the caller's composer passed in). */
object ResponseFactory {

    /**
     * The body of `remember { mutableFloatStateOf(initial) }` in its compiled form: a new float state, stored as
     * [composer]'s remembered value of the current group.
     */
    @JvmStatic
    fun rememberFloatState(initial: Float, composer: Composer): MutableFloatState {
        val state = mutableFloatStateOf(initial)
        composer.updateRememberedValue(state)
        return state
    }
}
