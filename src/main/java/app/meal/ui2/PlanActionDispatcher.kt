/*
 * Turns plan-screen callbacks into NavigationEvent values and routes each one through a single
 * dispatch method. Most overrides wrap their arguments in an event, or pick a PlanAction or
 * MenuAction constant, and call dispatch. A few answer directly: with a constant, a read of
 * premiumState, or a subscription-expiry check. The two suspend lookups go straight to
 * PlanViewModel. dispatch first forwards a fixed set of events to the menu handler read from
 * dailyRecordState. It then tests the remaining events one after another; each branch calls into
 * PlanViewModel, another view model, AppPreferences or an activity launch, and returns. Shared
 * state lives in the MutableState holders, which are read when dispatch runs, and in preferences.
 * Any event that no branch handles, other than PLAN_MENU, throws NoWhenBranchMatchedException.
 */
package app.meal.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.extensions.logSimpleEvent
import app.banners.BannerType
import app.analytics.events.ExerciseSearchViewModel
import app.exercise.destinations.ActivityLevelDestination
import app.fasting.FastingViewModel
import app.fasting.calc.findInProgressFast
import app.health.PermissionUtils
import app.health.connect.HealthAvailability
import app.meal.PaymentProvider
import app.meal.DialogResult
import app.meal.MealFilterType
import app.meal.ScreenDestination
import app.meal.TutorialStatus
import app.meal.WeightGoal
import app.migrations.AppPreferences
import app.notes.ui.NewNoteState
import app.notes.ui.NoteStateIdle
import app.notes.ui.NotesUIState
import app.permission.TextStyle2 as HapticType
import app.permission.HapticVibrator
import app.permission.PayWallLauncher
import app.plan.coroutines.PlanViewModel
import app.plan2.CheckItemData
import app.planner.NutritionTotals
import app.planner.MealWithItems
import app.plan.state.PaywallRoute
import app.plan.state.PlanScreenState
import app.planner.PlanUIExtraState
import app.plan.state.SearchUiState
import app.taldaria.SharePlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.calories.ConfigurePlanViewModel
import app.settings.calories.CalorieSettingsArgs
import app.settings.macros.MacroSettingsArgs
import app.coroutines.observeLiveData
import app.format.SnackbarType
import app.user.UserMetrics
import app.menu.coroutines.UserDataViewModel
import app.notifications4.deepCopy
import app.notifications4.DateUtils
import com.google.firebase.analytics.FirebaseAnalytics
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

/**
 * Routes every MenuScreenHandler callback through dispatch(). Each action is handled by exactly
 * one branch, and every branch returns. The MutableState holders are read through their current value
 * at dispatch time, so each branch sees whatever state is current at that moment.
 */
