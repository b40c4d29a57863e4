package app.haptics.letters

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * `perform(type)`, the compiled name DeferredAction case 3 calls: [HapticFeedback.performHapticFeedback] with the
 * feedback type's raw value (the same 13 ActionRunner passes as HapticFeedbackType(13)).
 */
fun HapticFeedback.perform(type: Int) = performHapticFeedback(HapticFeedbackType(type))
