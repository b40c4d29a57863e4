/*
 * Builds a shopping list of Food items from the daily meal records between a start and an end
 * date. generateBetweenDates sets the date range, the user and the name translator, then takes one
 * of two paths. When a plan sync exists and its current member shares the list, it gathers
 * day-by-day entries for every sharing member and turns them into foods with buildMealsForRecords.
 * Otherwise it goes through loadDailyRecords and ensureDailyRecords, which fill empty days in the
 * user's own range before collecting foods. All paths share the mutable fields below and append to
 * the same foods list.
 */
package app.shoppinglist

import android.content.Context
import android.util.Log
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListGenerateResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.UserDailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.domain.GenerateShoppingListBetweenTwoDatesUseCase.ShoppingListResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.usecase.MealPlanBuilder as PlanBuilder
import planner.Tracker
import planner.TypeOfRegistration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2 as DailyRecordDataSource
import app.sync3.DailyRecordRepository
import app.sync3.ObvaBexRepository
import app.sync3.UserRepository
import time.Clock
import app.notifications4.RecipeNameFormatter as FoodNameTranslator
import app.notifications4.addDays
import app.notifications4.deepCopy
import app.notifications4.endOfDay
import app.notifications4.startOfDay
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Holds one generation's state in its fields, so a second generation that overlaps a first on the
 * same instance would clear and refill the same lists.
 */
