package haptics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import app.permission.GatedHapticFeedback

/** The composition's haptic feedback, silent while phone vibration is off in the app's preferences ([GatedHapticFeedback]). */
@Composable
fun rememberHapticFeedback(): HapticFeedback {
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current
    return remember(context, haptics) { GatedHapticFeedback(context, haptics) }
}
