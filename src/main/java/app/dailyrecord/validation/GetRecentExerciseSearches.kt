package app.dailyrecord.validation

import app.migrations.AppPreferences

/**
 * The exercise search's recent queries, most recent first, as SaveRecentExerciseSearches stored
 * them in the app's preferences (joined with commas, like the recipes tab's search history).
 */
class GetRecentExerciseSearches(private val preferences: AppPreferences) {

    operator fun invoke(): MutableList<String> =
        preferences.prefs.getString(KEY, null)
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.toMutableList()
            ?: mutableListOf()

    companion object {
        const val KEY = "HISTORY_EXERCISE_SECTION_SEARCH"
    }
}
