/*
 * Builds an edited recipe from the create-recipe UI state, uploads it with its photo, and writes
 * the outcome back to the UI state. Success stores the returned recipe and refreshes history;
 * failure sets an error message and reports it.
 */
package app.database.coroutines

import android.util.Log
import app.datastore.provider.AppUtils
import app.coroutines.parseIntOrNull
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun DatabaseViewModel.UpdateRecipe(){
    val currentState = createRecipeUiState.value
    val selectedMeals = currentState.servingsCount()
    // If parseIntOrNull gives null the time defaults to 15, then it is clamped to 5..995, so "2"
    // becomes 5 and "1200" becomes 995.
    val cookingTime = currentState.cookingTime.parseIntOrNull()?:15
    val _cookingTime = cookingTime.coerceIn(5,995)
    val recipe = AppUtils.filterRecipeByMeals(
        currentState.recipeDummy.copy(
            dataIdentifier = currentState.recipeName,
            servings = selectedMeals,
            instructions = currentState.cookingSteps,
            timeHours = _cookingTime,
        ), currentState.selectedTags)
    val photo = createRecipeUiState.value.recipePhoto
    val response = recipeUseCase.recipeRepository.updateRecipe(photo, recipe)
    if(response is Response.Success){
        Log.d("CreateRecipe","Edit Response: ${response}")
        val recipe = response.data
        // Reads the state afresh rather than reusing currentState, so changes made during the
        // upload are kept.
        setUiState(createRecipeUiState.value.copyWith(
            uploadRecipeOk = true,
            recipeStored = recipe)
        )
        refreshHistory()
    }else if (response is Response.Error){
        Log.d("CreateRecipe","Edit Response: ${response}")
        setUiState(createRecipeUiState.value.copyWith(
            editRecipeMessage =  context.getString(R.string.info_edit_recipe_create_recipe_failed_text)))
        response.failure.printStackTrace()
        registerFailureInCrashlytics(response.failure,"Databaseviewmodel","fail updateRecipe")
    }
}
