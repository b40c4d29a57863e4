package storage

import android.content.Context
import android.content.SharedPreferences
import finders.ViewFinder

/**
 * The app's SharedPreferences file (the one [sharedPreferencesV2] returns).
 */
object PreferencesProvider {
    fun getSharedPreferences(context: Context): SharedPreferences = ViewFinder.getPreferences(context)

    fun getPreferences(context: Context): SharedPreferences = getSharedPreferences(context)
}
