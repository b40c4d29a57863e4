package r5

import app.migrations.AppPreferences
import javax.inject.Inject

/**
 * The appearance the user chose, as the import screen (ImportDataFlowFragment) themes itself by it:
 * the "keyDarkMode" choice that ThemePreferenceWriter stores (0 follows the system, 1 light, 2 dark).
 */
class ThemeHelper @Inject constructor(private val preferences: AppPreferences) {

    /** Whether the app is drawn dark: the stored choice, or [systemDark] while it follows the system. */
    fun isDarkTheme(systemDark: Boolean): Boolean =
        when (preferences.prefs.getInt("keyDarkMode", 0)) {
            1 -> false
            2 -> true
            else -> systemDark
        }
}
