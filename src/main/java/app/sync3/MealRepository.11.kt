package app.sync3

import android.net.Uri
import android.util.Log
import app.cache.CacheDataSource
import app.config.ElasticAIConfig
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.MealLocalDataSource
import app.dailyrecord3.QuickItemLocalDataSource
import app.data.mapper.RecipeRepository
import app.functions.CallableResult
import app.meal2.SessionStore
import app.notifications4.DateUtils
import app.preferences.MealsPreferenceDataSourceImp
import app.reorder.PlannerFoodRepository
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RecipeService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.json.JSONObject

class MealRepository @Inject constructor(
    private val mealsServices: MealsServices,
    private val foodLocalSource: FoodLocalDataSource,
    private val recipeRepository: RecipeRepository,
    private val dataStore: QuickItemLocalDataSource,
    private val userSession: SessionStore,
    private val dailyRecordRepository: DailyRecordRepository,
    private val mealRepository: MealLocalDataSource,
    private val plannerFoodRepository: PlannerFoodRepository,
    private val aiFoodStore: AIFoodPreferencesDataSource,
    private val cacheStore: CacheDataSource,
    private val elasticConfig: ElasticAIConfig,
    private val recipeService: RecipeService,
    private val cacheStore2: MealsPreferenceDataSourceImp
    ): MealsSource {


    override suspend fun uploadLabelImage(uri: Uri): Response<String?> {
        return try {
            // With no loaded user this throws a NullPointerException, which the catch below
            // returns as Response.Error.
            val user = userSession.loadUser()!!
            val date = when (val dateResponse = mealsServices.fetchDateFunction()) {
                is Response.Success -> {
                    // The cast and the "_seconds" lookup throw when the payload has another shape,
                    // and the outer catch turns that into Response.Error.
                    val dataResponse = dateResponse.data as CallableResult
                    // server time arrives as seconds since the epoch
                    val seconds: Any = JSONObject(dataResponse.value.toString()).get("_seconds")
                    val calendar: Calendar = Calendar.getInstance()
                    // toLong() comes before the multiply, so the product is computed in Long and
                    // cannot overflow Int. For example, 90 seconds becomes 90000 ms.
                    calendar.timeInMillis = (seconds as Int).toLong() * 1000
                    DateUtils.convertToLocalTimeZone(calendar.time)
                }
                is Response.Error -> {
                    Log.d("DATE_FROM_FUNCTION", "fail")
                    // When the server time call fails, the device clock is used instead, so the
                    // upload still goes ahead.
                    Date()
                }
            }
            Log.d("DATE_FROM_FUNCTION_Scan_Food", "${date}")
            // Locale.ROOT keeps the digits ASCII whatever the device locale is, so the file name
            // is built the same way on every device.
            val formatoDeseado = SimpleDateFormat("dd-MM-yyyy_HH:mm:ss", Locale.ROOT)
            val formatoD =formatoDeseado.format(date)
            Log.d("DATE_FROM_FUNCTION_Scan_Food", "${formatoD}")

            // The name has the form <userId>_lbl_<dd-MM-yyyy_HH:mm:ss>.jpg. The "lbl" tag keeps
            // label photos apart from package photos.
            val fileName = user.id + '_' + "lbl" + '_' + "${formatoD}" + '.' + "jpg"
            var labelURL: String? = null
            val jobs = ArrayList<Job>()
            // supervisorScope returns only after the launched upload has finished, so labelURL is
            // already assigned when it is read below.
            supervisorScope {
                jobs.add(launch {
                    labelURL = uploadPhotoToStorage(uri, fileName)
                })
            }
            jobs.joinAll()
            println("labelURL2 -> $labelURL")
            // This can still be Success(null) when uploadPhotoToStorage returns null.
            Response.Success(labelURL)
        } catch (e: Exception) {
            Log.e("ERROR_SCAN_FOOD_LABEL_UPLOAD_IMAGE", "error",e)
            Response.Error(e)
        }
    }
    override fun saveItems(List: ArrayList<MealItem>): Response<Boolean> {
        return try {
            val plannerList = List.filterIsInstance<PlannerFood>()
            val foodList = List.filterIsInstance<Food>()
            val recipeList = List.filterIsInstance<Recipe>()
            val quickItemList = List.filterIsInstance<QuickItem>()
            // The four inserts are separate calls. If a later one throws, the earlier ones stay
            // written and the result is still Response.Error.
            plannerFoodRepository.insertFoods(plannerList.map { it.toPlannerFoodModel() })
            foodLocalSource.insertFoods(foodList.map { it.toFoodModel() })
            recipeRepository.saveRecipes(recipeList.map { it.toRecipeModel() })
            dataStore.insertQuickItems(quickItemList.map { it.toQuickItemModel() })
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    override suspend fun uploadPackageImage(uri: Uri): Response<String?> {
        return try {
            val user = userSession.loadUser()!!
            val date = when (val dateResponse = mealsServices.fetchDateFunction()) {
                is Response.Success -> {
                    val dataResponse = dateResponse.data as CallableResult
                    // server time arrives as seconds since the epoch
                    val seconds: Any = JSONObject(dataResponse.value.toString()).get("_seconds")
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.timeInMillis = (seconds as Int).toLong() * 1000
                    DateUtils.convertToLocalTimeZone(calendar.time)
                }
                is Response.Error -> {
                    Log.d("DATE_FROM_FUNCTION", "fail")
                    Date()
                }
            }
            Log.d("DATE_FROM_FUNCTION_Scan_Food", "${date}")
            val formatoDeseado = SimpleDateFormat("dd-MM-yyyy_HH:mm:ss", Locale.ROOT)
            val formatoD =formatoDeseado.format(date)
            Log.d("DATE_FROM_FUNCTION_Scan_Food", "${formatoD}")

            // The "pkt" tag is the only difference from the label upload's file name.
            val fileName = user.id + '_' + "pkt" + '_' + "${formatoD}" + '.' + "jpg"
            var labelURL: String? = null
            val jobs = ArrayList<Job>()
            supervisorScope {
                jobs.add(launch {
                    labelURL = uploadPhotoToStorage(uri, fileName)
                })
            }
            jobs.joinAll()
            println("package_url2 -> $labelURL")
            Response.Success(labelURL)
        } catch (e: Exception) {
            Log.e("ERROR_SCAN_FOOD_LABEL_UPLOAD_IMAGE", "error",e)
            Response.Error(e)
        }
    }

    override suspend fun syncMealById(mealId: String) {
        try {
            val mealRelation = mealRepository.getMealRelation(mealId)
            val meal = mealRelation?.toMeal()
            meal?.fetchMealItems()
            // When no relation exists for mealId, this throws. The exception is only printed, and
            // nothing is saved.
            val mealList: ArrayList<Meal> = arrayListOf(meal!!)
            this.saveMealItems(mealList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveMealItems(List: ArrayList<Meal>): Response<Boolean> {
        return try {

            val mealModelList = g_2.h0(List)
            // PlannerFood is excluded here so those items are stored only through
            // plannerFoodRepository below.
            val foodList = mealModelList.filterIsInstance<Food>().filter { it !is PlannerFood }
            val recipeList = mealModelList.filterIsInstance<Recipe>()
            val quickItemList = mealModelList.filterIsInstance<QuickItem>()
            val plannerList = mealModelList.filterIsInstance<PlannerFood>()

            plannerFoodRepository.insertFoods(plannerList.map { it.toPlannerFoodModel() })
            dataStore.insertQuickItems(quickItemList.map { it.toQuickItemModel() })
            recipeRepository.saveRecipes(recipeList.map { it.toRecipeModel() })
            foodLocalSource.insertFoods(foodList.map { it.toFoodModel() })
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


    override suspend fun deleteMealPhoto(meal: Meal): Response<Boolean> {
        return try {
            val user = userSession.loadUser()!!
            val formatoDeseado = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            val formatoFecha = formatoDeseado.format(meal.realRegistrationDate)
            val mealTypeId = meal.mealTypeModel.id
            // The storage path has the form <yyyy-MM-dd>_<mealTypeId>_1, built from the meal's
            // registration date and its meal type.
            val path: String = "${formatoFecha}_${mealTypeId}_1"
            when (val result = mealsServices.deleteMealPhotoStorage(user.id, path)) {
                is Response.Success -> {
                    result.data
                    Response.Success(true)
                }
                is Response.Error -> Response.Error(result.failure)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    override fun saveMealRelations(mealRelation: MealsRelations): Response<Boolean> {
        return try {
            dataStore.insertQuickItems(mealRelation.quickItems)
            foodLocalSource.insertFoods(mealRelation.foods)
            recipeRepository.saveRecipes(mealRelation.recipes)
            // The meal row is written last, so a failure while saving its items leaves the meal
            // itself unsaved.
            mealRepository.saveMeal(mealRelation.meal)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


}
