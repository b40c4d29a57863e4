package pager

import androidx.compose.runtime.MutableState

/**
 * Flips a remembered Boolean flag (ComposeContentLambda3 case 8 remembers it once as the dismiss callback of the
 * menu that [state] opens). [kind] is the compiled form's case number, 20 there.
 */
class ToggleAction(
    private val state: MutableState<Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        state.value = !(state.value as Boolean)
    }
}
