package app.notifications4

import androidx.fragment.app.Fragment
import app.migrations.AppPreferences

/**
 * One short tick ([vibrateClickFragment]) when the user has phone vibration on (AppPreferences),
 * as the meal plan builder's all-set screen gives it when its views start to appear.
 */
fun Fragment.vibrateShort() =
    vibrateClickFragment(AppPreferences(requireContext()).isPhoneVibrationEnabled())
