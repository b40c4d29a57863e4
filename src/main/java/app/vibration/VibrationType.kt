package app.vibration

import androidx.fragment.app.Fragment
import app.migrations.AppPreferences
import app.notifications4.vibrateClickFragment

/** The haptic a tap asks for; the database screen's popup rows and its popup menu ask for [CLICK]. */
enum class VibrationType {
    CLICK
}

/**
 * The haptic for [type], when the user has phone vibration on (AppPreferences, on by default):
 * [VibrationType.CLICK] is the one short tick of [vibrateClickFragment].
 */
fun Fragment.vibrateClickFragment(type: VibrationType) {
    val isVibrationEnabled = AppPreferences(requireContext()).isPhoneVibrationEnabled()
    when (type) {
        VibrationType.CLICK -> vibrateClickFragment(isVibrationEnabled)
    }
}