class PlanActionDispatcher(
    val activity: PlanViewModel,
    val context: Context,
    val lifecycle: Lifecycle,
    val paywallHelper: SharePlanViewModel,
    val intentLauncher: ActivityResultLauncher<Intent>,
    val viewModelScope: CoroutineScope,
    val planRepository: FastingViewModel,
    val feedbackHandler: HapticVibrator,
    val chartTracker: UserDataViewModel,
    val healthSyncViewModel: ProgressTrackerViewModel,
    val preferencesStore: AppPreferences,
    val settingsEvents: ConfigurePlanViewModel,
    val exerciseTracker: ExerciseSearchViewModel,
    val exerciseLauncher: ActivityResultLauncher<Intent>,
    val dailyRecordState: MutableState<*>,
    val userState: MutableState<*>,
    val sessionState: MutableState<*>,
    val mealPlanState: MutableState<*>,
    val fastState: MutableState<*>,
    val fastingScreenState: MutableState<*>,
    val macroState: MutableState<*>,
    val calorieState: MutableState<*>,
    val nutritionState: MutableState<*>,
    val mealTypesState: MutableState<*>,
    val bannerState: MutableState<*>,
    val planBannerState: MutableState<*>,
    val onboardingState: MutableState<*>,
    val cookingModeState: MutableState<*>,
    val premiumState: MutableState<*>
) : MenuScreenHandler {
    /**
     * Both ints travel in ValuesChanged, but the ValuesChanged branch in dispatch passes only
     * first to viewModel.onValuesChanged, so second has no effect.
     */
    override fun onValuesChanged(first: Int, second: Int) = dispatch(ValuesChanged(first, second))

    /**
     * Suspends while the view model deletes the item. The two callbacks look up the menu handler
     * from dailyRecordState only when they run, so they reach whichever handler the holder holds
     * at that moment. One refreshes the plan and the other closes the sheet.
     */
    override suspend fun deleteMealItem(item: MealItem) {
        val handlerState = dailyRecordState
        activity.deleteMealItem(
            item,
            { UiStateHelper.menuHandler(handlerState).refreshPlan() },
            { UiStateHelper.menuHandler(handlerState).closeSheet() }
        )
    }

    /**
     * The list is passed through unchanged; the MealsSelected branch hands it to
     * viewModel.selectMeals.
     */
    override fun onMealsSelected(list: ArrayList<*>) = dispatch(MealsSelected(list))
    override fun openMealPlan() = dispatch(PlanAction.OPEN_MEAL_PLAN)
    override fun openShoppingList() = dispatch(PlanAction.OPEN_SHOPPING_LIST)
    /**
     * Always answers false and dispatches nothing, so long presses on a meal are not handled here.
     */
    override fun handleMealLongPress(meal: Meal, source: MealFilterType, fromMenu: Boolean): Boolean = false
    /**
     * PREMIUM is handled by starting OnBoardingActivity with the extras that force the planner
     * tutorial and mark the plan fragment as the caller.
     */
    override fun openPlannerTutorial() = dispatch(PlanAction.PREMIUM)
    /**
     * AddNoteClick resets the notes editor to this record with an empty body and no tags.
     */
    override fun showNotes(dailyRecord: DailyRecord) = dispatch(AddNoteClick(dailyRecord))
    override fun openFast(fast: Fast) = dispatch(OpenFastEvent(fast))
    override fun onExerciseClicked(exercise: Exercise) = dispatch(ExerciseSelected(exercise))
    override fun onMealTypeSelected(data: MealWithItems) = dispatch(MealTypeSelected(data))
    /**
     * ACTIVITY_VIEW stores a dismissed flag in preferences, together with the current time in
     * milliseconds.
     */
    override fun dismissActivityPrompt() = dispatch(MenuAction.ACTIVITY_VIEW)
    override fun openHealthSync() = dispatch(MenuAction.HEALTH_SYNC_OPEN)
    /**
     * The argument order is swapped when the event is built: the record id comes first and
     * servings becomes the event's delta. The WaterServingsDeltaEvent branch passes that delta to
     * updateWaterServings and then logs the change.
     */
    override fun onWaterServingsChanged(servings: Int, dailyRecordId: String) =
        dispatch(WaterServingsDeltaEvent(dailyRecordId, servings))
    override fun openSettings() = dispatch(MenuAction.SETTINGS)
    override fun onBottomNavigationBarStatusChanged(status: BottomNavigationBarStatus) =
        dispatch(BottomNavigationBarStatusChange(status))
    override fun openNotesEditor() = dispatch(MenuAction.NOTES_OPEN)
    /**
     * FASTING_OPEN reads the fasting counter from preferences and writes back a copy of it; a
     * missing counter is written back as null.
     */
    override fun resetFastingCounter() = dispatch(MenuAction.FASTING_OPEN)
    override fun openChart() = dispatch(MenuAction.CHART_OPEN)
    override fun isEmbedded(): Boolean = false
    /**
     * WaterChanged carries force. When force is true, the branch skips the locked-score check but
     * still applies the 20 percent consumption check.
     */
    override fun onNutritionScoreClicked(force: Boolean) = dispatch(WaterChanged(force))
    override fun onMealClicked(index: Int) = dispatch(MealClicked(index))
    override fun shareMealTemplate(meal: Meal) = dispatch(ShareMealAsTemplate(meal))
    override fun onCheckItem(data: CheckItemData) = dispatch(CheckItem(data))
    /**
     * HEALTH_OPEN launches FasticActivity only when a user is present. It forces onboarding when
     * that user has no fast preferences.
     */
    override fun openFastic() = dispatch(MenuAction.HEALTH_OPEN)
    override fun changeCookingMode(dailyRecord: DailyRecord, enabled: Boolean) =
        dispatch(CookingModeChangeAction(dailyRecord, enabled))

    /**
     * Bypasses dispatch and returns whatever the view model's lookup returns.
     */
    override suspend fun loadByQuery(query: String): Any? = activity.loadByQuery(query)

    override fun openPaywall(comesFrom: DialogResult) = dispatch(NavigateToPaywall(comesFrom))
    override fun onFirstWeekBannerClicked() = dispatch(PlanAction.WEEK_PLAN)
    override fun onPlanEndsBannerDismissed() = dispatch(PlanAction.TAB)
    override fun shareMealImage(meal: Meal) = dispatch(ShareMealAsImage(meal))
    /**
     * This and the other constant answers (isEmbedded, requestPremium, shouldShowPermissionPrompt,
     * isTutorialMode, onCloseRequested, onDismissed) never touch state. dispatch calls the
     * same-named methods on the menu handler from dailyRecordState, not on this object.
     */
    override fun isMainScreen(): Boolean = true
    override fun openStepsSync() = dispatch(MenuAction.STEPS_OPEN)
    override fun requestPremium(source: String): Boolean = false
    /**
     * SHOW_PICKER_CALORIE sets isHeaderExpanded to false. expandPlanHeader sends PAYWALL, which
     * sets it to true.
     */
    override fun collapsePlanHeader() = dispatch(PlanAction.SHOW_PICKER_CALORIE)
    override fun onEmptyPlanBannerClicked() = dispatch(PlanAction.BANNER_EMPTY)
    override fun shouldShowPermissionPrompt(): Boolean = false
    override fun openMacroSettings() = dispatch(PlanAction.MACROS)
    override fun submitDailyRecord(dailyRecord: DailyRecord) = dispatch(DailyRecordSubmit(dailyRecord))
    override fun dismissAdjustServingsCard() = dispatch(PlanAction.ADJUST_SERVINGS)
    override fun onNutritionScoreChanged(score: Int?, isVisible: Boolean) =
        dispatch(NutritionScoreChanged(score, isVisible))
    /**
     * RECIPES looks for an in-progress fast and resets fasting progress to 0.0 before launching
     * FasticActivity.
     */
    override fun openActiveFast() = dispatch(MenuAction.RECIPES)
    override fun onFirstWeekBannerDismissed() = dispatch(PlanAction.WEEK_VIEW)
    override fun refreshPlan() = dispatch(PlanAction.BACK)
    override fun onShareOptionSelected(option: String) = dispatch(ShareOptionSelect(option))
    /**
     * premiumState must hold a non-null Boolean; any other value makes the cast throw.
     */
    override fun isPremium(): Boolean = premiumState.value as Boolean
    override fun openWaterChart() = dispatch(MenuAction.WATER_OPEN)
    override fun editMeal(meal: Meal) = dispatch(EditMeal(meal))
    /**
     * CLEAR closes the view model's sheet and then notifies the menu handler through onDismissed.
     */
    override fun closeSheet() = dispatch(PlanAction.CLEAR)
    /**
     * A new OpenExerciseOptions instance is created per call, so the branch matches it by type
     * rather than by equality.
     */
    override fun openExerciseOptions() = dispatch(OpenExerciseOptions())

    /**
     * Returns the billing expiration date only when every check passes: a user is present, a
     * free-trial response with an expiration exists, the subscription is canceled, the user is
     * premium, several preference flags allow it, the premium source is not QONVERSION, and both
     * cool-down windows have passed. Otherwise it returns null.
     */
    override fun cancelledSubscriptionExpiration(): Date? {
        // userState must hold a PlanScreenState, or the cast throws.
        val user = (userState.value as PlanScreenState).user
        if (user != null) {
            val prefs = preferencesStore
            val manager = prefs.getFreeTrialResponse()
            if (manager != null) {
                val expirationTimeBilling = manager.expirationTimeBilling
                if (expirationTimeBilling != null) {
                    if (manager.isStateCanceled() && user.isPremium) {
                        val sharedPreferences = prefs.prefs
                        // Cool-downs are measured as absolute distances from now: lastReactivate
                        // must be more than 7,200,000 ms (2 hours) away, and lastCloseCancelSub
                        // more than 2,592,000,000 ms (30 days) away. A missing key reads as 0,
                        // which is the epoch, so it passes. For example, a reactivation one hour
                        // ago gives 3,600,000, which fails the first window, so the method returns
                        // null.
                        if (!sharedPreferences.getBoolean("PREMIUM_FROM_CUOPON_END_DATE", false) &&
                            !sharedPreferences.getBoolean("isSuscriptionCancelledClose", false) &&
                            prefs.getPremiumSource() != PaymentProvider.QONVERSION &&
                            sharedPreferences.getBoolean("showCancelledPremium", false) &&
                            abs(BundleUtils.currentTimeMillis() - Date(sharedPreferences.getLong("lastReactivate", 0L)).time) > 7200000L &&
                            abs(BundleUtils.currentTimeMillis() - Date(sharedPreferences.getLong("lastCloseCancelSub", 0L)).time) > 2592000000L
                        ) {
                            return expirationTimeBilling
                        }
                    }
                    // Reached whenever an expiration date exists but the canceled-and-premium test
                    // or any preference test fails.
                    return null
                }
            }
        }
        return null
    }

    /**
     * SHOPPING_EDIT logs the shopping-list banner dismissal and turns the banner off in
     * preferences.
     */
    override fun onShoppingListBannerDismissed() = dispatch(MenuAction.SHOPPING_EDIT)
    override fun openPlanView() = dispatch(MenuAction.PLAN_VIEW_OPEN)
    override fun onPlanEndsBannerClicked() = dispatch(PlanAction.BANNER_ENDS_IN)
    override fun manageSubscription() = dispatch(PlanAction.MANAGE_SUBSCRIPTION)
    /**
     * PAYWALL here only expands the plan header; it does not open a paywall.
     */
    override fun expandPlanHeader() = dispatch(PlanAction.PAYWALL)
    /**
     * CHART starts adjustServings with a callback that closes the sheet through the menu handler.
     */
    override fun openAdjustServings() = dispatch(PlanAction.CHART)
    /**
     * SyncStepOwner removes the meal type both in the view model and in the local list held in
     * mealTypesState.
     */
    override fun removeMealType(data: MealWithItems) = dispatch(SyncStepOwner(data))
    /**
     * ONBOARDING_DONE reaches a branch that returns without any effect.
     */
    override fun onTutorialShown() = dispatch(PlanAction.ONBOARDING_DONE)
    override fun openFirstMeal() = dispatch(MenuAction.FIRST_MEAL)
    override fun deleteExercise(exercise: Exercise) = dispatch(DeleteExercise(exercise))
    override fun openSingleExercise() = dispatch(PlanAction.SINGLE_EXERCISE)
    override fun onExerciseUpdated(state: PlanUIExtraState) = dispatch(UpdateUIState(state))
    override fun selectDate(date: Date) = dispatch(DateSelected(date))
    override fun openFood(mealItem: MealItem) = dispatch(OpenFoodAction(mealItem))
    override fun openActivity() = dispatch(PlanAction.ACTIVITY)
    /**
     * PLAN_MENU is the last event dispatch checks. It may show the health permission prompt, as
     * worked through at the end of dispatch.
     */
    override fun checkHealthPermissions() = dispatch(PlanAction.PLAN_MENU)
    override fun openBilling() = dispatch(MenuAction.BILLING)
    override fun isTutorialMode(): Boolean = false
    override fun onShoppingListBannerClicked() = dispatch(MenuAction.SHOPPING_LIST_OPEN)
    override fun closeAdjustServingsBanner(dailyRecord: DailyRecord) = dispatch(AdjustServingBannerClose(dailyRecord))
    override fun repeatMeal(meal: Meal) = dispatch(RepeatMeal(meal))
    /**
     * HEALTH_SYNC_FLOW marks the planner tutorial as DONE in preferences.
     */
    override fun completeTutorial() = dispatch(PlanAction.HEALTH_SYNC_FLOW)
    override fun openCalorieSettings() = dispatch(PlanAction.CALORIE_SETTINGS)
    override fun onCloseRequested(): Boolean = false
    /**
     * STEPS_VIEW logs the calorie view currently shown and then toggles between consumed and
     * remaining calories.
     */
    override fun toggleCaloriesView() = dispatch(MenuAction.STEPS_VIEW)
    override fun editMealTypes() = dispatch(PlanAction.MEAL_TYPE)
    /**
     * SUBSCRIPTION_CHECK logs a search reset and replaces the search state with a default
     * SearchUiState.
     */
    override fun resetSearch() = dispatch(PlanAction.SUBSCRIPTION_CHECK)
    override fun openFoodSearch() = dispatch(PlanAction.FOOD_SEARCH)
    override fun openMealItem(item: MealItem) = dispatch(MealItemTapped(item))
    override fun editNotes(dailyRecord: DailyRecord) = dispatch(EditNote(dailyRecord))
    override fun onEmptyPlanBannerDismissed() = dispatch(PlanAction.EMPTY_PLAN)
    override fun promptPremium() = dispatch(PremiumPromptEvent())
    override fun refreshGoals() = dispatch(PlanAction.GOALS)
    override fun closeSettings() = dispatch(PlanAction.CLOSE_SETTINGS)
    /**
     * MEAL_LOG clears the selected item by setting it to null.
     */
    override fun clearSelection() = dispatch(PlanAction.MEAL_LOG)
    override fun openStepsChart() = dispatch(MenuAction.PLAN_STEPS)
    override fun notifyLocked() = dispatch(MenuAction.PLANNER)
    override fun onDismissed(): Boolean = false
    /**
     * INFO is one of the events forwarded straight to the menu handler.
     */
    override fun shareAllMealsAsImage() = dispatch(MenuAction.INFO)

    /**
     * Like loadByQuery, this goes directly to the view model without an event.
     */
    override suspend fun fetchFood(query: String): Any? = activity.fetchFood(query)

    override fun openFoodTracking() = dispatch(PlanAction.FOOD_TRACKING)
    override fun saveAsRecipe(meal: Meal) = dispatch(SaveMealAsRecipe(meal))

    /**
     * Tests the event against each branch in the order written, and the first match handles it and
     * returns. The holders and collaborators are read into locals just before the branches that
     * first need them. Equality checks match the constant actions, and type checks match the event
     * classes that carry data.
     */
    override fun dispatch(action: NavigationEvent) {
        val launcher = exerciseLauncher
        // The menu handler is looked up from this holder anew each time it is needed, including
        // inside callbacks that run later.
        val handlerState = dailyRecordState

        // These actions are handled by the hosting screen's own handler
        if (action is NavigateToPaywall || action == MenuAction.PLANNER || action == MenuAction.INFO ||
            action == PlanAction.SINGLE_EXERCISE || action is OpenFastEvent || action is RepeatMeal ||
            action is SaveMealAsRecipe || action is ShareMealAsImage || action is ShareMealAsTemplate ||
            action == MenuAction.MENU_OPEN || action is BottomNavigationBarStatusChange
        ) {
            // These events skip every local branch, so adding a case to this list makes any later
            // branch for it unreachable.
            UiStateHelper.menuHandler(handlerState).dispatch(action)
            return
        }

        // UiStateHelper.planState reads the current plan screen state from this holder; it
        // supplies the user, the daily record, the selected date, the read-only flag and the extra
        // UI state.
        val state = userState

        if (action is EditMeal) {
            // In read-only mode, editing is replaced by the locked notice. The same guard appears
            // in front of the exercise, activity and settings branches.
            if (UiStateHelper.planState(state).isReadOnly) {
                UiStateHelper.menuHandler(handlerState).notifyLocked()
            } else {
                UiStateHelper.menuHandler(handlerState).editMeal(action.meal)
            }
            return
        }

        if (action is OpenFoodAction) {
            UiStateHelper.menuHandler(handlerState).openFood(action.mealItem)
            return
        }

        val viewModel = activity

        if (action == PlanAction.SUBSCRIPTION_CHECK) {
            viewModel.analytics.logSearchReset()
            UiStateHelper.searchState(sessionState)
            val emptySearch = SearchUiState()
            viewModel.searchState.update { emptySearch }
            return
        }

        if (action is MealItemTapped) {
            // The item opens against the plan's selected date, so the detail view knows which day
            // it belongs to.
            viewModel.openMealItem(action.item, UiStateHelper.planState(state).selectedDate)
            return
        }

        val appContext = context

        if (action is CheckItem) {
            val data = action.data
            // The view model receives the context along with the item id and its new checked
            // state.
            viewModel.checkItem(data.id, data.isChecked, appContext)
            return
        }

        if (action is MealsSelected) {
            viewModel.selectMeals(action.meals)
            return
        }

        if (action is UpdateUIState) {
            // selectedExercise is cleared before the state is stored, whatever the incoming state
            // held.
            viewModel.updatePlanUiState(action.state.copy(selectedExercise = null))
            return
        }

        if (action == PlanAction.SHOW_PICKER_CALORIE) {
            // Reads the current plan UI state and stores a copy that differs only in
            // isHeaderExpanded.
            viewModel.updatePlanUiState(viewModel.planUiState.value.copy(isHeaderExpanded = false))
            return
        }

        if (action == PlanAction.PAYWALL) {
            viewModel.updatePlanUiState(viewModel.planUiState.value.copy(isHeaderExpanded = true))
            return
        }

        if (action is DateSelected) {
            viewModel.selectDate(action.date)
            return
        }

        if (action == PlanAction.FOOD_TRACKING) {
            val handler = UiStateHelper.menuHandler(handlerState)
            // The close-sheet callback looks up the handler when it runs. The paywall reference is
            // bound to the handler that was current when dispatch ran.
            viewModel.openFoodTracking(
                { UiStateHelper.menuHandler(handlerState).closeSheet() },
                handler::openPaywall
            )
            return
        }

        if (action == PlanAction.OPEN_SHOPPING_LIST) {
            val handler = UiStateHelper.menuHandler(handlerState)
            // Takes three outcomes: close the sheet, open the shopping list through mealPlanState,
            // or show the paywall through the handler captured at dispatch time.
            viewModel.openShoppingList(
                { UiStateHelper.menuHandler(handlerState).closeSheet() },
                { UiStateHelper.openShoppingList(mealPlanState) },
                handler::openPaywall
            )
            return
        }

        if (action == PlanAction.FOOD_SEARCH) {
            val handler = UiStateHelper.menuHandler(handlerState)
            // Food search results open through the captured handler's openFood.
            viewModel.openFoodSearch(handler::openFood)
            return
        }

        if (action == PlanAction.CHART) {
            viewModel.adjustServings { UiStateHelper.menuHandler(handlerState).closeSheet() }
            return
        }

        if (action == MenuAction.CHART_OPEN) {
            val handler = UiStateHelper.menuHandler(handlerState)
            // Besides the lifecycle, the view model gets four callbacks: close the sheet, open the
            // paywall with source HEALTH_SYNC, refresh the plan, or open the in-app paywall with a
            // DialogResult.
            viewModel.openChart(
                lifecycle,
                { UiStateHelper.menuHandler(handlerState).closeSheet() },
                { PayWallLauncher.openPayWall(appContext, "HEALTH_SYNC") },
                { viewModel.refreshPlan() },
                handler::openPaywall
            )
            return
        }

        if (action == PlanAction.MEAL_TYPE) {
            viewModel.editMealTypes { UiStateHelper.menuHandler(handlerState).closeSheet() }
            return
        }

        if (action == MenuAction.HEALTH_SYNC_OPEN) {
            return
        }

        if (action is ShareOptionSelect) {
            // Both a daily record and a user must be present, or nothing happens. Any option other
            // than "image" or "text" is ignored.
            val record = UiStateHelper.planState(state).dailyRecord
            if (record != null) {
                val user = UiStateHelper.planState(state).user
                if (user != null) {
                    val option = action.option
                    if (option == "image") {
                        // "image" shares every meal as a picture through the menu handler, which
                        // is the INFO path.
                        viewModel.analytics.logShareOption("allMeals", "image")
                        UiStateHelper.menuHandler(handlerState).shareAllMealsAsImage()
                    } else if (option == "text") {
                        viewModel.analytics.logShareOption("allMeals", "template")
                        // "text" shares a template through the share view model. It passes one
                        // callback that clears the refreshing flag and one that sets it.
                        paywallHelper.shareTemplate(
                            record,
                            user,
                            { viewModel.setRefreshing(false) },
                            { viewModel.setRefreshing(true) }
                        )
                    }
                }
            }
            return
        }

        if (action == PlanAction.OPEN_MEAL_PLAN) {
            viewModel.analytics.logMealPlanOpened()
            // Logs first, then launches the meal plan with true.
            viewModel.launchMealPlan(true)
            return
        }

        if (action is MealClicked) {
            viewModel.onMealClicked(action.index)
            return
        }

        if (action == MenuAction.HEALTH_OPEN) {
            val user = UiStateHelper.planState(state).user
            if (user != null) {
                // Only the presence of fast preferences decides whether onboarding is forced; the
                // fasts themselves are not checked here.
                val intent = Intent(appContext, FasticActivity::class.java)
                if (user.preferences?.fastPreferences == null) {
                    intent.putExtra("IS_FORCING_ONBOARDING", true)
                }
                intentLauncher.launch(intent)
            }
            return
        }

        if (action == MenuAction.PLAN_VIEW_OPEN) {
            viewModel.analytics.logPlanViewOpened("planView")
            // Runs in viewModelScope, so refreshPlan runs only after loadPlan has returned.
            viewModelScope.launch {
                planRepository.loadPlan(appContext)
                viewModel.refreshPlan()
            }
            return
        }

        if (action == MenuAction.RECIPES) {
            // The in-progress fast is found before the coroutine starts. When there is none,
            // FasticActivity opens in onboarding mode.
            val fasts = UiStateHelper.fasts(fastState)
            val fast = fasts?.findInProgressFast()
            // Progress is reset synchronously, before the activity launch is scheduled.
            planRepository.fastingProgress.value = 0.0
            viewModel.analytics.logFastOpened("planView")
            viewModelScope.launch {
                val intent = Intent(appContext, FasticActivity::class.java)
                if (fast == null) {
                    intent.putExtra("IS_FORCING_ONBOARDING", true)
                }
                intentLauncher.launch(intent)
            }
            return
        }

        if (action is MealMenuAction) {
            val planState = UiStateHelper.planState(state)
            // The menu is closed first, so an unknown actionId only closes the menu.
            viewModel.closeMealMenu()
            when (action.actionId) {
                "share_meal_image" -> {
                    // Every entry except copy_meal gives a success vibration before acting.
                    feedbackHandler.vibrate(HapticType.Success)
                    UiStateHelper.menuHandler(handlerState).shareMealImage(action.meal)
                }
                "clear_meal" -> {
                    feedbackHandler.vibrate(HapticType.Success)
                    viewModel.clearMeal(action.meal)
                }
                "adjust_servings_meal" -> {
                    feedbackHandler.vibrate(HapticType.Success)
                    viewModel.adjustServings { UiStateHelper.menuHandler(handlerState).closeSheet() }
                }
                "save_in_recipes" -> {
                    feedbackHandler.vibrate(HapticType.Success)
                    val user = planState.user
                    // save_in_recipes, copy_meal, repeat_meal and paste_meal require a premium
                    // user; everyone else gets the paywall tagged with the matching DialogResult.
                    if (user != null && user.isPremium) {
                        UiStateHelper.menuHandler(handlerState).saveAsRecipe(action.meal)
                    } else {
                        UiStateHelper.menuHandler(handlerState).openPaywall(DialogResult.SAVE_AS_RECIPE)
                    }
                }
                "share_meal_template" -> {
                    feedbackHandler.vibrate(HapticType.Success)
                    UiStateHelper.menuHandler(handlerState).shareMealTemplate(action.meal)
                }
                "copy_meal" -> {
                    val user = planState.user
                    if (user != null && user.isPremium) {
                        // The previous clipboard is cleared before the new copy is built.
                        viewModel.clearCopiedMeal()
                        // Deep copies keep the clipboard independent of later edits to the source
                        // meal and its items. A copied item is dropped so the new meal copy takes
                        // priority.
                        val items = action.meal.fetchMealItems().map { deepCopy(it) }
                        val meal = deepCopy(action.meal)
                        // Pairs the copied items with the copied meal; this is the value that
                        // paste_meal later reads back as mealToCopy.
                        val copied = NutritionTotals(items, meal)
                        val extraState = planState.planUiState
                        // Without extra UI state the copy is not stored, but the confirmation
                        // snackbar is still shown.
                        if (extraState != null) {
                            viewModel.updatePlanUiState(extraState.copy(mealToCopy = copied, mealItemToCopy = null))
                        }
                        val string = appContext.getString(2132085504)
                        viewModel.snackbarController.show(string, SnackbarType.POSITIVE)
                    } else {
                        UiStateHelper.menuHandler(handlerState).openPaywall(DialogResult.COPY_MEAL)
                    }
                }
                "repeat_meal" -> {
                    feedbackHandler.vibrate(HapticType.Success)
                    val user = planState.user
                    if (user != null && user.isPremium) {
                        UiStateHelper.menuHandler(handlerState).repeatMeal(action.meal)
                    } else {
                        UiStateHelper.menuHandler(handlerState).openPaywall(DialogResult.REPEAT_MEAL)
                    }
                }
                "paste_meal" -> {
                    feedbackHandler.vibrate(HapticType.Success)
                    val user = planState.user
                    if (user != null && user.isPremium) {
                        // A copied meal takes priority over a copied item. If neither exists,
                        // dispatch returns silently, with no paywall and no message.
                        val copied = planState.planUiState?.mealToCopy
                            ?: planState.planUiState?.mealItemToCopy
                            ?: return
                        // The meal menu is closed a second time here, after the copy has been
                        // found.
                        viewModel.closeMealMenu()
                        // Asks before pasting only when the target meal already has items and the
                        // copy's meal has more than one. For example, a target with 2 items and a
                        // copy with 3 opens the dialog, while a copy with 1 item pastes directly
                        // with false.
                        if (action.meal.fetchMealItems().isNotEmpty() && copied.meal.fetchMealItems().size > 1) {
                            val string = appContext.getString(2132087229)
                            val string1 = appContext.getString(2132088226)
                            val string2 = appContext.getString(2132086331)
                            val string3 = appContext.getString(2132086332)
                            // The dialog's first choice pastes with true, the second with false,
                            // and the third does nothing.
                            viewModel.dialogController.show(
                                string,
                                string1,
                                string2,
                                string3,
                                { viewModel.pasteMeals(arrayListOf(action.meal), true) },
                                { viewModel.pasteMeals(arrayListOf(action.meal), false) },
                                {}
                            )
                        } else {
                            viewModel.pasteMeals(arrayListOf(action.meal), false)
                        }
                    } else {
                        // Non-premium users who try to paste see the same COPY_MEAL paywall as for
                        // copying.
                        UiStateHelper.menuHandler(handlerState).openPaywall(DialogResult.COPY_MEAL)
                    }
                }
                else -> {
                }
            }
            return
        }

        if (action == MenuAction.PLAN_STEPS) {
            // The chart open is logged before the premium check, so it is logged even when the
            // paywall opens instead.
            viewModel.analytics.logChartOpened("steps")
            val user = UiStateHelper.planState(state).user
            if (user != null && user.isPremium) {
                chartTracker.navigate(ScreenDestination.MAIN_CHART_STEPS.route)
                return
            }
            PayWallLauncher.openPayWall(appContext, "HEALTH_SYNC")
            return
        }

        if (action == PlanAction.BACK) {
            viewModel.refreshPlan()
            return
        }

        if (action == MenuAction.STEPS_OPEN) {
            viewModel.analytics.logChartOpened("steps")
            val user = UiStateHelper.planState(state).user
            if (user != null && user.isPremium) {
                val value = healthSyncViewModel.syncState.value
                // copy(true) sets the first constructor parameter of the sync state. A null sync
                // state stays null.
                healthSyncViewModel.updateSyncState(value?.copy(true))
                return
            }
            PayWallLauncher.openPayWall(appContext, "HEALTH_SYNC")
            return
        }

        if (action == MenuAction.WATER_OPEN) {
            // Without a user, nothing is logged and there is no navigation.
            if (UiStateHelper.planState(state).user != null) {
                viewModel.analytics.logChartOpened("water")
                chartTracker.navigate(ScreenDestination.MAIN_CHART_WATER.route)
            }
            return
        }

        if (action is WaterServingsDeltaEvent) {
            val dailyRecordId = action.dailyRecordId
            // The delta can be negative. Analytics are logged only after the update call has
            // returned.
            viewModel.updateWaterServings(action.delta, dailyRecordId)
            viewModel.analytics.logWaterChanged()
            return
        }

        val prefs = preferencesStore

        if (action == MenuAction.STEPS_VIEW) {
            // Logs the mode being shown now, before the toggle switches it.
            if (prefs.isShowingConsumedCalories()) {
                viewModel.analytics.logCaloriesAction("view_consumed")
            } else {
                viewModel.analytics.logCaloriesAction("view_remaining")
            }
            viewModel.toggleCaloriesView()
            return
        }

        if (action == PlanAction.MACROS) {
            // Macro settings open before the two analytics events are logged.
            settingsEvents.openMacroSettings(MacroSettingsArgs(6))
            viewModel.analytics.logCaloriesAction("macro_settings")
            viewModel.analytics.logSettingsOpened("macrosSettings")
            return
        }

        if (action == PlanAction.CALORIE_SETTINGS) {
            val user = UiStateHelper.planState(state).user
            if (user != null) {
                // Without a target calorie configuration, the setup flow opens instead of the
                // settings screen.
                if (user.preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration == null) {
                    viewModel.openCalorieSetup(true)
                    return
                }
                val caloriesAndMacrosPreference = user.preferences?.caloriesAndMacrosPreference
                val imperialMassVolume = user.isImperialMassVolume
                val isKj = user.preferences?.metricPreferences?.isKj == true
                val targetWeight = user.diet.targetWeight
                val currentWeight = UserMetrics.currentWeight(user)
                // Reached only after the check above found a target configuration, so preferences
                // and its calorie preference are non-null here.
                val calorieDeficitPercentage =
                    user.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage
                // An unknown goal id falls back to MAINTAIN_WEIGHT.
                val goal = WeightGoal.entries.firstOrNull { it.id == user.diet.goal } ?: WeightGoal.MAINTAIN_WEIGHT
                val automaticAdjustment = caloriesAndMacrosPreference?.isAutomaticCaloriesAdjustmentEnabled ?: false
                settingsEvents.openCalorieSettings(
                    CalorieSettingsArgs(
                        imperialMassVolume,
                        isKj,
                        targetWeight,
                        currentWeight,
                        calorieDeficitPercentage,
                        goal,
                        automaticAdjustment
                    )
                )
                viewModel.analytics.logCaloriesAction("calories_settings")
                viewModel.analytics.logSettingsOpened("caloriesSettings")
            }
            return
        }

        if (action is WaterChanged) {
            val user = UiStateHelper.planState(state).user
            if (user != null) {
                val record = UiStateHelper.planState(state).dailyRecord
                if (record != null) {
                    // Records older than the last nutrition score update can't show the new score
                    val isBeforeScoreUpdate = user.nutritionScoreUpdateDateUTC != null &&
                        DateUtils.startOfDay(record.realRegistrationDate) <
                        DateUtils.startOfDay(DateUtils.toLocal(user.nutritionScoreUpdateDateUTC!!))
                    if (!action.force && isBeforeScoreUpdate) {
                        UiStateHelper.showNutritionScoreLocked(macroState)
                        return
                    }
                    // The score counts as empty up to 20 percent of target. With a target of 2000,
                    // consuming 400 shows the empty notice and 401 opens the score.
                    if (record.mealProgress.consumedCalories <= record.mealProgress.targetCalories * 0.2) {
                        UiStateHelper.showNutritionScoreEmpty(calorieState)
                        return
                    }
                    // A missing score is logged as null; the score sheet still opens.
                    val score = record.mealProgress.nutritionScore?.getTotalRounded()
                    viewModel.analytics.logNutritionScoreOpened(score)
                    viewModel.showNutritionScore(true)
                }
            }
            return
        }

        if (action is AddNoteClick) {
            // Opening a record's notes resets the body and tags and leaves no note being written.
            // The notes state must already hold a NotesUIState, or the cast throws.
            val notes = nutritionState.value as NotesUIState
            viewModel.updateNotesState(
                notes.copy(
                    noteDailyRecord = action.dailyRecord,
                    addNoteState = NoteStateIdle,
                    noteBody = "",
                    tags = emptyList()
                )
            )
            return
        }

        if (action == MenuAction.NOTES_OPEN) {
            // Keeps the current record and note contents and only switches the editor into
            // new-note mode.
            viewModel.updateNotesState((nutritionState.value as NotesUIState).copy(addNoteState = NewNoteState))
            viewModel.analytics.logChartOpened("notes")
            return
        }

        if (action is EditNote) {
            // "pencil_button" is passed to withPlanNote alongside the record.
            viewModel.updateNotesState((nutritionState.value as NotesUIState).withPlanNote(action.dailyRecord, "pencil_button"))
            return
        }

        if (action is CopyMealItemEvent) {
            // Wraps the single item together with its meal, stores them through copyMealItems, and
            // then confirms with a snackbar.
            val items = listOf(action.item)
            viewModel.copyMealItems(NutritionTotals(items, action.meal))
            val string = appContext.getString(2132085505)
            viewModel.snackbarController.show(string, SnackbarType.POSITIVE)
            return
        }

        if (action is MealItemActionEvent) {
            // The item moves according to action.option, relative to the plan's selected date.
            viewModel.moveMealItem(action.item, UiStateHelper.planState(state).selectedDate, action.option)
            return
        }

        if (action is OpenMealItemDetail) {
            // Handled the same way as MealItemTapped.
            viewModel.openMealItem(action.item, UiStateHelper.planState(state).selectedDate)
            return
        }

        if (action == PlanAction.GOALS) {
            // Goal refresh is always requested with false here.
            viewModel.refreshGoals(false)
            return
        }

        if (action is MealTypeSelected) {
            viewModelScope.launch {
                // The list is read inside the coroutine, and the new entry is appended even if it
                // is already present.
                UiStateHelper.setMealTypes(mealTypesState, UiStateHelper.mealTypes(mealTypesState) + action.data)
            }
            return
        }

        if (action is SyncStepOwner) {
            val data = action.data
            // The view model removes the type by id, and every local entry with the same meal type
            // id is then filtered out.
            viewModel.removeMealType(data.meal.mealTypeModel.id)
            val remaining = UiStateHelper.mealTypes(mealTypesState)
                .filter { it.meal.mealTypeModel.id != data.meal.mealTypeModel.id }
            UiStateHelper.setMealTypes(mealTypesState, remaining)
            return
        }

        if (action == PlanAction.ACTIVITY) {
            if (UiStateHelper.planState(state).isReadOnly) {
                UiStateHelper.menuHandler(handlerState).notifyLocked()
                return
            }
            viewModel.analytics.logChartOpened("activity")
            feedbackHandler.vibrate(HapticType.Light)
            // The activity-level destination opens with the current user, which may be null.
            exerciseTracker.open(ActivityLevelDestination, UiStateHelper.planState(state).user)
            return
        }

        if (action is OpenExerciseOptions) {
            if (UiStateHelper.planState(state).isReadOnly) {
                UiStateHelper.menuHandler(handlerState).notifyLocked()
                return
            }
            feedbackHandler.vibrate(HapticType.Light)
            // exerciseSheetToggle returns a function, and calling it with true opens the exercise
            // options sheet.
            UiStateHelper.exerciseSheetToggle(bannerState).invoke(true)
            return
        }

        if (action == MenuAction.SETTINGS) {
            if (UiStateHelper.planState(state).isReadOnly) {
                UiStateHelper.menuHandler(handlerState).notifyLocked()
                return
            }
            feedbackHandler.vibrate(HapticType.Light)
            // Settings open after the light vibration, and only outside read-only mode.
            viewModel.openSettings()
            return
        }

        if (action is ExerciseSelected) {
            if (UiStateHelper.planState(state).isReadOnly) {
                UiStateHelper.menuHandler(handlerState).notifyLocked()
                return
            }
            feedbackHandler.vibrate(HapticType.Light)
            val exercise = action.exercise
            // Type checks run in order, so the first matching subtype wins. RecurrentExercise and
            // unlisted types do nothing after the vibration.
            if (exercise is SingleExercise) {
                exerciseTracker.editExercise(exercise, UiStateHelper.planState(state).user)
            } else if (exercise is DefaultExercise) {
                // Opens only while now is at or before the start of the selected day. If tomorrow
                // is selected, its start is still ahead and the level screen opens. If today is
                // selected, its start has passed and nothing opens.
                if (BundleUtils.currentTimeMillis() <=
                    DateUtils.startOfDay(UiStateHelper.planState(state).selectedDate).time
                ) {
                    val intent = Intent(appContext, ExerciseLevelActivity::class.java)
                    intent.putExtra("openSpecificScreen", "levelScreen")
                    launcher.launch(intent)
                }
            } else if (exercise !is RecurrentExercise) {
                if (exercise is SyncExercise) {
                    // Synced exercises open through the view model, with no date check.
                    viewModel.openSyncExercise(exercise)
                } else if (exercise is LifestyleExercise &&
                    BundleUtils.currentTimeMillis() <=
                    DateUtils.startOfDay(UiStateHelper.planState(state).selectedDate).time
                ) {
                    val intent = Intent(appContext, ExerciseLevelActivity::class.java)
                    intent.putExtra("openSpecificScreen", "lifestyle")
                    launcher.launch(intent)
                }
            }
            return
        }

        if (action is DeleteExercise) {
            if (UiStateHelper.planState(state).isReadOnly) {
                UiStateHelper.menuHandler(handlerState).notifyLocked()
                return
            }
            val exercise = action.exercise
            // Only single and synced exercises are deleted; any other type returns without change.
            if (exercise is SingleExercise) {
                viewModel.deleteExercises(listOf(exercise), UiStateHelper.planState(state).selectedDate)
            } else if (exercise is SyncExercise) {
                viewModel.deleteSyncExercise(exercise, false)
            }
            return
        }

        if (action == PlanAction.ADJUST_SERVINGS) {
            val record = UiStateHelper.planState(state).dailyRecord
            if (record != null) {
                // The record is deep-copied before the flag is set, so the instance held in plan
                // state is not changed in place.
                val updatedRecord = deepCopy(record)
                updatedRecord.didDimissAdjustServingsView = true
                viewModel.saveDailyRecord(updatedRecord)
                viewModel.setDailyRecord(updatedRecord)
            }
            // These two calls run even when there is no daily record, so adjust servings still
            // opens.
            viewModel.markAdjustServingsSeen()
            viewModel.adjustServings { UiStateHelper.menuHandler(handlerState).closeSheet() }
            return
        }

        if (action is AdjustServingBannerClose) {
            val closedCount = prefs.prefs.getInt("ADJUST_SERIVNGS_BANNER_CLOSED", 0) + 1
            BundleUtils.putInt(prefs.prefs, "ADJUST_SERIVNGS_BANNER_CLOSED", closedCount)
            val record = deepCopy(action.dailyRecord)
            record.didDimissAdjustServingsView = true
            viewModel.saveDailyRecord(record)
            viewModel.hideAdjustServingsBanner()
            viewModel.setDailyRecord(record)
            // After the third dismissal the user is offered to adjust servings directly
            if (prefs.prefs.getInt("ADJUST_SERIVNGS_BANNER_CLOSED", 0) == 3) {
                val string = appContext.getString(2132086813)
                val string1 = appContext.getString(2132087491)
                val string2 = appContext.getString(2132083256)
                // The title is a single space. Confirming opens adjust servings through the menu
                // handler, and the other choice does nothing.
                viewModel.dialogController.show(
                    " ",
                    string,
                    string1,
                    string2,
                    { UiStateHelper.menuHandler(handlerState).openAdjustServings() },
                    {}
                )
            }
            return
        }

        if (action is PremiumPromptEvent) {
            // Delegates to the menu handler with source "MANUAL", and its Boolean result is not
            // used.
            UiStateHelper.menuHandler(handlerState).requestPremium("MANUAL")
            return
        }

        if (action == MenuAction.BILLING) {
            val analytics = viewModel.analytics
            // The remaining days are logged when the free-trial response provides them; otherwise
            // a plain banner event is logged. Both cases then navigate to the paywall route.
            val days = prefs.getFreeTrialResponse()?.daysToSubscriptionEndsSubscriptionManager
            if (days != null) {
                analytics.logSubscriptionBannerWithDays(days, "plan")
            } else {
                analytics.logSubscriptionBanner("plan")
            }
            viewModel.navigate(PaywallRoute("plan"))
            return
        }

        if (action == MenuAction.ACTIVITY_VIEW) {
            prefs.setActivityViewDismissed(true)
            // The dismissal time is stored in milliseconds since the epoch.
            prefs.setActivityViewDismissedAt(Date().time)
            return
        }

        if (action == PlanAction.WEEK_PLAN) {
            val analytics = viewModel.analytics
            analytics.logBannerClicked(BannerType.PLAN_FIRST_WEEK.id, null)
            analytics.logMealPlanBuilderOpened("banner")
            // planBannerState must hold a Context or null. The analytics above are logged even
            // when it is null and nothing launches.
            val hostActivity = planBannerState.value as Context?
            if (hostActivity != null) {
                val options = ActivityOptionsCompat.makeCustomAnimation(hostActivity, com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                val intent = Intent(appContext, MealPlanBuilderActivity::class.java)
                intent.putExtra("IS_FROM_MENU_ACTIVITY", true)
                // The activity starts from the stored context with custom enter and exit
                // animations built from the host context.
                appContext.startActivity(intent, options.toBundle())
            }
            return
        }

        if (action == PlanAction.WEEK_VIEW) {
            viewModel.analytics.logBannerDismissed(BannerType.PLAN_FIRST_WEEK.id, null)
            // Turns the first-week banner off in preferences after logging the dismissal.
            prefs.setShowFirstWeekBanner(false)
            return
        }

        if (action == MenuAction.SHOPPING_LIST_OPEN) {
            viewModel.analytics.logBannerClicked(BannerType.SHOPPING_LIST.id, null)
            // The banner is turned off before navigating, so opening it once hides it for later
            // visits.
            prefs.setShowShoppingListBanner(false)
            chartTracker.navigate(ScreenDestination.SHOPPING_LIST.route)
            return
        }

        if (action == MenuAction.SHOPPING_EDIT) {
            viewModel.analytics.logBannerDismissed(BannerType.SHOPPING_LIST.id, null)
            prefs.setShowShoppingListBanner(false)
            return
        }

        if (action == PlanAction.BANNER_EMPTY) {
            viewModel.analytics.logBannerClicked(BannerType.PLAN_EMPTY.id, null)
            val user = UiStateHelper.planState(state).user
            if (user != null && user.isPremium) {
                viewModel.analytics.logMealPlanBuilderOpened("banner")
                // A null host returns right after the two analytics events, without opening the
                // builder.
                val hostActivity = planBannerState.value as Context? ?: return
                val options = ActivityOptionsCompat.makeCustomAnimation(hostActivity, com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                val intent = Intent(appContext, MealPlanBuilderActivity::class.java)
                intent.putExtra("IS_FROM_MENU_ACTIVITY", true)
                appContext.startActivity(intent, options.toBundle())
            } else {
                UiStateHelper.menuHandler(handlerState).openPaywall(DialogResult.MealPlanBuilder)
            }
            return
        }

        if (action == PlanAction.EMPTY_PLAN) {
            viewModel.analytics.logBannerDismissed(BannerType.PLAN_EMPTY.id, null)
            prefs.setShowEmptyPlanBanner(false)
            // The banner stays hidden until the end of the day seven days after today's start. A
            // dismissal at any time on day D stores the end of day D+7.
            val time = DateUtils.endOfDay(DateUtils.addDays(7, DateUtils.startOfDay(Date()))).time
            val sharedPreferences = prefs.prefs
            sharedPreferences.edit().putLong("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_NEXT_DAY_TO_SHOW", time).apply()
            // A separate count of how often the empty-plan banner was dismissed is kept alongside
            // the next-show time.
            BundleUtils.putInt(
                sharedPreferences,
                "BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_COUNT",
                sharedPreferences.getInt("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_COUNT", 0) + 1
            )
            return
        }

        if (action == PlanAction.BANNER_ENDS_IN) {
            val analytics = viewModel.analytics
            val startPeriod = prefs.getCurrentDailyRecordMealPlanBuilder()
            val startDate = if (startPeriod != null) DateUtils.toLocal(Date(startPeriod.startDateUTC)) else null
            val endPeriod = prefs.getCurrentDailyRecordMealPlanBuilder()
            val endDate = if (endPeriod != null) DateUtils.toLocal(Date(endPeriod.endDateUTC)) else null
            if (startDate != null && endDate != null) {
                // The logged length is one more than daysBetween gives for the end and start dates
                // of the stored plan period.
                analytics.logBannerClicked(BannerType.PLAN_ENDS_IN.id, DateUtils.daysBetween(endDate, startDate) + 1)
            }
            val hostActivity = planBannerState.value as Context?
            if (hostActivity != null) {
                val options = ActivityOptionsCompat.makeCustomAnimation(hostActivity, com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                val intent = Intent(appContext, MealPlanBuilderActivity::class.java)
                intent.putExtra("IS_FROM_MENU_ACTIVITY", true)
                if (endDate != null) {
                    // The builder opens on the day after the current plan period ends.
                    intent.putExtra("ARGS_FORCE_INITIAL_SELECTED_DAY", DateUtils.addDays(1, endDate).time)
                }
                analytics.logMealPlanBuilderOpened("banner")
                appContext.startActivity(intent, options.toBundle())
            }
            return
        }

        if (action == PlanAction.TAB) {
            val analytics = viewModel.analytics
            val startPeriod = prefs.getCurrentDailyRecordMealPlanBuilder()
            val startDate = if (startPeriod != null) DateUtils.toLocal(Date(startPeriod.startDateUTC)) else null
            val endPeriod = prefs.getCurrentDailyRecordMealPlanBuilder()
            val endDate = if (endPeriod != null) DateUtils.toLocal(Date(endPeriod.endDateUTC)) else null
            if (startDate != null && endDate != null) {
                // Logs the same period length as the click branch, but as a dismissal.
                analytics.logBannerDismissed(BannerType.PLAN_ENDS_IN.id, DateUtils.daysBetween(endDate, startDate) + 1)
            }
            prefs.setShowPlanEndsBanner(false)
            // The dismissal is recorded as the end of the current day.
            prefs.setPlanEndsBannerDismissedAt(DateUtils.endOfDay(DateUtils.startOfDay(Date())).time)
            return
        }

        if (action == MenuAction.FIRST_MEAL) {
            val user = UiStateHelper.planState(state).user
            // Logged as not premium when there is no user.
            viewModel.analytics.logFirstMealOpened(user?.isPremium ?: false)
            val meal = UiStateHelper.planState(state).dailyRecord?.mealProgress?.meals?.firstOrNull()
            if (meal != null) {
                // Only the first meal of the day's progress opens; an empty meal list opens
                // nothing.
                UiStateHelper.menuHandler(handlerState).openMeal(meal)
            }
            return
        }

        if (action == MenuAction.FASTING_OPEN) {
            val counter = prefs.fastingCounter()
            prefs.setFastingCounter(counter?.copy())
            return
        }

        if (action == PlanAction.PREMIUM) {
            val intent = Intent(appContext, OnBoardingActivity::class.java)
            // Both flags are set so the onboarding activity goes straight to the planner tutorial.
            intent.putExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", true)
            intent.putExtra("ARGS_IS_FROM_PLAN_FRAGMENT", true)
            appContext.startActivity(intent)
            return
        }

        if (action == PlanAction.HEALTH_SYNC_FLOW) {
            prefs.setPlannerTutorialStatus(TutorialStatus.DONE.value)
            return
        }

        if (action == PlanAction.MANAGE_SUBSCRIPTION) {
            viewModel.analytics.logManageSubscription()
            val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
            val intent = Intent("android.intent.action.VIEW", uri)
            // Pins the view intent to the store package, so it opens only there when that app is
            // installed.
            intent.setPackage("com.android.vending")
            // Without the Play Store any app that can open the link is used
            if (runCatching { appContext.startActivity(intent) }.exceptionOrNull() != null) {
                // If this unpinned launch also fails, the exception propagates out of dispatch.
                appContext.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            return
        }

        if (action == PlanAction.ONBOARDING_DONE) {
            return
        }

        if (action == PlanAction.CLOSE_SETTINGS) {
            // The handler's Boolean answer is not used.
            UiStateHelper.menuHandler(handlerState).onCloseRequested()
            return
        }

        // onboardingState must hold a LifecycleOwner wherever it is cast below, or the cast
        // throws.
        val owner = onboardingState

        if (action is DailyRecordSubmit) {
            // Refreshing is set both on the view model and inside the extra UI state. The observer
            // callback clears only the view model flag.
            viewModel.setRefreshing(true)
            val extraState = UiStateHelper.planState(state).planUiState
            if (extraState != null) {
                viewModel.updatePlanUiState(extraState.copy(isRefreshing = true))
            }
            observeLiveData(
                viewModel.submitDay(action.dailyRecord),
                owner.value as LifecycleOwner
            ) { viewModel.setRefreshing(false) }
            return
        }

        if (action is CookingModeChangeAction) {
            // The intro shows only when enabling cooking mode and the preferences say it has not
            // been dismissed.
            if (prefs.shouldShowCookingModeIntro() && action.isChecked) {
                FirebaseAnalytics.getInstance(appContext).logSimpleEvent("cookingModeEnabled")
                UiStateHelper.showCookingModeIntro(cookingModeState)
            }
            viewModel.setRefreshing(true)
            val extraState = UiStateHelper.planState(state).planUiState
            if (extraState != null) {
                viewModel.updatePlanUiState(extraState.copy(isRefreshing = true))
            }
            if (action.isChecked) {
                // When enabled, the flag and the refreshing state change only once the activation
                // LiveData has emitted.
                observeLiveData(
                    viewModel.activateCookingMode(action.dailyRecord.realRegistrationDate),
                    owner.value as LifecycleOwner
                ) {
                    viewModel.setCookingModeEnabled(true)
                    viewModel.setRefreshing(false)
                }
            } else {
                val user = UiStateHelper.planState(state).user
                // Without a user no record id can be built, so cooking mode is turned off at once
                // and both refreshing flags are cleared.
                if (user == null) {
                    viewModel.setCookingModeEnabled(false)
                    val currentExtraState = UiStateHelper.planState(state).planUiState
                    if (currentExtraState != null) {
                        viewModel.updatePlanUiState(currentExtraState.copy(isRefreshing = false))
                    }
                    viewModel.setRefreshing(false)
                    return
                }
                observeLiveData(
                    viewModel.dailyRecordById(
                        DailyRecordModel.generateDailyRecordIDModel(
                            action.dailyRecord.realRegistrationDate,
                            user.userID
                        )
                    ),
                    owner.value as LifecycleOwner
                ) {
                    viewModel.setCookingModeEnabled(false)
                    viewModel.setRefreshing(false)
                }
            }
            return
        }

        if (action is NutritionScoreChanged) {
            // Forwards the score, which may be null, and its visibility unchanged.
            viewModel.updateNutritionScore(action.score, action.isVisible)
            return
        }

        if (action == PlanAction.CLEAR) {
            viewModel.closeSheet()
            // The handler's return value is not used.
            UiStateHelper.menuHandler(handlerState).onDismissed()
            return
        }

        if (action is ValuesChanged) {
            viewModel.onValuesChanged(action.first)
            return
        }

        if (action == PlanAction.MEAL_LOG) {
            // Clears the selection by passing null.
            viewModel.setSelectedItem(null)
            return
        }

        if (action != PlanAction.PLAN_MENU) {
            // Every event except PLAN_MENU that reached this point matched no branch.
            throw NoWhenBranchMatchedException()
        }

        val hasStepsPermission = PermissionUtils.hasStepsPermission(appContext)
        val hasHealthPermission = PermissionUtils.hasHealthPermission(appContext)
        // Shows the prompt when steps are missing, or health is missing and was never requested;
        // and health is unavailable or missing; and the handler agrees. With steps granted, health
        // missing and never requested, the prompt shows. With both granted, it does not. With
        // steps missing but health granted and available, the second condition fails.
        if ((!hasStepsPermission || !hasHealthPermission && !viewModel.hasRequestedPermissions()) &&
            (!HealthAvailability.from(appContext).isAvailable() || !hasHealthPermission) &&
            UiStateHelper.menuHandler(handlerState).shouldShowPermissionPrompt()
        ) {
            viewModel.showPermissionPrompt()
        }
    }
}
