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

/**
 * The app's SharedPreferences file, in the call form the weight models use (ZalreTec's
 * FORCE_UPLOADED_WEIGHTS flag, which the user setup reads from AppPreferences).
 */
fun getPreferences(context: Context): SharedPreferences = ViewFinder.getPreferences(context)
