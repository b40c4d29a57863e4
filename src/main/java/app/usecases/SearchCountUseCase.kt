package app.usecases

import app.backup.UserBackupRepository
import javax.inject.Inject

/**
 * The count of the database tab's search screen openings, kept in the app's preferences
 * ("countTimesInBuscarFragment"), which DatabaseViewModel reads through [repository]. The recipes
 * tab keeps its search history in the same preferences through [save].
 */
class SearchCountUseCase @Inject constructor(val repository: UserBackupRepository.LocalSource) {

    /**
     * Stores the recipes tab's search [history], each entry trimmed and joined with commas, under
     * "HISTORY_RECIPE_SECTION_SEARCH", where RecipeSearchViewModel.getSearchHistory reads it back.
     */
    fun save(history: ArrayList<String>) {
        val value = history.joinToString(",") { it.trim() }
        repository.preferences.sharedPreferences.edit().putString("HISTORY_RECIPE_SECTION_SEARCH", value).apply()
    }
}
