package storage

import android.content.Context
import android.content.SharedPreferences
import finders.ViewFinder

/**
 * The app's SharedPreferences file, the one AppPreferences keeps its keys in ("APP_LANGUAGE" ...).
 */
fun Context.sharedPreferencesV2(): SharedPreferences = ViewFinder.getPreferences(this)

/** MealPlanBuilder's name for [sharedPreferencesV2]. */
fun Context.getPreferences(): SharedPreferences = sharedPreferencesV2()
