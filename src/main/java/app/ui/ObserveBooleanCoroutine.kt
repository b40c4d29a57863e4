/*
 * Copies the boolean state into the entry's enabled state, then reports the same value to
 * onChange.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ObserveBooleanCoroutine(
    val state: BarEntry<*>,
    val onChange: (Boolean) -> Unit,
    val valueState: MutableState<Boolean>
) {
    fun run() {
        state.enabledState.value = valueState.value
        onChange(valueState.value)
    }
}
