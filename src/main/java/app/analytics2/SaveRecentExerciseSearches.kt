package app.analytics2

import app.dailyrecord.validation.GetRecentExerciseSearches
import app.migrations.AppPreferences

/** Stores the exercise search's recent [searches] where GetRecentExerciseSearches reads them. */
class SaveRecentExerciseSearches(private val preferences: AppPreferences) {

    operator fun invoke(searches: List<String>) {
        val value = searches.joinToString(",") { it.trim() }
        preferences.prefs.edit().putString(GetRecentExerciseSearches.KEY, value).apply()
    }
}
