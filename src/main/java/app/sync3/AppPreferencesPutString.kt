package app.sync3

import android.content.SharedPreferences
import app.migrations.AppPreferences

/**
 * Stores [value] under [key] in [preferences], the form QonversionEntitlementsHandler saves the
 * premium entitlement's source with (`AppPreferences.putString(repo.preferences, key, value)`).
 */
fun AppPreferences.Keys.putString(preferences: SharedPreferences, key: String, value: String?) {
    preferences.edit().putString(key, value).apply()
}
