package app.mediacodec

import app.meal2.SessionStore
import app.migrations.AppPreferences

/**
 * The app's preferences together with the session they belong to, as the app component builds them
 * (AppComponent.settingsRepository / preferencesHolder) for the repositories and the sign-in use cases.
 */
class PreferencesHolder(
    val preferences: AppPreferences,
    val sessionStore: SessionStore,
) {
    /** The same preferences, under the name that the sync and sign-in code reads. */
    val primary: AppPreferences get() = preferences

    /** The same preferences, under the name that the recipes tab reads its search history by. */
    val appPreferences: AppPreferences get() = preferences

    /** The settings of the running session: these preferences, which UserSession keeps for the process. */
    fun getSessionSettings(): AppPreferences = preferences

    /** The user's repetitive meals as JSON (null when none were stored). */
    fun getRepetitiveMealsJson(): String? = preferences.getRepetitiveMealsJson()

    fun setRepetitiveMealsJson(json: String?) = preferences.setRepetitiveMealsJson(json)

    /** Writes the pending preference changes to disk now. */
    fun persist() {
        preferences.prefs.edit().commit()
    }
}
