/*
 * Applies the user's dark-mode choice to the whole app through AppCompatDelegate, then stores the
 * raw choice under "keyDarkMode".
 */
package app.meal2

import app.migrations.AppPreferences
import androidx.appcompat.app.AppCompatDelegate
import bundles.BundleUtils

class ThemePreferenceWriter(
    private val sharedPreferences: AppPreferences
) {

    // Maps the stored choice (0, 1, 2) to the mode value applied (-1, 1, 2)
    fun setDarkMode(type: Int) {
        when (type) {
            0 -> {
                AppCompatDelegate.setDefaultNightMode(-1)
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(1)
            }
            2 -> {
                AppCompatDelegate.setDefaultNightMode(2)

            }
        }
        // Values other than 0, 1 or 2 change no mode but are still stored.
        BundleUtils.putInt(sharedPreferences.prefs, "keyDarkMode", type)

    }
}
