/*
 * Turns one edit event into a new CreateRecipeUiState passed to onChange, with kind choosing the
 * field: photo Uri, recipe name, tag toggle or opening the cooking-steps sheet. Every branch sets
 * hasChanged, and state is the snapshot taken at construction, so each call builds from that
 * snapshot rather than from later updates.
 */
package app.recipe.editor

import android.net.Uri
import android.util.Log
import app.meal.MealTypes as ColorProviderKt

// Callbacks de edicion: 0 foto, 1 nombre, 2 etiqueta, otro paso de coccion
internal class RecipeEditCallback(
    private val onChange: (CreateRecipeUiState) -> Unit,
    private val state: CreateRecipeUiState,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val uri = p1 as Uri
                val updated = state.copyWith(recipePhoto = uri, hasChanged = true)
                onChange(updated)
                Log.d("CreateRecipe", "Photo selected: $uri")
            }
            1 -> {
                val name = p1 as String
                val updated = state.copyWith(recipeName = name, hasChanged = true)
                onChange(updated)
            }
            2 -> {
                // Toggles membership: a tag already in selectedTags is removed, otherwise it is
                // added.
                val tag = p1 as ColorProviderKt
                val withTags = state.selectedTags
                val updated = state.copyWith(
                    selectedTags = if (withTags.contains(tag)) withTags - tag else withTags + tag,
                    hasChanged = true,
                )
                onChange(updated)
            }
            else -> {
                // The Int argument is only cast and never used; a value of another type throws
                // before the sheet flag is set.
                p1 as Int
                val updated = state.copyWith(isCookingStepsBottomSheetOpen = true, hasChanged = true)
                onChange(updated)
                Log.d("CreateRecipe", "Cooking step tapped")
            }
        }
    }
}
