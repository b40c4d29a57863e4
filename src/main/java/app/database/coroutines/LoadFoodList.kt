/*
 * Fetches the food list and caches it in foodList without emitting it.
 */
package app.database.coroutines

suspend fun DatabaseViewModel.LoadFoodList() {
    val list = foodListUseCase.foodRepository.fetchFoodList()
    foodList.store(list)
}
