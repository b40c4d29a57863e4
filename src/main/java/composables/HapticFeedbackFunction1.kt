/*
 * Performs a single haptic feedback each time it is called and ignores its argument. Mode 0 sends
 * HapticFeedbackType(13), and every other mode sends HapticFeedbackType(23).
 */
package composables

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class HapticFeedbackFunction1(
    val hapticFeedback: HapticFeedback,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        // The mode is fixed at construction, so a given instance always plays the same feedback.
        when (mode) {
            0 -> {
                val feedback: HapticFeedback = hapticFeedback
                feedback.performHapticFeedback(HapticFeedbackType(13))
                return Unit
            }
            else -> {
                val feedback: HapticFeedback = hapticFeedback
                feedback.performHapticFeedback(HapticFeedbackType(23))
                return Unit
            }
        }
    }
}
