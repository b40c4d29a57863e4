package statecallbacks

import androidx.compose.runtime.MutableState

/**
 * A remembered callback that writes the value it is given into [state] (UiLambda: kind 24, the
 * profile sheet's visibility). Guess: it stores the value as it comes.
 */
class StateUpdater(
    @JvmField val state: MutableState<*>?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>?)?.value = value
    }
}
