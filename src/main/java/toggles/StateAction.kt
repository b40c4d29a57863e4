package toggles

import androidx.compose.runtime.MutableState

/**
 * The remembered click of a selectable card that toggles its selection [state] (AccountComposableLambda's
 * selectableOptionContent, kind 25: "a selectable card whose selection is toggled through the given state").
 */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
