/*
 * Fetches the food list, caches it in foodList, then emits it to the LiveData scope.
 */
package app.database.coroutines

import androidx.lifecycle.LiveDataScope

suspend fun DatabaseViewModel.EmitFoodList(scope: LiveDataScope<List<*>>) {
    val list = foodListUseCase.foodRepository.fetchFoodList()
    foodList.store(list)
    scope.emit(list)
}
