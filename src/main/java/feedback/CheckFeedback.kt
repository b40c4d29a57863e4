package feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/**
 * The feedback a planner row plays as it is marked eaten (PlannerFoodItems.drawFoodItem, with its
 * bounce). Guess: a haptic toggle-on tick.
 */
class CheckFeedback(private val haptic: HapticFeedback) {

    fun perform() {
        haptic.performHapticFeedback(HapticFeedbackType.ToggleOn)
    }
}

/** The [CheckFeedback] of the current view's haptics, kept across recompositions. */
@Composable
fun rememberCheckFeedback(): CheckFeedback {
    val haptic = LocalHapticFeedback.current
    return remember(haptic) { CheckFeedback(haptic) }
}
