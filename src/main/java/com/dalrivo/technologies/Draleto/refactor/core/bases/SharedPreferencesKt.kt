package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.content.SharedPreferences

// label is only the name used in the null check of preferences
fun SharedPreferences.putBooleanPref(label: String, key: String, value: Boolean) {
    val editor = edit()
    editor.putBoolean(key, value)
    // apply() writes asynchronously and reports no failure. The label argument is never read.
    editor.apply()
}

/** The same write without the label (the progress widgets' auto-activation flags). */
fun SharedPreferences.putBooleanPref(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

/** [putBooleanPref] with the preferences passed first, the form the premium check calls it in. */
@JvmName("putBooleanPrefIn")
fun putBooleanPref(preferences: SharedPreferences, label: String, key: String, value: Boolean) =
    preferences.putBooleanPref(label, key, value)
