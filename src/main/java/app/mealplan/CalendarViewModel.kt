package app.mealplan

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.connectivity.ConnectivityChecker
import app.tallaria.CalendarRepository
import app.activity.ActivityTracker
import app.usecase.DailyRecordFetcher
import app.usecase.DailyRecordFetcher2
import app.usecase.DailyRecordService
import mealplan.builder.DailyRecordSync
import app.usecase.MealItemMigrator
import app.sync3.MealRepository
import app.usecase.PlanDataLoader2
import app.exercise2.RepetitiveExerciseRepository
import app.meal2.UpdateMealItemUseCase
import app.usecase.DeleteMealItemsFromMealsUseCase
import app.notifications4.DateUtils
import app.data.plan.PlanDataRepository
import app.planner.PlannerRepository
import app.syronex.RepetitiveItemInserter2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import app.mealplan4.ConnectivityGate
import app.permission.UserSession
import app.plan.coroutines.PlanViewModel
import app.plans.PlanRangeLoader
import app.usecase.DailyRecordUpdater
import app.notifications4.deepCopySerializable
import app.planner.DailyRecordLastAction
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.PlanUIEvent
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import nutrition.model.calculateNutritionScore
import app.meal2.DailyRecordRepositoryHolder
import app.meal2.MealItemSaver
import progress.AnalyticsTracker
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.usecase.MealProgressUpdater
import app.activation.RepetitiveItemSync
import belderia.UpdatePictureUrlInShareCollectionUseCase
import app.usecase.DailyRecordLoader3
import app.usecase.PlanEvent
import app.activation.RepetitiveItemGenerator
import config.ConfigProvider
import mealplan.builder.BodyMeasuresNotificationUseCase
import mealplan.builder.BuildMealsUseCase
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.domain.BuildMeal
import mealplan.builder.DeleteDaysMealPlanUseCase
import mealplan.builder.FetchDailyRecordsUseCase
import mealitems.InsertMealItemInMealUseCase
import mealplan.builder.InsertMealItemUseCase
import mealplan.builder.ReplaceMealItemsUseCase
import mealplan.builder.MealNotificationUseCase
import app.usecase.SyncMealPlanUseCase
import app.util2.Helpers
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProgress
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.States
import java.util.Calendar
import java.util.Date
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType

