package app.meal.ui2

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
 * What the Plan screen's composables can ask of the screen: its actions (each turned into a
 * [NavigationEvent] by [PlanActionHandler]) and the flags they read.
 */
interface ChartEventHandler {
    suspend fun fetchItem(item: MealItem?)
    suspend fun translate(s: String?): String
    suspend fun resolveText(s: String?): Any?
    fun currentDate(): Date?
    fun isLegacyPlan(): Boolean
    /** Guess: whether the Tallaria (photo/voice logging) tutorial is done; PermissionStatusLambda prompts only then. */
    fun isTutorialTallariaDone(): Boolean
    fun hasPremiumSync(): Boolean
    fun dispatch(action: NavigationEvent)
    fun changeTab()
    fun changeStatus(status: BottomNavigationBarStatus)
    fun selectExercise(exercise: Exercise)
    fun checkItem(data: CheckItemData)
    fun swipeToDelete(item: MealItem?)
    fun updateUiState(state: PlanUIExtraState?)
    fun setTabIndex(i: Int)
    fun setLoading(z: Boolean)
    fun setServings(n: Int?, z: Boolean)
    fun canMoveMeal(meal: Meal, filterType: MealFilterType?, z: Boolean): Boolean
    fun closeServingBanner(dailyRecord: DailyRecord)
    fun recalculate(dailyRecord: DailyRecord)
    fun addNote(dailyRecord: DailyRecord)
    fun editNote(dailyRecord: DailyRecord)
    fun dismiss()
    fun syncRecordCookingMode(dailyRecord: DailyRecord, isChecked: Boolean)
    fun shareOption(option: String)
    fun deleteExercise(exercise: Exercise)
    fun repeatMeal(meal: Meal)
    fun openFood(mealItem: MealItem)
    fun addMeal()
    fun addMealItem(meal: Meal)
    fun waterDelta(i: Int, dailyRecordId: String)
    fun viewDay()
    fun editDay()
    fun share()
    fun export()
    fun migrateNutrients()
    fun report()
    fun goBack()
    fun goHome()
    fun keep()
    fun startFast()
    fun checkIn()
    fun openSettingsAction()
    fun openMealItem(item: MealItem, meal: Meal)
    fun showItemOptions(item: MealItem, meal: Meal)
    fun showMealOptions(section: String, meal: Meal)
    fun showItemDetails(item: MealItem, meal: Meal)
    fun shareAsImage(meal: Meal)
    fun shareTemplate(meal: Meal)
    fun editMeal(meal: Meal)
    fun openMealEditor(data: MealWithItems)
    fun syncStep(data: MealWithItems)
    fun openFast(fast: Fast)
    fun onRefreshLog()
    fun onPull()
    fun onSync()
    fun openPlanner()
    fun openOptions()
    fun onSwipeRefresh()
    fun onRetry()
    fun cancel()
    fun viewMeasure()
    fun note()
    fun refresh()
    fun viewStats()
    fun scanBarcode()
    fun openSearchFood()
    fun openJournal()
    fun openPaywall(comesFrom: DialogResult)
    fun openWeight()
    fun openHelp()
    fun editingFlag(): Boolean
    fun openExtra()
    fun openAnalytics()
    fun closeSheet()
    fun openCalendar()
    fun openSettings()
    fun undo()
    fun showPromo()
    fun searchFood()
    fun showMealMenu()
    fun onHelp()
    fun readOnlyFlag(): Boolean
    fun lockedFlag(): Boolean
    fun cancelAll()
    fun premiumFlag(): Boolean
    fun openDiary()
    fun isSourceAllowed(source: String): Boolean
    fun onCalendarOpen()
    fun syncingFlag(): Boolean
    fun showTip()
    fun moveItem(dragIndex: Int, topIndex: Int)
    fun openPremium()
    fun changeDate(newDate: Date)
    fun showBanner()
    fun viewProgress()
    fun openDate()
    fun reorderMeals(items: ArrayList<MealItem>?)
    fun openSetup()
    // The names the screen's bound callbacks (ScreenActionRef, the plan2 references and the
    // state setters) use for the actions above.
    fun onCheckItem(data: CheckItemData) = checkItem(data)
    fun onShareOptionSelect(option: String) = shareOption(option)
    fun onSettingsClick() = openSettings()
    fun onCalendarClick() = openCalendar()
    fun onHelpClick() = openHelp()
    fun onRefresh() = refresh()
    fun onBackClick() = goBack()
    fun onShareClick() = share()
    /** Sharing the day is the screen's share action (a guess from the name). */
    fun onShareDay() = share()
    /** The toolbar's edit button edits the shown day (a guess from the name). */
    fun onEditClick() = editDay()
    /** The close button dismisses the screen (a guess from the name). */
    fun onCloseClick() = dismiss()
    /** The toolbar's menu button opens the meal menu (a guess from the name). */
    fun onMenuClick() = showMealMenu()
    /** A meal item picked in the plan's list opens that food (a guess from the name). */
    fun onMealItemSelected(mealItem: MealItem) = openFood(mealItem)
    /** The day the screen shows ([currentDate]), which the date banner opens on (a guess from the name). */
    fun selectedDate(): Date? = currentDate()
    /** The header's shopping list button opens the shopping list ([PlanAction.OPEN_SHOPPING_LIST]). */
    fun onShoppingListClick() = dispatch(PlanAction.OPEN_SHOPPING_LIST)
    /** A meal's header row picked in the selection mode (a guess from the name: [MealsSelected] with that meal). */
    fun selectMeal(meal: Meal) = dispatch(MealsSelected(arrayListOf(meal)))
    /**
     * A meal card picked from [filterType]'s list (the feed's "for you" meals, StateSetterLambda). Guess: it opens the meal
     * for adding items ([AddMealItem]), as MenuScreenHandler.openMeal does; the list and [fromFeed] are not carried.
     */
    fun openMeal(meal: Meal, filterType: MealFilterType, fromFeed: Boolean) = dispatch(AddMealItem(meal))

