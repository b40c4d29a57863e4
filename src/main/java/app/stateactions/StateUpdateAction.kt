package app.stateactions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Writes a text field's new value into the state it was built with. [kind] only tells the call sites
 * apart (UserStatsPanel pairs each macro field state with its own code); every kind does the same.
 * Guess from UserStatsPanel, which hands it to the macro sections as a field's value-change callback.
 */
class StateUpdateAction(
    private val state: MutableState<TextFieldValue>,
    private val kind: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        state.value = value
    }
}
