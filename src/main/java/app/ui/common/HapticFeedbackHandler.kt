package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import app.permission.GatedHapticFeedback

/**
 * The tap feedback of the comment rows' reaction buttons: one short haptic per [perform], through
 * [haptics] (gated on the app's vibration setting by [rememberHapticFeedbackHandler]).
 */
class HapticFeedbackHandler(private val haptics: HapticFeedback) {
    fun perform() = haptics.performHapticFeedback(HapticFeedbackType.LongPress)
}

/** The composition's haptic feedback, silent while phone vibration is off in the app's preferences. */
@Composable
fun rememberHapticFeedbackHandler(): HapticFeedbackHandler {
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current
    return remember(context, haptics) { HapticFeedbackHandler(GatedHapticFeedback(context, haptics)) }
}
