package state

import androidx.compose.runtime.MutableState

/**
 * Stores what it is called with in [state] (ComposeContentLambda3 case 4 remembers it once as the text field's
 * onTextLayout, keeping the latest text layout in the captured state). [kind] is the compiled form's case number,
 * 16 there.
 */
class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
