/*
 * Pushes a loaded food's favorite-item map to the owner's Firestore source, keyed by the food's
 * firestoreId.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

class FavoriteFoodUpdater(
    private val owner: FoodNutrientsMigrationUseCase,
    private val success: Response.Success<Food>,
) {
    suspend operator fun invoke() {
        val food: Food = success.data
        // A null firestoreId becomes an empty string instead of stopping the update.
        val favoriteId = food.firestoreId ?: ""
        val foodMap = food.generateHashMapToUpdateFavoriteItem(context = owner.context)
        owner.firestoreSource.updateFavoriteFood(favoriteId = favoriteId, data = foodMap as HashMap<String, Any>)
    }
}
