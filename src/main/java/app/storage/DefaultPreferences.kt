package app.storage

import android.content.Context
import android.content.SharedPreferences
import finders.ViewFinder

/** The app's default SharedPreferences file, the one AppPreferences reads and writes ([ViewFinder.getPreferences]). */
fun defaultPreferences(context: Context): SharedPreferences = ViewFinder.getPreferences(context)
