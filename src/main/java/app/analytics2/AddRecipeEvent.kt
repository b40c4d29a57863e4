package app.analytics2

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import java.util.Locale

/**
 * Builds and sends the "addRecipe" analytics event; any exception while building or sending is
 * printed and swallowed, so logging never interrupts adding a recipe.
 */
class  AddRecipeEvent (val tracker : AnalyticsLogger){
    fun logAddRecipe(
        method: Int,
        isFavorite: Boolean,
        name: String,
        recipe: Recipe,
        origin: String,
        mealType: String,
        addMethod: String,
        position: Int,
        recommender: Boolean,
        databaseLanguage: String,
        country: String,
        searchResultPosition: Int?
    ) {
        try {

            // Default means the recipe is none of Belderia, AI-generated or user-created; only those
            // get ID, method and origin fields.
            val isDefault = !recipe.isBelderiaRecipe && !recipe.isGeneratedByAI && !recipe.isCreatedByUser

            val params = Bundle().apply {
                putBoolean("isFavorite", isFavorite)
                putString("name", name)
                // -1 means no position; otherwise the stored value is one-based, e.g. position 0
                // is sent as 1.
                if (position != -1) {

                    putInt("position", position + 1)
                }
                putInt("recommender", if (recommender) 1 else 0)
                putString("databaseLanguage", databaseLanguage.uppercase(Locale.ROOT))
                putString("country", country.uppercase(Locale.ROOT))
                // Overwrites the "name" put above, so the event always carries recipe.name rather
                // than the name argument.
                putString("name", recipe.name)

                searchResultPosition?.let { putInt("searchResultPosition", it) }

                if (isDefault) {
                    putString("recipeID", recipe.objectId)
                    putString("addMethod", addMethod)
                    putString("origin", origin)
                    putString("mealType", mealType)
                    putInt("method", method)
                    // For default recipes this replaces the uppercased country argument with the
                    // recipe's own country.
                    putString("country", recipe.country.uppercase(Locale.ROOT))
                }

                // expVersion is attached only when a value is stored, so events without an
                // experiment have no such key.
                val expVersion =
                    tracker.sharedPreferences.preferences.getString("expVersion", null)
                if (expVersion != null) putString("expVersion", expVersion)
            }

            tracker.getFirebaseAnalytics().logEvent(params, "addRecipe")
            Log.d("LogEvent", " ======= addRecipe  $params ==========")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * [logAddRecipe] in the call form RecipeSaveCoroutine uses, with nullable values: [calories] stands in
     * the place of the result position (-1, none) and [generateAi] in that of the recommender flag. Guess:
     * without a recipe nothing is logged, and a missing text is sent empty.
     */
    @JvmName("logAddRecipeOrSkip")
    fun logAddRecipe(
        method: Int,
        isFavorite: Boolean,
        name: String?,
        recipe: Recipe?,
        origin: String?,
        mealType: String?,
        addMethod: String?,
        calories: Int,
        generateAi: Boolean,
        databaseLanguage: String?,
        country: String?,
        searchResultPosition: Int?
    ) {
        if (recipe == null) return
        logAddRecipe(
            method, isFavorite, name ?: "", recipe, origin ?: "", mealType ?: "", addMethod ?: "",
            calories, generateAi, databaseLanguage ?: "", country ?: "", searchResultPosition
        )
    }
}
