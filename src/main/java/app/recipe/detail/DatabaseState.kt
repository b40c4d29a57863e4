package app.recipe.detail

/**
 * The state of a recipe's database request as RecipeDetailFragment's insert observer reads it:
 * its result (the meals added, or a bookmark change), an error and its message, or loading.
 * Guess from that observer's cases.
 */
sealed class DatabaseState {
    data class Success<out T>(val result: T) : DatabaseState()

    data class Error(val message: String?) : DatabaseState()

    data object Loading : DatabaseState()
}
