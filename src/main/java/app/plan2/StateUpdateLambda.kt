package app.plan2

import androidx.compose.runtime.MutableState

/**
 * The text field's value change of ContentLambda ([kind] 28, the only one built here): the typed
 * text becomes [state]'s value, which the field shows back.
 */
class StateUpdateLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        state.value = text as String
    }
}
