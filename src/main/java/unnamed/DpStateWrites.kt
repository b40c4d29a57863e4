package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Writes [value] (already the larger of the stored and the new size) into [state] as a Dp; the
 * share card's measured heights only grow (feed2 StateSetterLambda kinds 2 and 3).
 */
fun writeMaxDp(value: Float, state: MutableState<Any?>) {
    state.value = Dp(value)
}
