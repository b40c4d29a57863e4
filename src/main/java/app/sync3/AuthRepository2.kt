package app.sync3

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.core.CompositeDelegate
import app.data.mapper.RecipeRepository
import app.dailyrecord2.RepetitiveRegularItemDao
import app.dailyrecord3.DailyRecordRepository
import app.format.SupportHelper
import app.permission.ConfigProvider
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.models.ClockProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.AddingMealItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaApiBody
import kotlinx.coroutines.delay
import network.NetworkDiagnostics

class AuthRepository(
    private val regularItemsServices: RegularItemsServices,
    private val userSession: SessionStore,
    private val dataStore: CompositeDelegate,
    private val repetitiveRegularItemService: RepetitiveRegularItemService,
    private val sharedPreferencesDraleto: AppPreferences,
    private val draletoUtilsRefactor: SupportHelper,
    configProvider: ConfigProvider,
    private val analytics: AnalyticsLogger,
    private val appConfig: DailyRecordRepository,
    private val cloudFunction: CloudFunctionApi,
    private val plannerDraletoAppApi: PlannerDraletoAppApi,
    private val context: Context,
    private val userServices: UserServices,
    private val ioDispatcher: AnalyticsLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val mealsServices: MealsServices,
    private val logServices: LogServices,
    private val analyticsTracker: RecipeRepository,
    private val failureReporter: NetworkDiagnostics,
    private val recipeData: ClockProvider,
    private val draletoAIApi: DraletoAIApi
) {

    companion object {

        fun buildMealItemResults(
            body: TallariaApiBody,
            user: User,
            searchKeyword: String,
            mealOrder: Map<Int, Int>
        ): ArrayList<Any> {
            val dayMeals = listOf(
                0 to body.breakfast,
                1 to body.mid_morning,
                2 to body.lunch,
                3 to body.mid_afternoon,
                4 to body.dinner
            )

            // Meals are visited in the order that mealOrder gives their ids
            val orderedMeals = dayMeals.sortedWith(compareBy { mealOrder[it.first] })

            val results = ArrayList<Any>()

            orderedMeals.forEach { (mealId, itemsToIterate) ->
                itemsToIterate?.forEach { foundItem ->
                    when {
                        // A found item can expand into several entries; each copy carries the same
                        // score and altFoods from the one search result.
                        foundItem.found -> {
                            val convertedFoundItems = foundItem.item.convertSourceToTallariaMealItem(user, foundItem, searchKeyword)
                            convertedFoundItems.forEach { item ->
                                results.add(
                                    RegularItemResults(
                                        mealId = mealId,
                                        mealItem = item,
                                        score = foundItem.item._score,
                                        isFavorite = false,
                                        altFoods = foundItem.search
                                    )
                                )
                            }
                        }
                        else -> {
                            // A miss yields a single entry whose searches list holds just this
                            // item's search.
                            results.add(
                                MealItemNotFound(
                                    mealId = mealId,
                                    searches = ArrayList(listOf(foundItem.search))
                                )
                            )
                        }
                    }
                }
            }

            return results
        }

        // Items following a header are kept with it; the groups are reordered by mealOrder,
        // while loose items stay before the first group or after the groups.
        fun groupMealResults(
            results: ArrayList<Any>,
            mealOrder: Map<Int, Int>
        ): ArrayList<Any> {
            // The same list instance is returned here, not a copy, so callers see no reordering
            // when either input is empty.
            if (mealOrder.isEmpty() || results.isEmpty()) return results

            val topLevel = ArrayList<Any>()
            val belowParent = ArrayList<Any>()
            var parentGroups: MutableList<Pair<Int?, MutableList<Any>>> = mutableListOf()
            var currentParent: Pair<Int?, MutableList<Any>>? = null

            for (result in results) {
                when (result) {
                    is HeaderMeal -> {
                        // A new header closes any open group, even one that never saw an
                        // AddingMealItemResults.
                        currentParent?.let { parentGroups.add(it) }
                        currentParent = result.mealID to mutableListOf<Any>(result)
                    }
                    is RegularItemResults, is MealItemNotFound -> {
                        when {
                            // Items between two groups, with no header open, land in belowParent
                            // and so move to the end after all groups.
                            currentParent != null -> currentParent.second.add(result)
                            parentGroups.isEmpty() -> topLevel.add(result)
                            else -> belowParent.add(result)
                        }
                    }
                    is AddingMealItemResults -> {
                        // An AddingMealItemResults ends its group, so items after it no longer
                        // attach to that header.
                        when {
                            currentParent != null -> {
                                currentParent.second.add(result)
                                parentGroups.add(currentParent)
                                currentParent = null
                            }
                            parentGroups.isEmpty() -> topLevel.add(result)
                            else -> belowParent.add(result)
                        }
                    }
                    else -> {
                        // Any other type also closes the open group before being placed as a loose
                        // item.
                        currentParent?.let { parentGroups.add(it) }
                        currentParent = null
                        if (parentGroups.isEmpty()) topLevel.add(result)
                        else belowParent.add(result)
                    }
                }
            }

            // The last group may still be open when the input ends without an
            // AddingMealItemResults.
            currentParent?.let { parentGroups.add(it) }

            // Headers with a null mealID, or an id absent from mealOrder, sort first; the stable
            // sort keeps input order among equal keys.
            val orderedParents = parentGroups.sortedWith(compareBy { mealOrder[it.first] })

            return ArrayList<Any>().apply {
                addAll(topLevel)
                orderedParents.forEach { (_, children) -> addAll(children) }
                addAll(belowParent)
            }
        }
    }

    /**
     * Tries up to 5 times with 500 ms between tries (at most 2000 ms of waiting). A missing recipe
     * counts as a failed try, so a row that appears later can still be updated. After the last try
     * it returns without any signal.
     */
    suspend fun updatePictureUrlWithRetry(recipeId: String, url: String) {
        repeat(5) { attempt ->
            try {
                val recipe = analyticsTracker.getRecipeByUid(recipeId)
                if (recipe != null) {
                    recipe.pictureUrl = url
                    analyticsTracker.updateRecipe(recipe)
                    return
                }
            } catch (e: Exception) {
                Log.w("draletoBelderiaUploadImage", "Room update failed on attempt ${attempt + 1}/5", e)
            }
            if (attempt < 4) {
                delay(500)
            }
        }
    }

    /**
     * Returns Success(false), not an error, when the recipe is not a favorite or lacks a
     * firestoreId or pictureUrl. Otherwise the service's own response is passed through, and
     * thrown exceptions become Response.Error.
     */
    suspend fun updateFavoriteAltImage(recipe: Recipe): Response<Boolean> {
        return try {
            if (!recipe.isFavorite) return Response.Success(false)

            val favoriteId = recipe.firestoreId
            val imageUrl = recipe.pictureUrl

            if (favoriteId.isNullOrEmpty() || imageUrl.isNullOrEmpty()) {
                return Response.Success(false)
            }

            val userId = userSession.currentUserId
            val updateData = hashMapOf<String, Any?>(
                "altImageURL" to imageUrl
            )

            mealsServices.updateFoodInFavorites(userId = userId, foodId = favoriteId, data = updateData)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    fun saveRepetitiveItems(items: List<RepetitiveRegularItem>) {
        // Any failure, including the cast of the delegate, is only printed; nothing is rethrown,
        // so the caller cannot tell whether the insert happened.
        try {
            val repetitiveRegularItems = items.map { it.toRepetitiveRegularItemModel() }
            (dataStore.delegate as RepetitiveRegularItemDao).insert(repetitiveRegularItems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    suspend fun updateRepetitiveItemRemote(item:RepetitiveRegularItem) {
        // Errors are printed and swallowed, and the caller gets no result.
        try {
            val data = item.fetchHashMapForFirebase()
            repetitiveRegularItemService.updateRepetitiveRegularItem(
                userSession.loadUserWithRelations().toUser().userID, item.uid, data)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun uploadPhotoWithRetry(
        photo: Bitmap,
        docID: String,
        uid: String,
        quality: Int
    ): Response<String> {
        val intentosMaximos = 3
        // Every attempt overwrites this, so the returned error is the failure from the last
        // attempt.
        var failureByIntento: Throwable = Failure.AttachmentUploadError
        repeat(intentosMaximos) { intento ->
            val result = regularItemsServices.draletoBelderiaUploadPhoto(photo, docID, uid, quality)
            when (result) {
                is Response.Success -> {
                    val url = (result.data as String).trim()
                    // A blank or whitespace-only URL counts as a failed attempt and is retried.
                    if (url.isNotEmpty()) {
                        return Response.Success(url)
                    }
                    failureByIntento = Failure.AttachmentUploadError
                    Log.w("draletoBelderiaUploadImage", "Empty URL returned on attempt ${intento + 1}/$intentosMaximos")
                    // Backoff grows linearly: 1500 ms after the first try, 3000 ms after the
                    // second, and no wait after the third.
                    if (intento < intentosMaximos - 1) delay(1500L * (intento + 1))
                }
                is Response.Error -> {
                    failureByIntento = result.failure
                    Log.w("draletoBelderiaUploadImage", "Upload failed on attempt ${intento + 1}/$intentosMaximos", result.failure)
                    if (intento < intentosMaximos - 1) delay(1500L * (intento + 1))
                }
            }
        }
        return Response.Error(failureByIntento)
    }
}
