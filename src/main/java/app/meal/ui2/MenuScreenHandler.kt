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
 * The callbacks of the Plan screen's menu and cards. PlanActionDispatcher implements them by
 * dispatching one NavigationEvent each; the hosting screen's own handler is reached through
 * UiStateHelper.menuHandler.
 */
interface MenuScreenHandler {
    fun onValuesChanged(first: Int, second: Int)
    suspend fun deleteMealItem(item: MealItem)
    fun onMealsSelected(list: ArrayList<*>)
    fun openMealPlan()
    fun openShoppingList()
    fun handleMealLongPress(meal: Meal, source: MealFilterType, fromMenu: Boolean): Boolean
    fun openPlannerTutorial()
    fun showNotes(dailyRecord: DailyRecord)
    fun openFast(fast: Fast)
    fun onExerciseClicked(exercise: Exercise)
    fun onMealTypeSelected(data: MealWithItems)
    fun dismissActivityPrompt()
    fun openHealthSync()
    fun onWaterServingsChanged(servings: Int, dailyRecordId: String)
    fun openSettings()
    fun onBottomNavigationBarStatusChanged(status: BottomNavigationBarStatus)
    fun openNotesEditor()
    fun resetFastingCounter()
    fun openChart()
    fun isEmbedded(): Boolean
    fun onNutritionScoreClicked(force: Boolean)
    fun onMealClicked(index: Int)
    fun shareMealTemplate(meal: Meal)
    fun onCheckItem(data: CheckItemData)
    fun openFastic()
    fun changeCookingMode(dailyRecord: DailyRecord, enabled: Boolean)
    suspend fun loadByQuery(query: String): Any?
    fun openPaywall(comesFrom: DialogResult)
    fun onFirstWeekBannerClicked()
    fun onPlanEndsBannerDismissed()
    fun shareMealImage(meal: Meal)
    fun isMainScreen(): Boolean
    fun openStepsSync()
    fun requestPremium(source: String): Boolean
    fun collapsePlanHeader()
    fun onEmptyPlanBannerClicked()
    fun shouldShowPermissionPrompt(): Boolean
    fun openMacroSettings()
    fun submitDailyRecord(dailyRecord: DailyRecord)
    fun dismissAdjustServingsCard()
    fun onNutritionScoreChanged(score: Int?, isVisible: Boolean)
    fun openActiveFast()
    fun onFirstWeekBannerDismissed()
    fun refreshPlan()
    fun onShareOptionSelected(option: String)
    fun isPremium(): Boolean
    fun openWaterChart()
    fun editMeal(meal: Meal)
    fun closeSheet()
    fun openExerciseOptions()
    fun cancelledSubscriptionExpiration(): Date?
    fun onShoppingListBannerDismissed()
    fun openPlanView()
    fun onPlanEndsBannerClicked()
    fun manageSubscription()
    fun expandPlanHeader()
    fun openAdjustServings()
    fun removeMealType(data: MealWithItems)
    fun onTutorialShown()
    fun openFirstMeal()
    fun deleteExercise(exercise: Exercise)
    fun openSingleExercise()
    fun onExerciseUpdated(state: PlanUIExtraState)
    fun selectDate(date: Date)
    fun openFood(mealItem: MealItem)
    fun openActivity()
    fun checkHealthPermissions()
    fun openBilling()
    fun isTutorialMode(): Boolean
    fun onShoppingListBannerClicked()
    fun closeAdjustServingsBanner(dailyRecord: DailyRecord)
    fun repeatMeal(meal: Meal)
    fun completeTutorial()
    fun openCalorieSettings()
    fun onCloseRequested(): Boolean
    fun toggleCaloriesView()
    fun editMealTypes()
    fun resetSearch()
    fun openFoodSearch()
    fun openMealItem(item: MealItem)
    fun editNotes(dailyRecord: DailyRecord)
    fun onEmptyPlanBannerDismissed()
    fun promptPremium()
    fun refreshGoals()
    fun closeSettings()
    fun clearSelection()
    fun openStepsChart()
    fun notifyLocked()
    fun onDismissed(): Boolean
    fun shareAllMealsAsImage()
    suspend fun fetchFood(query: String): Any?
    fun openFoodTracking()
    fun saveAsRecipe(meal: Meal)
    fun dispatch(action: NavigationEvent)

    /**
     * Opens the meal's detail, as the AddMealItem event does in the Plan screen's handler.
     */
    fun openMeal(meal: Meal) = dispatch(AddMealItem(meal))
}
