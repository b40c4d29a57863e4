package paywall

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Writes [width] (already the larger of the stored and the new width) into [state] as a Dp, so a
 * measured width never shrinks (feed2 StateSetterLambda kinds 5 to 10).
 */
fun writeMaxWidth(width: Float, state: MutableState<Any?>) {
    state.value = Dp(width)
}
