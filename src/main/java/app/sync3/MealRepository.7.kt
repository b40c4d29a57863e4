package app.sync3

import android.content.Context
import android.content.Intent
import android.util.Log
import app.local.MealDao
import app.notifications4.deepCopySerializable
import app.notifications4.toTitleCase
import app.permission.UserSession
import app.settings.AppSettings
import app.text.lines.StringUtils
import app.user.UserRepository
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.createWithAI.CreateWithAI
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.FoodElasticV2
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2
import java.util.UUID

/**
 * Meal repository. Among other things it creates food and recipes with AI,
 * stores meal models and shares food links.
 */
class MealRepository(
    val mealsServices: MealsServices,
    val userSession: UserRepository,
    val mealRepository: MealDao,
    val aiFoodStore: AiFoodStore,
    val appSettings: AppSettings,
    val userServices: UserServices,
    val draletoAiApi: DraletoAIApi,
    val context: Context
) : MealsSource {

    /**
     * Returns the generated item paired with a fresh document ID; that same ID is passed to
     * logAIRecipeResponse, so callers can match the result to its logged response.
     */
    suspend fun createFoodWithAI(text: String, userId: String): Response<Pair<RegularItem, String>> {
        return suspendMapError {

            println("createFoodByIA")
            val userModelView = userSession.loadUserWithRelations()
            val userDomain = userModelView.toUser()
            // Throws if the user has no preferences.
            val preferences = userDomain.preferences!!
            // Imperial only when mass and volume are imperial; every other case falls back to
            // metric.
            val measurementSystem = when {
                preferences.metricPreferences.isImperialMassVolume -> "imperial"
                else -> "metric"
            }

            val createWithAIMap = hashMapOf(
                "regularItemName" to StringUtils.normalize(text.toTitleCase()).toString(),
                "country" to userDomain.country,
                "language" to userDomain.databaseLanguage,
                "measurementSystem" to measurementSystem,
                "search_own_db" to appSettings.isSearchInOwnDatabase(),
                "app_version" to "handleEmpty",
                "searchInCache" to false
            )

            // The token is stored before the request because the header below reads it back from
            // settings; when the fetch returns null, the token stored earlier is sent.
            val firebaseToken = userServices.fetchOrUpdateAuthToken()
            firebaseToken?.let { appSettings.setFirebaseTokenId(it) }
            Log.d("Create_with_ia_data", createWithAIMap.toString())

            val createWithAI = CreateWithAI(
                userNodeID = userId,
                databaseLanguage = userDomain.databaseLanguage,
                country = userDomain.country,
                massVolumeUnit = preferences.metricPreferences.getMassVolumeUnit()
            )

            // Timing starts before logAIRecipeCall, so timeSpent covers that call plus the API
            // request; for example, 2350 ms gives 2.35 seconds.
            val beforeTime = System.currentTimeMillis()

            aiFoodStore.logAIRecipeCall(
                text = StringUtils.normalize(text.toTitleCase()).toString(),
                country = userDomain.country,
                language = userDomain.language,
                databaseLanguage = userDomain.databaseLanguage,
                measurementSystem = measurementSystem
            )

            val recipeGeneratedByIA = draletoAiApi.createWithAI(
                firebaseTokenID = "Bearer ${appSettings.getFirebaseTokenId()}",
                createWithAI = createWithAI
            )

            if (recipeGeneratedByIA.isSuccess()) {
                val afterTime = System.currentTimeMillis()
                val timeSpentInSeconds = (afterTime - beforeTime) / 1000.0
                val recipeGenerated = recipeGeneratedByIA.getOrNull()

                val regularItem: RegularItem
                // Created before the branch so the returned ID and the logged document ID are the
                // same value.
                val randomDocumentID = UUID.randomUUID().toString()

                val firstItem = recipeGenerated?.item?.item?.get_source()
                when (firstItem) {
                    is FoodElasticV2 -> {
                        regularItem = (firstItem).toFood()
                        val foodInfo = regularItem.fetchNutritionLabelCalculated()
                        // Only an exact 0.0 counts as a failure; a null label makes the comparison
                        // false, so the food is still accepted.
                        if (foodInfo?.calories == 0.0) {
                            aiFoodStore.logAIRecipeFail(
                                text = StringUtils.normalize(text.toTitleCase()).toString(),
                                country = userDomain.country,
                                language = userDomain.language,
                                databaseLanguage = userDomain.databaseLanguage,
                                measurementSystem = measurementSystem
                            )
                            return@suspendMapError Response.Error(Failure.InconsistentData())
                        } else {
                            // The food is logged as a copy, the recipe below as it is
                            val copiedItem: RegularItem = regularItem.deepCopySerializable()
                            aiFoodStore.logAIRecipeResponse(
                                country = userDomain.country,
                                language = userDomain.language,
                                databaseLanguage = userDomain.databaseLanguage,
                                regularItem = copiedItem,
                                measurementSystem = measurementSystem,
                                userID = userId,
                                documentID = randomDocumentID,
                                timeSpent = timeSpentInSeconds
                            )
                        }
                    }
                    is RecipeElasticV2 -> {
                        regularItem = (firstItem).toRecipe()
                        regularItem.foods.map { }
                        val recipeInfo =
                            regularItem.fetchNutritionLabelCalculated(regularItem.updatingFoodValuesByRecipeServingAndNumberOfServings())
                        // Same rule as for food: exactly zero calories fails, while a null label
                        // is accepted.
                        if (recipeInfo?.calories == 0.0) {
                            aiFoodStore.logAIRecipeFail(
                                text = StringUtils.normalize(text.toTitleCase()).toString(),
                                country = userDomain.country,
                                language = userDomain.language,
                                databaseLanguage = userDomain.databaseLanguage,
                                measurementSystem = measurementSystem
                            )
                            return@suspendMapError Response.Error(Failure.InconsistentData())
                        } else {
                            aiFoodStore.logAIRecipeResponse(
                                country = userDomain.country,
                                language = userDomain.language,
                                databaseLanguage = userDomain.databaseLanguage,
                                regularItem = regularItem,
                                measurementSystem = measurementSystem,
                                userID = userId,
                                documentID = randomDocumentID,
                                timeSpent = timeSpentInSeconds
                            )
                        }
                    }
                    else -> {
                        // Unlike the zero-calorie cases, a source that is neither food nor recipe
                        // is thrown rather than returned as Response.Error, and no failure is
                        // logged for it.
                        throw Failure.InconsistentData()
                    }
                }
                println("recipeGeneratedBYIA ${regularItem}")
                Response.Success(Pair(regularItem, randomDocumentID))
            } else {
                // A non-success API result is logged as a failure just like a zero-calorie item,
                // but it maps to UnknownError, not InconsistentData.
                aiFoodStore.logAIRecipeFail(
                    text = StringUtils.normalize(text.toTitleCase()).toString(),
                    country = userDomain.country,
                    language = userDomain.language,
                    databaseLanguage = userDomain.databaseLanguage,
                    measurementSystem = measurementSystem
                )
                Response.Error(Failure.UnknownError())
            }
        }
    }

    /**
     * Any exception, including a missing session user or a failed insert, is printed and
     * swallowed, so callers cannot tell whether the meals were stored. With an empty list the
     * session user is never read and an empty list is inserted.
     */
    fun storeMealModels(dailyRecordID: String, meals: List<Meal>) {
        try {
            val mealModels = meals.map { meal ->
                val user = UserSession.user!!
                // Every meal is tied to the current session user and the given daily record.
                meal.toMealModel(user.userID, dailyRecordID)
            }
            mealRepository.insertMeals(mealModels)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun shareFoodLink(food: Food, message: String): Response<Intent> = try {
        val userDomain = userSession.loadUserWithRelations().toUser()
        // Favorite foods get their link from a separate generator; both use the same message and
        // user.
        val deepLink = when {
            food.isFavorite -> {
                mealsServices.generateFoodFavoriteDynamicLinkToShare(
                    food = food,
                    subscribingMessage = message,
                    user = userDomain
                )
            }

            else -> {
                mealsServices.generateFoodDynamicLinkToShare(
                    food = food,
                    subscribingMessage = message,
                    user = userDomain
                )
            }
        }

        when (deepLink) {
            is Response.Success -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, deepLink.data)
                    putExtra(Intent.EXTRA_TITLE, food.titleToShare)
                    type = "text/plain"
                }
                Response.Success(Intent.createChooser(sendIntent, context.getString(R.string.txt_share)))
            }

            is Response.Error -> {
                // The link error is returned unchanged, and no share intent is built.
                deepLink
            }
        }
    } catch (e: Exception) {
        // Any exception, including one from loading the user, is returned as Response.Error
        // instead of being thrown.
        Response.Error(e)
    }

}
