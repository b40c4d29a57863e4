package app.haptics

/** Compose's haptic feedback, under the name the paywall's outlined actions (DeferredAction case 3) cast it to. */
typealias HapticFeedbackHandler = androidx.compose.ui.hapticfeedback.HapticFeedback
