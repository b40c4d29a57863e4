package app.prefs

import android.content.SharedPreferences
import app.paywall4.UiHelpers

/** Stores [value] under [key] (UiHelpers.saveBooleanPreference: an apply(), not waited for). */
fun SharedPreferences.saveBooleanPreference(key: String, value: Boolean) =
    UiHelpers.saveBooleanPreference(this, key, value)
