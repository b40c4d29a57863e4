/*
 * Turns ChartEventHandler calls from the Plan screen into NavigationEvent values and routes some
 * of them to lambdas supplied by the caller. Each action method wraps its arguments in an event
 * and passes it to dispatch. Dispatch matches the event and calls the lambda held in the matching
 * MutableState, and events without a branch are dropped. Flag and permission queries skip dispatch
 * and call their lambda directly. Every lambda is read from its state at call time, so a caller
 * can change behaviour by assigning a new lambda without rebuilding the handler.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableState
import app.meal.DialogResult
import app.meal.MealFilterType
import app.plan2.CheckItemData
import app.planner.MealWithItems
import app.planner.PlanUIExtraState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import java.util.Date

/**
 * ChartEventHandler for the Plan screen.
 *
 * Dispatches the Plan actions to the handler lambdas held in the given states.
 */
public class PlanActionHandler(
    private val onNavigateFrom: MutableState<(DialogResult) -> Unit>,
    private val onRefresh: MutableState<() -> Unit>,
    private val onOpenCalendar: MutableState<() -> Unit>,
    private val onCloseSheet: MutableState<() -> Unit>,
    private val onFastSelected: MutableState<(Fast) -> Unit>,
    private val onMealSelected: MutableState<(Meal) -> Unit>,
    private val onMealEdit: MutableState<(Meal) -> Unit>,
    private val onMealDelete: MutableState<(Meal) -> Unit>,
    private val onMealCopy: MutableState<(Meal) -> Unit>,
    private val onMealDetail: MutableState<(Meal) -> Unit>,
    private val onMealItemOpen: MutableState<(MealItem) -> Unit>,
    private val onMealClose: MutableState<() -> Unit>,
    private val onStatusChange: MutableState<(BottomNavigationBarStatus) -> Unit>,
    private val isSyncing: MutableState<() -> Boolean>,
    private val isEditing: MutableState<() -> Boolean>,
    private val isReadOnly: MutableState<() -> Boolean>,
    private val checkSource: MutableState<(String) -> Boolean>,
    private val canMove: MutableState<(Meal, MealFilterType?, Boolean) -> Boolean>,
    private val isPremium: MutableState<() -> Boolean>,
    private val isLocked: MutableState<() -> Boolean>,
) : ChartEventHandler {

    override suspend fun fetchItem(item: MealItem?) {
    }

    override suspend fun translate(s: String?): String {
        return ""
    }

    override suspend fun resolveText(s: String?): Any? {
        return null
    }

    /**
     * This handler returns null for the current date, so callers must cope with a missing date.
     */
    override fun currentDate(): Date? {
        return null
    }

    override fun isLegacyPlan(): Boolean {
        return false
    }

    /**
     * Guess: this handler holds no tutorial state, so it answers false like its other fixed flags.
     */
    override fun isTutorialTallariaDone(): Boolean = false

    override fun hasPremiumSync(): Boolean {
        return false
    }

    /**
     * Constant events such as PlanNavigation.REFRESH are matched by equality. Event classes are
     * matched with is, and their payload is passed to the lambda. Each branch reads .value at the
     * moment of dispatch, so the lambda most recently assigned to the state runs. Any event
     * without a branch reaches the empty else and is ignored by this handler.
     */
    override fun dispatch(action: NavigationEvent) {
        when (action) {
            is NavigateToPaywall -> {
                // For example, openPaywall(x) dispatches NavigateToPaywall(x), and this branch
                // hands the same x to onNavigateFrom.
                onNavigateFrom.value(action.comesFrom)
            }
            // refresh() lands here. REFRESH_LOG, SWIPE_REFRESH and the other refresh constants are
            // separate values and do not match this branch.
            PlanNavigation.REFRESH -> onRefresh.value()
            PlanNavigation.OPEN_CALENDAR -> onOpenCalendar.value()
            // cancelAll() dispatches CLOSE_ALL, so cancelAll is the method that ends up calling
            // onCloseSheet.
            PlanCommand.CLOSE_ALL -> onCloseSheet.value()
            is OpenFastEvent -> onFastSelected.value(action.fast)
            is RepeatMeal -> onMealSelected.value(action.meal)
            is EditMeal -> onMealEdit.value(action.meal)
            is ShareMealAsImage -> onMealDelete.value(action.meal)
            is ShareMealAsTemplate -> onMealCopy.value(action.meal)
            is AddMealItem -> onMealDetail.value(action.meal)
            is OpenFoodAction -> onMealItemOpen.value(action.mealItem)
            PlanNavigation.CLOSE_MEAL -> onMealClose.value()
            is BottomNavigationBarStatusChange -> onStatusChange.value(action.status)
            else -> {}
        }
    }

    /**
     * From here on, most methods only build an event and pass it to dispatch. Whether anything
     * happens depends on dispatch having a branch for that event.
     */
    override fun changeTab() { dispatch(PlanCommand.TAB_CHANGE) }
    override fun changeStatus(status: BottomNavigationBarStatus) {
        dispatch(BottomNavigationBarStatusChange(status))
    }
    override fun selectExercise(exercise: Exercise) {
        dispatch(ExerciseSelected(exercise))
    }
    override fun checkItem(data: CheckItemData) { dispatch(CheckItem(data)) }
    /**
     * A null item is still wrapped in SwipeToDeleteMeal and dispatched.
     */
    override fun swipeToDelete(item: MealItem?) { dispatch(SwipeToDeleteMeal(item)) }
    /**
     * A null state is dropped without dispatching anything.
     */
    override fun updateUiState(state: PlanUIExtraState?) {
        state?.let { dispatch(UpdateUIState(it)) }
    }
    override fun setTabIndex(i: Int) { dispatch(SetTabIndex(i)) }
    override fun setLoading(z: Boolean) { dispatch(SetLoading(z)) }
    override fun setServings(n: Int?, z: Boolean) { dispatch(SetServings(n, z)) }
    /**
     * Answers directly from canMove with the same three arguments, without going through dispatch,
     * so the result is whatever the current lambda returns.
     */
    override fun canMoveMeal(meal: Meal, filterType: MealFilterType?, z: Boolean): Boolean {
        return canMove.value(meal, filterType, z)
    }
    override fun closeServingBanner(dailyRecord: DailyRecord) {
        dispatch(AdjustServingBannerClose(dailyRecord))
    }
    override fun recalculate(dailyRecord: DailyRecord) {
        dispatch(ObvaBexBannerRecalculate(dailyRecord))
    }
    override fun addNote(dailyRecord: DailyRecord) { dispatch(AddNoteClick(dailyRecord)) }
    override fun editNote(dailyRecord: DailyRecord) { dispatch(EditNote(dailyRecord)) }
    override fun dismiss() { dispatch(PlanNavigation.DISMISS) }
    override fun syncRecordCookingMode(dailyRecord: DailyRecord, isChecked: Boolean) {
        dispatch(CookingModeChangeAction(dailyRecord, isChecked))
    }
    override fun shareOption(option: String) { dispatch(ShareOptionSelect(option)) }
    override fun deleteExercise(exercise: Exercise) {
        dispatch(DeleteExercise(exercise))
    }
    /**
     * repeatMeal, openFood, addMealItem, editMeal, openFast and changeStatus all produce events
     * that dispatch routes to a lambda. In each case the payload reaches that lambda unchanged.
     */
    override fun repeatMeal(meal: Meal) { dispatch(RepeatMeal(meal)) }
    override fun openFood(mealItem: MealItem) { dispatch(OpenFoodAction(mealItem)) }
    override fun addMeal() { dispatch(PlanCommand.ADD_MEAL) }
    override fun addMealItem(meal: Meal) { dispatch(AddMealItem(meal)) }
    /**
     * The event takes the record id first and the delta second, the reverse of this method's
     * parameters. waterDelta(2, "r1") builds WaterServingsDeltaEvent("r1", 2).
     */
    override fun waterDelta(i: Int, dailyRecordId: String) {
        dispatch(WaterServingsDeltaEvent(dailyRecordId, i))
    }
    override fun viewDay() { dispatch(PlanCommand.VIEW_DAY) }
    override fun editDay() { dispatch(PlanCommand.EDIT_DAY) }
    override fun share() { dispatch(PlanNavigation.SHARE) }
    override fun export() { dispatch(PlanNavigation.EXPORT) }
    override fun migrateNutrients() { dispatch(MigrateNutrients()) }
    override fun report() { dispatch(PlanCommand.REPORT) }
    override fun goBack() { dispatch(PlanCommand.GO_BACK) }
    override fun goHome() { dispatch(PlanCommand.HOME) }
    override fun keep() { dispatch(PlanCommand.KEEP) }
    override fun startFast() { dispatch(PlanCommand.START_FAST) }
    override fun checkIn() { dispatch(PlanCommand.CHECK_IN) }
    override fun openSettingsAction() { dispatch(OpenSettings()) }
    /**
     * These four menu actions do not dispatch directly. They pass this handler, the item and the
     * meal to StringResources helpers.
     */
    override fun openMealItem(item: MealItem, meal: Meal) {
        StringResources.openMealItem(this, item, meal)
    }
    override fun showItemOptions(item: MealItem, meal: Meal) {
        StringResources.showItemOptions(this, item, meal)
    }
    /**
     * The helper takes meal before section, the reverse of this method's parameters, so keep that
     * order when editing the call.
     */
    override fun showMealOptions(section: String, meal: Meal) {
        StringResources.showMealOptions(this, meal, section)
    }
    override fun showItemDetails(item: MealItem, meal: Meal) {
        StringResources.showItemDetails(this, item, meal)
    }
    override fun shareAsImage(meal: Meal) { dispatch(ShareMealAsImage(meal)) }
    override fun shareTemplate(meal: Meal) { dispatch(ShareMealAsTemplate(meal)) }
    override fun editMeal(meal: Meal) { dispatch(EditMeal(meal)) }
    override fun openMealEditor(data: MealWithItems) {
        dispatch(OpenMealEditor(data))
    }
    override fun syncStep(data: MealWithItems) {
        dispatch(SyncStepOwner(data))
    }
    override fun openFast(fast: Fast) {
        dispatch(OpenFastEvent(fast))
    }
    override fun onRefreshLog() { dispatch(PlanNavigation.REFRESH_LOG) }
    override fun onPull() { dispatch(PlanNavigation.PULL) }
    override fun onSync() { dispatch(PlanNavigation.SYNC) }
    override fun openPlanner() { dispatch(PlanNavigation.OPEN_PLANNER) }
    override fun openOptions() { dispatch(PlanCommand.OPEN_OPTIONS) }
    override fun onSwipeRefresh() { dispatch(PlanNavigation.SWIPE_REFRESH) }
    override fun onRetry() { dispatch(PlanNavigation.RETRY) }
    override fun cancel() { dispatch(PlanCommand.CANCEL) }
    override fun viewMeasure() { dispatch(PlanCommand.VIEW_MEASURE) }
    override fun note() { dispatch(PlanCommand.NOTE) }
    override fun refresh() { dispatch(PlanNavigation.REFRESH) }
    override fun viewStats() { dispatch(PlanCommand.VIEW_ANALYTICS) }
    override fun scanBarcode() { dispatch(PlanCommand.BARCODE) }
    override fun openSearchFood() { dispatch(PlanCommand.QUICK_ADD) }
    override fun openJournal() { dispatch(PlanCommand.JOURNAL) }
    override fun openPaywall(comesFrom: DialogResult) {
        dispatch(NavigateToPaywall(comesFrom))
    }
    override fun openWeight() { dispatch(PlanCommand.WEIGHT) }
    override fun openHelp() { dispatch(PlanNavigation.OPEN_HELP) }
    /**
     * This flag, like readOnlyFlag, lockedFlag, premiumFlag and syncingFlag, calls its lambda on
     * every query, so the answer can change between calls.
     */
    override fun editingFlag(): Boolean = isEditing.value()
    override fun openExtra() { dispatch(PlanCommand.EXTRA) }
    override fun openAnalytics() { dispatch(PlanCommand.ANALYTICS) }
    override fun closeSheet() { dispatch(PlanNavigation.CLOSE_SHEET) }
    /**
     * Reaches onOpenCalendar through the OPEN_CALENDAR branch of dispatch.
     */
    public override fun openCalendar() { dispatch(PlanNavigation.OPEN_CALENDAR) }
    override fun openSettings() { dispatch(PlanNavigation.OPEN_SETTINGS) }
    override fun undo() { dispatch(PlanCommand.UNDO) }
    override fun showPromo() { dispatch(PlanCommand.PROMO) }
    override fun searchFood() { dispatch(PlanCommand.FOOD_SEARCH) }
    override fun showMealMenu() { dispatch(PlanCommand.MEAL_MENU) }
    override fun onHelp() { dispatch(PlanNavigation.HELP) }
    override fun readOnlyFlag(): Boolean = isReadOnly.value()
    override fun lockedFlag(): Boolean = isLocked.value()
    override fun cancelAll() { dispatch(PlanCommand.CLOSE_ALL) }
    override fun premiumFlag(): Boolean = isPremium.value()
    override fun openDiary() { dispatch(PlanNavigation.OPEN_DIARY) }
    /**
     * Passes the same string to checkSource, and the result is not cached.
     */
    override fun isSourceAllowed(source: String): Boolean {
        return checkSource.value(source)
    }
    override fun onCalendarOpen() { dispatch(PlanNavigation.CALENDAR) }
    override fun syncingFlag(): Boolean = isSyncing.value()
    override fun showTip() { dispatch(PlanNavigation.SHOW_TIP) }
    /**
     * Both indices go into MoveItem unchanged, with no range check here.
     */
    override fun moveItem(dragIndex: Int, topIndex: Int) {
        dispatch(MoveItem(dragIndex, topIndex))
    }
    override fun openPremium() { dispatch(PlanNavigation.OPEN_PREMIUM) }
    override fun changeDate(newDate: Date) { dispatch(DateSelected(newDate)) }
    override fun showBanner() { dispatch(PlanCommand.SHOW_BANNER) }
    override fun viewProgress() { dispatch(PlanCommand.VIEW_PROGRESS) }
    override fun openDate() { dispatch(PlanCommand.OPEN_DATE) }
    /**
     * A null list is forwarded inside ReorderMeals, unlike updateUiState, which drops null.
     */
    override fun reorderMeals(items: ArrayList<MealItem>?) {
        dispatch(ReorderMeals(items))
    }
    override fun openSetup() { dispatch(PlanCommand.SETUP) }
}
