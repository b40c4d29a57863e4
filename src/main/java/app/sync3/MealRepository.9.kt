package app.sync3

import android.content.Context
import app.core.CompositeDelegate
import app.data.bridge.ObvaBexMemberDao
import app.data.mapper.RecipeRepository
import app.di.SwitchingProvider
import app.dailyrecord3.DailyRecordRepository
import app.format.SupportHelper
import app.meal2.SessionStore
import app.mediacodec.PreferencesHolder
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.parseJsonList
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ObvaBexService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RecipeService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject

class MealRepository @Inject constructor(
    private val mealsServices: MealsServices,
    private val recipeRepository: RecipeRepository,
    private val dataStore: app.migrations.LegacyComponent,
    private val userSession: SessionStore,
    private val dailyRecordRepository: DailyRecordRepository,
    private val mealRepository: app.migrations.CoachControllerPart,
    private val cacheStore: PreferencesHolder,
    private val elasticConfig: SupportHelper,
    private val recipeService: RecipeService,
    private val preferencesStore: SessionStore,
    private val obvaBexService: ObvaBexService,
    private val cloudSyncProvider: ObvaBexMemberDao,
    private val dailyPlanItemServices: DailyPlanItemServices,
    private val appSettings: AppPreferences,
    private val cacheStore2: CompositeDelegate,
    private val userServices2: UserServices,
    private val analyticsTracker: SwitchingProvider,
    private val draletoAiApi: DraletoAIApi,
    @ApplicationContext private val context: Context
) : MealsSource {

    suspend fun syncFenroMex(
        repetitiveMeals: RepetitiveMeals,
        position: Int?,
        remove: Boolean
    ): Response<*> {
        return try {
            val endDate = DateUtils.addDays(100, java.util.Date())

            val user = userSession.loadUser()!!
            val fenroMexModels = appSettings.getFenroMexUserList()?.parseJsonList<FenroMexModel>() ?: arrayListOf()

            // Reconcile the meals already linked to the stored repetitive meal at this position
            if (position != null) {
                // An out-of-range position throws here and is returned as Response.Error by the
                // catch below.
                val selectedMeal = fenroMexModels[position]
                val response = getMealsBetween(DateUtils.startOfDay(fenroMexModels[position].creationDate), DateUtils.endOfDay(endDate))
                val meals = when (response) {
                    is Response.Success -> response.data as List<com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal>
                    is Response.Error -> return response
                }
                // True when every day of the stored entry is still selected. Example: stored
                // {2,3,4} and new {2,3} gives false, and the next line trims the stored entry to
                // {4}, the days just dropped.
                val areEquals = repetitiveMeals.weekDays.containsAll(selectedMeal.weekDays)
                if(!areEquals) selectedMeal.weekDays.removeAll(repetitiveMeals.weekDays.toSet())
                val mealModels = ArrayList<MealModel>()
                    meals.forEach {
                        if(it.mealTypeModel.id == selectedMeal.mealID.toInt()) {
                            val calendar = Calendar.getInstance()
                            calendar.time = it.realRegistrationDate
                            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                            // Only meals whose meal type matches and whose weekday is in the
                            // trimmed day set are unlinked when removing.
                            if (selectedMeal.weekDays.contains(dayOfWeek) && remove) {
                                it.repetitiveMeals = null
                            }
                            if (!areEquals && !remove) {
                                it.repetitiveMeals = selectedMeal.toFenroMex()
                            }
                            // This runs last so it overrides both branches above: meals dated
                            // before the new entry's creation day never keep a link.
                            if(DateUtils.startOfDay(repetitiveMeals.creationDate).compareTo(DateUtils.startOfDay(it.realRegistrationDate)) >0 ) it.repetitiveMeals = null
                            mealModels.add(it.toMealModel(user.id, it.dailyRecordID))
                        }
                    }
                mealRepository.insertMeals(mealModels)
            }

            // The window runs from the entry's creation day to the end of the day 100 days from
            // now, so later dates are not touched.
            val response = getMealsBetween(DateUtils.startOfDay(repetitiveMeals.creationDate), DateUtils.endOfDay(endDate))
            val repetitiveMealsList = when (response) {
                is Response.Success -> response.data as List<com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal>
                is Response.Error -> return response
            }
            val mealModels = ArrayList<MealModel>()
            repetitiveMealsList.forEach { itMeal ->
                if(itMeal.mealTypeModel.id != repetitiveMeals.mealId.toInt()) return@forEach
                val calendar = Calendar.getInstance()
                calendar.time = itMeal.realRegistrationDate
                // weekDays must use the same Calendar numbering, from 1 to 7.
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) // 1=Domingo, 2=Lunes...
                if(repetitiveMeals.weekDays.contains(dayOfWeek)){
                    // Only meals from today on get the repetitive meal's items
                    if(DateUtils.startOfDay(java.util.Date()).compareTo(DateUtils.startOfDay(itMeal.realRegistrationDate)) <= 0 ){
                        // This call runs before the lists below are cleared, so it receives the
                        // meal with its current items.
                        saveMealItems(arrayListOf(itMeal))
                        itMeal.foods.clear()
                        itMeal.foods.addAll(repetitiveMeals.foodItems)
                        itMeal.recipes.clear()
                        itMeal.recipes.addAll(repetitiveMeals.recipeItems)
                        itMeal.quickItems.clear()
                        itMeal.quickItems.addAll(repetitiveMeals.quickItems)
                        itMeal.plannerFoods.clear()
                        itMeal.plannerFoods.addAll(repetitiveMeals.plannerFoodItems)
                        insertMealItems(itMeal.fetchMealItems(), itMeal)
                    }
                    // Matching days before today are still linked, but they keep their own items.
                    itMeal.repetitiveMeals=repetitiveMeals
                    mealModels.add(itMeal.toMealModel(user.id, itMeal.dailyRecordID))
                }else if(repetitiveMeals.weekDays.isEmpty()){
                    position?.let {
                        if (fenroMexModels[it].weekDays.contains(dayOfWeek)) {
                            itMeal.repetitiveMeals = null
                            mealModels.add(itMeal.toMealModel(user.id, itMeal.dailyRecordID))
                        }
                    }
                }
            }
            // All changed meals from this pass are written in one batch. If it fails, the earlier
            // item writes for those meals stay in place.
            mealRepository.insertMeals(mealModels)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    fun buildMealModel(
        meal: Meal,
    ): MealModel {
        val userModel = userSession.loadUserWithRelations().toUser()
        // Throws if no daily record exists for the meal's date. This method has no catch, so the
        // caller gets the exception.
        var dailyRecord = dailyRecordRepository.getRecordWithRelationsByDate(meal.realRegistrationDate)
            ?.toDailyRecord()!!
        val mealType = meal.mealTypeModel.id
        val appContext = DraletoApplication.appContext
        val createdMeal = Meal.createMeal(
            date = dailyRecord,
            mealType = mealType,
            userModel = userModel,
            target = i_2.y()
        )
        val mealSaved = createdMeal.toMealModel(
            dailyRecordID = dailyRecord.dailyRecordID
        )
        // The saved row is read back by user, record, type and date, and that row is returned, not
        // createdMeal.
        mealRepository.saveMeal(mealSaved)
        var mealorignal = mealRepository.getMealByDayAndId(
            userSession.getCurrentUserId(),
            createdMeal.dailyRecordID,
            createdMeal.mealTypeModel.id,
            createdMeal.realRegistrationDate
        )!!
        return mealorignal
    }

    suspend fun updateDailyRecordForMeal(mealID: String, userId: String): Response<*> {
        return try {
            val user = userSession.loadUser()!!
            System.out.println("DAILY RECORD UPDATED REPETITIVE MEAL SIZE -> ${user.fenroMex.size}")
            val mealRelation = mealRepository.getMealRelation(mealID)
            // A missing meal or registration date counts as success and pushes nothing.
            val date = mealRelation?.meal?.registrationDate ?: return Response.Success(true)
            val getDailyRecordRelation = dailyRecordRepository.getRecordByDate(date)
            // A missing daily record also counts as success, so callers can't tell a skip from a
            // push.
            if(getDailyRecordRelation == null){
                System.out.println("DAILY RECORD UPDATED REPETITIVE MEAL")
                return  Response.Success(true)
            }
            val dailyRecord = getDailyRecordRelation.toDailyRecord()
            // The stored repetitive meal list is passed so the pushed plan item reflects it. A
            // missing list becomes an empty list.
            val repetitiveMeals = appSettings.getFenroMexUserList()?.parseJsonList<FenroMexModel>() ?: emptyList()
            val localId = elasticConfig.getAndroidId(context)
            val dailyRecordPlanItem = getDailyRecordRelation.toDailyRecordPlanItem(
                repetitiveMealsModel = repetitiveMeals,
                androidId = localId
            )
            // The userId argument is passed as incrementEditsCount.
            dailyPlanItemServices.updateDailyRecordPlanItemInFirebaseCollection(
                dailyRecordPlanItem = dailyRecordPlanItem,
                dietId = user.id,
                realRegistrationDate = dailyRecord.realRegistrationDate,
                incrementEditsCount = userId
            )
            System.out.println("DAILY RECORD UPDATED REPETITIVE MEAL $date")
            System.out.println("DAILY RECORD UPDATED REPETITIVE MEAL")
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
