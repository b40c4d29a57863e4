package preferences

import android.content.Context
import app.migrations.AppPreferences

/** The app's preferences as the meal cards read them (MealComposables): hands on to [AppPreferences]. */
class SharedPreferencesHelper(context: Context) {
    private val preferences = AppPreferences(context)

    /** The user's repetitive meals as the JSON list the preferences keep: [AppPreferences.getRepetitiveMealsJson]. */
    fun fetchRepetitiveMealsJson(): String? = preferences.getRepetitiveMealsJson()
}
