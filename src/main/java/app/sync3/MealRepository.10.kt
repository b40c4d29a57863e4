package app.sync3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class MealRepository(
    private val mealsServices: MealsServices,
    private val recipeRepository: RecipeRepository,
    private val plannerFoodRepository: PlannerFoodRepository,
    private val mealRepository: ProfileStore,
    private val regularItemsServices: RegularItemsServices,
    private val aiFoodStore: DraletoAnalyticsManager,
    private val dailyRecordRepository: DailyRecordRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val foodLocalSource: FoodLocalDataSource,
    private val dataSource: UnlockedRecipeLocalDataSource,
    private val appSettings: AppPreferences,
    private val userSession: SessionStore,
    private val analyticsTracker: SwitchingProvider,
    private val context: Context,
    private val preferencesStore: SessionStore
) : MealsSource {

    suspend fun saveRecipeToFavorites(
        uri: Uri?,
        recipe: Recipe
    ): Response<Recipe> {
        return try {
            val user = userSession.getUserModel().toUser()
            val preferencesModel: PreferencesModel? = preferencesStore.getPreferencesModel()
            var isImperial = false
            if (preferencesModel != null) {
                if (preferencesModel.metricPreferences?.massVolumeUnit == "imperial") {
                    isImperial = true
                }
            }
            // New favorites always start private, whatever the input recipe says.
            val recipeForDb = recipe.recipeToHashMapWhenUserCreateIt(user.userID, isImperial, appSettings).apply {
                put("allowPublic", false)
                // Definir 'nombrePorcion' según el idioma de la base de datos.
                val language = user.databaseLanguage
                // Only "EN" gets "portion". Every other language, including null, gets the Spanish
                // label.
                put(
                    "nombrePorcion",
                    when (language) {
                        "ES" -> "porci\u00f3n"
                        "EN" -> "portion"
                        else -> "porci\u00f3n" // Predeterminado para español si no coincide
                    }
                )
            }
            val deferreds = ArrayList<Deferred<Any?>>()
            val firestoreId =
                when (val saveResponse = mealsServices.saveMealItemInFavorites(user.userID, recipeForDb)) {
                    is Response.Error -> return saveResponse
                    is Response.Success -> saveResponse.data as String
                }

            // 🔥 Si hay imagen, sincroniza todo inmediatamente (bloqueante)
            uri?.let {
                // coroutineScope returns only after every coroutine started inside it has
                // finished, so the image work completes before the saved recipe is read back.
                coroutineScope {
                    syncCriticalImage(deferreds, uri, firestoreId, user, recipe)
                }
            }

            // Rethrows the first failure among the collected deferreds into the catch below. When
            // uri is null the list is empty and this returns at once.
            deferreds.awaitAll()

            // Reads the favorite back by its new id so the result reflects what was stored.
            val savedRecipeResponse = loadFavoriteItem(user.userID, firestoreId, true)

            val savedRecipe = when (savedRecipeResponse) {
                is Response.Success -> {
                    val recipeWithImage = savedRecipeResponse.data as Recipe
                    val pictureUrl = recipe.pictureUrl
                    // The stored copy is used, but the caller's pictureUrl is kept over whatever
                    // was read back.
                    recipeWithImage.copy(firestoreId = firestoreId, isFavorite = true, pictureUrl = pictureUrl)
                }
                is Response.Error -> recipe.copy(firestoreId = firestoreId, isFavorite = true)
            }

            // Serving lists are refreshed per food after the read-back, for whichever recipe was
            // chosen above.
            for (food in savedRecipe.foods) {
                food.fetchListServingFromGeneralSearchV3(user, true)
            }

            Response.Success(savedRecipe)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun updateRecipeInFavorites(
        uri: Uri?,
        recipe: Recipe
    ): Response<Recipe> {
        return try {
            val currentUserID = userSession.getUserId()
            val preferencesModel: PreferencesModel? = preferencesStore.getPreferencesModel()
            // Missing preferences or metric settings count as metric.
            val isImperial = preferencesModel?.metricPreferences?.massVolumeUnit == "imperial"
            // Without a firestoreId nothing is written remotely.
            val recipeID = recipe.firestoreId
                ?: return Response.Error(
                    Failure.UnknownError(context.getString(R.string.recipe_without_firestore_id))
                )

            // The recipe's own author is kept when it is set and differs from the current user. A
            // null or empty author means the recipe is written as the current user's.
            val authorUID = if (!recipe.author.authorUid.isNullOrEmpty() && recipe.author.authorUid != currentUserID) {
                recipe.author.authorUid!!
            } else {
                currentUserID
            }
            val updatedRecipeMap = recipe.recipeToHashMapWhenUserCreateIt(authorUID, isImperial,appSettings
            ).apply {
                // Include allowPublic in the update
                recipe.allowPublic?.let {
                    // The key is left out of the map when allowPublic is null.
                    put("allowPublic", it)  // it is a boolean
                }
            }

            // Update in Firestore
            mealsServices.updateFoodInFavorites(currentUserID, recipeID, updatedRecipeMap)

            val deferreds = ArrayList<Deferred<Any?>>()
            // Sync the image and wait for it before returning
            uri?.let {
                coroutineScope {
                    syncCriticalImage(deferreds, uri, recipeID, currentUserID, recipe)
                }
                // Waited on only when an image was given.
                deferreds.awaitAll()
            }
            val recipeForDb = recipe.recipeToHashMapWhenUserCreateIt(authorUID, isImperial, appSettings)
            recipeForDb["firestoreId"] = recipe.firestoreId!!

            Response.Success(recipe)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    fun deleteMealItem(mealItem: MealItem, date:Date, fromWhatMeal: Boolean): Response<DailyRecord?> {
        try {
            // Each concrete item type goes to its own local source. Any other MealItem returns an
            // error without touching storage.
            when (mealItem){
                is PlannerFood -> {
                    mealItem.let { plannerFoodRepository.insertFoods(listOf(it.toPlannerFoodModel())) }
                }
                is Food -> {
                    mealItem.let { foodLocalSource.deleteFood(it.toFoodModel()) }
                }
                is Recipe -> {
                    mealItem.let { recipeRepository.saveRecipes(listOf(it.toRecipeModel())) }
                }
                is QuickItem -> {
                    mealItem.let { dataStore.insertQuickItems(listOf(it.toQuickItemModel())) }
                }
                else -> return Response.Error(Failure.RoomDatabaseError("No se pudo eliminar"))
            }
            return if (fromWhatMeal){
                // A missing record for the date throws here and is returned as Response.Error.
                val record = dailyRecordRepository.getRecordByDate(date)!!
                Response.Success(record.toDailyRecord())
            } else {
                // Callers not coming from a meal get Success with no record.
                Response.Success(null)
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun updateRecipeInFavoritesHashmap(
        recipeId: String, modifiedFields: HashMap<String, Any>
    ): Response<Boolean> {
        return try {
            val userId = userSession.getUserId()
            mealsServices.updateRecipeInFavoritesHashmap(userId, recipeId, modifiedFields)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun deleteFavorite(mealID: String, typeOfMeal: String): Response<Boolean> {
        return try {
            val userID = userSession.getUserId()

            val bundle = Bundle()
            bundle.putString("documentID", mealID)
            bundle.putString("name", typeOfMeal)
            // The event is logged before the remote delete, so it is sent even when the delete
            // then fails.
            FirebaseAnalytics.getInstance(context).logEvent("DELETE_FAVORITE", bundle)

            mealsServices.deleteMealItemInFavorites(userID, mealID)
            Response.Success(true)
        } catch (error: Exception) {
            return Response.Error(error)
        }
    }

}
