/*
 * Builds a private, user-created recipe from the current create-recipe UI state, saves it with its
 * photo through the recipe repository, and writes the outcome back into the UI state. Every read
 * casts the UI state to CreateRecipeUiState, so it must be that type whenever this runs. After the
 * suspending save the state is read again before copying, so changes made meanwhile are kept.
 */
package app.database.coroutines

import app.datastore.provider.AppUtils
import app.recipe.editor.CreateRecipeUiState
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

    // ── Recipe creation ────────────────────────────────────────────────────────


    suspend fun DatabaseViewModel.recipeCreationCoroutine() {
        // Throws ClassCastException if a different UI state is active when the coroutine starts.
        val state       = uiStateFlow.value as CreateRecipeUiState
        val nutrition   = state.recipeDummy.fetchNutritionLabelPerGramWithNutrients()
        val servings    = state.servingsCount()
        // Cooking time in minutes: 15 when not a number, kept within 5..995
        val recipeTime  = (state.cookingTime.toIntOrNull() ?: 15).coerceIn(5, 995)

        // The draft is copied with the form values and fixed markers for a new private user recipe
        // (empty uid, not favorite, difficulty 1, origin createdByUser), then filtered together
        // with the selected tags to give what is saved.
        val namesToSave = AppUtils.filterRecipeByMeals(
            recipe = state.recipeDummy.copy(
                title          = state.recipeName,
                uid            = "",
                isPrivate      = true,
                versionCode    = "1999999",
                isFavorite     = false,
                servingsNumber = servings,
                recipeHowTo    = state.cookingSteps,
                difficulty     = 1,
                time           = recipeTime,
                isSelected     = false,
                origin         = "createdByUser",
                nutrients      = nutrition.nutrients,
            ),
            state.selectedTags,
        )
        val photo = (uiStateFlow.value as CreateRecipeUiState).recipePhoto
        when (val r = recipeRepository.createRecipe(photo, namesToSave)) {
            is Response.Success -> {
                // On success both loading flags and the message are cleared, the created recipe is
                // stored, and the history is then refreshed.
                setUiState(
                    (uiStateFlow.value as CreateRecipeUiState).copy(
                        isLoading     = false,
                        isSaving      = false,
                        message       = null,
                        createdRecipe = r.data,
                    )
                )
                refreshHistory()
            }
            is Response.Error -> {
                // The user sees a generic localized error, while the real failure is printed and
                // reported with this view model's tag.
                val state = uiStateFlow.value as CreateRecipeUiState
                setUiState(
                    state.copy(
                        isLoading = false,
                        isSaving  = false,
                        message = null,
                        error   = context.getString(R.string.error_occurred),
                    )
                )
                r.failure.printStackTrace()
                registerFailureInCrashlytics(r.failure, "Databaseviewmodel", "fail createRecipe")
            }
        }
    }
