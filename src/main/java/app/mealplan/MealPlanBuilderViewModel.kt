package app.mealplan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.deepCopySerializable
import app.plan.coroutines.PlanViewModel
import app.planner.DailyRecordEntry
import app.planner.DailyRecordLastAction
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.usecase.DailyRecordLoader3
import app.usecase.DeleteMealItemsFromMealsUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.PlanUIEvent
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mealplan.builder.DailyRecordSync

/**
 * The meal plan builder's shared view model (activity scoped): the days the user picked for the
 * plan ([selectedDates]), the plan data of those days ([planData]), the day being edited
 * ([currentRecordFlow], also read as [currentRecord], [currentDailyRecord] and [recordFlow]) and
 * the state of its screens (loading, drag, dirty flag, last action).
 *
 * Records are stored through [DailyRecordRepository2]; every saved record also replaces its day
 * in [planData], so the calendar and the day pages show the stored version. The coroutine helpers
 * of this package (the decompiled bodies of its jobs) do the longer work on these members.
 */
@HiltViewModel
class MealPlanBuilderViewModel @Inject constructor(
    val dailyRecordRepository: DailyRecordRepository2,
    val userRepository: UserRepository2,
    val appPreferences: AppPreferences,
    val dailyRecordsUseCase: DailyRecordLoader3,
    val regularItemUseCase: DailyRecordSync,
    val deleteMealItemsFromMealsUseCase: DeleteMealItemsFromMealsUseCase,
) : BaseViewModel() {

    // ---------------------------------------------------------------- plan and selected days

    /** The plan data of the selected days (records by id and by week, fastings, user). */
    val planData = MutableStateFlow<PlanData?>(null)
    val planDataFlow: StateFlow<PlanData?> get() = planData
    val planScaleFlow: StateFlow<PlanData?> get() = planData

    /** The days the plan is built for, each normalized to its start. */
    val selectedDates = MutableStateFlow<Set<Date>>(emptySet())

    /** The day on screen, normalized to its start. */
    val selectedDate = MutableStateFlow<Date?>(null)

    /** The plan's day keys (DateUtils.toDayKey) that hold a record, for the calendar's marks. */
    val weekFlow: StateFlow<Set<String>> = planData
        .map { plan -> plan?.dailyRecordIDWithDailyRecordHashMap?.values?.map { DateUtils.toDayKey(it.dailyRecord.realRegistrationDate) }?.toSet() ?: emptySet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /** The records of the selected days in date order, as the plan holds them. */
    val selectedRecordsFlow: Flow<List<DailyRecord>> = combine(selectedDates, planData) { dates, plan ->
        plan ?: return@combine emptyList()
        dates.sorted().mapNotNull { date -> recordOf(plan, date) }
    }

    /** The goal the plan is built towards; a day shows as selected only once it is set. */
    val goalState = MutableStateFlow<Any?>(null)

    /** The shopping list last built from the plan, shown again while the cached list is valid. */
    var shoppingListItems: ArrayList<ShoppingListItem> = arrayListOf()

    fun getMinDate(): Date = selectedDates.value.minByOrNull { it.time } ?: DateUtils.normalizeDate(Date())
    fun getMaxDate(): Date = selectedDates.value.maxByOrNull { it.time } ?: DateUtils.normalizeDate(Date())
    fun minDate(): Date = getMinDate()
    fun maxDate(): Date = getMaxDate()
    fun getStartDate(): Date = getMinDate()
    fun getEndDate(): Date = getMaxDate()

    /** Shows [date]: its plan record becomes the day being edited. */
    fun selectDate(date: Date) {
        val day = DateUtils.normalizeDate(date)
        selectedDate.value = day
        planData.value?.let { plan -> recordOf(plan, day)?.let { currentRecordFlow.value = it } }
    }

    private fun recordOf(plan: PlanData, day: Date): DailyRecord? =
        plan.dailyRecordIDWithDailyRecordHashMap.values
            .firstOrNull { DateUtils.normalizeDate(it.dailyRecord.realRegistrationDate) == DateUtils.normalizeDate(day) }
            ?.dailyRecord

    /**
     * Loads the plan of [startDate]..[endDate] for [user]: the stored records of the range, with the
     * plan tab's fastings. When [updateIsNeeded] (the range crosses into another week) the plan tab
     * gets the new plan too.
     */
    fun loadPlanForRange(startDate: Date, endDate: Date, user: User, updateIsNeeded: Boolean, planViewModel: PlanViewModel?) {
        showProgress(true)
        viewModelScope.launch {
            val records = dailyRecordRepository.fetchDailyRecordsInRange(startDate, endDate)
            val plan = PlanData(
                fastings = planViewModel?.planData?.value?.fastings ?: emptyList(),
                dailyRecordIDWithDailyRecordHashMap = records.associate { it.dailyRecordID to DailyRecordEntry(null, it) },
                user = user,
                dailyrecordsNotEmpty = records.filter { record -> record.mealProgress.meals.any { it.mealItems.isNotEmpty() } },
            )
            planData.value = plan
            if (updateIsNeeded) planViewModel?.planData?.value = plan
            selectedDate.value?.let { selectDate(it) }
            showProgress(false)
        }
    }

    /** Reloads the plan of the selected days. */
    fun loadCalendar() {
        viewModelScope.launch {
            val user = userRepository.getCurrentUser() ?: return@launch
            val records = dailyRecordRepository.fetchDailyRecordsInRange(getMinDate(), getMaxDate())
            val old = planData.value
            planData.value = PlanData(
                fastings = old?.fastings ?: emptyList(),
                dailyRecordIDWithDailyRecordHashMap = records.associate { it.dailyRecordID to DailyRecordEntry(null, it) },
                user = user,
                dailyrecordsNotEmpty = records.filter { record -> record.mealProgress.meals.any { it.mealItems.isNotEmpty() } },
            )
        }
    }

    /** Takes a new plan: the day being edited becomes the plan's version of that day. */
    fun applyPlanDataUpdate(plan: PlanData?) {
        plan ?: return
        val current = currentRecordFlow.value ?: return
        val planned = plan.dailyRecordIDWithDailyRecordHashMap[current.dailyRecordID]?.dailyRecord ?: return
        if (planned != current) currentRecordFlow.value = planned
    }

    // ---------------------------------------------------------------- the day being edited

    /** The record of the day being edited. */
    val currentRecordFlow = MutableStateFlow<DailyRecord?>(null)
    val currentRecord: MutableStateFlow<DailyRecord?> get() = currentRecordFlow
    val currentDailyRecord: MutableStateFlow<DailyRecord?> get() = currentRecordFlow
    val recordFlow: MutableStateFlow<DailyRecord?> get() = currentRecordFlow
    val dailyRecordState: MutableStateFlow<DailyRecord?> get() = currentRecordFlow
    val dailyRecordUIFlow: StateFlow<DailyRecord?> get() = currentRecordFlow

    /** The record the user picked in a day list (it also becomes the day being edited). */
    val selectedRecord = MutableStateFlow<DailyRecord?>(null)

    /** The meal items of the day being edited. */
    val mealItemsLiveData: Flow<List<MealItem>> = currentRecordFlow.map { record ->
        record?.mealProgress?.meals?.flatMap { it.mealItems } ?: emptyList()
    }

    /** The meal items of the day being edited by meal type id. */
    val itemsByMealFlow: Flow<Map<Int, List<MealItem>>> = currentRecordFlow.map { record ->
        record?.mealProgress?.meals?.associate { it.mealTypeModel.id to it.mealItems.toList() } ?: emptyMap()
    }

    /** The edited day as it was when editing began, for [resetDailyRecordOfCurrentEditingDay]. */
    private var editingDaySnapshot: DailyRecord? = null

    /** The last change made to the day, so that it can be undone (paste, delete, clear ...). */
    val recipeState = MutableStateFlow<DailyRecordLastAction?>(null)

    /** The (meal type, record) pair of the meal being edited, and the one waiting for a sort. */
    val selectedMealPair = MutableStateFlow<Pair<Any?, Any?>?>(null)
    var lastPair: Pair<*, *>? = null
    var lastMeal: Meal? = null

    /** The day menu loaded for the edited day, and whether a sort waits for it. */
    val menuState = MutableStateFlow<List<Any?>?>(null)
    val sortState = MutableStateFlow<Boolean?>(false)

    /** Meals picked on the day page, and those the assistant added recently. */
    val selectedMeals = MutableStateFlow<List<Meal>>(emptyList())
    val recentMeals = MutableStateFlow<List<Meal>>(emptyList())

    /** Ids of the items whose change is being saved. */
    val pendingItems: MutableList<String> = mutableListOf()

    /** False while a pasted day is not yet loaded. */
    var hasData: Boolean = true

    /** Whether the day may be edited, and whether the user confirmed removing meals. */
    var isEditable: Boolean? = true
    var isConfirmed: Boolean = false

    fun isDragEnabled(): Boolean = isEditable != false && !movingDay.value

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

    /** Stores [record] and puts it in the plan; [markDirty] flags the week plan as changed. */
    suspend fun saveDailyRecord(record: DailyRecord, markDirty: Boolean) {
        when (val response = dailyRecordRepository.saveDailyRecord(record)) {
            is Response.Success -> {
                applyDailyRecordUIUpdate(record)
                if (markDirty) isDirtyFlow.value = true
            }
            is Response.Error -> errorLiveData.postValue(response.failure.message)
        }
    }

    /** Saves the edited day after [mealItem] of [meal] changed on it (a swipe or a move). */
    fun savePlanRecord(mealItem: MealItem, meal: Meal, dailyRecord: DailyRecord, registrationDateString: String) {
        pendingItems.add(mealItem.uniqueID)
        viewModelScope.launch {
            saveDailyRecord(dailyRecord, true)
            currentRecordFlow.value = dailyRecord
            selectedMealPair.value = meal.mealTypeModel.id to dailyRecord
            clearPendingItems()
        }
    }

    /** A day was picked in a list: it becomes the day being edited. */
    fun onRecordSelected(record: DailyRecord) {
        selectedRecord.value = record
        currentRecordFlow.value = record
        selectedDate.value = DateUtils.normalizeDate(record.realRegistrationDate)
    }

    fun clearPendingItems() = pendingItems.clear()

    /** Keeps a copy of the edited day as it is now. */
    fun duplicateDailyRecordOfCurrentEditingDay() {
        editingDaySnapshot = currentRecordFlow.value?.deepCopySerializable()
    }

    /** Puts back the edited day as it was when [duplicateDailyRecordOfCurrentEditingDay] ran. */
    fun resetDailyRecordOfCurrentEditingDay() {
        val snapshot = editingDaySnapshot ?: return
        currentRecordFlow.value = snapshot
        applyDailyRecordUIUpdate(snapshot)
        editingDaySnapshot = null
    }

    /** Re-emits the edited day so that its lists redraw. */
    fun updateCurrentRecordShowingList() {
        currentRecordFlow.value?.let { currentRecordFlow.value = it.deepCopySerializable() }
    }

    /** Takes the plan's version of the day on screen as the edited day. */
    fun refreshItemMealPlan() {
        val plan = planData.value ?: return
        val day = selectedDate.value ?: currentRecordFlow.value?.realRegistrationDate ?: return
        recordOf(plan, day)?.let { currentRecordFlow.value = it }
    }

    /** Stores the selected days' records once the week plan was changed. */
    fun saveWeekPlansIfDirty() {
        if (!isDirtyFlow.value) return
        val plan = planData.value ?: return
        val records = selectedDates.value.sorted().mapNotNull { recordOf(plan, it) }
        viewModelScope.launch {
            when (val response = dailyRecordRepository.saveDailyRecords(records)) {
                is Response.Success -> isDirtyFlow.value = false
                is Response.Error -> errorLiveData.postValue(response.failure.message)
            }
        }
    }

    // ---------------------------------------------------------------- screen state

    /** True once a load or save finished and the day pages may redraw. */
    val loadingState = MutableStateFlow(false)
    val mealTypeState = MutableStateFlow(false)

    /** True while meals are being removed. */
    val isRemoving = MutableStateFlow(false)

    /** The full-screen loader: a plan load ([progressLiveData]) or a removal. */
    val progressLiveData = MutableLiveData(false)
    private val loading = MutableStateFlow(false)
    val combinedLoading: StateFlow<Boolean> = combine(loading, isRemoving) { load, removing -> load || removing }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    var isRefreshing: Boolean = false

    private fun showProgress(show: Boolean) {
        loading.value = show
        progressLiveData.value = show
    }

    /** The toolbar title, the last error text and the date to scroll to. */
    val headerLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<String?>()
    val scrollLiveData = MutableLiveData<Date?>()

    /** The day pager's page. */
    val dayLiveData = MutableLiveData<Int>()

    fun setDayLiveData(position: Int) {
        dayLiveData.value = position
    }

    fun setScrollLiveData(date: Date?) {
        scrollLiveData.value = date
    }

    fun setErrorLiveData(error: String?) {
        errorLiveData.value = error
    }

    /** Shows the week's days [dates] in the builder. */
    fun setSelectedDates(dates: Collection<Date>) {
        selectedDates.value = dates.map { DateUtils.normalizeDate(it) }.toSet()
    }

    /** The date a day was moved from, so that a failed move can be undone. */
    val previousDate = MutableStateFlow<Date?>(null)

    /** The meal whose menu is open. */
    var selectedMeal: Meal? = null

    /** The day pager's measured height, kept once measured (0.0: not yet). */
    var consumedRatio: Double = 0.0

    /** The planner acceptance (null: not asked) and its dialog's state (null: not shown). */
    var plannerAccepted: Boolean? = null
    val plannerDialogState = MutableStateFlow<Boolean?>(null)

    /** Set while the saved week is restored, so that it is restored once. */
    var isLoadingWeek: Boolean = false

    /** A request to the day list to scroll (true), cleared by the screen once handled. */
    val dailyTotalState = MutableStateFlow<Boolean?>(null)

    /** Whether a meal item is being edited. */
    val isEditing = MutableStateFlow(false)

    /** Set once the day page has shown its record options, and while its cache is in use. */
    var initialized: Boolean = false
    var cachedFlag: Boolean = false

    /** The builder's views are shown and enabled once its fade-in ends. */
    val viewsVisible = MutableStateFlow(false)
    val viewsEnabled = MutableStateFlow(false)

    /** The day that the calendar is to show next (after a reload or a paste). */
    val calendarDataParam = MutableLiveData<CalendarDataParam?>()

    /** One-shot commands to the builder screen. */
    val commands = MutableSharedFlow<PlanUIEvent>(extraBufferCapacity = 1)

    /** True while the week plan has changes that are not stored. */
    val isDirtyFlow = MutableStateFlow(false)

    /** True while a day is dragged to another day; plan updates wait until it is dropped. */
    val movingDay = MutableStateFlow(false)
    var isDraged: Boolean = false

    /** Set after the builder's layout pass; the water card shows once set. */
    var pendingUpdate: Boolean = false
    val waterState = MutableStateFlow(false)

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
}
