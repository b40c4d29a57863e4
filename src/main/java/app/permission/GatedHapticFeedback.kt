package app.permission

import android.content.Context
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.migrations.AppPreferences

/**
 * Gates any HapticFeedback implementation to no-op when phone vibration is
 * disabled in the app preferences.
 */
class GatedHapticFeedback(
    context: Context,
    private val delegate: HapticFeedback
) : HapticFeedback {
    /**
     * A fresh preferences reader is built per instance; the setting itself is read again on every
     * call, so a toggle takes effect immediately.
     */
    private val gate = AppPreferences(context)

    override fun performHapticFeedback(pattern: HapticFeedbackType) {
        // Checked before delegating so that no haptic reaches the delegate while vibration is off.
        if (!gate.isPhoneVibrationEnabled()) return
        delegate.performHapticFeedback(pattern)
    }
}
