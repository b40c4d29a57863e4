package app.meal2

import app.migrations.AppPreferences
import n.m_2
import bundles.BundleUtils

class ThemePreferenceWriter(
    private val sharedPreferences: AppPreferences
) {

    // Maps the stored choice (0, 1, 2) to the mode value applied (-1, 1, 2)
    fun setDarkMode(type: Int) {
        when (type) {
            0 -> {
                m_2.p(-1)
            }
            1 -> {
                m_2.p(1)
            }
            2 -> {
                m_2.p(2)

            }
        }
        // The raw choice is stored even when it is not 0, 1 or 2, in which case no mode is
        // applied.
        BundleUtils.putInt(sharedPreferences.prefs, "keyDarkMode", type)

    }
}
