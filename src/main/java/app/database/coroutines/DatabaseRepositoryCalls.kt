package app.database.coroutines

import app.sync3.AuthRepository2
import app.sync3.MealRepository
import app.tallaria.SendResultsFeedbackRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing

/**
 * CreateServingsTask: stores a new custom serving [name] of [portion] [servingUnit] for [item]
 * ([AuthRepository2.addCustomServing]) and answers with all the user's custom servings, the new one
 * included ([AuthRepository2.getCustomServings]), which the task narrows to the item's own.
 * Guess: a failed store (addCustomServing only logs it) still answers with the servings stored.
 */
internal suspend fun AuthRepository2.createServings(
    item: RegularItem,
    name: String,
    portion: Double,
    servingUnit: String
): Response<List<CustomServing>> {
    addCustomServing(item, name, portion, servingUnit)
    return Response.Success(getCustomServings())
}

/**
 * FavoriteFoodToggle: stores [food] among the user's favourites ([MealRepository.saveMealItemInFavorites],
 * with [barcode] as that function takes it) and answers with the stored food, which carries its new
 * favourite document id (firestoreId).
 */
internal suspend fun MealRepository.saveFavoriteFood(food: Food, barcode: String): Response<Food> =
    when (val response = saveMealItemInFavorites(food, barcode)) {
        is Response.Success -> Response.Success(response.data as Food)
        is Response.Error -> response
    }

/**
 * FavoriteFoodToggle: deletes the favourite food stored as [firestoreId] ([MealRepository.deleteFavorite],
 * which deletes any favourite meal item by its document id and logs [name] with it).
 */
internal suspend fun MealRepository.deleteFavoriteFood(firestoreId: String, name: String): Response<Boolean> =
    deleteFavorite(firestoreId, name)

/**
 * SaveOrDeleteRecipeInFavorites: deletes the favourite recipe stored as [firestoreId]
 * ([MealRepository.deleteFavorite], as [deleteFavoriteFood] does for a food).
 */
internal suspend fun MealRepository.deleteRecipe(firestoreId: String, name: String): Response<Boolean> =
    deleteFavorite(firestoreId, name)

/**
 * FavoriteHashMapUpdateLambda: writes [fields] into the favourite recipe [favoriteId]'s stored map
 * ([MealRepository.updateRecipeInFavoritesHashmap]). Guess: null values are written as such.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun MealRepository.updateRecipeInFavoritesHashMap(favoriteId: String, fields: HashMap<String, out Any?>): Response<Boolean> =
    updateRecipeInFavoritesHashmap(favoriteId, fields as HashMap<String, Any>)

/**
 * LoadSuspendLambda: sends the results' feedback [request] to the support log
 * ([AuthRepository2.sendErrorLog], as CalendarRepository.FeedbackApi sends it).
 */
internal suspend fun AuthRepository2.sendResultsFeedback(request: SendResultsFeedbackRequest) = sendErrorLog(request)