class CalendarViewModel(
    private val dailyRecordUpdater: DailyRecordUpdater,
    private val planDataRepository: PlanDataLoader2,
    private val dailyRecordFetcher2: DailyRecordFetcher2,
    private val dailyRecordService: DailyRecordService,
    private val mealItemMigrator: MealItemMigrator,
    private val dailyRecordSync: DailyRecordSync,
    private val buildMealsUseCase: BuildMealsUseCase,
    dailyRecordRepositoryHolder: DailyRecordRepositoryHolder,
    private val updateMealItemUseCase: UpdateMealItemUseCase,
    private val dailyRecordFetcher: DailyRecordFetcher,
    private val repetitiveItemInserter: PlannerRepository,
    private val dailyRecordLoader3: DailyRecordLoader3,
    private val mealProgressUpdater: MealProgressUpdater,
    obvaBexNotifier: ConfigProvider,
    private val repetitiveExerciseRepository: RepetitiveExerciseRepository,
    private val repetitiveItemSync: RepetitiveItemSync,
    private val connectivityGate: ConnectivityGate,
    private val calendarRepository: CalendarRepository,
    private val userPreferences: MealPlanUseCase,
    dailyRecordStore: ActivityTracker,
    private val fetchDailyRecordsUseCase: FetchDailyRecordsUseCase,
    private val planRangeLoader: PlanRangeLoader,
    private val insertMealItemUseCase: InsertMealItemUseCase,
    val resourceProvider: RepetitiveItemGenerator,
    private val mealNotificationUseCase: MealNotificationUseCase,
    private val bodyMeasuresNotificationUseCase: BodyMeasuresNotificationUseCase,
    val weightRepository: DeleteMealItemsFromMealsUseCase,
    updatePictureUrlInShareCollectionUseCase: UpdatePictureUrlInShareCollectionUseCase,
    private val insertMealItemInMealUseCase: InsertMealItemInMealUseCase,
    val mealRepository: MealRepository,
    private val deleteDaysMealPlanUseCase: DeleteDaysMealPlanUseCase,
    private val syncMealPlanUseCase: SyncMealPlanUseCase,
    analyticsTracker: ConnectivityChecker,
    rechangeInserter: RepetitiveItemInserter2,
    /** Guess: the plan-data cache whose refresh(false) LoadStateLambda's loadState calls (the component's PlanDataRepository). */
    val dateUtils: PlanDataRepository,
) : BaseViewModel() {

    val selectedDates = MutableStateFlow(SnapshotStateList<Date>())
    val selectedDate = MutableStateFlow<Date?>(null)
    val previousDate: MutableLiveData<Date?> = MutableLiveData(null)
    val weekLiveData: MutableLiveData<List<Date>?> = MutableLiveData(null)
    val planData = MutableStateFlow<PlanData?>(null)
    val dayLiveData = MutableLiveData<CalendarDataParam?>(null)
    val selectedMealPair = MutableStateFlow<Pair<Meal?, DailyRecord?>?>(null)
    val dayTitle = MutableStateFlow<String?>(null)
    val selectedRecord = MutableStateFlow<DailyRecord?>(null)

    fun onRecordSelected(dailyRecord: DailyRecord) {
        selectedRecord.value = dailyRecord
        currentRecord.value = dailyRecord
        loadingState.value = true
        dayLiveData.postValue(CalendarDataParam(dailyRecordID = dailyRecord.dailyRecordID))
        saveDailyRecord(dailyRecord, true)
    }

    val menuState = MutableStateFlow<List<BuildMeal>?>(null)
    val loadingState = MutableStateFlow<Boolean?>(null)
    val selectedItem = MutableStateFlow<Any?>(null)
    val selectedMeal = MutableStateFlow<Meal?>(null)

    val errorEditMealItemResponse = MutableLiveData<Any?>(null)

    var pendingUpdate: Boolean = false
    var isRefreshing = false

    val currentRecord: MutableStateFlow<DailyRecord?> = MutableStateFlow(null)
    var lastMeal: Meal? = null
    private var previousMeal: Meal? = null
    val timestampState: MutableStateFlow<Long?> = MutableStateFlow(0L)
    val weightLiveData = MutableLiveData<List<Date>?>(null)

    var range: Pair<Date, Date>? = null

    private var isInitialized = false

    private val isPlanVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var cachedIsBefore: Boolean? = null


    val isEditing = MutableStateFlow(false)
    val recipeState: MutableStateFlow<DailyRecordLastAction?> = MutableStateFlow(null)
    val goalState: MutableStateFlow<List<Meal>?> = MutableStateFlow(null)

    val zoomScale = MutableStateFlow(1f).asStateFlow()
    var isLoadingWeek: Boolean = false
    var isLoadingDay: Boolean = false
    private val pendingItems: ArrayList<DailyRecordWeek?> = arrayListOf()

    private val baseDailyTotalState: MutableStateFlow<DailyTotalParams?> = MutableStateFlow(null)
    // A fresh collection is built on every change so the StateFlow sees a new value and emits it,
    // which in-place mutation of the same instance would not trigger.
    fun addSelectedDate(date: Date) {
        val dates = selectedDates
        val linked = SnapshotStateList<Date>()
        linked.addAll(dates.value)
        linked.add(date)
        dates.value = linked
    }

    fun clearSelectedDates() {
        val dates = selectedDates
        val linked = SnapshotStateList<Date>()
        dates.value = linked
    }

    // The load window starts on the first day of the previous month. For example, on 15 March it
    // starts on 1 February. The end is 120 days offset from today by minusDaysToDate. Loading
    // always forces a refresh, and a null plan result leaves the existing planData untouched.
    suspend fun loadCalendar(): List<DailyRecord> {

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        println("clendarStart ${calendar.time}")
        val clendarStart = calendar.time
        val clendarEnd = DateUtils.minusDaysToDate(120, Date())
        val (dailyRecords, loadedPlanData) = planDataRepository.loadPlanData(clendarStart!!, clendarEnd, load = true)
        loadedPlanData?.let { planData.value = it }
        dayLiveData.postValue(CalendarDataParam())
        loadingState.value = true
        pendingUpdate = false

        return dailyRecords
    }

    /**
     * Reloads the plan for [start]..[end] (the builder's week) the way loadCalendar loads its
     * window; a null plan result leaves planData as it is.
     */
    suspend fun loadWeek(start: Date, end: Date) {
        val loadedPlanData = planDataRepository.loadPlanData(start, end, load = true).second
        loadedPlanData?.let { planData.value = it }
    }
    private var calendarJob: Job? = null
    var planJob: Job? = null
    private var mealItemJob: Job? = null
    val weekFlow = planData.map { it?.dailyRecordsByWeek ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    var hasData = false
    // Emits the record whose registration day matches the selected date, searching week by week
    // and then day by day within each week. It restarts whenever the selected date changes and
    // re-evaluates whenever the plan changes. It yields null when no day matches or the plan is
    // null. A null selectedDate fails on the forced unwrap as soon as a plan is present, so a date
    // must be selected before this flow is collected with a plan loaded.
    val currentRecordFlow: StateFlow<DailyRecord?> = selectedDate.flatMapLatest { date ->
        planData.map { plan ->
            plan?.dailyRecordsByWeek?.firstNotNullOfOrNull { week ->
                week.dailyRecordPlanData.firstOrNull { day ->
                    DateUtils.clearTime(day.dailyRecord.realRegistrationDate) == DateUtils.clearTime(
                        date!!
                    )
                }?.dailyRecord
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val plannerState = mealRepository.state

    val mealTypeState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val headerLiveData = MutableLiveData<String>()

    val lastRecordState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val waterState = MutableStateFlow(false)
    val activeMealState: MutableStateFlow<Meal?> = MutableStateFlow(null)
    val mealDetailState: MutableStateFlow<Meal?> = MutableStateFlow(null)
    val exerciseState: MutableStateFlow<Int?> = MutableStateFlow(null)

    val exportState: MutableStateFlow<Recipe?> = MutableStateFlow(null)

    // SORT STATE
    val sortState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
     val filterState: MutableStateFlow<Pair<MealItem, MealItem>?> = MutableStateFlow(null)

    fun updateMeal(meal: Meal, user: User?) {
        viewModelScope.launch(Dispatchers.IO) {
            insertMealItemInMealUseCase(meal, user)
        }
    }

    // Only the latest item edit runs. An edit still in progress is cancelled when another arrives.
    fun updateMealItem(mealItem: MealItem, meal: Meal) {
        mealItemJob?.cancel()
        mealItemJob = viewModelScope.launch(Dispatchers.IO) { updateMealItemUseCase(mealItem, meal) }
    }

    // With no selected dates, this falls back to now, so min and max are both the current time and
    // the range spans a single instant.
    fun getMaxDate():Date{
        val maxDate = selectedDates.value.maxByOrNull { it}
        return maxDate ?: run { Date() }
    }

    fun getMinDate():Date{
        val minDate = selectedDates.value.minByOrNull { it }
        return minDate ?: Date()
    }

    private val progressLoadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun refreshPlan(user: User?, isDraleto: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchDailyRecordsUseCase(isDraleto)
        }
    }

    // This requires currentRecordFlow to hold a record and throws otherwise. It is true when today
    // is on or before the record's registration day.
    fun isBeforeRegistration(): Boolean {
        val record = currentRecordFlow.value!!
        return Helpers.today() <= DateUtils.clearTime(record.realRegistrationDate)
    }

    var consumedRatio = 0.0

    val exerciseLoadingState: MutableStateFlow<Recipe?> = MutableStateFlow(null)
    val progressLiveData: MutableLiveData<List<MealProgress?>?> = MutableLiveData(null)

    // Starting a new range cancels any running plan or calendar load, so only the latest request
    // sets hasData and range. range is assigned only after planRangeLoader returns, so a cancelled
    // load never records its range.
    fun loadPlanForRange(currentDate: Date, targetDate: Date, user: User?, isDraleto: Boolean, planViewModel: PlanViewModel) {
        planJob?.cancel()
        calendarJob?.cancel()

        calendarJob = viewModelScope.launch(Dispatchers.IO) {
            planRangeLoader(isDraleto, currentDate, targetDate, user, planViewModel)
            hasData = true
            range = Pair(currentDate, targetDate)
        }
    }

    fun selectDate(date: Date) {
        val cal_date = DateUtils.clearTime(date)

        // The previous date is replaced only when the day actually changes, or when no previous
        // date is stored yet. Reselecting the same day at another time keeps the old previous
        // date. When selectedDate is still null, previousDate becomes null.
        if( cal_date != selectedDate.value?.let { DateUtils.clearTime(it) }
            || previousDate.value == null
        ){
            Log.d("CALENDA_HEADER_PAGE", "DIFFERENT CHANGING PREVIOUS CURRENTDATE ")
            previousDate.value = selectedDate.value?.let { DateUtils.clearTime(Date(it.time)) }
        }
         selectedDate.value = date
    }

    val moveItemState: MutableStateFlow<FoodItemUIData?> = MutableStateFlow(null)
    val mealSelectionLiveData: MutableLiveData<FoodItemUIData?> = MutableLiveData<FoodItemUIData?>(null)
    val scrollLiveData = MutableLiveData<Date?>()

    fun onMealItemUpdated(oldMealItem: MealItem, mealUpdatedAPI: Pair<MealItem, DailyRecord>) {
        val record = mealUpdatedAPI.second
        val item2 = mealUpdatedAPI.first
        saveDailyRecord(record, true)
        // The selected meal is chosen by meal type id matching the updated item's mealID2. If no
        // meal matches, the selection and the day refresh are skipped, but filterState is still
        // set.
        record.mealProgress?.meals?.firstOrNull { it.mealTypeModel.id == item2.mealID2 }?.let { meal ->
            selectedMealPair.value = Pair(meal, record)
            currentRecord.value = record
            loadingState.value = true
            dayLiveData.postValue(CalendarDataParam(dailyRecordID = record.dailyRecordID))
            loadingState.value = true
        }
        filterState.value = Pair(oldMealItem, item2)
    }

    fun setSelectedDates(savedState: Collection<Date>) {
        val dates = selectedDates
        val linked = SnapshotStateList<Date>()
        linked.addAll(savedState)
        dates.value = linked
    }

    /** Removes every meal item of the edited day, saves the day again and shows it emptied ([DeleteMealCoroutine2]). */
    fun clearDay() {
        viewModelScope.launch(Dispatchers.IO) { DeleteMealCoroutine2(this@CalendarViewModel).execute() }
    }

    fun clearPendingItems() {
        pendingItems.clear()
    }

    // The score and the cache update are applied to a copy, dailyRecordParams, while
    // dailyRecordUpdater receives the original dailyRecordParam without the new consumedMealScore.
    // Only the sync path gets the scored copy, so the two calls see different records.
    // UserSession.user must be non-null here or the call throws before anything is cached.
    fun saveDailyRecord(dailyRecordParam: DailyRecord, is_plan:Boolean =false) {
        val score = calculateNutritionScore(UserSession.user!!, dailyRecordParam)
        val mealProgressParams = dailyRecordParam.mealProgress.copy(
            nutritionScore = score
        )
        val dailyRecordParams = dailyRecordParam.copy(
            mealProgress = mealProgressParams
        )
        val registrationDate = dailyRecordParams.realRegistrationDate
        val weekYearCode = DailyRecordWeek.format(registrationDate)

        // Put the updated record in place of the same day in the cached plan
        planData.value?.let { plan->
            plan.dailyRecordsByWeek?.firstOrNull { it.weekYearCode == weekYearCode }?.let { week ->
                        val index = week.dailyRecordPlanData.indexOfFirst {
                                // Matching is by calendar day with the time cleared, so records
                                // registered at different hours on the same day replace each
                                // other. The week is found first by weekYearCode, so a day whose
                                // week is not cached is skipped silently.
                                pair -> DateUtils.clearTime(pair.dailyRecord.realRegistrationDate) == DateUtils.clearTime(dailyRecordParams.realRegistrationDate)
                        }
                if (index != -1) {
                    dailyRecordParams.mealProgress.updateConsumedCalories()
                    dailyRecordParams.requireUpdate = false
                    val updatedPair = dailyRecordParams
                    // This mutates the cached week in place and does not emit a new PlanData, so
                    // collectors of planData and weekFlow are not notified by this assignment
                    // alone.
                    week.dailyRecordPlanData.get(index).dailyRecord = updatedPair
                }
            }
        }

        // The server sync runs only for plan edits, while the local update below always runs. The
        // two launches are independent and their order of completion is not fixed.
        if(is_plan) {
            viewModelScope.launch(Dispatchers.IO) {
               dailyRecordSync(dailyRecordParams)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
          dailyRecordUpdater(dailyRecordParam)
        }
        if (is_plan) modifiedItems.value = modifiedItems.value.filter { it.dailyRecordID != dailyRecordParams.dailyRecordID } + dailyRecordParams
        if (is_plan) isDirtyFlow.value = true

        loadingState.value = true

        // This flag is set here and cleared by loadCalendar, marking that local changes happened
        // since the last full calendar load.
        pendingUpdate = true
    }


    // The range covers the earliest through the latest selected date, not just the selected dates
    // themselves. Days in between that were not selected are included too.
    fun onRepetitiveItemUpdated(repetitiveRegularItemUpdated: RepetitiveRegularItem) {

        val minDate = getMinDate()
        val maxDate = getMaxDate()
        val range = minDate..maxDate
        viewModelScope.launch(Dispatchers.IO) {
           repetitiveItemSync(range)
        }
    }

    // ---------------------------------------------------------------- the builder screens' names
    // The builder's fragments and helpers read this view model as MealPlanBuilderViewModel (its
    // other name, a typealias of this class): the members below are the ones they use beyond the
    // above.

    val planDataFlow: StateFlow<PlanData?> get() = planData
    val planScaleFlow: StateFlow<PlanData?> get() = planData

    /**
     * The day page's one-shot requests, which it resets once handled: [mealTypeState] (true: show
     * the edited day emptied), [exerciseState] (the meal type id to scroll to) and [filterState].
     */
    val clearDayEvent: MutableStateFlow<Boolean?> get() = mealTypeState
    val scrollToMealTypeEvent: MutableStateFlow<Int?> get() = exerciseState

    /** The (old, new) meal item of the last item update ([onMealItemUpdated]), reset once redrawn. */
    val mealItemReplacedEvent: MutableStateFlow<Pair<MealItem, MealItem>?> get() = filterState

    /** The day that the calendar is to show next (after a reload or a paste). */
    val calendarDataParam: MutableLiveData<CalendarDataParam?> get() = dayLiveData

    /** The edited day ([currentRecord]) under the names the day page and its helpers use. */
    val currentDailyRecord: MutableStateFlow<DailyRecord?> get() = currentRecord
    /** Guess: the record the day's observer stores after saving an edit (DailyRecordObserver), the same edited day. */
    val editedRecord: MutableStateFlow<DailyRecord?> get() = currentRecord
    val recordFlow: MutableStateFlow<DailyRecord?> get() = currentRecord
    val dailyRecordState: MutableStateFlow<DailyRecord?> get() = currentRecord
    val dailyRecordUIFlow: StateFlow<DailyRecord?> get() = currentRecord
    val dailyRecord: MutableStateFlow<DailyRecord?> get() = currentRecord
    val dailyRecordFlow: MutableStateFlow<DailyRecord?> get() = currentRecord

    /** The record picked in the builder ([selectedRecord]); a refresh writes the edited copy there too. */
    val selectedRecordState: MutableStateFlow<DailyRecord?> get() = selectedRecord

    /** The loaders the range and live-data helpers call. */
    val dailyRecordsUseCase: DailyRecordLoader3 get() = dailyRecordLoader3
    val regularItemUseCase: DailyRecordSync get() = dailyRecordSync
    val nutritionRepository: DailyRecordLoader3 get() = dailyRecordLoader3

    /** Its repository re-reads one day from the store (fetchDailyRecord) after the builder's changes. */
    val sessionManager: DailyRecordRepositoryHolder = dailyRecordRepositoryHolder

    fun setHasData(value: Boolean) {
        hasData = value
    }

    /** The records of the selected days in date order, as the plan holds them. */
    val selectedRecordsFlow: Flow<List<DailyRecord>> = combine(selectedDates, planData) { dates, plan ->
        plan ?: return@combine emptyList()
        dates.sorted().mapNotNull { date -> recordOf(plan, date) }
    }

    /** The meal items of the edited day, all and by meal type id. */
    val mealItemsLiveData: Flow<List<MealItem>> = currentRecord.map { record ->
        record?.mealProgress?.meals?.flatMap { it.mealItems } ?: emptyList()
    }
    val itemsByMealFlow: Flow<Map<Int, List<MealItem>>> = currentRecord.map { record ->
        record?.mealProgress?.meals?.associate { it.mealTypeModel.id to it.mealItems.toList() } ?: emptyMap()
    }

    /** The shopping list last built from the plan, shown again while the cached list is valid. */
    var shoppingListItems: ArrayList<ShoppingListItem> = arrayListOf()

    fun minDate(): Date = getMinDate()
    fun maxDate(): Date = getMaxDate()
    fun getStartDate(): Date = getMinDate()
    fun getEndDate(): Date = getMaxDate()

    private fun recordOf(plan: PlanData, day: Date): DailyRecord? =
        plan.dailyRecordIDWithDailyRecordHashMap.values
            .firstOrNull { DateUtils.clearTime(it.dailyRecord.realRegistrationDate) == DateUtils.clearTime(day) }
            ?.dailyRecord

    /** Takes a new plan: the edited day becomes the plan's version of that day. */
    fun applyPlanDataUpdate(plan: PlanData?) {
        plan ?: return
        val current = currentRecord.value ?: return
        val planned = plan.dailyRecordIDWithDailyRecordHashMap[current.dailyRecordID]?.dailyRecord ?: return
        if (planned != current) currentRecord.value = planned
    }

    /** Keeps the edited day in the plan: the plan's entry of its id becomes [record]. */
    fun applyDailyRecordUIUpdate(record: DailyRecord?) {
        record ?: return
        val plan = planData.value ?: return
        val entry = plan.dailyRecordIDWithDailyRecordHashMap[record.dailyRecordID] ?: return
        if (entry.dailyRecord == record) return
        planData.value = plan.copy(
            dailyRecordIDWithDailyRecordHashMap =
                plan.dailyRecordIDWithDailyRecordHashMap + (record.dailyRecordID to entry.copy(dailyRecord = record))
        )
    }

    /** Saves the edited day after [mealItem] of [meal] changed on it (a swipe or a move). */
    fun savePlanRecord(mealItem: MealItem, meal: Meal, dailyRecord: DailyRecord, registrationDateString: String) {
        saveDailyRecord(dailyRecord, true)
        currentRecord.value = dailyRecord
        selectedMealPair.value = Pair(meal, dailyRecord)
        clearPendingItems()
    }

    /** The last (meal item, meal) pair changed, for a sort that waits on the day menu. */
    var lastPair: Pair<*, *>? = null

    /** Meals picked on the day page, and those the assistant added recently. */
    val selectedMeals = MutableStateFlow<List<Meal>>(emptyList())
    val recentMeals = MutableStateFlow<List<Meal>>(emptyList())

    /** Whether the day may be edited, and whether the user confirmed removing meals. */
    var isEditable: Boolean? = true
    var isConfirmed: Boolean = false

    fun isDragEnabled(): Boolean = isEditable != false && !movingDay.value

    /** The edited day as it was when editing began, for [resetDailyRecordOfCurrentEditingDay]. */
    private var editingDaySnapshot: DailyRecord? = null

    /** Keeps a copy of the edited day as it is now. */
    fun duplicateDailyRecordOfCurrentEditingDay() {
        editingDaySnapshot = currentRecord.value?.deepCopySerializable()
    }

    /** Puts back the edited day as it was when [duplicateDailyRecordOfCurrentEditingDay] ran. */
    fun resetDailyRecordOfCurrentEditingDay() {
        val snapshot = editingDaySnapshot ?: return
        currentRecord.value = snapshot
        applyDailyRecordUIUpdate(snapshot)
        editingDaySnapshot = null
    }

    /** Re-emits the edited day so that its lists redraw. */
    fun updateCurrentRecordShowingList() {
        currentRecord.value?.let { currentRecord.value = it.deepCopySerializable() }
    }

    /** Takes the plan's version of the day on screen as the edited day. */
    fun refreshItemMealPlan() {
        val plan = planData.value ?: return
        val day = selectedDate.value ?: currentRecord.value?.realRegistrationDate ?: return
        recordOf(plan, day)?.let { currentRecord.value = it }
    }

    /** True while the week plan has changes that are not synced (set by plan saves). */
    val isDirtyFlow = MutableStateFlow(false)

    /** Saves and syncs the selected days' records once the week plan was changed. */
    fun saveWeekPlansIfDirty() {
        if (!isDirtyFlow.value) return
        val plan = planData.value ?: return
        selectedDates.value.sorted().mapNotNull { recordOf(plan, it) }.forEach { saveDailyRecord(it, true) }
        isDirtyFlow.value = false
    }

    /** True while meals are being removed; the full-screen loader shows it or a plan load. */
    val isRemoving = MutableStateFlow(false)
    val combinedLoading: StateFlow<Boolean> = combine(progressLoadingState, isRemoving) { load, removing -> load || removing }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The last error text. */
    val errorLiveData = MutableLiveData<String?>()

    fun setScrollLiveData(date: Date?) {
        scrollLiveData.value = date
    }

    fun setErrorLiveData(error: String?) {
        errorLiveData.value = error
    }

    /** The planner acceptance (null: not asked) and its dialog's state (null: not shown). */
    var plannerAccepted: Boolean? = null
    val plannerDialogState = MutableStateFlow<Boolean?>(null)

    /** A request to the day list to scroll (true), cleared by the screen once handled. */
    val dailyTotalState = MutableStateFlow<Boolean?>(null)

    /** Set once the day page has shown its record options, and while its cache is in use. */
    var initialized: Boolean = false
    var cachedFlag: Boolean = false

    /** The builder's views are shown and enabled once its fade-in ends. */
    val viewsVisible = MutableStateFlow(false)
    val viewsEnabled = MutableStateFlow(false)

    /** One-shot commands to the builder screen. */
    val commands = MutableSharedFlow<PlanUIEvent>(extraBufferCapacity = 1)

    /** True while a day is dragged to another day; plan updates wait until it is dropped. */
    val movingDay = MutableStateFlow(false)
    var isDraged: Boolean = false

    /** The record the day page shows, published once a day's items are ready or a repetitive item was replaced there. */
    val recordLiveData = MutableLiveData<DailyRecord?>(null)

    /** The result of a meal paste or replace ([PastOrReplaceMealCoroutine]): the meal replaced, the day as saved, and that a paste happened. */
    val mealToReplace = MutableStateFlow<Meal?>(null)
    val dailyRecordSaved = MutableLiveData<DailyRecord?>(null)
    val dailyRecordUpdated = MutableLiveData<DailyRecord?>(null)
    val mealPasted = MutableLiveData<Boolean?>(null)

    /**
     * Clears the builder's recent AI meals ([recentMeals]) of the days from [firstDate] to [lastDate]
     * (each meal's items, as [deleteMeal] does), then hands on the stored days of that range, whose
     * emptied days MealPlanBuilderDayFragment's observer (ResponseObserver kind 1) fills again; a
     * failed load hands on no days. Guess: the removing flag the fragment raised is lowered here.
     */
    fun removeRecentAiMeals(firstDate: Date, lastDate: Date): LiveData<List<DailyRecord>> = liveData(Dispatchers.IO) {
        val days = DateUtils.normalizeDate(firstDate)..DateUtils.normalizeDate(lastDate)
        recentMeals.value
            .filter { DateUtils.normalizeDate(it.realRegistrationDate) in days }
            .forEach { progressRepository.deleteMeal(it) }
        val records = fetchDailyRecordsUseCase.fetchBetweenDates(firstDate, lastDate, false)
        isRemoving.value = false
        emit(if (records is Response.Success) records.data else emptyList())
    }

    /** Marks the builder's day as being edited while a new day is generated; the record observers clear it when the result arrives. */
    fun changeItemIsEditing() {
        isEditing.value = true
    }

    /** Clears [meal] from the edited day ([DeleteMealCoroutine]), keeping the day as it was for undo. */
    fun deleteMeal(meal: Meal) {
        viewModelScope.launch(Dispatchers.IO) { DeleteMealCoroutine(this@CalendarViewModel, meal).run() }
    }

    /** True until the builder finds saved builder data with an id (MealPlanBuilderActivity clears it then). */
    var isFirstTime: Boolean = true

    /** Forgets the last action, so that no undo is offered any more. */
    fun clearActionState() {
        recipeState.value = null
        lastPair = null
        lastMeal = null
    }

    /** Ends a drag that the screen left. */
    fun clearHardwareData() {
        movingDay.value = false
        isDraged = false
    }

    /** Clears the one-shot texts, so that a new screen does not show them again. */
    fun clearLiveDataState() {
        headerLiveData.value = ""
        errorLiveData.value = null
        scrollLiveData.value = null
    }

    /** The calendar's chosen day ([selectedDate]) under the name the day copy reads it by (MealUiActionHandler: copyDayMeals' target date). */
    val dateState: MutableStateFlow<Date?> get() = selectedDate

    /**
     * Removes the meal plan's repeated items from [dates] ([DeleteDaysMealPlanUseCase]) and returns the
     * repeated items that were touched; PlanRecordsRefresher calls it with the sorted selected dates.
     */
    suspend fun mealUpdateUseCase(dates: List<Date>, planData: PlanData) =
        deleteDaysMealPlanUseCase.execute(dates, planData)

    /**
     * Whether a day is being moved ([movingDay]) as the builder screen collects it (FragmentDailyCollector:
     * true shows its planner loading dialog, false dismisses it). Guess: the collector's value is named
     * moveCompleted, and movingDay is the move state this view model holds.
     */
    val uiEvents: StateFlow<Boolean> get() = movingDay

    /** The builder pager's current page, set by PageChangeRouter when the user swipes. */
    val selectedPage = MutableStateFlow(0)

    /** The day updates ([dayLiveData]) as the planner fragment collects them (RecordFlowCollector: asFlow). */
    val calendarUpdates: MutableLiveData<CalendarDataParam?> get() = dayLiveData

    /** The meal-plan use case ([userPreferences]) under the name FetchListFlow asks for the plans in a range by. */
    val mealPlanUseCase: MealPlanUseCase get() = userPreferences

    /**
     * The days saved as plan edits ([saveDailyRecord] with is_plan) since the plan was last saved
     * ([saveMealPlan]); MealPlanBuilderActions saves the plan only while this is not empty.
     */
    val modifiedItems = MutableStateFlow<List<DailyRecord>>(emptyList())

    /**
     * Saves the builder's plan: each day in [modifiedItems] is uploaded (the meal plan repository's
     * launchSync), and with a [user] the days of the selected range that have no stored record yet
     * are created ([DailyRecordSync.createMissingDailyRecords]). [finishEditing] also ends the
     * edition ([isEditing]). Guess from its callers: MealPlanBuilderActions (saves on finishing the
     * edition, true, or on leaving with changes, false) and MealPlanBuilderAllSetupFragment (the
     * builder's last step, no arguments).
     */
    fun saveMealPlan(user: User? = UserSession.user, finishEditing: Boolean = true) {
        val days = modifiedItems.value
        modifiedItems.value = emptyList()
        if (finishEditing) isEditing.value = false
        val dates = selectedDates.value.sorted()
        val plannedDays = planData.value?.let { plan -> dates.mapNotNull { recordOf(plan, it) } }.orEmpty()
        viewModelScope.launch(Dispatchers.IO) {
            days.forEach { dailyRecordSync.mealPlanRepository.launchSync(it.realRegistrationDate, "meal_plan_builder_save_meal_plan") }
            if (user != null && dates.isNotEmpty()) {
                dailyRecordSync.createMissingDailyRecords(plannedDays, dates, user)
            }
        }
    }

    /** The meals of the builder's plan ([selectedMeals]) that its last step counts in its title. Guess: the same list. */
    val meals: StateFlow<List<Meal>> get() = selectedMeals

    /**
     * A request to the builder's day pager to show the selected day (DailyRecordCollector: any
     * non-null value moves the pager), cleared once handled. Guess from that collector.
     */
    val weightState = MutableStateFlow<Boolean?>(null)

    /**
     * The share of its full height that the builder's day pager takes (MealPlanBuilderCollector
     * mode 3: 0 hides it, 1 shows it whole). Guess: the scale held in [zoomScale].
     */
    val mealPlanDaysState: StateFlow<Float> get() = zoomScale

    /** The builder's chosen days ([selectedDates]) as the activity clears them on destroy. Guess: the same selection. */
    val selectedItems: SnapshotStateList<Date> get() = selectedDates.value

    /**
     * A meal item was deleted from the edited day (DayFlowCollector mode 5): it leaves the day
     * shown ([currentRecord]) and the plan's copy of that day. Guess from the name and the caller.
     */
    fun onMealItemDeleted(mealItem: MealItem) {
        val record = currentRecord.value?.deepCopySerializable() ?: return
        record.mealProgress.meals.forEach { it.deleteMealItemByID(mealItem.uniqueID) }
        currentRecord.value = record
        applyDailyRecordUIUpdate(record)
    }

    /**
     * The chosen days ([selectedDates]) as the builder screen collects them (FragmentStartedCollector:
     * each change restyles the day header as selected or not). Guess: the selection is the list
     * that collector's applySelectionStyle reads.
     */
    val uiUpdates: StateFlow<List<Date>> get() = selectedDates

    /**
     * Where DailyRecordSyncLambda stores the meal items that a day takes over (calendarUtils.updateMealItems).
     * Guess: this view model, whose [updateMealItems] hands them to [mealItemMigrator].
     */
    val calendarUtils: CalendarViewModel get() = this

    /**
     * Stores, on [date], each meal of [meals] with the items it takes over, replacing what the meal held
     * ([MealItemMigrator.migrateMealItems]). Guess from DailyRecordSyncLambda, which empties each meal of
     * the day before adding those items.
     */
    suspend fun updateMealItems(meals: Map<Meal, ArrayList<MealItem>>, date: Date) {
        meals.forEach { (meal, items) -> mealItemMigrator.migrateMealItems(arrayListOf(meal), items, date, true) }
    }

    /**
     * The builder's "copy day" (MealPlanBuilderCallback): copies of [meals] become the meals that a paste puts
     * on another day ([goalState]: the paste stops while it is empty, and DailyRecordSyncLambda takes its items).
     */
    fun dayCopyFromMPB(meals: List<Meal>) {
        goalState.value = meals.map { it.deepCopySerializable() }
    }

    /**
     * The builder day page's "copy meal" (MealUiActionHandler kind 0): [meal] becomes the copied meal
     * ([selectedMeal]) whose items a later paste puts in another meal, as the day page's meal menu copy
     * (MealMenuClickListener) stores it. Guess: [user] is not needed for keeping the copy.
     */
    fun copyMeal(meal: Meal, user: User) {
        selectedMeal.value = meal
    }

    /** The delete-meal use case ([weightRepository]) under the name DeleteMealCoroutine clears a meal through. */
    val progressRepository: DeleteMealItemsFromMealsUseCase get() = weightRepository

    /** The daily record repository's holder ([sessionManager]) under the name InsertNewDailyRecordLambda creates a day through. */
    val mealItemRepository: DailyRecordRepositoryHolder get() = sessionManager

    /**
     * The builder's range screens ask for the plan of the chosen days: the plan from the first to the last
     * selected day is loaded again ([loadWeek]). Guess from the name and the screens' setupViews.
     */
    fun getMealCategoryFoodsForDateRange() {
        viewModelScope.launch(Dispatchers.IO) { loadWeek(getMinDate(), getMaxDate()) }
    }

    /**
     * Shows [dailyRecord] as the edited day and keeps it in the plan ([applyDailyRecordUIUpdate]); [isSelected]
     * also makes its day the selected date. Guess from BannerPostRunnable, which applies an incoming day.
     */
    fun applyDailyRecord(dailyRecord: DailyRecord, isSelected: Boolean = false) {
        currentRecord.value = dailyRecord
        applyDailyRecordUIUpdate(dailyRecord)
        if (isSelected) selectDate(dailyRecord.realRegistrationDate)
    }

    /** Guess: the plan is active once one is loaded ([planData]); the day page handles the planner acceptance only then. */
    fun isPlanActive(): Boolean = planData.value != null

    /** The edited day ([currentRecord]) as the builder's day page collects it (FragmentFlowCollector, DayFlowCollector mode 1). */
    val planState: StateFlow<DailyRecord?> get() = currentRecord

    /** Guess: with past days restricted, the first day the calendar lets the user pick is today. */
    fun firstAllowedDate(): Date = Helpers.today()

    /**
     * The builder's day list asks for the menu once it is laid out: [MealResponseCoroutine] fetches it only
     * while [menuState] is empty, then runs a sort that waited for it. Guess from the name ("if empty").
     */
    fun loadServingsIfEmpty() {
        viewModelScope.launch(Dispatchers.IO) { MealResponseCoroutine(this@CalendarViewModel).run() }
    }

    /**
     * The builder's meal item swap (InsertMealItemLambda: execute(originalItem, newItem, ...) replaces the item by a
     * suggested one and returns the saved day): [ReplaceMealItemsUseCase] over the repositories this view model
     * already holds. Guess: that use case is the one meant, as it replaces an item and returns that result.
     */
    val weekUseCase: ReplaceMealItemsUseCase by lazy {
        ReplaceMealItemsUseCase(
            mealRepository,
            insertMealItemUseCase.userRepository,
            sessionManager.repository,
            insertMealItemUseCase.dailyRecordSync,
            insertMealItemUseCase.analytics,
            insertMealItemUseCase.repetitiveCleaner,
        )
    }

    /**
     * The builder's week pager moved to the day at [position] (MealPlanBuilderCallback, after setCurrentItem).
     * Guess: the pager's page is [selectedPage], which PageChangeRouter sets on a swipe.
     */
    fun setDayLiveData(position: Int) {
        selectedPage.value = position
    }

    /** The app context (the meal store's [MealRepository.appContext]) under the form MealReminderNotifier reads (mealUseCase.model.context). */
    class MealReminderModel(val context: android.content.Context)

    class MealReminderUseCase(val model: MealReminderModel)

    val mealUseCase: MealReminderUseCase by lazy { MealReminderUseCase(MealReminderModel(mealRepository.appContext)) }

    /**
     * The builder activity's start (MealPlanBuilderActivity.onCreate): the calendar's plan window is loaded
     * ([loadCalendar]). Guess: the state meant is that plan window, which the activity's LoadMealsCoroutine loads too.
     */
    fun loadState() {
        viewModelScope.launch(Dispatchers.IO) { loadCalendar() }
    }

    /** Holds the builder day's pending meal item event ([PlanEvent]) as [progressState]. */
    class PlanEventHolder {
        val progressState = MutableStateFlow<PlanEvent?>(null)
    }

    /**
     * The builder day's meal item event (DayFlowCollector mode 5: a [app.usecase.MealItemEvent] removes the item's
     * rows, then the state is set to [app.usecase.ClearedEvent]). Guess: a plain state holder for that event.
     */
    val progressUpdater = PlanEventHolder()

    /**
     * The builder day's swipe on a meal item (SwipeMealSaver: updateMealItem(item, date, "swipe")): the meal item
     * saver that the plan's swipe runs with the same arguments ([MealItemSaver.saveMealItem], PlanViewModel's
     * ingredientSwipeUseCase), over the repositories this view model holds; without a date nothing is saved.
     */
    class MealItemSwipeSaver(private val saver: MealItemSaver) {
        suspend fun updateMealItem(mealItem: MealItem, date: Date?, source: String): Response<*>? =
            date?.let { saver.saveMealItem(mealItem, it, source) }
    }

    /** Guess: the swipe store SwipeMealSaver reads under this name is the plan's meal item saver ([MealItemSwipeSaver]). */
    val authRepository: MealItemSwipeSaver by lazy {
        MealItemSwipeSaver(
            MealItemSaver(
                mealRepository,
                insertMealItemUseCase.userRepository,
                sessionManager.repository,
                insertMealItemUseCase.dailyRecordSync,
                insertMealItemUseCase.analytics,
                insertMealItemUseCase.repetitiveCleaner,
                AnalyticsTracker(sessionManager.repository),
            )
        )
    }

    /**
     * The builder's paste or replace of a meal (PastOrReplaceMealCoroutine): [newItems] go into each of [meals] on
     * [realRegistration], whose items [replace] removes first, as the plan's paste does ([PlanViewModel.PastMealReplacer]
     * over this view model's delete and insert use cases).
     */
    class MealPasteRepository(private val replacer: PlanViewModel.PastMealReplacer) {
        suspend fun pasteOrReplaceMeal(
            meals: List<Meal>,
            newItems: List<MealItem>,
            realRegistration: Date,
            replace: Boolean,
        ): Response<DailyRecord?> = replacer(ArrayList(meals), ArrayList(newItems), realRegistration, replace)
    }

    /** The paste store PastOrReplaceMealCoroutine reads under this name ([MealPasteRepository]). */
    val recordRepository: MealPasteRepository by lazy {
        MealPasteRepository(PlanViewModel.PastMealReplacer(weightRepository, insertMealItemInMealUseCase))
    }

    /**
     * The builder calendar's "copy day" (MealUiActionHandler): the items of each meal of the plan's day [dateMeal]
     * replace the items of the meal of the same type on [date] ([recordRepository]'s paste), then the plan is
     * loaded again for [user] ([refreshPlan], as a plan that is not the Draleto one). Guess: [fromRecommend] and [viewModel] only say where the copy came from.
     */
    @Suppress("UNUSED_PARAMETER")
    fun copyDayMeals(date: Date, dateMeal: Date, user: User, fromRecommend: Boolean, viewModel: PlanViewModel) {
        val plan = planData.value ?: return
        val source = recordOf(plan, dateMeal) ?: return
        val target = recordOf(plan, date) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            for (meal in source.mealProgress.meals) {
                val targetMeals = target.mealProgress.meals.filter { it.mealTypeModel.id == meal.mealTypeModel.id }
                if (targetMeals.isEmpty()) continue
                recordRepository.pasteOrReplaceMeal(targetMeals, meal.fetchMealItems(), date, true)
            }
            refreshPlan(user, false)
        }
    }

    /**
     * The range screen's meal-types step (MealPlanBuilderSelectedRangeDaysFragment: loading, the meal calories saved,
     * or their failure), null until the step runs. Guess: a plain holder.
     */
    val stateFlow = MutableStateFlow<States.ViewModel?>(null)

    /** The range screen's plan list (its compound list or reload loading, the create error, or empty); null until set. Guess: a plain holder. */
    val state = MutableStateFlow<States.ViewModel?>(null)

    /** The range screen's planned days, whose card shows while they are Normal; null until set. Guess: a plain holder. */
    val daysState = MutableStateFlow<States.ViewModel?>(null)

    /**
     * The builder's meal suggestions for the day (MealResponseCoroutine fills [menuState] from fetch()):
     * [BuildMealsUseCase.fetchMealSuggestions], whose lists (one for each meal of today's record) are joined
     * into one menu. Guess: the menu lists the meals' suggestions in the record's meal order.
     */
    class DayMenuUseCase(private val buildMealsUseCase: BuildMealsUseCase) {
        suspend fun fetch(): Response<List<BuildMeal>> =
            when (val response = buildMealsUseCase.fetchMealSuggestions()) {
                is Response.Success -> Response.Success(response.data.flatten())
                is Response.Error -> Response.Error(response.failure)
            }
    }

    val dayUseCase = DayMenuUseCase(buildMealsUseCase)

    /**
     * The calendar's rechange insert (MealPlanRefreshTask, after the edited day is shown): the regular items among
     * [mealItems] go into the meals [mealTypeIds] of [dates], replacing their items with [isReplacing], through
     * [RepetitiveItemInserter2] as the plan's rechange insert does (PlanViewModel.RechangeInserter).
     */
    class RechangeItemsInserter(private val inserter: RepetitiveItemInserter2) {
        suspend fun insertRepetitiveRegularItems(
            mealItems: List<MealItem>,
            dates: List<Date>,
            mealTypeIds: List<Number>,
            isReplacing: Boolean,
        ) = inserter(mealItems.filterIsInstance<RegularItem>(), dates, mealTypeIds.map { it.toInt() }, isReplacing)
    }

    val notificationHelper = RechangeItemsInserter(rechangeInserter)

    /**
     * The builder day's paste of the copied meal into [meals] on [date] (MealPlanBuilderDayFragment.loadMealByType, whose
     * observer takes the saved day): [PastOrReplaceMealCoroutine], which first removes the meals' items with [replace].
     */
    fun loadMeals(replace: Boolean, meals: ArrayList<Meal>, date: Date): LiveData<Any?> =
        liveData(Dispatchers.IO) { PastOrReplaceMealCoroutine(this@CalendarViewModel, replace, meals, date, this) }

    /** Guess: the day that replaced the builder's shown day; DayFlowCollector (mode 0) clears it before rebinding. */
    val dayReplacedEvent = MutableStateFlow<DailyRecord?>(null)

    /** Guess: the day the builder's page was rebound to, which DayFlowCollector (mode 0) sends once the adapter holds it. */
    val dayRefreshEvent = MutableStateFlow<DailyRecord?>(null)

    /** Guess: the pending planner check (DayFlowCollector mode 8 takes a Boolean), cleared to null once handled. */
    val plannerCheckEvent = MutableStateFlow<Boolean?>(null)

    /**
     * Guess: the builder's state for [date] when it shows no record for that day (MealPlanFlowCollector):
     * the plan of that day is loaded again ([loadWeek]), so its record reaches currentRecordFlow.
     */
    fun getPriveRiaState(date: Date) {
        viewModelScope.launch { loadWeek(date, date) }
    }

    /** The holder the graph builds with the day repository and Health Connect. */
    private val healthConnectHolder = dailyRecordRepositoryHolder

    /**
     * Writes [record]'s eaten calories and drunk water to Health Connect (HealthConnectNutritionSyncer),
     * through [DailyRecordRepositoryHolder.setNutritionDataInHealthConnect].
     */
    suspend fun setNutritionDataInHealthConnect(record: DailyRecord): Response<Boolean> =
        healthConnectHolder.setNutritionDataInHealthConnect(record)

    /**
     * Set by the builder's week pager when the calendar header picked a day (MealPlanBuilderCallback: true,
     * after [setDayLiveData]); [mealSelectionLiveData] carries a moved item, not this flag. Guess: a plain holder.
     */
    val mealSelectionRequested = MutableLiveData<Boolean?>(null)

    fun setMealSelectionLiveData(selected: Boolean) {
        mealSelectionRequested.value = selected
    }

    /**
     * Whether the loaded plan holds a record for today (MealPlanStartupLambda: the Fitify icon animates only
     * then). Guess from the name: "the meal plan has the current day".
     */
    val mealHasCurrentDayFlow: StateFlow<Boolean> = planData
        .map { plan -> plan != null && recordOf(plan, Date()) != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A meal item of the builder's day that is not a food was tapped (ActionDispatcher2; foods go through the
     * plan's item update): it becomes the selected item ([selectedItem]) of [meal] on the edited day
     * ([selectedMealPair]). Guess: the builder keeps the tap as its selection.
     */
    fun onMealItemClicked(mealItem: MealItem, meal: Meal) {
        selectedItem.value = mealItem
        selectedMealPair.value = Pair(meal, currentRecord.value)
    }
}
