/*
 * Loads the saved foods on the IO dispatcher, then on the caller's context stores them in
 * recipeListState on success or prints the failure.
 */
package app.screen

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecipeSearchViewModel.LoadResponseIntoLiveData() {
    val response = withContext(Dispatchers.IO) {
        userPreferences.loadFoods()
    }
    when (response) {
        is Response.Success ->   recipeListState.value = response.data!!
        is Response.Error -> System.out.println("  ${response.failure} ")
    }
}
