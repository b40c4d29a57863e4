package toggles

import androidx.compose.runtime.MutableState

/**
 * The click handler that sets a dialog's shown flag back to false (UiHelpersKt's discard dialog, kinds 19 and 20:
 * "Both buttons set the flag back through StateToggle"). Guess: the other kinds clear their flag the same way.
 */
class StateToggle(val state: MutableState<*>?, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>?)?.value = false
    }
}
