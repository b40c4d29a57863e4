package app.sync3

import android.content.Context
import android.net.Uri
import app.core.CompositeDelegate
import app.data.mapper.RecipeRepository
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.MealRepository as DailyMealRepository
import app.format.SupportHelper
import app.meal2.SessionStore
import app.media.PainterResources
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.reorder.PlannerFoodRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.ScanFoodFailure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.BelraVoMobileDetailsResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class MealRepository(
    val mealsServices: MealsServices,
    val foodLocalSource: FoodLocalDataSource,
    val recipeRepository: RecipeRepository,
    val dataStore: QuickItemLocalDataSource,
    val userSession: SessionStore,
    val dailyRecordRepository: DailyRecordRepository,
    val mealRepository: DailyMealRepository,
    val plannerFoodRepository: PlannerFoodRepository,
    val mealInfoDb: SupportHelper,
    val preferencesStore: SessionStore,
    val userServices: UserServices,
    val logServices: LogServices,
    val dailyPlanItemServices: DailyPlanItemServices,
    val appSettings: AppPreferences,
    val cacheStore2: CompositeDelegate,
    val draletoAiApi: DraletoAIApi,
    val context: Context,
) {
    suspend fun scanFoodFromUri(uri: Uri): Response<BelraVoMobileDetailsResponse> {
        return try {
            val bitmap = PainterResources.loadBitmap(context, uri)
            val base64 = PainterResources.encodeImage(context, bitmap)

            val user = userSession.loadUserWithRelations().toUser()

            // The user is loaded before this check, so a failure there is reported ahead of a
            // missing encoding.
            if (base64 == null) throw ScanFoodFailure.ImageUrlIsNull

            val country = user.country.uppercase()
            val language = user.databaseLanguage

            val body = hashMapOf(
                "packageImage" to base64,
                "country" to country,
                "language" to language
            )

            android.util.Log.d("BelraVo", "body = $body")

            when (val response = mealsServices.scanFoodPackage(body)) {
                is Response.Success -> {
                    println("scan food package successful")
                    println("scan food package end ---- ${java.util.Date()}")
                    println(response.data)
                    val gson = Gson()
                    // Round-tripping through Gson turns whatever runtime shape response.data has
                    // into BelraVoMobileDetailsResponse.
                    val result = gson.fromJson(gson.toJson(response.data), BelraVoMobileDetailsResponse::class.java)
                    Response.Success(result)
                }

                is Response.Error -> throw response.failure
            }
        } catch (e: Exception) {
            android.util.Log.e("ERROR_SCAN_FOOD_PACKAGE", "fail fetchBelraVoMobileDetails", e)
            Response.Error(e)
        } catch (e: Failure) {
            android.util.Log.e("ERROR_SCAN_FOOD_PACKAGE", "failure fetchBelraVoMobileDetails", e)
            Response.Error(e)
        }
    }

    fun fetchRecentMeals(type: Int, date: Date): Response<Meal?> =
        try {
            // The window runs from seven days before date to the day before it: for the 10th, the
            // 3rd to the 9th.
            val startDate = DateUtils.addDays(-7, date)
            val endDate = DateUtils.addDays(-1, date)

            val mealResponse = mealRepository.getMealsRelationsBetween(startDate, endDate, type)
            if (mealResponse.isNotEmpty()) {
                // Ascending creation order means the earliest meal that has items is returned, or
                // null when none has any.
                val meals = mealResponse.sortedWith(SortComparator.DATE_CREATED_ASC)
                    .map(MealsRelations::toMeal)
                val meal = meals.firstOrNull { !it?.fetchMealItems().isNullOrEmpty() }
                Response.Success(meal)
            } else {
                Response.Success(null)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }

    suspend fun fetchPlannerFoods(
        language: String,
        mailing: String,
        syncFlag: Boolean
    ): Response<List<PlannerFood>> {
        return try {
            val localFoods = cacheStore2.loadLocalizedPlannerFoods()
            val tableHasData = localFoods.isNotEmpty()

            // Returns early only when a user is loaded; otherwise the API client is still queried
            // and the last branch reads the local table.
            if (tableHasData && !syncFlag) {
                // Rama A: la tabla tiene datos y no se fuerza sync → leer directamente de la tabla local
                val user = userSession.loadUser()
                if (user != null) {
                    val prefs = preferencesStore.loadPreferences()
                    val lang = mealInfoDb.resolveLanguage(context, user.databaseLanguage)
                    val unit = prefs?.metricPreferences?.massVolumeUnit
                        ?: mealInfoDb.getUnitSystem(context, user.databaseLanguage)
                    return Response.Success(localFoods.map { it.toPlannerFood(lang, unit) })
                }
                // Fallback: si no hay user en sesión, continúa al bloque de abajo
            }

            // Obtener country desde el api client como fallback para mailing
            val apiResponse = userServices.fetchApiClient()
            // Empty when the call fails or the country code is null.
            val remoteCountry = if (apiResponse is Response.Success) {
                apiResponse.data?.countryCode ?: ""
            } else ""

            if (!tableHasData || syncFlag) {
                // Rama B: tabla vacía o syncFlag=true → descargar de remoto
                val mailingCountry = if(mailing.isEmpty()) remoteCountry.ifEmpty { mealInfoDb.getSimCountryCode(context) } else mailing
                val lang = mealInfoDb.resolveLanguage(context, language)
                val documentsResponse = mealsServices.fetchLocalizedPlannerFood()
                val documents = when (documentsResponse) {
                    is Response.Success -> documentsResponse.data
                    is Response.Error -> return Response.Error(documentsResponse.failure)
                }
                val localizedFoods = documents.map {
                    LocalizedPlannerFood.fetchLocalizedPlannerFoodWithDocumentSnapshot(
                        it,
                        mailingCountry,
                        lang,
                        context
                    )
                }

                // Returning here, before the delete below, keeps the existing local table when the
                // remote result maps to nothing.
                if (localizedFoods.isEmpty()) {
                    return Response.Error(Failure.FirebaseError("NO SE ENCONTRARON PLANNER FOODS"))
                }

                // Persist in local table (replace all); insert errors are only printed
                cacheStore2.deleteAllLocalizedPlannerFoods()
                try {
                    cacheStore2.insertLocalizedPlannerFoods(localizedFoods)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Start a background job for each food
                localizedFoods.forEach { food ->
                    CoroutineScope(Dispatchers.IO).launch { food.fetchPlannerFoodIcon(context) }
                }

                // Without a stored preference the unit follows mailingCountry here, while the
                // branch with a user derives it from the user's database language.
                val unit = try {
                    val prefs = preferencesStore.loadPreferences()
                    prefs?.metricPreferences?.massVolumeUnit
                        ?: mealInfoDb.getUnitSystem(context, mailingCountry)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mealInfoDb.getUnitSystem(context, mailingCountry)
                }
                return Response.Success(localizedFoods.map { it.toPlannerFood(lang, unit) })
            } else {
                // Rama A sin usuario: la tabla tiene datos y no se forzó sync -> leer directamente de la tabla local
                val prefs = preferencesStore.loadPreferences()
                val lang = mealInfoDb.resolveLanguage(context, language)

                // Reached only when the table has data, no sync was requested and no user is in
                // the session.
                val country = if (remoteCountry.isEmpty()) mealInfoDb.getSimCountryCode(context) else remoteCountry
                val unit = prefs?.metricPreferences?.massVolumeUnit
                    ?: mealInfoDb.getUnitSystem(context, country)


                // Deduplicate by firestoreId
                val seen = mutableSetOf<String?>()
                val result = mutableListOf<PlannerFood>()
                for (food in localFoods.map { it.toPlannerFood(lang, unit) }) {
                    if (seen.add(food.firestoreId)) result.add(food)
                }
                Response.Success(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Every exception is recorded in Crashlytics, but a failed document fetch returns its
            // own error directly and is not recorded.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }
}
