/*
 * Looks up a recipe photo URL by reference and emits it on success; on error it only records the
 * failure, so observers receive nothing.
 */
package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun DatabaseViewModel.FetchRecipePhotoUrl(scope: LiveDataScope<Any?>, ref: String) {
    when (val response = recipePhotoUseCase.photoRepository.fetchRecipePhotoUrl(ref)) {
        is Response.Success -> scope.emit(response.data)
        is Response.Error -> {
            registerFailureInCrashlytics(response.failure,"Databaseviewmodel","fail fetchRecipePhotoUrl")
        }
    }
}
