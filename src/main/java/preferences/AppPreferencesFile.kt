package preferences

import android.content.Context
import android.content.SharedPreferences
import finders.ViewFinder

/**
 * The app's SharedPreferences file, the one AppPreferences reads and writes.
 */
fun Context.getAppPreferences(): SharedPreferences = ViewFinder.getPreferences(this)

/**
 * The app's SharedPreferences file, under the name the food uploads read it by.
 */
fun Context.setupPreferences(): SharedPreferences = getAppPreferences()

/**
 * The app's SharedPreferences file, under the name the login and meal-type code read it by.
 */
fun Context.sharedPreferences(): SharedPreferences = getAppPreferences()
