/*
 * Copies a food's favorite flag and id onto the view model's current food, if one is held.
 */
package app.food

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

suspend fun FavoriteSync(viewModel: FoodViewModel, selectedFood: Food){
    viewModel.foodState.value?.isFavorite = selectedFood.isFavorite
    viewModel.foodState.value?.firestoreId = selectedFood.firestoreId
}