class ShoppingListGenerator @Inject constructor(
    val dailyRecordRepository: DailyRecordRepository,
    private val dailyRecordDataSource: DailyRecordDataSource,
    private val planBuilder: PlanBuilder,
    val userRepository: UserRepository,
    val obvaBexRepository: ObvaBexRepository,
    analyticsLogger : AnalyticsLogger,
    val tracker: Tracker,

    @ApplicationContext private val context: Context,

    ) {

    /**
     * Result list of every path; each generation empties it first, then appends recipe foods and
     * meal foods meal by meal.
     */
    val foods = arrayListOf<Food>()
    /**
     * Set by generateBetweenDates. Reading it earlier, for example by collecting initJob first,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    /**
     * Per-member day entries. A null dailyRecord marks a day that has no record.
     */
    val userDailyRecords = arrayListOf<UserDailyRecord>()
    /**
     * Set to true in buildMealsForRecords when an entry adds no foods. No method here sets it back
     * to false. It is sent with each progress update.
     */
    var shoppingListReady = false
    /**
     * Only read here. While it is false, both planner steps call the plan builder.
     */
    var planBuilderActivated = false

    /**
     * Both dates default to construction time until generateBetweenDates sets them. Every method
     * widens them to whole days.
     */
    var startDate: Date = Date()
    var endDate: Date = Date()
    /**
     * Built per generation from the user's country and database language. While it is null, recipe
     * foods keep their plain name.
     */
    var foodNameTranslator: FoodNameTranslator? = null

    /** The application context, as the generation's collector lambdas read it. */
    val appContext: Context get() = context
    // Flujo que emite el progreso de la generación
    val initJob = channelFlow<Response<ShoppingListGenerateResponse>> {
        loadDailyRecords(this, null)
    }
    /**
     * Returns the collected foods with a flag: true when they came from the synced members'
     * records, false when they came from the user's own range.
     */
    suspend fun generateBetweenDates(startDate: Date, endDate: Date, typeOfRegistration: TypeOfRegistration?): ShoppingListResponse {
        this.startDate = startDate
        this.endDate = endDate
        this.user = fetchUser()   // <- lee el User actual desde el repositorio

        // 2️⃣ Helper traducción
        foodNameTranslator = FoodNameTranslator(
            context,
            user.country,
            user.databaseLanguage
        )

        // 3️⃣ Sincronizar ObvaBex y activar selección de comidas
        val obvaBex = obvaBexRepository.fetchObvaBex()
        // The synced path is taken only when a plan sync exists, the user has a obvaBexID, and
        // the current member shares the shopping list; otherwise the user's own records are used.
        if (obvaBex != null && user.obvaBexID.isNotEmpty()) {
            // The synced path needs both a member for the current user ID and that member's
            // syncShoppingList flag; failing either falls through to the own-records path below.
            val member = obvaBex.fetchCurrentMember(user.userID)
            if (member != null && member.syncShoppingList) {
                // The user's meal types become a copy of the synced selection, and proportions are
                // rebuilt from defaults for exactly those types before the user is saved.
                user.diet.selectedMealTypes = ArrayList(obvaBex.selectedMeals)
                val mealTypes = user.diet.selectedMealTypes
                user.diet.mealProportions = ArrayList(
                    MealProportions.fetchArrayMealPropotionsByDefaultValues(mealTypes, user, context, false)
                )

                // The second argument is a fixed origin tag passed along with the save.
                userRepository.updateUser(user, "GenerateShoppingListBetweenTwoDatesUseCase.fetchOnlyFoods_1")

                // 4️⃣ Obtener miembros del plan activados (shoppingList = true)
                val members = obvaBexRepository.fetchMembers(user.obvaBexID)
                Log.d("SHOPPING_LIST", members.map { it.name }.toString())
                // Keeps members who share the list plus the current user. The current user is
                // already known to share it on this path.
                val membersWithPlanActivated = members
                    .filter { it.syncShoppingList || it.userID == user.userID }

                Log.d("SHOPPING_LIST", "memberWithShoppingListActivated : ${membersWithPlanActivated.map { it.name.toString() }}")

                // 5️⃣ Reinicia colecciones para nueva generación
                this.userDailyRecords.clear()
                this.foods.clear()

                // 6️⃣ Para cada usuario, recupera DailyRecords del rango solicitado
                membersWithPlanActivated.forEach { memberWithPlan ->
                    when (val result = dailyRecordRepository.fetchDailyRecords(
                        memberWithPlan.userID,
                        startDate,
                        endDate
                    )) {
                        is Response.Success -> {
                            // Expands the member's records into one entry per day, with null
                            // entries for days that have no record.
                            val dailyRecords = buildRecordsForMember(result.data, memberWithPlan)
                            userDailyRecords.addAll(dailyRecords)
                        }
                        is Response.Error -> {
                            // A member whose fetch fails contributes no entries; the others are
                            // still processed.
                            result.failure.printStackTrace()
                        }
                    }
                }
                Log.d("SHOPPING_LIST","Daily record ID :" + userDailyRecords.map { it.dailyRecord?.dailyRecordID.toString() })

                // A null scope means no progress is sent on this path.
                buildMealsForRecords(null,typeOfRegistration)

                return ShoppingListResponse(foods, true)
            }
        }

        // Own-records path: it also fills and plans empty days before collecting foods.
        loadDailyRecords(null,typeOfRegistration)

        // Translation falls back to the original name when the translator is missing or returns
        // null.
        foods.forEach { foodIteration ->
            foodIteration.tropicalizedName = foodNameTranslator?.translate(foodIteration.name, false) ?: foodIteration.name
        }

        return ShoppingListResponse(foods, false)
    }

    /**
     * Resets both lists, loads the user's records for the whole-day range into userDailyRecords,
     * then always continues into ensureDailyRecords, even when loading failed.
     */
    suspend fun loadDailyRecords(coroutineContext: ProducerScope<Response<ShoppingListGenerateResponse>>?, typeOfRegistration: TypeOfRegistration?) {
        // 1️⃣ Resetea listas
        this.userDailyRecords.clear()
        this.foods.clear()

        // 2️⃣ Lee desde el repositorio con un rango exacto (startDate-endDate)
        val startDateString = startDate.startOfDay()
        // The bounds are widened to the start of the first day and the end of the last. For
        // example, start Mon 15:00 and end Wed 09:00 read Mon 00:00 through Wed end of day.
        val endDateString  = endDate.endOfDay()

        // On an error the entry list stays empty and no error is reported.
        when (val response = dailyRecordDataSource.fetchDailyRecordsBetween(true,startDateString, endDateString)) {
            is Response.Success -> {
                val records = response.data.map { dailyRecord ->
                    UserDailyRecord(user.userID, dailyRecord)
                }
                this.userDailyRecords.addAll(records)
            }
            is Response.Error -> {
                // Puedes loguear el error si lo deseas
            }
        }
        println("------------ dailyRecords que se usaran ${userDailyRecords.size}-----------------")


        ensureDailyRecords(coroutineContext,typeOfRegistration)
    }

    /**
     * Makes sure each day in the range has a record, passes the empty ones to the planner, then
     * rereads the range and collects foods from every record in it. A failure to create the pivot
     * record is thrown and aborts the generation.
     */
    private suspend fun ensureDailyRecords(
        coroutineContext: ProducerScope<Response<ShoppingListGenerateResponse>>?,
        typeOfRegistration: TypeOfRegistration?
    ) {
        // 🔹 1. Cuántos días generar
        var currentDate = startDate.startOfDay()
        // Whole days between the two day starts, by integer division of milliseconds. Mon to Wed
        // gives 2; the same day gives 0.
        val days = (endDate.startOfDay().time - currentDate.time) / 1000 / 60 / 60 / 24
        Log.d("days", days.toString())

        // respetar cancelación
        if (coroutineContext != null && !coroutineContext.isActive) return

        // Only one update is sent, so the value is 0 when days > 0. When days is 0, 100 is capped
        // to 95, which keeps 100 out of progress updates.
        var progress = if (days > 0L) (0.0 * 100 / days).roundToInt() else 100
        if (progress > 100) progress = 100
        if (progress == 100) progress = 95
        if (coroutineContext != null) {
            coroutineContext.trySend(Response.Success(ShoppingListGenerateResponse(progress, LinkedHashMap(), false)))
        }

        // 🔹 2. Registro pivote (se crea si no existe)
        var pivotRecord: DailyRecord? = when (val result = dailyRecordDataSource.fetchDailyRecord(currentDate)) {
            is Response.Success<DailyRecord?> -> result.data
            is Response.Error -> {
                println(result.failure)
                null
            }
        }
        if (pivotRecord == null) {
            when (val created = dailyRecordDataSource.createDailyRecord(
                currentDate.startOfDay(),
                origin = "shopping_list_generate_days_empties_create_pivot_daily_record"
            )) {
                is Response.Success -> pivotRecord = created.data.dailyRecord
                is Response.Error -> throw created.failure
            }
        }

        // 🔹 3. Registros sin comidas
        val existingRecords = mutableListOf<DailyRecord?>()

        // 🔹 4. Generar o recuperar cada día
        while (currentDate <= endDate.endOfDay()) {

            // Walks every day up to the end of endDate. A fetch error or a failed creation skips
            // the day but still advances the date.
            when (val result = dailyRecordDataSource.fetchDailyRecord(currentDate)) {
                is Response.Success -> {
                    var record = result.data
                    if (record == null) {
                        when (val created = dailyRecordDataSource.createDailyRecord(
                            currentDate.startOfDay(),
                            origin = "shopping_list_generate_days_empties_fill_missing_daily_record"
                        )) {
                            is Response.Success -> record = created.data.dailyRecord
                            is Response.Error -> {
                                currentDate = addDays(1, currentDate)
                                continue
                            }
                        }
                    }
                    // && binds before ||, so this holds for a null record, or for a record whose
                    // meals come back empty through g_2.h0.
                    if (record != null && record.mealProgress?.meals?.let { g_2.h0(it).isEmpty() } == true || record == null) {
                        existingRecords.add(record)
                    }
                    currentDate = addDays(1, currentDate)
                }
                is Response.Error -> {
                    currentDate = addDays(1, currentDate)
                }
            }
        }
        println("isPlanBuilderActiavted ${planBuilderActivated}")
        // 🔹 5. Activar Planner si aplica
        if (existingRecords.isNotEmpty() && user.diet.isPlannerOn && !planBuilderActivated) {
            when (val response = planBuilder.buildDailyMeals(
                deepCopy(pivotRecord),
                true,
                true,
                existingRecords.filterNotNull(),
                false,
                existingRecords.size,
                false,
                typeOfRegistration ?: TypeOfRegistration.SHOPPING_LIST
            )) {
                is Response.Success -> response.data.newDailyRecord
                is Response.Error -> println(response.failure)
            }
        }

        // The range is read again after the planner step, and foods come from this read. A failed
        // read is recorded in Crashlytics and yields no foods.
        val result = dailyRecordDataSource.fetchDailyRecordsBetween(
            true,
            startDate.startOfDay(),
            endDate.endOfDay()
        )
        val filteredRecords = when (result) {
            is Response.Success -> result.data
            is Response.Error -> {
                FirebaseCrashlytics.getInstance().recordException(result.failure)
                emptyList()
            }
        }

        // 🔹 6. Añadir los alimentos de las recetas y comidas de los records regresados
        filteredRecords.forEach { dailyRecord ->
            for (meal in dailyRecord.mealIterator()) {
                foods.addAll(collectRecipeFoods(meal, foodNameTranslator))
                foods.addAll(collectMealFoods(meal))
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    /**
     * Walks the per-member day entries in order and sends progress when a scope is given. For the
     * current user's empty days that have not yet passed, with the planner on, it creates meals
     * and plans them. Non-empty records contribute their meals directly. Names are translated at
     * the end.
     */
    suspend fun buildMealsForRecords(coroutineContext: ProducerScope<Response<ShoppingListGenerateResponse>>?, typeOfRegistration: TypeOfRegistration?) {
        var pivotDate = startDate.startOfDay()
        val days = userDailyRecords.size
        Log.d("days",days.toString())

        var index = 0

        var lastUserDay: Date? = null
        // Iterates over a copy of the list taken when the loop starts.
        for (record in ArrayList(userDailyRecords)) {
            // Day this entry stands for; a missing day follows the current user's previous entry.
            val recordDay = record.dailyRecord?.realRegistrationDate?.startOfDay()
                ?: lastUserDay?.let { addDays(1, it) } ?: startDate.startOfDay()
            if (record.userID == user.userID) lastUserDay = recordDay

            println("pivotDate ${record}")

            // Stops early, without translating anything, once the producer scope is cancelled.
            if (coroutineContext != null && !coroutineContext.isActive) {
                break
            }

            // Progress is index over the entry count. With 4 entries and index 2, it is 50. A
            // computed 100 is sent as 95.
            var progress = if (days > 0) (index.toDouble() * 100 / days).roundToInt() else 100
            if (progress > 100) progress = 100
            Log.d("percetangeAdvanced", progress.toString())
            if (coroutineContext != null) {
                coroutineContext.trySend(
                    Response.Success(
                        ShoppingListGenerateResponse(if (progress == 100) 95 else progress, LinkedHashMap(), shoppingListReady)
                    )
                )
            }

            // Día vacío del propio usuario, de hoy en adelante y con planner activo: se generan sus comidas
            if (record.dailyRecord == null || g_2.h0(record.dailyRecord.mealProgress.meals).isEmpty()) {
                if (record.userID == user.userID) {
                    val now = Clock.nowMillis()
                    // A day still counts until its end: for today's entry, the end of today is at
                    // or after now, so generation proceeds; yesterday's is skipped.
                    val recordTime = record.dailyRecord?.realRegistrationDate?.time ?: recordDay.endOfDay().time
                    if (now <= recordTime && user.diet.isPlannerOn) {
                        // A missing record is created at the day its entry stands for.
                        val dailyRecord: DailyRecord = record.dailyRecord ?: when (val created = dailyRecordDataSource.createDailyRecord(
                            recordDay,
                            origin = "shopping_list_generate_iterate_pivot_create_daily_record"
                        )) {
                            is Response.Success -> created.data.dailyRecord
                            is Response.Error -> {
                                index++
                                continue
                            }
                        }
                        // The record's meals are replaced with one new meal for each enabled meal
                        // proportion before planning.
                        dailyRecord.mealProgress.meals.clear()
                        val newMeals = user.diet.getMealProportionsEnabled().map { mealType ->
                            Meal.createMeal(dailyRecord, mealType, user, context)
                        }
                        dailyRecord.mealProgress.meals.addAll(newMeals)

                        var processedRecord = dailyRecord
                        if (!planBuilderActivated) {
                            // Plans a deep copy of just this record. A failure skips the day; a
                            // success with a null new record skips it without collecting foods or
                            // moving index.
                            when (val response = planBuilder.buildDailyMeals(
                                deepCopy(dailyRecord),
                                isSyncWithRemoteAllowed = false,
                                dailyRecords = listOf(deepCopy(dailyRecord)),
                                mealByDefault = false,
                                index = 1,
                                syncRemoteWithInitialDate = false,
                                bannerRequester = typeOfRegistration ?: TypeOfRegistration.SHOPPING_LIST
                            )) {
                                is Response.Success -> {
                                    processedRecord = response.data.newDailyRecord ?: continue
                                }
                                is Response.Error -> {
                                    index++
                                    continue
                                }
                            }
                        }

                        // Foods come from the planned record when the planner ran, otherwise from
                        // the freshly created meals.
                        for (meal in processedRecord.mealIterator()) {
                            foods.addAll(collectRecipeFoods(meal, foodNameTranslator))
                            foods.addAll(collectMealFoods(meal))
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                        }
                        index++
                        pivotDate = addDays(1, pivotDate)
                        index++
                        continue
                    }
                }
            }

            // Records that already have meals are used as they are, without planning.
            if (record.dailyRecord != null && !g_2.h0(record.dailyRecord.mealProgress.meals).isEmpty()) {
                for (meal in record.dailyRecord.mealProgress.meals) {
                    foods.addAll(collectRecipeFoods(meal, foodNameTranslator))
                    foods.addAll(collectMealFoods(meal))
                }
                index++
                pivotDate = addDays(1, pivotDate)
                index++
                continue
            }

            // Reached by other members' empty days, days already past and days when the planner is
            // off; such entries add no foods.
            index++
            shoppingListReady = true
        }
        // No fallback here: a null translator leaves every tropicalizedName null.
        foods.forEach {foodIteration ->
            foodIteration.tropicalizedName = foodNameTranslator?.translate(foodIteration.name, false)
        }
        println("Termino algoritmooooooo en shopping list")

    }

    /**
     * Produces one entry per calendar day from startDate to endDate. A day with no record gets a
     * null entry, and a day with several records gets one entry each. For example, Mon to Wed with
     * records on Mon and Wed gives Mon, null, Wed.
     */
    fun buildRecordsForMember(
        records: List<DailyRecord>,
        member: ObvaBexMember,

    ): ArrayList<UserDailyRecord> {
        val result = arrayListOf<UserDailyRecord>()
        var pivotDate = startDate

        // Comparing day starts makes the loop include endDate's day whatever its time of day.
        while (pivotDate.startOfDay().compareTo(endDate.startOfDay()) <= 0) {
            // 1️⃣ Nuestra propia versión de “toLocalDate()”
            val matches = records.filter { record ->
                record.realRegistrationDate.compareTo(pivotDate.startOfDay()) >= 0 &&
                        record.realRegistrationDate.compareTo(pivotDate.endOfDay()) <= 0
            }

            if (matches.isEmpty()) {
                result += UserDailyRecord(member.userID, null)
            } else {
                matches.forEach { rec ->
                    result += UserDailyRecord(member.userID, rec)
                }
            }
            pivotDate = addDays(1, pivotDate)
        }
        return result
    }
    /**
     * Returns the meal's planner foods followed by its regular foods, logging each one.
     */
    private fun collectMealFoods(
        meal: Meal
    ): ArrayList<Food> {
        val mealFoods = arrayListOf<Food>()
        mealFoods.addAll(meal.plannerFoods)
        mealFoods.addAll(meal.foods)

        mealFoods.forEach { food ->
            Log.d("FOOD_PURCHASE",food.mealUID + " name + " + food.name + "  "+ food.isPurchased)
        }

        // TODO: Actualizar sus propiedades de purchased de los foods de  ShoppingListPurchasedItem (buscar isDeleted de los foods)
        return mealFoods
    }

    /**
     * For each recipe, takes the list returned by
     * updatingFoodValuesByRecipeServingAndNumberOfServings and tags every food with isFromRecipe,
     * a translated name and the recipe's uid.
     */
    private fun collectRecipeFoods(
        meal: Meal,
        translator: FoodNameTranslator?
    ): ArrayList<Food> {
        val recipeFoods = arrayListOf<Food>()

        meal.recipes.forEach { recipe ->
            val list = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
            list.forEach { food ->
                food.isFromRecipe = true
                food.tropicalizedName = translator?.translate(food.name, false) ?: food.name
                food.recipeUID = recipe.uid
            }
            list.forEach { food ->
                Log.d("FOOD_PURCHASE",food.mealUID + " name + " + food.name + "  "+ food.isPurchased)
            }
            recipeFoods.addAll(list)
        }
        return recipeFoods
    }

    /**
     * The !! throws a NullPointerException when no user is stored, which ends generateBetweenDates
     * before any list is touched.
     */
    private suspend fun fetchUser(): User = userRepository.fetchUser()!!
}