    /** The header's cooking mode info button ([PlanScreenAction.SHOW_COOKING_MODE_ALERT]). */
    fun onShowCookingModeAlert() = dispatch(PlanScreenAction.SHOW_COOKING_MODE_ALERT)
    /** The header's regenerate button ([PlanScreenAction.REGENERATE]). */
    fun onRegenerateClick() = dispatch(PlanScreenAction.REGENERATE)
    /** A meal item of the plan's list starts being dragged (SwitchLambda, before it finds the item's row). */
    fun onReorderStart() = dispatch(PlanScreenAction.REORDER_START)
    /** The plan's recalculate meals button ([PlanScreenAction.RECALCULATE_MEALS]). */
    fun onRecalculateMeals() = dispatch(PlanScreenAction.RECALCULATE_MEALS)
    /** A meal item picked for replacement in [meal] ([ReplaceMealItem]). */
    fun onReplaceMealItem(mealItem: MealItem, meal: Meal) = dispatch(ReplaceMealItem(mealItem, meal))
    /**
     * The user closed the adjust serving banner of the day [dailyRecordId] (DeferredAction, after it hid the
     * banner itself): [AdjustServingBannerDismiss], as [closeServingBanner] does for a day it holds.
     */
    fun dismissAdjustServingBanner(dailyRecordId: String) = dispatch(AdjustServingBannerDismiss(dailyRecordId))
    /**
     * Guess: the handler holds no notification permission state (as PlanActionDispatcher's
     * shouldShowPermissionPrompt answers false), so it shows no notification permission banner.
     */
    fun isNotificationPermissionBannerVisible(): Boolean = false
    /** The notification permission banner's tap ([PlanScreenAction.NOTIFICATION_PERMISSION_BANNER]). */
    fun onNotificationPermissionBannerClick() = dispatch(PlanScreenAction.NOTIFICATION_PERMISSION_BANNER)
    /**
     * Guess: the handler's one action that takes a text (ReceiverDispatchFunction kind 5) is the share
     * option picked ([shareOption]).
     */
    fun onEvent(option: String) = shareOption(option)
    // BannerActionsLambda's banner kinds 0 to 8, each told after its banner left the list ([PlanBannerAction]).
    fun onFirstAction() = dispatch(PlanBannerAction(0))
    fun onSecondAction() = dispatch(PlanBannerAction(1))
    fun onThirdAction() = dispatch(PlanBannerAction(2))
    fun onFourthAction() = dispatch(PlanBannerAction(3))
    fun onFifthAction() = dispatch(PlanBannerAction(4))
    fun onSixthAction() = dispatch(PlanBannerAction(5))
    fun onSeventhAction() = dispatch(PlanBannerAction(6))
    fun onEighthAction() = dispatch(PlanBannerAction(7))
    fun onNinthAction() = dispatch(PlanBannerAction(8))
}
