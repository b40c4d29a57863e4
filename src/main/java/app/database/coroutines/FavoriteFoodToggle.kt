/*
 * Saves a food to favorites or removes it, depending on save, and keeps the food object and the
 * view model's favorite bookkeeping in step with the result. A non-null firestoreId marks the food
 * as already saved: saving then does nothing, and deleting needs that id. Every path that
 * finishes, fails or is cancelled sets searchJob to null, except a delete with no id. Cancellation
 * is rethrown, while other exceptions are logged and swallowed. onResult is called only after a
 * successful save that returns an id.
 */
package app.database.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import java.util.concurrent.CancellationException

suspend fun FavoriteFoodToggle(save: Boolean, food: Food, vm: DatabaseViewModel, refresh: Boolean,
                               onResult: (Food) -> Unit){
    try {
        if (save) {
            Log.d("saveOrDeleteInFavorites","------- firestoreId ${food.firestoreId} -------")
            val isRepeated: String? = food.firestoreId
            if (isRepeated == null) {
                Log.d("saveOrDeleteInFavorites","------- saving food -------")
                when(val foodFavoriteResponse = vm.saveUseCase.database.saveFavoriteFood(food, "")){
                    is Response.Success -> {
                        vm.favoriteFoodResult.postValue(foodFavoriteResponse.data)
                        // The id returned by the store is copied onto the food so the delete
                        // branch can use it later.
                        food.firestoreId = foodFavoriteResponse.data.firestoreId
                        val idSaved = food.firestoreId
                        if (idSaved != null) {
                            // The favorite key is objectId and name joined by an underscore:
                            // objectId 12 and name Apple give 12_Apple. The removal path builds
                            // the same key.
                            val refe = "${food.objectId}_${food.name}"
                            vm.updateFavoriteFlag(refe, idSaved, null)
                            food.favorite = true
                            vm.addFoodToFavoriteItems(food)
                            onResult(food)
                        }
                        // refresh lets the caller choose whether the favorite-saved flag is
                        // raised.
                        if (refresh) vm.setFavoriteSaved(true)
                        vm.searchJob = null
                    }
                    is Response.Error -> {
                        vm.searchJob = null
                        foodFavoriteResponse.failure.printStackTrace()
                        Log.e("saveOrDeleteInFavorites", "error", foodFavoriteResponse.failure)
                        vm.registerFailureInCrashlytics(
                            failure = foodFavoriteResponse.failure,
                            key = "Databaseviewmodel",
                            message = "fail saveFoodInFavorites"
                        )
                    }
                }
            } else {
                // Already saved as a favorite: nothing to store
                vm.searchJob = null
            }
        } else {
            val currentFirestoreId = food.firestoreId
            val name = food.name
            Log.d("saveOrDeleteInFavorites","------- deleting $currentFirestoreId -------")
            // Without a stored id there is nothing to delete, so no call is made and searchJob is
            // left unchanged.
            if (currentFirestoreId != null) {
                when (val repsonse = vm.deleteUseCase.database.deleteFavoriteFood(currentFirestoreId, name)) {
                    is Response.Success<*> -> {
                        vm.removeFavorite("${food.objectId}_${food.name}", currentFirestoreId, null, true)
                        vm.removeFoodFromFavoriteItems(food)
                        food.firestoreId = null
                        food.favorite = false
                        if (refresh) vm.setFavoriteSaved(true)
                        vm.searchJob = null
                    }
                    is Response.Error -> {
                        Log.e("saveOrDeleteInFavorites", "remove error", repsonse.failure)
                        val error = repsonse.failure.message.toString()
                        println(error)
                        vm.searchJob = null
                    }
                }
            }
        }
    } catch (cE: CancellationException) {
        vm.searchJob = null
        Log.e("saveOrDeleteInFavorites", "cancellation error", cE)
        // Rethrown so coroutine cancellation still propagates after the job reference is cleared.
        throw cE
    } catch (eE: Exception) {
        vm.searchJob = null
        Log.e("saveOrDeleteInFavorites", "normal error", eE)
    }
}
