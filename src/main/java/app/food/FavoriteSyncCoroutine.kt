/*
 * Records the current time as lastEntryInPlannerDate on a favorite food's remote favorites entry,
 * only when sync is enabled, the food has a firestoreId and isObvaBexShare is false.
 */
package app.food

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import java.util.Date

suspend fun FavoriteSyncCoroutine(
    food: Food,
    fragment: AddFoodToMealFragment
) {
    if (food.isFavorite && fragment.syncEnabled.value) {
        food.firestoreId?.let { firestoreId ->
            if(!food.isObvaBexShare){
                fragment.nutritionViewModel.updateFavoritesHashmap(
                    firestoreId = firestoreId,
                    updates = hashMapOf(
                        "lastEntryInPlannerDate" to Date()
                    )
                )
            }
        }
    }
}
