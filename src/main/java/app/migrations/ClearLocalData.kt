package app.migrations

import androidx.core.content.edit
import javax.inject.Inject

/** Clears one locally stored value: the menu's refresh drops what is kept under a key. */
class ClearLocalData @Inject constructor(private val preferences: AppPreferences) {
    /** Removes the value stored under [key] in the app's preferences; an absent key is left as is. */
    fun execute(key: String) {
        preferences.prefs.edit { remove(key) }
    }
}
