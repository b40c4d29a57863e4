package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.content.Context

/**
 * Writes one value into a named preferences file, as ComposeCallbackAdapter's free-trial notification permission
 * result stores "requireNotificationFreeTrial" in "prefs".
 */
object PreferencesWriter {
    /** Stores [value] under [key] in the preferences file [name] of [context]. */
    @JvmStatic
    fun putBoolean(context: Context, name: String, key: String, value: Boolean) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
