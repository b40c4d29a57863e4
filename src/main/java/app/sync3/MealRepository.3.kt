package app.sync3

import analytics.AnalyticsTracker
import android.content.Context
import android.util.Log
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.UnlockedRecipeLocalDataSource
import app.data.mapper.RecipeRepository
import app.di.SwitchingProvider
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.applyLocaleContext
import app.reorder.PlannerFoodRepository
import app.usecase.FoodNutrientsMigrationUseCase
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UnlockedRecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UnlockedRecipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RecipeService
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class MealRepository(
    private val context: Context,
    private val mealsServices: MealsServices,
    private val logServices: LogServices,
    private val draletoAiApi: DraletoAIApi,
    private val recipeService: RecipeService,
    private val userSession: SessionStore,
    private val mealRepository: DailyRecordRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val plannerFoodRepository: PlannerFoodRepository,
    private val appSettings: AppPreferences,
    private val aiFoodStore: AiFoodAnalyticsStore,
    private val elasticConfig: ElasticSearchConfig,
    private val cacheStore2: CacheStore2,
    private val dataSource: UnlockedRecipeLocalDataSource,
    private val recipeRepository: RecipeRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val preferencesStore: PreferencesStore,
    private val foodNutrientsMigration: SwitchingProvider<FoodNutrientsMigrationUseCase>
) : MealsSource {

    /**
     * Each meal's items are rebuilt from its repetitive meal template and then stored. The result
     * is the daily record of the first meal only. An empty list, or a record that is not found,
     * throws inside the try and is returned as Response.Error.
     */
    override suspend fun processMeals(meals: ArrayList<Meal>): Response<DailyRecord?> {
        return try {
            for (meal in meals) {
                // Meals without a template are left untouched and are not stored.
                val fenroMex = meal.repetitiveMeals ?: continue
                // The lists are cleared before refilling, so the template replaces the current
                // items instead of being added to them.
                meal.foods.clear()
                meal.plannerFoods.clear()
                meal.recipes.clear()
                meal.quickItems.clear()

                meal.foods.addAll(fenroMex.foodItems)
                meal.plannerFoods.addAll(fenroMex.plannerFoodItems)
                meal.recipes.addAll(fenroMex.recipeItems)
                meal.quickItems.addAll(fenroMex.quickItems)

                val mealWithNutrients = foodNutrientsMigration.get().invoke(listOf(meal), true)

                // If the migration succeeds but returns no meal, this meal is skipped. If the
                // migration fails, the meal is stored without the migrated nutrients.
                val computedMeal: Meal = when (mealWithNutrients) {
                    is Response.Success -> mealWithNutrients.data?.firstOrNull()
                        ?: continue
                    is Response.Error -> meal
                }

                insertMealItems(
                    computedMeal.fetchMealItems(),
                    computedMeal,
                    false,
                    awaitCompletion = true
                )
            }
            Response.Success(mealRepository.getRecordById(meals.first().dailyRecordID)?.toDailyRecord()!!)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    fun unlockRecipes(recipes: List<String>): Response<UnlockedRecipe> {
        return try {
            val uid = userSession.getCurrentUserId()
            val currentDate = Date()
            // Moves the current date back by (day-of-week index − 1) days. An index of 1 keeps
            // today's date. The result seeds the record ID for a new record.
            val id = DateUtils.subtractDays(
                DateUtils.getDayOfWeekIndex(currentDate) - 1,
                currentDate
            )
            var unlockedRecipe = UnlockedRecipe(
                UnlockedRecipeModel.generateUnlockedRecipeIDModel(id, uid),
                recipes,
                uid
            )
            // A stored record wins over the new one. It keeps its own ID, and the new recipe IDs
            // are appended to its list.
            dataSource.getUnlockedRecipe(userSession.getCurrentUserId())
                ?.toUnlockedRecipe()?.let {
                    val list =
                        ArrayList(it.unlockedRecipesIds).also { rec -> rec.addAll(recipes) }
                    // distinct() drops repeated IDs and keeps the order of first occurrence, so
                    // unlocking an ID twice stores it once.
                    it.unlockedRecipesIds = list.distinct()
                    unlockedRecipe = it
                }
            dataSource.insertUnlockedRecipe(unlockedRecipe.toModel())
            Response.Success(unlockedRecipe)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    override suspend fun uploadProduct(
        uploadedProduct: UploadedProduct,
        isEligibleForGamification: Boolean
    ): Response<Boolean> {
        return try {
            CoroutineScope(Dispatchers.IO).launch {
            }.join()

            // A missing user throws here, and the whole upload returns Response.Error.
            val user = userSession.loadUser()!!
            val dateTask = mealsServices.fetchDateFunction()

            val date = when (dateTask) {
                is Response.Success -> {
                    val data = JSONObject(dateTask.data.value.toString())
                    val seconds = data.get("_seconds")

                    val calendar = Calendar.getInstance().apply {
                        // "_seconds" must hold an Int. Any other type throws ClassCastException,
                        // which becomes Response.Error. Seconds are scaled to milliseconds, e.g.
                        // 1,000 s → 1,000,000 ms.
                        timeInMillis = (seconds as Int).toLong() * 1000
                    }
                    DateUtils.convertToLocalTimeZone(calendar.time)
                }
                is Response.Error -> {
                    Log.d("DATE_FROM_FUNCTION", "fail")
                    // If the server date cannot be fetched, the device clock is used instead.
                    Date()
                }
            }
            Log.d("DATE_FROM_FUNCTION", date.toString())

            // Locale.ROOT keeps the digits in ASCII whatever the device locale is.
            val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ROOT)
            val isoDate = isoDateFormat.format(date).toString()

            val elasticVersion: ElasticVersion? = ElasticVersion.fetchElasticVersionToUse(
                elasticVersions = appSettings.elasticVersions,
                elasticSearchConfig = elasticConfig,
                country = user.country
            )

            Log.d("DATE_FROM_FUNCTION_ISO", isoDate)
            val localizedContext = context.applyLocaleContext(user.language)
            // A null package or nutrition-label picture ID falls back to 1 or 2. A null barcode or
            // note becomes "". With no matching elastic version, "blue" is used.
            val bodyData = mutableMapOf(
                "idUsuario" to user.id,
                "fecha" to isoDate,
                "pais" to user.country,
                "idFotoEmpaque" to (uploadedProduct.packagePictureID ?: 1),
                "linkFotoEmpaque" to "${uploadedProduct.packagePictureURL}",
                "idFotoTablaNutricional" to (uploadedProduct.nutritionLabelPictureID ?: 2),
                "linkFotoTablaNutricional" to "${uploadedProduct.nutritionLabelPictureURL}",
                "idFotoCodigoBarras" to (uploadedProduct.barcode ?: ""),
                "nota" to (uploadedProduct.notes ?: ""),
                "freelancer" to user.isFreelancer,
                "estado" to 2,
                "mensaje" to localizedContext.getString(R.string.visual_reminder_message),
                "favorito" to uploadedProduct.saveInFavorite,
                "nombre" to "",
                "version" to (elasticVersion?.databaseID ?: "blue")
            )

            // The value "-1" marks the absence of a report. In that case itemID is left out,
            // reportId is sent as null, and no report analytics are logged.
            if (uploadedProduct.reportID != "-1") {
                bodyData["itemID"] = uploadedProduct.reportID
            }

            if (isEligibleForGamification) {
                bodyData["applyFreePremium"] = true
            }

            // The barcode goes to the freelancer country list only when it is non-empty and the
            // user is a freelancer.
            if (!uploadedProduct.barcode.isNullOrEmpty() && user.isFreelancer) {
                val bodyBarcodeFreelancer = hashMapOf(
                    "barcode" to uploadedProduct.barcode.toString(),
                    "country" to user.country,
                    "date" to date,
                    "userID" to user.id,
                    "force" to uploadedProduct.forceUploading
                )
                logServices.insertBarcodeInFreelancerCountry(bodyBarcodeFreelancer)
            }

            val rolFreelancer = if (user.isFreelancer) "freelancer" else null
            // A null barcode is still sent as a one-element list holding "".
            val listBarcode = arrayListOf(uploadedProduct.barcode ?: "")
            val macarenaMap: HashMap<String, Any?> = hashMapOf(
                "comment"        to uploadedProduct.notes.takeIf { !it.isNullOrEmpty() },
                "reportId"       to uploadedProduct.reportID.takeIf { it != "-1" },
                "country"        to user.country,
                "language"       to user.language,
                "barcodes"       to listBarcode,
                "rol"            to rolFreelancer,
                "nutritionalPhotoUrl" to "${uploadedProduct.nutritionLabelPictureURL}",
                "packagingPhotoUrl" to "${uploadedProduct.packagePictureURL}",
                "saveInFavorite" to uploadedProduct.saveInFavorite,
                "isEligibleForGamification" to isEligibleForGamification
            )
            val macarenaMapJson = Gson().toJson(macarenaMap)
            mealsServices
                .cloudFunctionMacarena(macarenaMap)

            when (uploadedProduct.reportID != "-1") {
                // Each photo counts as attached only when its value is both non-null and
                // non-empty.
                true  -> aiFoodStore.logReportFoodSent(
                    packagePhotoAttached       = (uploadedProduct.packagePictureURL     != null && uploadedProduct.packagePictureURL!!.isNotEmpty()),
                    nutritionLabelPhotoAttached= (uploadedProduct.nutritionLabelPictureURL != null && uploadedProduct.nutritionLabelPictureURL!!.isNotEmpty()),
                    barcodePhotoAttached       = (uploadedProduct.barcode               != null && uploadedProduct.barcode!!.isNotEmpty())
                )
                false -> Unit
            }

            Response.Success(true)
        } catch (e: Exception) {
            Log.e("ERRORRR", e.toString())
            Response.Error(e)
        }
    }

}
