package app.usecase

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.chat.items.GeminiConfirmChange
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dailyrecord2.AppHelpers
import app.format.SupportHelper
import app.meals.sync.RepetitiveItemDateCleaner
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.ListUtils
import app.notifications4.deepCopySerializable
import app.notifications4.parseJsonList
import app.permission.ConfigProvider
import app.permission.MealPlanBuilder as PlannerParamsFactory
import app.progress.usecase.UpdateUserUseCase
import app.sync3.AuthRepository2
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.MealRepository
import app.sync3.UserRepository2
import progress.AnalyticsTracker
import com.facebook.appevents.CollectionConverter
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.validateWrongData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ResponseBuildCurrentDate
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import vision.detector.BottomSheetFactory
import app.coach2.MealTypeComparator

class MealPlanBuilder(
    private val userRepository: UserRepository2,
    private val mealRepository: MealRepository,
    dailyRecordHelper: MealProgressUpdater,
    val recordRepository: DailyRecordRepository2,
    val localRepository: DailyRecordSync,
    draletoUtilsRefactor: SupportHelper,
    val remoteRepository: UpdateUserUseCase,
    private val sharedPreferences: AppPreferences,
    val dailyRecordDao: FeedbackRepository,
    private val mealConfigStore: AuthRepository2,
    private val reminderScheduler: RepetitiveItemDateCleaner,
    private val analyticsTracker: AnalyticsTracker,
    val context: Context,
    configProvider: ConfigProvider
    ) {
    private val results = arrayListOf<Any>()


    /**
     * Attaches repetitive meals to the provided `DailyRecord` object based on the meal IDs in the user's repetitive meal list,
     * if they are enabled by default (`mealByDefault`). Each repetitive meal whose week days include the record's day
     * is linked with the matching meal of the daily record. The method performs the following steps:
     * - Retrieves the repetitive meal list from the shared preferences and parses it.
     * - Checks if the list is valid and meals should be shown by default.
     * - For each repetitive meal in the list, deep copies related food items (foods, recipes, planner foods, and quick items)
     *   and attaches them to the corresponding available meal in the `DailyRecord`.
     * - Updates the meal's `repetitiveMeals` property and associates the meal items with the correct metadata.
     *
     * @param dailyRecord The `DailyRecord` instance to which meals will be attached or updated.
     * @param mealByDefault A boolean indicating whether the repetitive meals should be added to the daily record by default.
     * @param updatedUser An updated `User` object containing the latest user data and configurations.
     */
    fun attachRepetitiveMeals(dailyRecord: DailyRecord, mealByDefault: Boolean, updatedUser: User) {
        val fenroMexListString = sharedPreferences.getFenroMexUserList()
        var fenroMexList = fenroMexListString?.let { parseJsonList(it) }
        Log.d("fenroMexList", fenroMexList.toString())
        Log.d("showRepetitiveMeals", mealByDefault.toString())

        // Nothing is attached when the stored list is missing, empty, or mealByDefault is false.
        if (fenroMexList != null && fenroMexList.isNotEmpty() && mealByDefault) {
            fenroMexList.forEach { fenroMexModel ->
            val calendar = Calendar.getInstance()
                // DAY_OF_WEEK uses Calendar numbering, Sunday = 1 to Saturday = 7, and weekDays
                // must use the same values.
                calendar.time =  dailyRecord.realRegistrationDate
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                if (fenroMexModel.weekDays.contains(dayOfWeek)) {
                    // A meal matches when its meal type id equals the repetitive meal id as Int;
                    // if no meal matches, the entry is skipped.
                    val availableMeal = dailyRecord.fetchAvailableMeals().find { meal ->
                        meal as Meal
                        meal.mealTypeModel.id == fenroMexModel.mealID.toInt()
                    } as Meal?

                    if (availableMeal != null) {
                        // Existing items are removed first, so the repetitive meal replaces the
                        // meal's content instead of adding to it.
                        availableMeal.deleteMealItems()
                        availableMeal.repetitiveMeals = fenroMexModel.toFenroMex()

                        // Attach items...
                        val foodItems = fenroMexModel.foodItems.map { it.deepCopySerializable() }
                        foodItems.forEach { foodItem ->
                            foodItem.mealUID = Meal.generateMealUID(updatedUser.userID, availableMeal, dailyRecord.realRegistrationDate)
                            // UID 0 marks each copy as a new item, so it does not overwrite the
                            // template's stored row.
                            foodItem.uid = 0
                            availableMeal.addMealItems(listOf(foodItem))
                        }

                        val recipeItems = fenroMexModel.recipeItems.map { it.deepCopySerializable() }
                        recipeItems.forEach { recipeItem ->
                            recipeItem.mealUID = Meal.generateMealUID(updatedUser.userID, availableMeal, dailyRecord.realRegistrationDate)
                            recipeItem.uid = 0
                            availableMeal.addMealItems(listOf(recipeItem))
                        }

                        val plannerFoodItems = fenroMexModel.plannerFoodItems.map { it.deepCopySerializable() }
                        plannerFoodItems.forEach { plannerFoodItem ->
                            plannerFoodItem.mealUID = Meal.generateMealUID(updatedUser.userID, availableMeal, dailyRecord.realRegistrationDate)
                            plannerFoodItem.uid = 0
                            availableMeal.addMealItems(listOf(plannerFoodItem))
                        }

                        val quickItems = fenroMexModel.quickItems.map { it.deepCopySerializable() }
                        quickItems.forEach { quickItem ->
                            quickItem.mealUID = Meal.generateMealUID(updatedUser.userID, availableMeal, dailyRecord.realRegistrationDate)
                            quickItem.uid = 0
                            availableMeal.addMealItems(listOf(quickItem))
                        }


                    }

                }

            }
        }
    }


    /**
     * Updates the UID of each provided `Meal` object in the given list of meals based on the user's ID,
     * the meal data, and the meal's real registration date. The method iterates through all meals,
     * generates a new UID using the related data, and updates the database with the new UID.
     *
     * @param user The `User` object whose identifier is used to generate the new meal UIDs.
     * @param meals The list of `Meal` objects whose UIDs will be updated.
     */
    suspend fun updateMealUids(user: User, meals: ArrayList<Meal>) {
         // A new UID is generated from user ID, meal and the meal's own date; the meal objects are
         // not changed, only the stored default is updated.
         meals.map { Meal.generateMealUID(user.userID, it, it.realRegistrationDate) }.forEach {
             mealRepository.updateMealUidDefault(it)
         }

    }


    /**
     * Combines all selected planner food IDs from different meal types (breakfast, midMorning, lunch, etc.)
     * into a consolidated, unique list. The method iterates through each list of selected planner foods,
     * adds them all into an `ArrayList`, removes duplicates, and retains only unique IDs.
     */
    suspend fun selectPlannerFoods(
        updatedUser: User,
    ): List<PlannerFood> {
        // Per-meal selections are merged into the general list and duplicates removed before the
        // user is saved.
        val plannerFoodsSelected = ArrayList<String>()
        plannerFoodsSelected.addAll(updatedUser.selectedPlannerFoodsBreakfast)
        plannerFoodsSelected.addAll(updatedUser.selectedPlannerFoodsMidMorning)
        plannerFoodsSelected.addAll(updatedUser.selectedPlannerFoodsLunch)
        plannerFoodsSelected.addAll(updatedUser.selectedPlannerFoodsMidAfternoon)
        plannerFoodsSelected.addAll(updatedUser.selectedPlannerFoodsDinner)
        plannerFoodsSelected.addAll(updatedUser.selectedPlannerFoods)
        updatedUser.selectedPlannerFoods = ListUtils.toArrayList(plannerFoodsSelected.distinct())

        userRepository.updateUser(updatedUser, "BuildMealsOfCurrentDateUseCase.fetchPlannerModelsWithListOfIds")
        // A load error is thrown, not returned, so the caller's catch turns it into an empty
        // success.
        val res = mealRepository.getPlannerFoods(null)
        if (res is Response.Error) {
            throw res.failure // Propaga el error
        }
        val success = res as Response.Success<List<PlannerFood>>
        val data = success.data
        // If "601" is already among the loaded planner foods, the list is returned as is.
        val hasVegetables = data.any { it.firestoreId == "601" }

        if (hasVegetables) {
         return data
        } else {
            // At the first loaded vegetable id, "601" is added once to the user's selection and
            // synced in the background; the returned data is the same either way.
            data.forEach { plannerFood ->
                if (LocalizedPlannerFood.getVegetablesIds().contains(plannerFood.firestoreId)) {
                    updatedUser.selectedPlannerFoods.add("601")
                    updatedUser.selectedPlannerFoods = ArrayList(updatedUser.selectedPlannerFoods.distinct())
                    CoroutineScope(Dispatchers.IO).launch { plannerFoodsSyncLambda(updatedUser) }
                    val selectedFoods = updatedUser.selectedPlannerFoods
                    return data
                }
            }
            return data
        }
    }

    /**
     * Reinicia el progreso diario asociado a un registro, eliminando los items y metas previas,
     * reiniciando las calorías consumidas, marcando los items como no comidos,
     * actualizando porciones en oz si aplica, y guardando los items actualizados.
     *
     * @param dailyRecord El registro diario actual del usuario.
     * @param updatedUser El perfil actualizado del usuario.
     * @return `Response.Success<Boolean>` si se actualizó correctamente, o `Response.Error` con la falla correspondiente.
     */
    suspend fun resetMealProgress(
        dailyRecord: DailyRecord,
        updatedUser: User
    ): Response<Boolean> {
        val dailyRecordID = dailyRecord.dailyRecordID

        // Eliminar ingestados y metas previas
        mealRepository.mealItemDao.deleteByDailyRecordId(dailyRecordID)
        mealRepository.clearMeals(dailyRecordID, dailyRecord.mealProgress.meals)

        // Reiniciar estado de progreso
        dailyRecord.mealProgress?.consumedCalories = 0.0

        recordRepository.updateDailyRecord(dailyRecord)

        // Marcar comidas como no comidas
        CollectionConverter.flattenMealItems(dailyRecord.mealProgress.meals).forEach { it.isEaten = false }

        // fetchMealItems all meal items
        val allMealItems = ArrayList<MealItem>()
        dailyRecord.mealProgress?.meals?.forEach { meal ->
            meal.fetchMealItems().let { allMealItems.addAll(it) }
        }
        val datesToUpdate = allMealItems.map { it.name }
        Log.d("DATES_TO_UPDATE", "DAILY RECORD ID TO INSERT " + dailyRecordID + datesToUpdate)

        // Actualizar orden y porciones si aplica
        dailyRecord.mealProgress.meals.forEach { meal ->
            val updatedMealItems = ArrayList<MealItem>()

            meal.fetchMealItems().forEach {
                // With imperial units, recipe food servings are converted from grams to ounces in
                // place; other items are unchanged.
                val updatedItem = if (it is Recipe && updatedUser.isImperialMassVolume) {
                    it.foods.forEach { food ->
                        food.convertServingsFromGramsToOunces()
                    }
                    it
                } else it

                updatedMealItems.add(updatedItem)
            }

            // Order is given only to the items of this meal, so each meal keeps its own numbering.
            meal.addOrderToNewItems(updatedMealItems)
        }

        // Items are gathered again after ordering so the saved list has the updated order and
        // servings.
        val finalItems = ArrayList<MealItem>()
        dailyRecord.mealProgress.meals
            .forEach { finalItems.addAll(it.fetchMealItems()) }

        // Actualizar en repositorio
        return when (val response = mealRepository.saveMealItems(finalItems)) {
            is Response.Success<*> -> {
                println("Se actualizo correctamente")
                Response.Success(true)
            }
            is Response.Error -> {
                Response.Error(response.failure)
            }
        }
    }


    /**
     * Construye y sincroniza las comidas diarias para el usuario actual, aplicando configuraciones
     * personalizadas, validaciones de datos y la generación de planes nutricionales automatizados.
     * Este método utiliza el modelo de usuario actual, sus preferencias alimenticias y los datos del registro
     * diario para generar, validar y actualizar las comidas, considerando los alimentos seleccionados,
     * metas nutricionales y configuraciones adicionales.
     *
     * @param dailyRecord Registro diario actual sobre el cual se construyen las comidas.
     * @param mealByDefault Indica si las comidas repetitivas deben añadirse por defecto.
     * @param fakeRequest Indica si la operación es simulada o no.
     * @param dailyRecords Lista de registros diarios a construir.
     * @param isSyncWithRemoteAllowed Indica si se permite sincronizar los resultados con el servidor remoto.
     * @param index Posición o número secuencial dentro de un flujo de registros o procesamiento.
     * @param syncRemoteWithInitialDate Indica si la sincronización remota debe utilizar la fecha inicial.
     * @param bannerRequester Fuente o origen desde el cual se origina la solicitud.
     * @return `ResponseBuildCurrentDate` con los resultados generados durante el proceso.
     */
    suspend fun buildDailyMeals(
        dailyRecord: DailyRecord,
        mealByDefault: Boolean = true,
        fakeRequest: Boolean = false,
        dailyRecords: List<DailyRecord>,
        isSyncWithRemoteAllowed: Boolean,
        index: Int,
        syncRemoteWithInitialDate: Boolean,
        bannerRequester: PlannerRequestOptions?
    ): Response<ResponseBuildCurrentDate> {
        return try {
            // Copies the argument so the week rebuild below can clear and refill it without
            // touching the caller's list.
            val dailyRecords = ArrayList(dailyRecords)
            val currentUser = userRepository.fetchCurrentUser()!!
            // Marks the planner as running; it is set back to false only on the success path near
            // the end.
            sharedPreferences.prefs.edit().putBoolean("IS_PLANNER_RUNNING", true).apply()
            if (isSyncWithRemoteAllowed) {
                currentUser.diet?.plannerOn = true
                CoroutineScope(Dispatchers.Main).launch { plannerSyncLambda(currentUser) }
            }
            val copyDailyRecord = dailyRecord.copy()
            val mealList = copyDailyRecord.mealProgress.meals
            val repetitiveMeals = mealList.filter { it.repetitiveMeals != null }
            println("Has repetitive meal? $repetitiveMeals")
            var updatedUser = currentUser.deepCopySerializable()
            val sortedSelectedMealTypes =
                updatedUser.diet?.selectedMealTypes?.sortedWith(MealTypeComparator(6))
            val sortedMealProportions =
                updatedUser.diet?.getMealProportionsEnabled()?.sortedWith(MealTypeComparator(7))
            // If the sorted selected meal types differ from the sorted enabled proportions,
            // proportions are reset to defaults for the selected types.
            if (sortedSelectedMealTypes != sortedMealProportions) {
                updatedUser.diet
                    ?.mealProportions = (
                        ArrayList(
                            MealProportions.fetchArrayMealPropotionsByDefaultValues(
                                updatedUser.diet!!.selectedMealTypes,
                                context = context
                            )
                        )
                    )
            }
            val startDate = DateUtils.dateWithoutTime(dailyRecord.realRegistrationDate)
            val todayDate = DateUtils.dateWithoutTime(Date())
            // Dates are compared without time, so a record for earlier today is not treated as
            // past; past days always get default proportions.
            val isBeforeToday = startDate.compareTo(todayDate) < 0
            if (isBeforeToday) {
                updatedUser.diet
                    ?.mealProportions = (
                        ArrayList(
                            MealProportions.fetchArrayMealPropotionsByDefaultValues(
                                updatedUser.diet!!.selectedMealTypes, context = context
                            )
                        )
                    )
            }
            val plannerFoodsSelected = this.selectPlannerFoods(updatedUser)
            val plannerFoodsSelectedArray = ArrayList(plannerFoodsSelected)
            this.validateVegetableSelections(updatedUser,plannerFoodsSelectedArray)
            val finalPlannerFoodsSelected = ArrayList(plannerFoodsSelectedArray)
            println("plannerFoodsSelected  $finalPlannerFoodsSelected")

            // si la configuracion de comidas no coincide con las comidas seleccionadas se vuelve default
            updatedUser.diet?.mealProportions =
                ArrayList(
                    validateWrongData(
                        updatedUser.diet!!.mealProportions,
                        updatedUser.diet!!.selectedMealTypes
                    )
                )

            dailyRecord.recalculateTargetMeals(updatedUser, context)

            // When index is 7 and no records were passed, the batch is rebuilt from the whole week
            // of the record's date, keeping only local records whose remote copy exists and has no
            // meal items.
            if (index == 7 && dailyRecords.isEmpty()) {
                val weekDates = DateUtils.getWeekDates(dailyRecord.realRegistrationDate)
                val max = weekDates.maxOfOrNull { it.time }
                val min = weekDates.minOfOrNull { it.time }
                val endDate = Date(max ?: dailyRecord.realRegistrationDate.time)
                val startDate2 = Date(min ?: dailyRecord.realRegistrationDate.time)
                val dailyRecordsToProcess: List<DailyRecord> =
                    recordRepository.fetchDailyRecordsInRange(startDate2, endDate)

                // Traer los DRs existentes en ese rango:
                val drInFirestore = recordRepository.fetchRemoteDailyRecords(true, startDate2, endDate)
                val dailyRecordsFromFirestore = when (drInFirestore) {
                    is Response.Success<*> -> drInFirestore.data as List<DailyRecord>
                    else -> emptyList()
                }.filter { dr ->
                    // filtramos solo los “vacíos” sin items
                    CollectionConverter
                        .flattenMealItems(dr.mealProgress.meals)
                        .isEmpty()
                }

                // A local record is kept only if a remote record with the same dailyRecordID
                // passed the empty filter; a remote fetch error gives an empty list and so clears
                // the batch.
                val finalDailyRecords = dailyRecordsToProcess.filter { procRec ->
                    dailyRecordsFromFirestore.any { fsRec ->
                        fsRec.dailyRecordID == procRec.dailyRecordID
                    }
                }
                dailyRecords.clear()
                dailyRecords.addAll(finalDailyRecords)
            }
            val plannerParams = PlannerParamsFactory.buildPlannerParams(
                updatedUser,
                dailyRecord,
                finalPlannerFoodsSelected,
                dailyRecords.size,
                context,
                bannerRequester
            )
            CoroutineScope(Dispatchers.Main).launch { plannerV3CallLambda() }
            // The primary planner call gets 45 seconds; a null here means it timed out, not that
            // it failed, so the fallback below runs only on timeout and an Error from the primary
            // is passed straight on.
            val result: Response<List<DailyRecord>>? = withTimeoutOrNull(45_000L) {
                return@withTimeoutOrNull plannerCallLambda(
                    plannerParams,
                    dailyRecord,
                    dailyRecords,
                    fakeRequest
                )
            }
            // Fallback gets 20 more seconds, so the worst case wait is about 65 seconds before
            // TimeOutError is returned.
            val response: Response<List<DailyRecord>> = result ?: withTimeoutOrNull(20_000L) {
                plannerFallbackLambda(plannerParams, dailyRecord, dailyRecords, fakeRequest)
            } ?: return Response.Error(Failure.TimeOutError())
            // Any non-Success response is cast to Error; this relies on Response having only these
            // two cases.
            if (response !is Response.Success) return Response.Error((response as Response.Error).failure)
            val dailyRecordsBuildedByServer = (response).data

            // An empty server result is reported as a crash but still continues to the
            // empty-result branch below.
            if (dailyRecordsBuildedByServer.isEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(Failure.PlannerTimer)
            }

            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            firebaseAnalytics.logEvent("AfterDailyRecordGenerated", params)

            val responseBuildCurrentDate: ResponseBuildCurrentDate
            if (dailyRecordsBuildedByServer.isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch { syncLambda() }
                responseBuildCurrentDate = ResponseBuildCurrentDate(null, null)
            } else {
                // Actualizar cada DR generado
                dailyRecordsBuildedByServer.forEach { builtDailyRecord ->
                    Log.d("DATES_TO_UPDATE", "DailyReord ID : " + builtDailyRecord.dailyRecordID + "\n" + "TARGETCALORIES " + builtDailyRecord.mealProgress.targetCalories)
                    val mealsBuilt = builtDailyRecord.mealProgress.meals
                    // Meal UIDs are regenerated before repetitive meals are attached, and items
                    // are saved only later by resetMealProgress.
                    this.updateMealUids(currentUser,mealsBuilt)
                    this.attachRepetitiveMeals(builtDailyRecord, mealByDefault, updatedUser)
                    val result = this.resetMealProgress(builtDailyRecord,updatedUser)
                    // A failed save of one record stops the loop and returns its failure; records
                    // already processed stay saved.
                    when (result) {
                        is Response.Success<*> -> {}
                        is Response.Error -> return Response.Error(result.failure)
                    }
                    // Regular plan errors are printed and ignored so one bad plan does not stop
                    // the other records.
                    try {
                        addRepetitiveRegularPlan(builtDailyRecord,currentUser.userID,syncRemoteWithInitialDate)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    analyticsTracker.updateProgress(builtDailyRecord,currentUser)
                    CoroutineScope(Dispatchers.Main).launch { buildCurrentDateMealsLambda(builtDailyRecord) }
                }
                // The result is re-read from the repository by the registration date of the input
                // record, not taken from the server list.
                val updatedDailyRecordResult = recordRepository.fetchDailyRecordByDate(dailyRecord.registrationDate)
                val updatedDailyRecord = when (updatedDailyRecordResult) {
                    is Response.Success -> updatedDailyRecordResult.data
                    is Response.Error -> return Response.Error(updatedDailyRecordResult.failure)
                }
                // results is never filled in this class, so it is passed as an empty list.
                responseBuildCurrentDate = ResponseBuildCurrentDate(results, updatedDailyRecord)
            }

            // Actualiza los datos del perfil de usuario (e.g. ya no requiere actualización de plan),
            // mantiene todo igual menos los campos señalados
            updatedUser = currentUser.deepCopySerializable()
            updatedUser.diet?.requireUpdatePlan = false
            updatedUser.shoppingList?.needsUpdate = true
            userRepository.updateUser(updatedUser, "BuildMealsOfCurrentDateUseCase")
            sharedPreferences.prefs.edit().putBoolean("IS_PLANNER_RUNNING", false).apply()

            val lastShown = sharedPreferences.prefs
                .getLong("BANNER_MEAL_PLAN_BUILDER_ENDS_IN_LAST_DAY_SHOWED", 0L)

            // The banner date is refreshed only if a date was stored before; 0 means never shown.
            if (lastShown != 0L) {
                sharedPreferences.setBannerMealPlanBuilderIsEmpty(false)
                sharedPreferences.setBannerMealPlanBuilderLastDayShowed(
                    DateUtils.startOfDay(Date()).time
                )
            }

            Response.Success(responseBuildCurrentDate)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Success(ResponseBuildCurrentDate(null,null))
        } catch (e: Failure) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Success(ResponseBuildCurrentDate(null,null))
        }
    }

    suspend fun buildCoachMeals(geminiConfirmChange: GeminiConfirmChange) {
        val user = userRepository.fetchCurrentUser()!!

        // Extrae la fecha
        val dateStr = geminiConfirmChange.data
            ?.get("date")
            ?.toString()
            ?: throw Failure.InconsistentData()
        // An unreadable date ends the call silently, while a missing date throws InconsistentData.
        val geminiDate = DateUtils.parseDateOrNull(dateStr) ?: return

        //buscar el dailyrecord
        val dailyRecord = when (val output = this.recordRepository.fetchDailyRecordByDate(geminiDate)){
            is Response.Success -> {
                output.data
            }
            is Response.Error -> return
        } ?: run {
             val newDailyRecord = DailyRecord.createDailyRecordDefault(
                 user,
                 geminiDate,
                 null,
                 sharedPreferences.getCurrentFoodVersion()
             ).also {
                 AppHelpers.fetchDailyRecord(recordRepository, geminiDate, it, "build_meals_draleto_coach_create_daily_record")
             }
            newDailyRecord
        }

        val daylirecords = listOf(dailyRecord)
        val source = PlannerRequestOptions.DRALETO_COACH
        // Coach builds never sync remotely and use index 1, so the week rebuild for index 7 is
        // never triggered.
        this.buildDailyMeals(dailyRecord, dailyRecords = daylirecords, isSyncWithRemoteAllowed = false, index = 1,
            syncRemoteWithInitialDate = false, bannerRequester = source)
    }
    suspend fun validateVegetableSelections(updatedUser: User, plannerFoodsSelected: ArrayList<PlannerFood>) {
        // ¿algún array contiene solo vegetales?
        val breakVeg  = updatedUser.selectedPlannerFoodsBreakfast.all {
            PlannerFood.isVegetablesFirestoreID(it) || it == "601"
        }
        val midMorVeg   = updatedUser.selectedPlannerFoodsMidMorning.all {
            PlannerFood.isVegetablesFirestoreID(it) || it == "601"
        }
        val lunchVeg   = updatedUser.selectedPlannerFoodsLunch.all {
            PlannerFood.isVegetablesFirestoreID(it) || it == "601"
        }
        val midAfternoonVeg   = updatedUser.selectedPlannerFoodsMidAfternoon.all {
            PlannerFood.isVegetablesFirestoreID(it) || it == "601"
        }
        val dinnerVeg = updatedUser.selectedPlannerFoodsDinner.all {
            PlannerFood.isVegetablesFirestoreID(it) || it == "601"
        }

        val hasAnyArrayOutOfVegetables = breakVeg || midMorVeg || midAfternoonVeg || lunchVeg || dinnerVeg

        if (hasAnyArrayOutOfVegetables) {
            // If loading vegetables fails, the list is empty and each flagged meal selection
            // becomes empty.
            val vegetableRes = BottomSheetFactory.fetchFullVegetables(
                mealRepository
            )
            val fullvegetables: List<PlannerFood> = (vegetableRes as? Response.Success<List<PlannerFood>>)
                ?.data
                ?: emptyList()
            println("FULL_VEGETABLES MEITNEDO " + fullvegetables.size)
            // Sincronizar los arrays de cada comida con esa lista completa
            if (breakVeg) updatedUser.selectedPlannerFoodsBreakfast = ArrayList(fullvegetables.map { it.firestoreId.toString() })
            if (midMorVeg) updatedUser.selectedPlannerFoodsMidMorning = ArrayList(fullvegetables.map { it.firestoreId.toString() })
            if (lunchVeg) updatedUser.selectedPlannerFoodsLunch = ArrayList(fullvegetables.map { it.firestoreId.toString() })
            if (midAfternoonVeg) updatedUser.selectedPlannerFoodsMidAfternoon = ArrayList(fullvegetables.map { it.firestoreId.toString() })
            if (dinnerVeg) updatedUser.selectedPlannerFoodsDinner = ArrayList(fullvegetables.map{ it.firestoreId.toString() })
            // 3) Unico array de todas las comidas
            val allPlannerFoodIds = ArrayList<String>()
            allPlannerFoodIds.addAll(updatedUser.selectedPlannerFoodsBreakfast)
            allPlannerFoodIds.addAll(updatedUser.selectedPlannerFoodsMidMorning)
            allPlannerFoodIds.addAll(updatedUser.selectedPlannerFoodsLunch)
            allPlannerFoodIds.addAll(updatedUser.selectedPlannerFoodsMidAfternoon)
            allPlannerFoodIds.addAll(updatedUser.selectedPlannerFoodsDinner)
            allPlannerFoodIds.addAll(updatedUser.selectedPlannerFoods)
            // The cast works only if distinct returns an ArrayList at runtime.
            updatedUser.selectedPlannerFoods =
                allPlannerFoodIds.distinct() as ArrayList<String>

            // Update your local copy of the list
            plannerFoodsSelected.clear()
            plannerFoodsSelected.addAll(fullvegetables)
            // 4) Guarda el usuario y actualiza sus campos
            userRepository.updateUser(updatedUser, "BuildMealsOfCurrentDateUseCase.validateOnlyVegetables")
            // Remote fields get the same deduplicated lists as the local user saved just before.
            val userUpdates = hashMapOf<String, Any?>(
                "availablePlannerFoodIds" to (updatedUser.selectedPlannerFoods).distinct(),
                "availableBreakfastPlannerFoods" to (updatedUser.selectedPlannerFoodsBreakfast).distinct(),
                "availableMidMorningPlannerFoods" to (updatedUser.selectedPlannerFoodsMidMorning).distinct(),
                "availableLunchPlannerFoods" to (updatedUser.selectedPlannerFoodsLunch).distinct(),
                "availableMidAfternoonPlannerFoods" to (updatedUser.selectedPlannerFoodsMidAfternoon).distinct(),
                "availableDinnerPlannerFoods" to (updatedUser.selectedPlannerFoodsDinner).distinct()
            )
            this.userRepository.updateUserFields(userUpdates, true)
        }
    }

    suspend fun addRepetitiveRegularPlan(
        mealPlan: DailyRecord,
        userID: String,
        syncRemoteWithInitialDate: Boolean
    ) {
        val regularPlansInRealm = mealConfigStore.fetchRegularPlans()
        val plans = mealPlan.fetchRepetitiveRegularPlanAddedInDailyRecord(
            regularPlansInRealm,
            userID
        )
        val mealsAddedByRegularPlan = mealRepository.saveMealItems(plans)
        // Regular plan items are always saved; reminders are handled only when syncing with the
        // initial date.
        if (!syncRemoteWithInitialDate) return
        reminderScheduler.handleRegularPlans(mealPlan.realRegistrationDate,plans)
    }

}
