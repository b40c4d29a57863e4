/*
 * Loads the current user's food list, first through BottomSheetFactory.fetchFoods. When that
 * yields nothing, it falls back to loadFoodsByLanguage with the user's databaseLanguage. Any
 * exception is recorded with Firebase Crashlytics and returned as Response.Error.
 */
package xi

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.MealRepository
import app.sync3.UserRepository2
import vision.detector.BottomSheetFactory

class UserFoodLoader(
    private val repository: MealRepository,
    private val userSource: UserRepository2
) {
    suspend fun loadFoods(): Response<List<*>> {
        return try {
            // The user is read before the first lookup, so a null user fails the call even if
            // fetchFoods would have succeeded.
            val user = userSource.getCurrentUser()!!

            // A failed first lookup counts as an empty result and falls through to the language-based lookup.
            val foods = when (val result = BottomSheetFactory.fetchFoods(repository)) {
                is Response.Success -> result.data
                is Response.Error -> emptyList()
            }

            if (foods.isNotEmpty()) {
                Response.Success(foods)
            } else {
                when (val fallback = repository.loadFoodsByLanguage(user.databaseLanguage, "", true)) {
                    is Response.Success -> Response.Success(fallback.data)
                    is Response.Error -> throw fallback.failure
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}
