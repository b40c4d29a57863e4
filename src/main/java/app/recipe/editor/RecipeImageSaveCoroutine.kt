/*
 * Reacts to the current recipe-creation state. On success it fills the editor's UI state from the
 * created recipe, saving any bitmap as a PNG in the cache directory so the editor can reference it
 * by URI. On error it either raises the error flag, or raises the loading flag and calls
 * createRecipe again with the cropped picture and a reason string. Null and loading states change
 * nothing.
 */
package app.recipe.editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.database.coroutines.DatabaseViewModel
import belderia.ErrorState
import app.belderia.BelderiaFailedState
import app.belderia.BelderiaLoadingState
import belderia.BelderiaState
import belderia.BelderiaViewModel
import belderia.SuccessCreateRecipeState
import app.notifications4.ListUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

suspend fun recipeImageSaveCoroutine(
    viewModelRef: Ref.ObjectRef<BelderiaViewModel>,
    resultHolder: Ref.ObjectRef<DatabaseViewModel>,
    context: Context,
    recipeState: MutableState<BelderiaState?>,
    userState: MutableState<User?>,
    premiumState: MutableState<User?>,
    dailyState: MutableState<CreateRecipeUiState?>,
    errorState: MutableState<Boolean?>,
    loadingState: MutableState<Boolean?>
) {
    val value = recipeState.value
    if (value == null) return
    val suggestions = viewModelRef.element
    val databaseViewModel = resultHolder.element
    if (value is SuccessCreateRecipeState) {
        // A success state must carry a recipe, because the !! throws otherwise.
        val recipe = value.recipe!!
        suggestions.setAdjusting(false)
        val bitmap = value.bitmap
        if (bitmap != null) {
            // The premium user must be present here, whereas the portion computed below falls back
            // to true when the user is null.
            val premiumUser = premiumState.value!!
            suggestions.createRecipe(null, bitmap, "success", premiumUser.isPremium, false, databaseViewModel.recipeSource)
        }
        val uiState = dailyState.value
        val recipeName = recipe.name
        val nutritionLabel = recipe.fetchNutritionLabelCalculated(ListUtils.toArrayList(recipe.foods))
        var imageUri: Uri? = null
        if (bitmap != null) {
            // The timestamp keeps file names distinct between saves. PNG ignores the quality
            // value, and use closes the stream even if compress throws.
            val formattedString = "temp_recipe_${System.currentTimeMillis()}.png"
            val file = File(context.cacheDir, formattedString)
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            imageUri = Uri.fromFile(file)
        }

        val foods = recipe.foods
        val premiumUserFinal = premiumState.value
        // Throws if the UI state is null. The state is filled as the link import fills it
        // (DatabaseViewModel.onRecipeCreatedFromLink), with the saved picture as its image.
        val newState = uiState!!.copy(
            imageUri = imageUri,
            name = recipeName,
            portion = recipe.generateNumberForMainPortion(premiumUserFinal?.isPremium ?: true),
            nutritionLabel = nutritionLabel,
            recipeTags = CreateRecipeUiStateMapper.recipeTags(recipe),
            foods = foods,
            recipe = recipe,
        )
        databaseViewModel.setUiState(newState)
        return
    }
    if (value is BelderiaLoadingState) {
        return
    }
    if (value is ErrorState) {
        val failure = value.failure
        // This is the default reason string, replaced by "others" only for meal-suggestion
        // failures.
        var message = "internal"
        // A custom internal error only sets the error flag and skips creation.
        if (failure is Failure.CustomInternalError) {
            errorState.value = true
            return
        }
        // Every other failure sets the loading flag before trying creation from the cropped
        // picture held in the view model's flow; without a picture, only the flag changes.
        loadingState.value = true
        if (value.failure is Failure.MealSuggestionsRecipesError) {
            message = "others"
        }
        val bitmap = suggestions.croppedPictureFlow.value
        if (bitmap != null) {
            val premiumUser = premiumState.value!!
            suggestions.createRecipe(null, bitmap, message, premiumUser.isPremium, true, databaseViewModel.recipeSource)
        }
        return
    }
    // A failed state only sets the loading flag, and any other state type falls through with no
    // effect.
    if (value is BelderiaFailedState) {
        loadingState.value = true
    }
}
