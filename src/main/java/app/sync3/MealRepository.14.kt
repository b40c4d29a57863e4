package app.sync3

import android.content.Context
import android.net.Uri
import android.util.Log
import app.analytics.AnalyticsTracker
import app.cache.ProfilePrefsCache
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.MealLocalDataSource
import app.dailyrecord3.QuickItemLocalDataSource
import app.data.bridge.ObvaBexMemberDao
import app.data.mapper.RecipeRepository
import app.failures.ResultFailures
import app.mediacodec.PreferencesHolder
import app.meal2.SessionStore
import app.coroutines3.PreferenceStore
import app.reorder.PlannerFoodRepository
import app.transport.DocumentSnapshot2
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LocalBarcodesSaved
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ObvaBexService
import java.util.Date

/**
 * Every public method catches its own exceptions and returns Response.Error, so callers never see
 * a throw from this repository.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MealRepository(
    private val mealsServices: MealsServices,
    private val foodLocalSource: FoodLocalDataSource,
    private val recipeRepository: RecipeRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val userSession: SessionStore,
    private val dailyRecordRepository: DailyRecordRepository,
    private val mealRepository: MealLocalDataSource,
    private val plannerFoodRepository: PlannerFoodRepository,
    private val aiFoodStore: AnalyticsLogger,
    private val cacheStore: PreferencesHolder,
    private val preferencesStore: SessionStore,
    private val obvaBexService: ObvaBexService,
    private val cloudSyncProvider: ObvaBexMemberDao,
    private val dailyPlanItemServices: DailyPlanItemServices,
    private val appSettings: PreferenceStore,

    private val cacheStore2: ProfilePrefsCache,
    private val analyticsTracker: AnalyticsTracker,
    private val context: Context
) : MealsSource {

    /**
     * With savedOnly false, an active plan sync and favourite syncing enabled for the current
     * user, this returns the merged favourites of all syncing members. Otherwise it returns only
     * the user's own favourites.
     */
    override suspend fun fetchFavoriteMealItems(savedOnly: Boolean): Response {
        return try {
            val currentUser = userSession.loadUserWithRelations().toUser()
            val favoriteMealsData = mutableListOf<FavoriteMealItem>()
            val localBarcodes = mutableListOf<LocalBarcodesSaved>()
            val memberSync = cloudSyncProvider.getAllObvaBexMembers().map {
                it.toObvaBexMember()
            }

            // An empty obvaBexID means the user is not in a plan sync group, so the shared branch
            // is skipped.
            val isObvaBexActive = currentUser.obvaBexID.isNotEmpty()

            if (isObvaBexActive) {
                val currentMember = memberSync.find { it.userID == currentUser.userID }
                val syncFavoritesEnabled = currentMember?.syncFavorites == true

                if (syncFavoritesEnabled && !savedOnly) {
                    when (val result = obvaBexService.fetchObvaBexMember(currentUser.obvaBexID)) {
                        is Response.Success<*> -> {
                            val documents = result.data as List<DocumentSnapshot2>
                            // The current user is always kept, even with syncFavorites off in the
                            // remote document. Other members are kept only if they sync
                            // favourites.
                            val syncedMembers = documents.map { document ->
                                ObvaBexMember.fetchObvaBexMemberWithHashMap(
                                    document.data,
                                    currentUser.obvaBexID,
                                    document.id
                                )
                            }.filter { it.syncFavorites || it.userID == currentUser.userID }
                            Log.d("Members Favorite", syncedMembers.toString())

                            // A member whose favourites fetch fails is skipped, so one member's
                            // failure does not fail the whole list.
                            syncedMembers.forEach { member ->
                                val memberFavorites = when (val memberResult =
                                    mealsServices.fetchAllFavoritesFood(member.userID)) {
                                    is Response.Success<*> -> memberResult.data as List<DocumentSnapshot2>?
                                    is Response.Error -> null
                                }

                                memberFavorites?.forEach { document ->
                                    val favoriteMeal = FavoriteMealItem.fetchFavoriteMealItem(
                                        document,
                                        currentUser,
                                        context,
                                        false,
                                        appSettings
                                    )
                                    val mealItem = favoriteMeal?.mealItem

                                    // Barcodes are collected only for the user's own Food items,
                                    // never for items shared by other members.
                                    if (member.userID != currentUser.userID) {
                                        // Items of other members are marked as shared through plan sync
                                        (mealItem as RegularItem).obvaBexShare = true
                                    } else if (mealItem is Food && mealItem.barCodes.isNotEmpty()) {
                                        mealItem.firestoreId?.let { firestoreId ->
                                            val localSavedBarcodes = LocalBarcodesSaved(
                                                firestoreID = firestoreId,
                                                barcodes = ArrayList(mealItem.barCodes)
                                            )
                                            localBarcodes.add(localSavedBarcodes)
                                        }
                                    }

                                    // Recipes with source "saved" are left out of the favourites
                                    // list. They are returned only when savedOnly is true.
                                    favoriteMeal?.let { meal ->
                                        if (mealItem is Recipe) {
                                            if (mealItem.source != "saved") {
                                                favoriteMealsData.add(meal)
                                            }
                                        } else {
                                            favoriteMealsData.add(meal)
                                        }
                                    }
                                }
                            }
                            // This returns before the barcode cache below is written, so the
                            // shared path never updates it.
                            return Response.Success(favoriteMealsData)
                        }

                        is Response.Error -> throw result.failure
                    }
                }
            }

            when (val result = mealsServices.fetchAllFavoritesFood(currentUser.userID)) {
                is Response.Success<*> -> {
                    val documents = result.data as List<DocumentSnapshot2>
                    // An empty result gives Success(null) rather than an empty list, and the
                    // cached barcodes are left unchanged.
                    if (documents.isEmpty()) {
                        return Response.Success(null)
                    } else {
                        documents.forEach { document ->
                            val favoriteMeal = FavoriteMealItem.fetchFavoriteMealItem(
                                document,
                                currentUser,
                                context,
                                savedOnly,
                                appSettings
                            )

                            favoriteMeal?.let { meal ->
                                val mealItem = meal.mealItem

                                if (savedOnly) {
                                    // Only recipes saved by the user are kept
                                    if (mealItem is Recipe && mealItem.source == "saved") {
                                        favoriteMealsData.add(meal)
                                    }
                                } else {
                                    if (mealItem is Recipe) {
                                        if (mealItem.source != "saved") {
                                            favoriteMealsData.add(meal)
                                        }
                                    } else {
                                        favoriteMealsData.add(meal)
                                    }

                                    if (mealItem is Food && mealItem.barCodes.isNotEmpty()) {
                                        mealItem.firestoreId?.let { firestoreId ->
                                            val localSavedBarcodes = LocalBarcodesSaved(
                                                firestoreID = firestoreId,
                                                barcodes = ArrayList(mealItem.barCodes)
                                            )
                                            localBarcodes.add(localSavedBarcodes)
                                        }
                                    }
                                }
                            }
                        }

                        // The cache is rewritten only on a full fetch. A savedOnly call sees just
                        // saved recipes and would otherwise overwrite it with an incomplete list.
                        if (!savedOnly) {
                            val gson = Gson()
                            val json = gson.toJson(localBarcodes)

                            // The whole stored value is replaced. If no favourite Food has
                            // barcodes, it becomes the JSON "[]".
                            cacheStore.primary.saveString("LOCAL_BARCODES_SAVED_FAVORITES", json)
                        }
                        Response.Success(favoriteMealsData)
                    }
                }

                is Response.Error -> Response.Error(result.failure)
            }


        } catch (e: Exception) {
            Log.e("ERROR_FETCHING_FAVORITES", e.toString())
            e.printStackTrace()
            Response.Error(e)
        }
    }


    override fun getMealsBetween(fromDate: Date, toDate: Date): Response {
        return try {
            val meals = mealRepository.getMealsRelationsInRange(fromDate, toDate)
            // A single meal whose toMeal() returns null throws here, and the whole range comes
            // back as an error.
            Response.Success(meals.map { it.toMeal()!! })
        } catch (e: Exception) {
            Response.Error(e)
        }
    }



    override fun getPlannerFoods(dataBaseIdsToFetchFoods: List<String>?): Response {
        return try {
            val user = userSession.loadUserWithRelations().toUser()
            try {
                // A null argument falls back to the stored user's selectedPlannerFoods. If there
                // is no stored user or that list is null, the !! throws and the inner catch
                // returns the error.
                val ids = dataBaseIdsToFetchFoods ?: userSession.loadUser()?.selectedPlannerFoods!!
                val foods = cacheStore2.loadLocalizedPlannerFoodsByIds(ids)
                val PlannerFoods = foods.map {
                    it.toPlannerFood(
                        user.databaseLanguage,
                        user.preferences!!.metricPreferences.massVolumeUnit
                    )
                }
                Response.Success(PlannerFoods)
            } catch(e:Exception){
                ResultFailures.errorResponse(e, e, null, 2, null)
            }
        } catch (e:Exception){
            ResultFailures.errorResponse(e, e, null, 2, null)
        }
    }

    override suspend fun fetchRecipeAuthorImage(recipe: Recipe): Response {
        return try {

            var result: Uri? = null

            val userID = userSession.getCurrentUserId()
            // A recipe with no author uid is looked up under the current user's id.
            val authorUid = recipe.author.authorUid ?: userID
            // Without a firestoreId no lookup is made, and the result is Success(null).
            recipe.firestoreId?.let {
                when (val authorImageUri = mealsServices.fecthRecipeImageCreatedByUser(
                    authorID = authorUid,
                    recipeID = it
                )) {
                    is Response.Success<*> -> {
                        result = authorImageUri.data as Uri?
                    }

                    is Response.Error -> {}
                }
            }
            Response.Success(
                data = result
            )
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    override suspend fun fetchAndSaveRecipeImage(recipe: Recipe): Response {
        return try {
            var imageUri: Uri? = null

            when (val recipeImageUri =
                mealsServices.fetchRecipeImage(recipeObjectID = recipe.objectId)) {
                is Response.Success<*> -> {
                    imageUri = recipeImageUri.data as Uri?
                }

                is Response.Error -> {}
            }

            // The stored recipe is updated only when a URI was found. On a service error the
            // existing pictureUrl is kept.
            imageUri?.let {
                recipe.pictureUrl = it.toString()
                recipeRepository.updateRecipe(recipe.toRecipeModel())
            }
            // When no URI was found, the data is the four-character string "null", not a null
            // value.
            Response.Success(data = "$imageUri")
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

}
