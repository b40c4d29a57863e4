/*
 * Shows one food's details in a bottom sheet and lets the user pick a meal, a serving and an
 * amount, then save, delete or favorite the item through several view models. The arguments bundle
 * decides which flow runs: the lazy flags are read from it, and setupViews either starts a
 * migration or a fetch by id, or reads the "MEAL_ITEM" food into foodItem. After that,
 * prepareFoodItem normalizes the servings and snapshots originalFood, and
 * configureServingAndNumberSpinner builds the FoodUiState and picks the meal and serving. Saving
 * and deleting read foodViewModel.foodState, mealSelected and the flags, and route the item to the
 * plan, a Tallaria caller, the diary or a recipe. On the way out the sheet posts fragment results
 * and refresh events, then dismisses.
 */
package app.food

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import barcode.BarcodeResult
import coach.DraletoCoachViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fetchRepetitiveRegularItemSelected
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFragmentActions
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallariaAdd
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallariaAddType
import app.database.coroutines.IngredientSelectionViewModel as DatabaseActionsViewModel
import app.database.coroutines.DatabaseViewModel
import app.database.coroutines.postEvent
import nutrition.model.createDailyTargets as calculateDailyEnergy
import app.meal.CookingState
import foodcategory.FoodCategory as FoodCategoryType
import app.coroutines.observeOnce
import foodinfo.createFoodInfoDialog
import java.util.Date
import kotlinx.coroutines.launch
import recipe.DeleteIngredientAction
import recipe.RecipeActionsViewModel
import recipe.UpdateIngredientAction
import app.taldaria.SharePlanViewModel
import app.nutrition.tasks.TallariaLogViewModel
import time.Clock
import types.FoodOrigin
import app.notifications4.RecipeNameFormatter
import utils.deepClone
import app.notifications4.deepCopy
import app.notifications4.selectCurrentMeal as fetchCurrentMeal
import utils.isFraction
import utils.performHaptic
import utils.runWithDelay
import utils.showAccountRestrictedDialog
import app.notifications4.showAlertDialog
import utils.showReviewPrompt
import app.notifications4.showSnackbar
import utils.splitServingName
import app.notifications4.startOfDay
import app.notifications4.toFractionString

/**
 * Overrides setupViews, setupListeners and setupObservers from HiltCoachBottomSheet, and
 * onViewCreated calls them in that order. Members used here without being declared, such as
 * sharedPreferences, mUserViewModel and mPlanViewmodel, are not defined in this class.
 */
class FoodDetailDialog : HiltCoachBottomSheet() {

    /**
     * Assigned only on the normal path of setupViews. The migration and fetch-by-id branches
     * return before it is set, so any handler that reads it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var foodItem: Food
    /**
     * Non-null only between onCreateView, which builds it once all three required child views are
     * found, and onDestroyView, which sets it back to null. Every binding!! use outside that
     * window throws.
     */
    var binding: com.google.common.reflect.G_2? = null
    /**
     * Set only by selectMeal. saveFood and deleteFood read it, so a meal must have been selected
     * before either runs.
     */
    lateinit var mealSelected: Meal
    var savedMealId: Long? = null
    /**
     * Deep-cloned snapshot of foodItem taken at the end of prepareFoodItem, after all servings and
     * cooking-state normalization. saveFood compares the current food against it for the analytics
     * events and the calorie update. When it is null, those comparisons are skipped.
     */
    var originalFood: Food? = null
    var backupFood: Food? = null
    /**
     * Read in onDestroyView to clear the "insights" chat messages. Nothing in this class assigns
     * it, so it must be set from outside before the view is destroyed.
     */
    lateinit var draletoCoachSharedDataRepository: DraletoCoachSharedDataRepository

    /**
     * Each activityViewModels delegate is shared with the host activity and its other fragments.
     * Events posted to them, such as refreshMeals or barcodeFoodAdded, reach screens outside this
     * sheet.
     */
    val nutritionViewModel: DatabaseViewModel by activityViewModels()
    /**
     * Scoped to this fragment through viewModels(). It holds the editable copy of the food
     * (foodState) and the FoodUiState that the compose content shows.
     */
    val foodViewModel: FoodViewModel by viewModels()
    val planViewModel: SharePlanViewModel by activityViewModels()
    val coachViewModel: TallariaLogViewModel by activityViewModels()
    val actionsViewModel: RecipeActionsViewModel by activityViewModels()
    val databaseActionsViewModel: DatabaseActionsViewModel by activityViewModels()
    val coachChatViewModel: DraletoCoachViewModel by activityViewModels()

    /**
     * Built on first use and needs both a context and a non-null mUserViewModel at that moment, or
     * mUserViewModel!! throws.
     */
    val servingNameFormatter by lazy { RecipeNameFormatter(requireContext(), mUserViewModel!!.country, mUserViewModel!!.databaseLanguage) }
    /**
     * Each flag below is read from arguments once, on first access, and then cached.
     * Bundle.getBoolean already returns false for a missing key, so the ?: false only matters when
     * arguments itself is null.
     */
    val isFetchFoodById: Boolean by lazy { arguments?.getBoolean("ARGS_FETCH_FOOD_BY_ID") ?: false }
    val initialFood: Food? by lazy { arguments?.getSerializable("ARGS_INITIAL_FOOD") as? Food }
    val isTallariaEdit: Boolean by lazy { arguments?.getBoolean("ARGS_IS_TALLARIA_EDIT") ?: false }
    val isPlannerFood: Boolean by lazy { arguments?.getBoolean("ARGS_IS_PLANNER_FOOD") ?: false }
    val isRecipeIngredient: Boolean by lazy { arguments?.getBoolean("ARGS_IS_RECIPE_INGREDIENT") ?: false }
    val isViewOnly: Boolean by lazy { arguments?.getBoolean("ARGS_IS_VIEW_ONLY") ?: false }
    val isSavedMealItem: Boolean by lazy { arguments?.getBoolean("ARGS_IS_SAVED_MEAL_ITEM") ?: false }
    val isEditMode: Boolean by lazy { arguments?.getBoolean("ARGS_IS_EDIT_MODE") ?: false }
    val isFromMealTemplate: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_MEAL_TEMPLATE") ?: false }
    /**
     * Uses get(...) as? Boolean, so the value is null both when the key is absent and when it
     * holds a non-Boolean. showFoodInfo then treats null as false.
     */
    val isRecipeEditable: Boolean? by lazy { arguments?.get("ARGS_IS_RECIPE_EDITABLE") as? Boolean }
    val isTallariaInsert: Boolean by lazy { arguments?.getBoolean("ARGS_IS_TALLARIA_INSERT") ?: false }
    val registrationDateRHearts: String? by lazy { arguments?.getString("ARGS_REGISTRATION_DATE_R_HEARTS") }
    val isFromBarcodeSearch: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_BARCODE_SEARCH") ?: false }
    val barcodeResult: BarcodeResult? by lazy { arguments?.getSerializable("ARGS_BARCODE_RESULT") as? BarcodeResult }
    val canCloneFoodBarcode: Boolean by lazy { arguments?.getBoolean("ARGS_CAN_CLONE_FOOD_BARCODE") ?: false }
    val barcode: String? by lazy { arguments?.getString("ARGS_BARCODE") }
    val isFromRecipeBuilder: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_RECIPE_BUILDER") ?: false }
    val isAddingIngredient: Boolean by lazy { arguments?.getBoolean("ARGS_IS_ADDING_INGREDIENT") ?: false }
    val shouldRefreshPlan: Boolean by lazy { arguments?.getBoolean("ARGS_SHOULD_REFRESH_PLAN") ?: false }
    val isEdited: Boolean by lazy { arguments?.getBoolean("ARGS_IS_EDITED") ?: false }
    /**
     * Null when the key is absent or holds something other than an Int. It is passed unchanged
     * into saveFoodToHistory.
     */
    val searchSource: Int? by lazy { arguments?.get("ARGS_SEARCH_SOURCE") as? Int }
    val isFromRecipeList: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_RECIPE_LIST") ?: false }
    val showsCancelButton: Boolean by lazy { arguments?.getBoolean("ARGS_SHOWS_CANCEL_BUTTON") ?: false }
    val mealTypeArgument: String? by lazy { arguments?.getString("ARGS_MEAL_TYPE") }
    val screenSource: String? by lazy { arguments?.getString("ARGS_SCREEN_SOURCE") }
    val entryPoint: String? by lazy { arguments?.getString("ARGS_ENTRY_POINT") }
    val isCustomRecipe: Boolean by lazy { arguments?.getBoolean("ARGS_IS_CUSTOM_RECIPE") ?: false }
    val isFromRecentsTab: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_RECENTS_TAB") ?: false }
    val isFromSharePlan: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_SHARE_PLAN") ?: false }
    val isDeleteMode: Boolean? by lazy { arguments?.get("ARGS_IS_DELETE_MODE") as? Boolean }
    val isEditingMealItem: Boolean by lazy { arguments?.getBoolean("ARGS_IS_EDITING_MEAL_ITEM") ?: false }
    /**
     * Falls back to Date() at the time of first read, not at creation, and that value is then
     * cached. deleteFood passes it to the diary delete.
     */
    val registrationDate: Date by lazy { arguments?.getSerializable("ARGS_REGISTRATION_DATE") as? Date ?: Date() }
    val showsTabBar: Boolean by lazy { arguments?.getBoolean("ARGS_SHOWS_TAB_BAR") ?: false }
    /**
     * newInstance stores this with putInt, which matches the as? Int cast. Step 1 of meal
     * selection compares it against mealTypeModel.id.
     */
    val mealIdArgument: Int? by lazy { arguments?.get("MEALIDARGS") as? Int }
    val origin: FoodOrigin? by lazy { arguments?.getSerializable("ARGS_ORIGIN") as? FoodOrigin }
    val skipRepetitiveCheck: Boolean by lazy { arguments?.getBoolean("ARGS_SKIP_REPETITIVE_CHECK") ?: false }
    val shouldRestoreSavedServing: Boolean by lazy { arguments?.getBoolean("ARGS_RESTORE_SAVED_SERVING") ?: false }

    /**
     * Replaced with a new list by setupServingDropdown. configureServingAndNumberSpinner copies
     * the reference into the FoodUiState before that call, so on a first run the state holds the
     * earlier, empty list and the labels arrive through updateServingsForm instead.
     */
    var servingNames = ArrayList<String>()
    /**
     * Filled by configureServingAndNumberSpinner in the order given by
     * MealType.comparatorMealsOrder. The three meal-selection steps search it, and when it is
     * empty the sheet dismisses.
     */
    val mealList = ArrayList<Meal>()

    /**
     * Registered as property initializers, which run while the fragment is constructed. That is
     * before it reaches CREATED, as the Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { isActivityResult ->
    }
    val secondActivityResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { isActivityResult ->
    }

    /**
     * These lambdas are passed into FoodUiState, so the compose content calls back into this
     * fragment through them. Close dismisses, save runs saveFood, delete runs deleteFood(false),
     * and a meal pick runs selectMeal.
     */
    val onCloseClick = { dismiss() }
    val onSaveClick = { saveFood() }
    val onFavoriteClick = { food: Food -> onFavoriteClicked(food) }
    val onDeleteClick = { deleteFood(false) }
    val onMealSelected = { meal: Meal -> selectMeal(meal) }
    val onCookingStateSelected = { _: Any?, _: Any? -> }
    val onAddServingClick = { }
    val onEditServingClick = { }
    val onNutritionLabelClick = { }
    val onDraletoCoachClick = { }
    val onInsightsClick = { }
    val onScoreInfoClick = { }
    val onServingSelected = { _: Any? -> }
    val onFractionChanged = { _: Any?, _: Any? -> }
    val onNumberSelected = { _: Any?, _: Any? -> }

    val thirdActivityResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { isActivityResult ->
    }

    /**
     * Info opens the food info dialog. Draw only shows the alert built in showNutritionDialog.
     */
    val onInfoClick = { showFoodInfo() }
    val onDrawClick = { showNutritionDialog() }
    val onShareClick = { }

    /**
     * Saving follows a strict precedence, and each branch dismisses and returns: plan editing with
     * edit mode, then plan adding, then Tallaria insert, then Tallaria edit. After those come a normal
     * insert, adding an ingredient, or updating an existing item.
     */
    fun saveFood() {
        // Restricted accounts stop here, before any state is read, logged or posted.
        if (sharedPreferences.isAccountRestricted()) {
            showAccountRestrictedDialog { }
            return
        }
        // Returns without feedback when the view model has no food yet, for example before
        // fetchFoodDetail has produced a state.
        val foodCurrentViewModel: Food = foodViewModel.foodState.value ?: return

        performHaptic(sharedPreferences.isHapticFeedbackEnabled())
        Log.d("FoodNewUI", foodCurrentViewModel.selectedNumberOfServingsRaw)
        // The log lines on either side show the raw servings text before and after this call,
        // which may rewrite it.
        foodCurrentViewModel.validateIfServingFractionIsSelected()
        Log.d("FoodNewUI", foodCurrentViewModel.selectedNumberOfServingsRaw)

        // For a barcode search, the food is cloned into the user's country only when the result
        // has a barcode, cloning is allowed by the argument or by the result, and the food's
        // country differs. For example, a food from country A seen by a user in country B clones
        // from A to B, while a food from country B does not. barcodeFoodAdded is posted whether or
        // not a clone happened.
        if (isFromBarcodeSearch) {
            val barcodeResult = barcodeResult
            if (barcodeResult != null) {
                val oldFB = barcodeResult.barcode
                if (oldFB != null && (canCloneFoodBarcode || barcodeResult.canClone)) {
                    val newFB = barcodeResult.food
                    if (newFB.country != mUserViewModel!!.country) {
                        nutritionViewModel.cloneFoodBarcode(oldFB, newFB.country, mUserViewModel!!.country)
                    }
                }
            }
            nutritionViewModel.barcodeFoodAdded.postEvent(true)
        } else {
            Log.d("FOOD_CLONE", "canCloneFoodBarcode -> $canCloneFoodBarcode")
            // Outside a barcode search, the barcode argument string is used instead, and the
            // current edited food's country is compared with the user's.
            if (canCloneFoodBarcode) {
                Log.d("FOOD_CLONE", "barcode -> $barcode")
                val barcode = barcode
                if (barcode != null && foodCurrentViewModel.country != mUserViewModel!!.country) {
                    Log.d("FOOD_CLONE", "different country")
                    nutritionViewModel.cloneFoodBarcode(barcode, foodCurrentViewModel.country, mUserViewModel!!.country)
                }
            }
        }

        // Both analytics blocks below need the original snapshot; without it no edit events are
        // logged.
        originalFood?.let { original ->

            if (foodViewModel.hasEditedMacros) {
                val draletoAnalyticManager = draletoAnalyticManager
                val isPremium = mUserViewModel!!.isPremium
                val source = foodCurrentViewModel.fetchFoodSourceForEvent()

                // Any failure while building or logging the event is caught and logged, so
                // analytics can never stop the save.
                try {
                    // Only verified foods that are neither AI-generated nor user-created count as
                    // database foods; only those send their brand and objectId.
                    val isValidDatabaseFood =
                        foodCurrentViewModel.isVerified == true && !foodCurrentViewModel.isGeneratedByAI && !foodCurrentViewModel.isCreatedByUser
                    val foodName = foodCurrentViewModel.name
                    val brand = if (isValidDatabaseFood)
                        // An empty brand is sent as the literal "genérico".
                        foodCurrentViewModel.brand.ifEmpty { "genérico" }
                    else null
                    val idDatabaseFood = if (isValidDatabaseFood)
                        foodCurrentViewModel.objectId
                    else null

                    // Macros are compared as formatted strings, "calories Cal - proteins P - carbs
                    // C - fats F". An event is logged only when the two strings differ, so an edit
                    // that lands on the same numbers logs nothing.
                    val initialMacros = original.fetchNutritionLabelCalculated().let {
                        "${it.calories} Cal - ${it.proteins} P - ${it.carbs} C - ${it.fats} F"
                    }
                    val finalMacros = foodCurrentViewModel.fetchNutritionLabelCalculated().let {
                        "${it.calories} Cal - ${it.proteins} P - ${it.carbs} C - ${it.fats} F"
                    }

                    if (initialMacros != finalMacros) {
                        val bundleEventLog = Bundle().apply {
                            putString("name", foodName)
                            if (brand != null)
                                putString("brand", brand)
                            if (idDatabaseFood != null)
                                putString("id", idDatabaseFood)
                            putString("initialMacros", initialMacros)
                            putString("finalMacros", finalMacros)
                            putBoolean("premium", isPremium)
                            putString("source", source)
                        }
                        draletoAnalyticManager.getEventLogger().logEvent(bundleEventLog, "foodEditedMacros")
                        Log.d("LogEvent", " ====== foodEditedMacros ===== ${bundleEventLog}")
                    }
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
            }

            // This event covers only AI-generated foods, and only when the amount or the serving
            // changed. It compares the main-portion text of the original with the current food,
            // and nothing is logged when the texts match.
            if ((foodViewModel.hasChangedQuantity || foodViewModel.hasChangedServing) && foodCurrentViewModel.isGeneratedByAI) {
                val draletoAnalyticManager = draletoAnalyticManager
                val isPremium = mUserViewModel!!.isPremium
                val source = foodCurrentViewModel.fetchFoodSourceForEvent()

                try {
                    val foodName = foodCurrentViewModel.name
                    val initialServing = original.generateNumberForMainPortion(false)
                    val modifiedServing = foodCurrentViewModel.generateNumberForMainPortion(false)

                    if (initialServing != modifiedServing) {
                        val bundleEventLog = Bundle().apply {
                            putString("name", foodName)
                            putString("initialServing", initialServing)
                            putString("modifiedServing", modifiedServing)
                            putBoolean("premium", isPremium)
                            putString("source", source)
                        }
                        draletoAnalyticManager.getEventLogger().logEvent(bundleEventLog, "foodChangeQuantityAndServing")
                        Log.d(
                            "LogEvent",
                            " ====== foodChangeQuantityAndServing ===== ${bundleEventLog}"
                        )
                    }
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
            }
        }

        // The review prompt is requested before any routing, so it can appear in every save path,
        // including those that return early.
        if (mMenuSharedViewModels.addedCalories.value.toDouble() > 0.0) {
            showReviewPrompt()
        }

        val isfromRecipeCreation = foodCurrentViewModel.recipeUID != null
        // This local shadows the isPlannerFood argument. Here it means "not a Tallaria flow" and is
        // unrelated to the planner argument.
        val isPlannerFood = !isTallariaInsert && !isTallariaEdit
        val isFoodSearch = isAddingIngredient
        // Plan editing in edit mode replaces the item in the plan. The same conditions without
        // edit mode fall through to the next branch, which adds the item instead. Neither branch
        // runs for recipe items, Tallaria flows or ingredient search.
        if (planViewModel.isEditingPlan.value == true && isEditMode && !isfromRecipeCreation && isPlannerFood && !isFoodSearch) {
            nutritionViewModel.setFoodAdded(true)
            // The plan gets a deepClone of the edited food rather than the instance held in
            // foodState.
            val foodInsert = foodCurrentViewModel.deepClone() as Food
            planViewModel.editFood(foodInsert, mealSelected)
            mPlanViewmodel.showSuccessMessage(getString(R.string.refactor_item_edited))
            // The empty bundle under "CALLBACK_FORCE_CLOSE_DATABASE" acts as a signal to whatever
            // listens for that key. Every plan and Tallaria branch sends it before dismissing.
            setFragmentResult("CALLBACK_FORCE_CLOSE_DATABASE", Bundle())
            dismiss()
            return
        }
        if (planViewModel.isEditingPlan.value == true && !isfromRecipeCreation && isPlannerFood && !isFoodSearch) {
            nutritionViewModel.setFoodAdded(true)
            val foodInsert = foodCurrentViewModel.deepClone() as Food
            planViewModel.addFood(foodInsert, mealSelected)
            mPlanViewmodel.showSuccessMessage(getString(R.string.refactor_item_insert))
            setFragmentResult("CALLBACK_FORCE_CLOSE_DATABASE", Bundle())
            dismiss()
            return
        }

        // Tallaria insert posts the food to the coach with the meal type id and the current Tallaria
        // text, which falls back to "" when absent.
        if (isTallariaInsert && !isTallariaEdit) {
            // Both flags are set before the coach event is posted, so observers that react to the
            // event see them already set.
            nutritionViewModel.setFoodAdded(true)
            nutritionViewModel.setTallariaFoodAdded(true)
            coachViewModel.tallariaAddEvent.postEvent(
                ResponseTallariaAdd(
                    ResponseTallariaAddType.INSERT.value,
                    foodCurrentViewModel,
                    nutritionViewModel.tallariaInputText.value ?: "",
                    mealSelected.mealTypeModel.id,
                )
            )

            mPlanViewmodel.showSuccessMessage(getString(R.string.refactor_item_insert))
            setFragmentResult("CALLBACK_FORCE_CLOSE_DATABASE", Bundle())
            dismiss()
            return
        }

        // A Tallaria edit returns the edited food to the caller under "CALLBACK_MEAL_ITEM_UPDATE",
        // using the same string as both the result key and the bundle key. It also sends the
        // force-close signal.
        if (isTallariaEdit) {
            Log.d("FoodNewUI", foodCurrentViewModel.selectedNumberOfServingsRaw)

            val bundle = Bundle().apply {
                putSerializable("CALLBACK_MEAL_ITEM_UPDATE", foodCurrentViewModel)
            }
            setFragmentResult("CALLBACK_MEAL_ITEM_UPDATE", bundle)
            setFragmentResult("CALLBACK_FORCE_CLOSE_DATABASE", Bundle())
            mPlanViewmodel.showSuccessMessage(getString(R.string.refactor_item_edited))
            dismiss()
            return
        }

        // Normal insert: the food is marked eaten and inserted into mealSelected. tabSelected is 0
        // for the recents tab and 2 otherwise, and it is only passed to the history save.
        if (!isEditMode && !isAddingIngredient) {
            println("INSERTFOOOD")
            foodCurrentViewModel.isEaten = true
            val tabSelected = if (isFromRecentsTab) 0 else 2

            // The diary refresh is requested before the insert is even started.
            if (shouldRefreshPlan) {
                mPlanViewmodel.refreshDiary.setValue(true)
            }
            // Items coming from a meal template are not stored in the search history
            if (!isFromMealTemplate) {
                val isFavorite = foodCurrentViewModel.isFavorite
                val isEdited = isEdited

                // A null isVerified counts as false for the history entry.
                val isVerified = foodCurrentViewModel.isVerified ?: false
                val name = foodCurrentViewModel.name
                val brand = foodCurrentViewModel.brand ?: ""
                val registrationDateRHearts = registrationDateRHearts
                val source = searchSource

                nutritionViewModel.saveFoodToHistory(
                    foodCurrentViewModel,
                    tabSelected,
                    isFavorite,
                    isEdited,
                    isVerified,
                    name,
                    brand,
                    registrationDateRHearts,
                    source, nutritionViewModel.searchQuery
                )
                mPlanViewmodel.logFoodAdded(foodCurrentViewModel, "search")
            }
            // Items added from the meal plan builder or the coach log an extra coach event and a
            // food-added event. The source is "mealPlanBuilder" for the builder and "draletoCoach"
            // for the coach. A null coach messageId is sent as "".
            if (origin == FoodOrigin.MEAL_PLAN_BUILDER || origin == FoodOrigin.DRALETO_COACH) {
                draletoAnalyticManager.logCoachItemAdded(
                    "foods",
                    coachChatViewModel.messageId ?: "",
                    coachChatViewModel.chatState.value?.chatId,
                    foodCurrentViewModel.name,
                    foodCurrentViewModel
                )
                mPlanViewmodel.logFoodAdded(
                    foodCurrentViewModel,
                    if (origin == FoodOrigin.MEAL_PLAN_BUILDER) "mealPlanBuilder" else "draletoCoach"
                )
            }
            // The insert's LiveData is observed once with the view's lifecycle owner. This branch
            // does not dismiss by itself.
            val liveData = nutritionViewModel.insertFood(foodCurrentViewModel, mealSelected, false, isFromMealTemplate)
            liveData.observeOnce(viewLifecycleOwner) {
            }
        } else if (isAddingIngredient) {
            // Adding an ingredient sends the food to the ingredient list action, then picks a
            // refresh event. The recipe builder gets refreshRecipeIngredients, and a caller that
            // is neither the builder nor the recipe list gets refreshIngredients. The recipe list
            // gets neither.
            databaseActionsViewModel.onAction(
                DatabaseFragmentActions.AddIngredientToList(foodCurrentViewModel),
            )
            if (!isFromRecipeList && !isFromRecipeBuilder) {
                nutritionViewModel.refreshIngredients.postEvent(true)
            }
            if (isFromRecipeBuilder) {
                nutritionViewModel.refreshRecipeIngredients.postEvent(true)
            }
            dismiss()
        } else {

            // Food that does not belong to a recipe
            if (foodCurrentViewModel.recipeUID == null) {
                foodCurrentViewModel.isEaten = true

                val isfood = Bundle().apply { putBoolean("isFood", true) }
                val newFood: Food? = foodViewModel.foodState.value
                // Calories are read from the original snapshot and from the current food state.
                // The stored calories update runs only when both exist and differ, for example
                // 120.0 versus 180.0, and not for 120.0 versus 120.0.
                val originalFoodCalories: Double? = originalFood?.fetchNutritionLabelCalculated()?.calories
                val newFoodCalories: Double? = newFood?.fetchNutritionLabelCalculated()?.calories

                Log.d("FoodNewUI", "originalFoodCalories $originalFoodCalories")
                Log.d("FoodNewUI", "newFoodCalories $newFoodCalories")

                if (originalFoodCalories != null && newFoodCalories != null && originalFoodCalories != newFoodCalories) {
                    nutritionViewModel.updateFoodCalories(foodCurrentViewModel, foodCurrentViewModel.objectId)
                }

                // The updated food is written into mealSelected, with an extra bundle marking it
                // as a food. This path does not call dismiss.
                val liveData = nutritionViewModel.updateFoodInMeal(foodCurrentViewModel, mealSelected, isfood)
                liveData.observeOnce(viewLifecycleOwner) {
                }
            } else if (isfromRecipeCreation) {
                if (isRecipeIngredient) {
                    // Only recipe ingredients are updated here; other recipe items just dismiss
                    // below.
                    foodCurrentViewModel.purchased = false
                    if (isCustomRecipe) {
                        val bundle = Bundle().apply {
                            putSerializable("RECIPE_CUSTOM_ITEM", foodCurrentViewModel)
                        }
                        // The custom-recipe caller gets the edited item under "RECIPE_CUSTOM_ITEM"
                        // before the recipe state is rebuilt locally.
                        setFragmentResult("RECIPE_CUSTOM_ITEM", bundle)

                        var recipeCopy = nutritionViewModel.recipeState.value
                        val mUserViewModel = mUserViewModel!!

                        // The item is matched by uniqueID. When no ingredient matches, recipeCopy
                        // stays as it was, but updateRecipeState below still runs.
                        val recipeFoods = recipeCopy.foods.firstOrNull { it.uniqueID == foodCurrentViewModel.uniqueID }
                        if (recipeFoods != null) {
                            val mutableFoods = recipeCopy.foods.toMutableList()
                            // The matched ingredient is replaced at its own index, so the
                            // ingredient order is kept.
                            mutableFoods[recipeCopy.foods.indexOf(recipeFoods)] = foodCurrentViewModel

                            val recipeUpdated = recipeCopy.recipeEdit.copy(foods = mutableFoods.deepCopy())
                            val foodsEdited = mutableFoods.deepCopy()
                            // servings and servingsCustom are recomputed from the recipe with the
                            // new ingredient list, using the user's databaseLanguage.
                            val servingsImperialMetric = recipeUpdated.servingsCalculated(mUserViewModel.databaseLanguage, false)
                            val servingsCalculated = recipeUpdated.servingsCalculated(mUserViewModel.databaseLanguage, false)
                            val recipe2 = recipeCopy.recipeEdit.copy(
                                servings = servingsImperialMetric,
                                servingsCustom = servingsCalculated,
                                foods = foodsEdited
                            )

                            // A second copy scaled to one serving of size "1" is built only to
                            // produce the selected-serving text. Unlike the copy above, it uses
                            // the user's language.
                            val servingsInFullRecipe = recipeCopy.recipeEdit.copy(
                                servingSize = "1",
                                numberOfServings = 1,
                                foods = mutableFoods.deepCopy()
                            )
                            val foodsInFullRecipe = mutableFoods.deepCopy()
                            val servings = servingsInFullRecipe.servingsCalculated(mUserViewModel.language, false)
                            val servingsCustom = servingsInFullRecipe.servingsCalculated(mUserViewModel.language, false)
                            val recipeServing = recipeCopy.recipeEdit.copy(
                                servingSize = "1",
                                servings = servings,
                                servingsCustom = servingsCustom,
                                foods = foodsInFullRecipe
                            )

                            // The new state takes the one-serving text, the nutrition label
                            // computed from recipe2's foods, and recipe2 itself as both foods and
                            // recipeEdit.
                            recipeCopy = recipeCopy.copy(
                                selectedServing = recipeServing.generateNumberForMainPortion(recipeCopy.isImperial),
                                nutritionLabel = recipe2.fetchNutritionLabelCalculated(recipe2.foods.deepCopy()),
                                foods = recipe2.foods,
                                recipeEdit = recipe2
                            )
                        }

                        nutritionViewModel.updateRecipeState(recipeCopy)
                    } else {
                        // A recipe that is not custom delegates the update to the recipe actions
                        // view model.
                        actionsViewModel.onAction(
                            UpdateIngredientAction(foodCurrentViewModel)
                        )
                    }
                }
                // Every recipe-item path dismisses here, including items that are not recipe
                // ingredients and were not changed.
                dismiss()
            }
        }
    }

    fun deleteFood(doDelete: Boolean) {
        // Repeating items can stop the delete before anything else happens. This check runs only
        // when the repetitive UID is non-empty, the skip argument is not set, and no delete option
        // has been chosen yet.
        if (foodItem.repetitiveRegularItemUID != null) {
            val repetitiveRegularItemUID = foodItem.repetitiveRegularItemUID!!
            if (repetitiveRegularItemUID.isNotEmpty() && !skipRepetitiveCheck &&
                nutritionViewModel.repetitiveDeleteOption.value == null
            ) {
                // Returns without feedback when the UID is not found among the loaded repetitive
                // items.
                val repetitiveRegularItemSelected = fetchRepetitiveRegularItemSelected(
                    nutritionViewModel.repetitiveRegularItems.value,
                    foodItem.repetitiveRegularItemUID
                ) ?: return
                // An item with a single date needs no choice: option 0 is set and the method
                // returns. Nothing in this method deletes the item in that case.
                if (repetitiveRegularItemSelected.datesUTC.size == 1) {
                    nutritionViewModel.setRepetitiveDeleteOption(0)
                    return
                }
                // With more dates, the object built from foodItem is shown through the parent
                // fragment manager and the method returns, so the delete continues only after a
                // later call.
                val deleteFoodRepetitive = com.bumptech.glide.d_2.d0(foodItem)
                deleteFoodRepetitive.show(parentFragmentManager, "")
                return
            }
        }
        // The option is cleared before the account check, so the next delete of a repeating item
        // asks again.
        nutritionViewModel.setRepetitiveDeleteOption(null)
        performHaptic(sharedPreferences.isHapticFeedbackEnabled())
        if (sharedPreferences.isAccountRestricted()) {
            showAccountRestrictedDialog { }
            return
        }
        // Items without a recipe UID are deleted from the share plan, the Tallaria result or the
        // diary. Diary deletion does not dismiss here.
        if (foodItem.recipeUID == null) {
            if (isFromSharePlan) {
                planViewModel.deleteFood(foodItem, mealSelected)
                dismiss()
                return
            }
            if (isTallariaEdit) {
                val bundle = Bundle().apply { putSerializable("CALLBACK_RESULT_DELETED", foodItem) }
                setFragmentResult("CALLBACK_RESULT_DELETED", bundle)
                dismiss()
                return
            }
            // The diary delete uses registrationDate. It returns without dismissing and observes
            // the LiveData once.
            val liveData = nutritionViewModel.deleteFood(foodItem, registrationDate)
            liveData.observeOnce(viewLifecycleOwner) {
            }
            return
        }
        // Delete mode takes priority and always sends DeleteIngredientAction. Otherwise recipe
        // ingredients split by isCustomRecipe. A recipe item that is neither falls through to
        // dismiss without deleting anything.
        if (isDeleteMode == true) {
            actionsViewModel.onAction(DeleteIngredientAction(foodItem))
        } else if (isRecipeIngredient) {
            if (!isCustomRecipe) {
                actionsViewModel.onAction(DeleteIngredientAction(foodItem))
            } else {
                // A custom recipe reports the removed item under "RECIPE_CUSTOM_ITEM_DELETED". It
                // then removes the ingredient from the recipe state locally with the current user.
                val bundle = Bundle().apply {
                    putSerializable("foodDeleted", foodItem)
                    putBoolean("RECIPE_CUSTOM_ITEM_DELETED", true)
                }
                setFragmentResult("RECIPE_CUSTOM_ITEM_DELETED", bundle)
                val currentRecipe = nutritionViewModel.recipeState.value
                val mUserViewModel = mUserViewModel!!

                val updatedRecipe = currentRecipe.removeIngredient(foodItem, mUserViewModel)
                nutritionViewModel.updateRecipeState(updatedRecipe)
            }
        }
        dismiss()
    }

    /**
     * Shows an alert with a title, body and two button texts from string resources; the positive
     * button does nothing.
     */
    fun showNutritionDialog() {
        val nutritionDialog = AlertDialobOject(
            title = getString(R.string.refactor_modal_dialog_fail_drawing_title),
            body = getString(R.string.refactor_modal_dialog_fail_drawing_body),
            possitiveButtonText = getString(R.string.refactor_modal_dialog_fail_drawing_desktop_option),
            negativeButtonText = getString(R.string.refactor_modal_dialog_fail_drawing_exit_option),
            onClickListenerPossitiveButton = { }
        )
        showAlertDialog(nutritionDialog)
    }

    /**
     * Toggles the favorite through the database view model, passing the stored favoriteOrigin and
     * a listener chosen below.
     */
    fun onFavoriteClicked(newFoodItem: Food) {
        fun listenerDatabase(isDrawMode: Boolean) {
        }
        nutritionViewModel.toggleFavorite(
            true,
            newFoodItem,
            nutritionViewModel.favoriteOrigin,
            if (!isRecipeIngredient || !newFoodItem.isCreatedByUser && !newFoodItem.isGeneratedByAI) { _: Boolean -> } else ::listenerDatabase
        )
        // The snackbar appears right after the toggle call, without waiting for the toggle to
        // finish, and needs the binding to be non-null.
        val view = binding!!.b_2 as CoordinatorLayout
        showSnackbar(this, view, getString(R.string.refactor_food_add_favorites), R.drawable.ic_favorites_filled_gray)
    }

    fun configureFavoriteImageButton() {
        (binding!!.c as ComposeView).setContent {
        }
    }

    /**
     * Builds the whole initial display from foodItem in a fixed order. It fills mealList, pushes
     * the FoodUiState, selects a meal, fills the serving dropdown, sets the amount and cooking
     * state, loads the favorite flag, and finally sets the compose content.
     */
    fun configureServingAndNumberSpinner() {
        val mCurrentDailyRecordViewModel = mCurrentDailyRecordViewModel
        // Meals come from the shared plan template in share-plan mode and from the current daily
        // record otherwise. When neither exists, mealList stays empty and meal selection later
        // dismisses the sheet.
        if (isFromSharePlan) {
            planViewModel.dailyRecordTemplate.value?.dailyrecord?.mealProgress?.meals
                ?.sortedWith(MealType.comparatorMealsOrder(requireContext()))
                ?.forEach { meal -> mealList.add(meal) }
        } else if (mCurrentDailyRecordViewModel != null) {
            mCurrentDailyRecordViewModel.mealProgress?.meals
                ?.sortedWith(MealType.comparatorMealsOrder(requireContext()))
                ?.forEach { meal -> mealList.add(meal) }
        }

        val macros = MacroPosition.fetchMacroSortByCountryForMealItemName(requireContext())
        // The macro order is looked up by the user's country, with a default array when the
        // country has no entry.
        val macroPositionArray = macros[mUserViewModel!!.country]
            ?: MacroPosition.fetchMacroArrayNullForMealItemName(requireContext())

        val foodLabel = foodItem.fetchNutritionLabelCalculated()
        // Users with the kJ preference see calories converted to kilojoules first and then rounded
        // through roundToWhole. Other users see calories rounded directly.
        val caloriesRounded = if (mUserViewModel!!.preferences!!.metricPreferences.isKj) {
            app.util.UnitConverter.roundToWhole(app.util.UnitConverter.caloriesToKilojoules(foodLabel.calories))
        } else {
            app.util.UnitConverter.roundToWhole(foodLabel.calories)
        }
        foodViewModel.updateCaloriesText(caloriesRounded.toString())
        // Macros under 1.0 go through formatNumber with one decimal place so small amounts are not
        // rounded away; values of 1.0 and above go through roundToWhole. For example, 0.4 g takes
        // the first branch and 12.6 g the second.
        val proteinsText = if (foodLabel.proteins < 1.0) app.util.UnitConverter.formatNumber(foodLabel.proteins, 1)
        else app.util.UnitConverter.roundToWhole(foodLabel.proteins).toString()
        foodViewModel.updateProteinsText(proteinsText)
        val carbsText = if (foodLabel.carbs < 1.0) app.util.UnitConverter.formatNumber(foodLabel.carbs, 1)
        else app.util.UnitConverter.roundToWhole(foodLabel.carbs).toString()
        foodViewModel.updateCarbsText(carbsText)
        val fatsText = if (foodLabel.fats < 1.0) app.util.UnitConverter.formatNumber(foodLabel.fats, 1)
        else app.util.UnitConverter.roundToWhole(foodLabel.fats).toString()
        foodViewModel.updateFatsText(fatsText)

        val foodCategory = foodItem.fetchIconResourceCategoryV2(requireContext())
        // Only the stored values "Raw" and "Boiled" map to a localized label; any other value,
        // including empty, gives "".
        val foodCookingState = when (foodItem.selectedCokkingState) {
            "Raw" -> requireContext().getString(R.string.refactor_food_cooking_state_raw)
            "Boiled" -> requireContext().getString(R.string.refactor_food_cooking_state_boiled)
            else -> ""
        }
        val isSavedMealItem = isSavedMealItem
        val isFoodSearch = isAddingIngredient
        val isImperialVolumeMass = this.isImperialVolumeMass
        val isTallariaInsert = isTallariaInsert
        val isViewOnly = isViewOnly
        val showsTabBar = showsTabBar
        val isCustomRecipe = isCustomRecipe
        val isEditingMealItem = isEditingMealItem
        val isFromMealTemplate = isFromMealTemplate
        val isEditMode = isEditMode
        val showsCancelButton = showsCancelButton
        val x = kcalToShow
        val y = kcalToShow
        val isKJ = this.isKJ
        // This is true only in a Tallaria edit with at least one stored Tallaria item.
        val z = isTallariaEdit && sharedPreferences.getTallariaItemsCount() > 0
        // The same label and macro texts are computed again here for the FoodUiState constructor,
        // which takes them as separate fields.
        val foodLabelV2 = foodItem.fetchNutritionLabelCalculated()
        val nutritionLabel = foodItem.nutritionLabel
        val s = caloriesRounded.toString()
        val p = if (foodLabel.proteins < 1.0) app.util.UnitConverter.formatNumber(foodLabel.proteins, 1)
        else app.util.UnitConverter.roundToWhole(foodLabel.proteins).toString()
        val c = if (foodLabel.carbs < 1.0) app.util.UnitConverter.formatNumber(foodLabel.carbs, 1)
        else app.util.UnitConverter.roundToWhole(foodLabel.carbs).toString()
        val f = if (foodLabel.fats < 1.0) app.util.UnitConverter.formatNumber(foodLabel.fats, 1)
        else app.util.UnitConverter.roundToWhole(foodLabel.fats).toString()

        val selectedNumberOfServingsStr = foodItem.selectedNumberOfServingsRaw
        val selectedCookingState = foodItem.cookingState
        val listDialogItems = this.servingNames
        val originalSaved = isPlannerFood
        // Planner foods and recipe items show the name through servingNameFormatter, and other
        // foods show foodItem.name as is.
        val servingNameToDisplay = when (originalSaved) {
            true -> servingNameFormatter.format(foodItem.name, true)
            false -> if (foodItem.recipeUID != null) {
                servingNameFormatter.format(foodItem.name, true)
            } else {
                foodItem.name
            }
        }
        val brand = foodItem.brand
        // Only a PlannerFood carries an image URL; for other foods this is null.
        val imgURL = (foodItem as? PlannerFood)?.imgURL
        val category = foodItem.category
        // When the food has no category object, one is derived from its category value.
        val categoryItem = foodItem.foodCategory ?: FoodCategoryType.fromCategory(foodItem.category)
        val isRestaurantFood = foodItem is PlannerFood

        val selectedServingText = foodItem.generateNumberForMainPortion(this.isImperialVolumeMass, false)

        val countryCode = mUserViewModel?.country ?: ""
        val isGeneratedByAI = foodItem.isGeneratedByAI
        val isCreatedByUser = foodItem.isCreatedByUser
        val restaurantsFromDraleto = foodItem.restaurantsFromDraleto
        val isVerified = foodItem.isVerified == true

        // The preference defaults to true when the key has never been written.
        val isNewTempGuideToDraletoInsightsDialogVisible =
            sharedPreferences.prefs.getBoolean("canShowDraletoInsightsCompleteAnimation", true)

        // Unlike the meal-list step above, this step requires a current daily record; a null one
        // throws here.
        val mDailyRecord = mCurrentDailyRecordViewModel!!
        val calculateTTEE = calculateDailyEnergy(mUserViewModel!!, mDailyRecord)

        val ingredients = foodItem.ingredients ?: emptyList()
        val allergensPrimary = foodItem.primaryAllergens ?: emptyList()
        val allergensSecondary = foodItem.secondaryAllergens ?: emptyList()
        val isFoodGeneric = foodItem.isGeneric

        // Eaten items whose selected serving is zero never show the coach screen. Otherwise the
        // "draletoCoachCountry" preference decides, and it defaults to false.
        val isDraletoScreeenVisible = if (foodItem.isEaten && foodItem.servingSelectedZero) {
            false
        } else {
            sharedPreferences.prefs.getBoolean("draletoCoachCountry", false)
        }
        val canUseDraletoCoach: Int = mealList.size

        // The arguments are positional, so their order must match the FoodUiState constructor
        // exactly. The click lambdas near the end are the properties declared at the top of the
        // class.
        val uiState = FoodUiState(
            false,
            macroPositionArray,
            isSavedMealItem,
            isFoodSearch,
            isImperialVolumeMass,
            isTallariaInsert,
            isViewOnly,
            showsTabBar,
            isCustomRecipe,
            isEditingMealItem,
            isFromMealTemplate,
            isEditMode,
            showsCancelButton,
            x,
            y,
            isKJ,
            false,
            foodLabelV2,
            nutritionLabel,
            null,
            s,
            p,
            c,
            f,
            true,
            true,
            true,
            true,
            "",
            selectedNumberOfServingsStr,
            "",
            selectedCookingState,
            foodCookingState,
            listDialogItems,
            false,
            -1,
            servingNameToDisplay,
            brand,
            false,
            false,
            false,
            foodCategory,
            imgURL,
            category,
            categoryItem,
            isRestaurantFood,
            true,
            false,
            selectedServingText,
            true,
            countryCode,
            isGeneratedByAI,
            isCreatedByUser,
            restaurantsFromDraleto,
            false,
            isVerified,
            isNewTempGuideToDraletoInsightsDialogVisible,
            z,
            false,
            calculateTTEE,
            ingredients,
            allergensPrimary,
            allergensSecondary,
            isFoodGeneric,
            onCloseClick,
            onSaveClick,
            onMealSelected,
            onInfoClick,
            onDeleteClick,
            onFavoriteClick,
            onDrawClick,
            onShareClick,
            onCookingStateSelected,
            onNumberSelected,
            onAddServingClick,
            onEditServingClick,
            onDraletoCoachClick,
            onInsightsClick,
            onScoreInfoClick,
            onServingSelected,
            onNutritionLabelClick,
            isDraletoScreeenVisible,
            canUseDraletoCoach,
            onFractionChanged
        )
        // The state is pushed before meal selection, so selectMeal can then update the button text
        // on top of it.
        foodViewModel.updateUiState(uiState.copy())

        // 1. Meal selected from the meal id argument, if any
        println("MEALIDARGS ${mealIdArgument}")
        val mealId = mealIdArgument
        var success = false

        // Step 1 succeeds only when the argument is present and equals a mealTypeModel.id in
        // mealList.
        mealId?.let { id ->
            val matchedMeal = mealList.firstOrNull { meal ->
                meal.mealTypeModel.id == id
            }
            matchedMeal?.let {
                selectMeal(it)
                success = true
            }
        }

        // 2. Meal taken from the meal type id stored in the meal UID
        println("foodItem.mealUID ${foodItem.mealUID}")
        // The meal type id is the integer after the last "_" in mealUID. For example, "x_3"
        // selects the meal with type id 3. When that finds no meal, the text after the last "-" is
        // parsed with toIntOrNull instead.
        if (foodItem.mealUID.isNotEmpty() && !success) {
            var matchedMeal = mealList.firstOrNull { meal ->
                meal.mealTypeModel.id == foodItem.mealUID.split("_").last().toInt()
            }

            if (matchedMeal == null) {
                matchedMeal = mealList.firstOrNull { meal ->
                    val findGenericDateID = foodItem.mealUID.split("-").last().toIntOrNull()
                    findGenericDateID != null && meal.mealTypeModel.id == findGenericDateID
                }
            }
            matchedMeal?.let {
                selectMeal(it)
                success = true
            }
        }

        // 3. Otherwise the current meal, or the first one
        if (!success) {
            // The current meal comes from fetchCurrentMeal. When it is null, the first meal in
            // mealList is used, and with no meals at all the sheet dismisses. dismiss does not
            // return, so the rest of this method still runs.
            val meal = fetchCurrentMeal(mealList)
            val mealInfoText = meal?.mealTypeModel?.name
            println("CURRENTMEAL ${mealInfoText}")

            if (meal != null) {
                selectMeal(meal)
            } else {
                if (mealList.isNotEmpty()) {
                    selectMeal(mealList.first())
                } else {
                    dismiss()
                }
            }
        }

        // Passing nulls makes the dropdown use foodItem for the labels and the view model's food
        // state for the selection.
        setupServingDropdown(null, null)

        // When the selected serving's name carries a size, the shown amount is that size times the
        // number of servings. For example, a size of 100 and 1.5 servings gives 150, formatted
        // with one decimal place; a result below 1.0, such as 0.25, gets two.
        val pair = foodItem.selectedServing.splitServingName()
        val servingSize = pair.second
        if (servingSize != null) {
            val size = servingSize * foodItem.selectedNumberOfServing
            val number = if (size >= 1.0) 1 else 2
            val formatedServingSize = app.util.UnitConverter.formatNumber(size, number)
            // A "fraction" amount is shown as a fraction string. When the text is not a valid
            // fraction, both the food and the view model switch to type "number", but the
            // converted text is still set.
            if (foodItem.selectedNumberOfServingType == "fraction") {
                val fractionString = formatedServingSize.toFractionString()
                if (fractionString.isFraction().not()) {
                    foodItem.selectedNumberOfServingType = "number"
                    foodViewModel.setServingType("number")
                }
                foodViewModel.setNumberSelected(fractionString, false)
            } else {
                foodViewModel.setNumberSelected(formatedServingSize, false)
            }
        } else {
            var servingSelected = false
            // Default servings larger than 1.0 follow the same rule with their own size. For
            // example, a size of 2 and 0.5 servings gives 1.0.
            if (foodItem.selectedServing.validateIfItIsServingsDefault()) {
                if (foodItem.selectedServing.size > 1.0) {
                    servingSelected = true

                    val size = foodItem.selectedServing.size * foodItem.selectedNumberOfServing
                    val number = if (size >= 1.0) 1 else 2
                    val formatedServingSize = app.util.UnitConverter.formatNumber(size, number)

                    if (foodItem.selectedNumberOfServingType == "fraction") {
                        val fractionString = formatedServingSize.toFractionString()
                        if (fractionString.isFraction().not()) {
                            foodItem.selectedNumberOfServingType = "number"
                            foodViewModel.setServingType("number")
                        }
                        foodViewModel.setNumberSelected(fractionString, false)
                    } else {
                        foodViewModel.setNumberSelected(formatedServingSize, false)
                    }
                }
            }

            // Without a sized serving, a raw amount containing "/", such as "1/2", is kept as
            // typed; otherwise the number of servings is formatted with two decimal places.
            if (!servingSelected) {
                if (foodItem.selectedNumberOfServingsRaw.contains("/")) {
                    foodViewModel.setNumberSelected(foodItem.selectedNumberOfServingsRaw, false)
                } else {
                    foodViewModel.setNumberSelected(app.util.UnitConverter.formatNumber(foodItem.selectedNumberOfServing, 2), false)
                }
            }
        }

        if (foodItem.selectedCokkingState.isNotEmpty()) {
            foodViewModel.setCookingState(
                requireContext(), foodItem.selectedCokkingState
            )
        }

        // Planner foods skip the favorite lookup. Database foods are looked up by "objectId_name",
        // for example "123_Apple". User or AI foods are looked up by firestoreId, and AI foods
        // without one go through findAiFavorite.
        if (foodItem !is PlannerFood) {
            // Load the favorite state
            val favoriteData =
                if (!foodItem.isCreatedByUser && !foodItem.isGeneratedByAI)
                    nutritionViewModel.findFavorite(
                        "${foodItem.objectId}_${foodItem.name}",
                        ""
                    )
                else (foodItem.firestoreId?.let {
                    nutritionViewModel.findFavorite(
                        "",
                        it
                    )
                } ?: (if (foodItem.isGeneratedByAI) nutritionViewModel.findAiFavorite(foodItem)
                else null))
            // The favorite flag and firestoreId are written to foodItem and the view model
            // together, so both stay in step. A missing favorite also clears the firestoreId.
            if (favoriteData == null) {
                foodItem.isFavorite = false
                foodItem.firestoreId = null
                foodViewModel.updateFood(foodItem)
                foodViewModel.setFavorite(false)
            } else {
                foodItem.isFavorite = true
                foodItem.firestoreId = favoriteData.firestoreId
                foodViewModel.updateFood(foodItem)
                foodViewModel.setFavorite(true)
            }
        }
        // The compose content is set last, once the state, meal, serving and favorite flag are in
        // place.
        setUpFoodViewDialog()
    }

    fun setUpFoodViewDialog() {
        (binding!!.d as ComposeView).setContent {
        }
    }

    /**
     * Builds the serving labels for the dropdown, then selects one. value replaces foodItem as the
     * source when given; fromFoodFoodViewChanged is only passed on to selectServing.
     */
    fun setupServingDropdown(value: Food?, fromFoodFoodViewChanged: Serving?) {
        val displayedFood = value ?: foodItem
        val isImperialSubscriptionUser = mUserViewModel!!.preferences!!.metricPreferences.massVolumeUnit == "imperial"
        val servingsToDisplay = ArrayList<String>()
        // Duplicate custom servings are removed from a deepClone of each serving before the list
        // is converted to the user's imperial or metric units.
        val servingsImperialMetric = displayedFood.servingsInImperialMetric(
            isImperialSubscriptionUser,
            Serving.fetchServingNoRepetitives(displayedFood.servingsCustom.map { it.deepClone() as Serving })
        )
        println("servingsInMetricPreference $servingsImperialMetric")

        for (serving in servingsImperialMetric) {
            // Default servings show their full name without quantity. Servings whose size rounds
            // to 0.0 show the bare name.
            if (serving.validateIfItIsServingsDefault()) {
                servingsToDisplay.add(serving.servingFullNameWithoutQuantity(mUserViewModel!!.language))
                continue
            }
            // "fl_oz" is replaced by the localized symbol. Any other unit must be non-null, or the
            // !! throws.
            val unit = (if (serving.unit == "fl_oz") getString(R.string.refactor_fl_oz_symbol) else serving.unit)!!

            if (app.util.UnitConverter.round(serving.size) == 0.0) {
                servingsToDisplay.add(serving.servingNamesWithoutQuantity)
                continue
            }
            // Sizes under 1.0 are formatted with two decimal places and the rest with one. A
            // default-named serving of size "1" or "1.0" shows only its name; any other serving
            // shows "name (size unit)".
            val size = if (serving.size < 1.0) {
                app.util.UnitConverter.formatNumber(serving.size, 2)
            } else {
                app.util.UnitConverter.formatNumber(serving.size, 1)
            }

            if (serving.validateIfSevingNameContainsDefaultServingName() && (size == "1" || size == "1.0")) {
                servingsToDisplay.add(serving.servingNamesWithoutQuantity)
                continue
            }
            servingsToDisplay.add("${serving.servingNamesWithoutQuantity} ($size $unit)")
        }
        // The "add serving" entry is appended last, for foods that are not AI-generated or are
        // favorites, and never in view-only mode.
        if ((!displayedFood.isGeneratedByAI || displayedFood.isFavorite) && !isViewOnly) {
            servingsToDisplay.add(getString(R.string.refactor_add_serving))
        }
        servingNames = ArrayList(servingsToDisplay.toTypedArray().toList())

        foodViewModel.updateServingsForm(servingNames)

        val food = value ?: foodItem
        // The selected serving is looked up among foodItem's converted servings even when value is
        // given. foodItemClone's selectedServing is used only when none is marked selected.
        val foodItemClone = value ?: foodViewModel.foodState.value
        val itemServingDropdown: String? = if (foodItemClone != null) {
            val isImperialUser = mUserViewModel!!.preferences!!.metricPreferences.massVolumeUnit == "imperial"
            val servingsCustomToServings =
                Serving.fetchServingNoRepetitives(foodItem.servingsCustom.map { it.deepClone() as Serving })
            val serving = foodItem.servingsInImperialMetric(isImperialUser, servingsCustomToServings)
                .firstOrNull { it.isSelected } ?: foodItemClone.selectedServing

            val triple = serving.splitServingName()
            val sizeServing = triple.second
            val nameServingForGeneric = triple.third

            // A generic serving with both a size and a name is matched by its size per named unit.
            // For example, a serving of size 200 whose name carries size 2 becomes "name (100
            // unit)" after formatting. When no label matches, the full name without quantity is
            // tried instead.
            if (sizeServing != null && nameServingForGeneric != null) {
                val sizeServingGeneric = app.util.UnitConverter.round(serving.size / sizeServing)
                val servingSelectedForDropdownGeneric =
                    "$nameServingForGeneric (${app.util.UnitConverter.formatNumber(sizeServingGeneric, 1)} ${serving.unit})"
                servingNames.firstOrNull { it.trim() == servingSelectedForDropdownGeneric }
                    ?: servingNames.firstOrNull {
                        it.trim() == serving.servingFullNameWithoutQuantity(mUserViewModel!!.language).trim()
                    }
            } else if (sizeServing == null && nameServingForGeneric != null) {
                servingNames.firstOrNull {
                    it.trim() == serving.servingFullNameWithoutQuantity(mUserViewModel!!.language).trim()
                } ?: servingNames.firstOrNull {
                    it.trim() == "$nameServingForGeneric (${app.util.UnitConverter.formatNumber(serving.size, 1)} ${serving.unit})"
                }
            } else {
                // Otherwise the plain serving name is tried first, then "name (size unit)". All
                // label comparisons trim whitespace on both sides.
                servingNames.firstOrNull { it.trim() == serving.name.trim() }
                    ?: servingNames.firstOrNull {
                        it.trim() == "${serving.name.trim()} (${app.util.UnitConverter.formatNumber(serving.size, 1)} ${serving.unit})"
                    }
            }
        } else {
            null
        }

        if (itemServingDropdown != null) {
            foodViewModel.selectServing(food, itemServingDropdown, fromFoodFoodViewChanged, false, mUserViewModel!!)
            return
        }

        // When no label matches, the first label containing the serving name is used, then one
        // containing the name without quantity, then the first label. Nothing is selected when the
        // list is empty.
        Log.d("FoodSpinnerError", "error serving spinner")
        val fallbackServing = servingNames.firstOrNull { it.contains(food.selectedServing.name) }
            ?: servingNames.firstOrNull { it.contains(food.selectedServing.servingNamesWithoutQuantity) }
            ?: servingNames.firstOrNull()
        if (fallbackServing != null) {
            foodViewModel.selectServing(food, fallbackServing, fromFoodFoodViewChanged, false, mUserViewModel!!)
        }
    }

    fun showFoodInfo() {
        // A missing recipe-editable argument is treated as false.
        val dialog = createFoodInfoDialog("modal", "food", foodItem, isRecipeEditable ?: false)
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Records the chosen meal and sets the floating button text for the current flow. It also
     * writes a new mealUID for this meal into the food state.
     */
    fun selectMeal(meal: Meal) {
        mealSelected = meal
        val nameOfTranslatedMeal = meal.mealTypeModel.fetchMealNameWithSelectedLanguage(
            requireContext(),
            mUserViewModel!!
        )
        val insertText = getString(R.string.refactor_insert)
        // "edit" is the default and stays unchanged in delete mode, and also for meal-item edits,
        // custom recipes and view-only sheets.
        var stringText = getString(R.string.refactor_edit)

        if (isDeleteMode != true) {
            if (isAddingIngredient) {
                stringText = getString(R.string.refactor_edit_food)
            } else if (!isEditingMealItem && !isCustomRecipe && !isViewOnly) {
                // A Tallaria insert shows "insert" plus the meal name. A Tallaria insert that is
                // also an edit shows it only outside edit mode, and a plain Tallaria edit shows
                // "replace" plus the meal name.
                if (isTallariaInsert && !isTallariaEdit || isViewOnly) {
                    stringText = if (isAddingIngredient) getString(R.string.refactor_edit_food)
                    else "$insertText $nameOfTranslatedMeal"
                } else if (isTallariaInsert && isTallariaEdit) {
                    if (!isEditMode) {
                        stringText = "$insertText $nameOfTranslatedMeal"
                    }
                } else if (isTallariaEdit) {
                    stringText = "${getString(R.string.refactor_replace_food_v2)} $nameOfTranslatedMeal"
                } else if (!isAddingIngredient && !isCustomRecipe) {
                    if (!isEditMode || !isViewOnly) {
                        // A normal insert shows "insert" plus the meal name. In edit mode, picking
                        // the meal the item is already in keeps "edit", and picking another meal
                        // shows "replace" plus that meal's name. For example, with mealID2 3,
                        // selecting meal 3 shows "edit" and selecting meal 1 shows "replace".
                        stringText = if (!isEditMode) {
                            "$insertText $nameOfTranslatedMeal"
                        } else if (mealSelected.mealTypeModel.id == foodItem.mealID2) {
                            getString(R.string.refactor_edit)
                        } else {
                            "${getString(R.string.refactor_replace_food_v2)} $nameOfTranslatedMeal"
                        }
                    }
                } else {
                    stringText = getString(R.string.refactor_edit_food)
                }
            }
        }

        foodViewModel.setTextFloatCurrent(stringText)

        // The UID is written only when the food state already has a value. It uses the daily
        // record's registration date, or the current time when there is no daily record, and
        // saving later carries this UID.
        foodViewModel.foodState.value?.mealUID = (
            Meal.generateMealUID(
                mUserViewModel!!.userID,
                meal,
                mCurrentDailyRecordViewModel?.registrationDate ?: Date()
            )
        )
    }

    /**
     * Normalizes foodItem before it is shown and before originalFood is snapshotted. Custom
     * servings are filtered by objectId and merged in without repeats, and basic servings are
     * added.
     */
    fun prepareFoodItem() {
        nutritionViewModel.filterCustomServings(foodItem.objectId)
        foodItem.validateSelectedServing() // validamos serving seleccionado
        foodItem.addConversionFactorForNoGenerics() // agregamos conversion factor
        // Reads the current custom servings state right after requesting the filter for this
        // objectId.
        val listCustomServing = nutritionViewModel.customServingsState.value.map { it.toServing() }
        // por el momento aqui agregamos los servings customs necesarios
        foodItem.validateNoAddingRepetitiveCustomServings(listCustomServing)
        foodItem.addBasicServings()
        val foodCooked = foodItem
        // A default cooking state is set only when the food has one and none is selected yet.
        // Values that CookingState.fromValue does not know leave the selection empty. Any
        // exception is printed and ignored.
        if (!foodCooked.cookingState.isNullOrEmpty()) {
            if (foodItem.selectedCokkingState.isNullOrBlank()) {
                val cookingState = foodCooked.cookingState.toString()
                println(cookingState)

                try {
                    val state = (foodItem.cookingState ?: "")
                    CookingState.fromValue(state)?.also {
                        foodItem.selectedCokkingState = it.value
                    }
                } catch (e: Exception) {
                    val exception = e.message.toString()
                    println(exception)
                }
            }
        }

        // The snapshot is taken after normalization, so saveFood does not count these adjustments
        // as user edits.
        originalFood = foodItem.deepClone() as Food
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme set here is the one onCreateDialog passes to FoodDialog through theme.
        setStyle(STYLE_NORMAL, R.style.Theme_FDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = FoodDialog(this, requireContext(), theme, 0)
        return dialog
    }

    /**
     * The three required child views are checked in order, and missingViewId follows the one being
     * checked. If the root ComposeView is found but button_num_serving_edit is not, the exception
     * names button_num_serving_edit. The inflated root must be a CoordinatorLayout, or the cast
     * throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dialog_recipe_food_detail, container, false)
        var missingViewId = R.id.root
        val holder_radio_btn_activar_escribir_receta = ViewBindings.findChildViewById<ComposeView>(view, R.id.root)
        if (holder_radio_btn_activar_escribir_receta != null) {
            missingViewId = R.id.button_num_serving_edit
            val buttonNumServingEdit = ViewBindings.findChildViewById<ComposeView>(view, R.id.button_num_serving_edit)
            if (buttonNumServingEdit != null) {
                missingViewId = R.id.button_num_serving_copy
                if (ViewBindings.findChildViewById<ComposeView>(view, R.id.button_num_serving_copy) != null) {
                    val layout = view as CoordinatorLayout
                    binding = com.google.common.reflect.G_2(layout, holder_radio_btn_activar_escribir_receta, buttonNumServingEdit, 28)
                    return layout
                }
            }
        }
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ${missingId}")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The refresh events are skipped for ingredient and view-only sheets. isFoodDetailClosed
        // is set in every case.
        if (!isAddingIngredient && !isViewOnly) {
            nutritionViewModel.setDialogClosed(true)
            nutritionViewModel.refreshMeals.postEvent(true)
            nutritionViewModel.refreshFavorites.postEvent(true)
        }
        nutritionViewModel.isFoodDetailClosed.value = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The "insights" chat messages are cleared whenever the view is destroyed, and the binding
        // is released so it does not outlive the view.
        draletoCoachSharedDataRepository.clearChatMessages("insights")
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Removing "MEAL_ITEM" before super saves the arguments means a recreated sheet has no
        // food. setupViews then dismisses it when the same preference is on.
        if (sharedPreferences.shouldClearMealItemArgs()) arguments?.remove("MEAL_ITEM")
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Custom servings are requested before setupViews, whose prepareFoodItem reads them.
        nutritionViewModel.fetchCustomServings()
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupListeners() {
        setFragmentResultListener("ARGS_CALLBACK_EDIT_FOOD") { _, bundle -> }

        val targetView = binding!!.b_2 as CoordinatorLayout
        // Needs the binding, so it must run after onCreateView has built it.
        runWithDelay(500L, targetView, this) { }
    }

    override fun setupObservers() {
        // lifecycleScope belongs to the fragment, not the view, so these coroutines live until the
        // fragment is destroyed.
        lifecycleScope.launch {
        }
        lifecycleScope.launch {
        }
        lifecycleScope.launch {
        }
        lifecycleScope.launch {
        }
        lifecycleScope.launch {
        }
        lifecycleScope.launch {
        }
    }

    override fun setupViews() {
        // Without core data the sheet stays open and shows nothing.
        if (!isCoreDataAvailable()) return
        if (sharedPreferences.shouldClearMealItemArgs() && arguments?.containsKey("MEAL_ITEM") != true) {
            dismiss()
            return
        }
        // API 33 and later use the typed getSerializable; older versions fall back to the cast. A
        // "MEAL_ITEM" that is not a Food gives null here.
        val foodItemClonedForUpdatedMigration = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                "MEAL_ITEM",
                Food::class.java
            )
            else arguments?.getSerializable("MEAL_ITEM") as? Food
        )?.copyFood()

        val planerFood =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable("MEAL_ITEM", PlannerFood::class.java)
            else arguments?.getSerializable("MEAL_ITEM") as? PlannerFood
        Log.d("FOODUMMY", foodItemClonedForUpdatedMigration.toString())
        // Migration runs only when the food requires it and its registration time (or now, when it
        // has none) is later than the start of the user's nutrition score update day. A user
        // without that date compares against Long.MAX_VALUE, so the condition is false and no
        // migration runs.
        if (foodItemClonedForUpdatedMigration?.requireMigration(requireContext()) == true &&
            (foodItemClonedForUpdatedMigration.registrationDate?.time ?: Clock.nowMillis()) >
            (mUserViewModel?.nutritionScoreUpdateDateUTC?.startOfDay()?.time ?: Long.MAX_VALUE)
        ) {
            // The sheet shows a loading state while the migration runs.
            foodViewModel.setLoading(true)

            val macros = MacroPosition.fetchMacroSortByCountryForMealItemName(requireContext())

            val macroPositionArray =
                macros[mUserViewModel!!.country] ?: MacroPosition.fetchMacroArrayNullForMealItemName(
                    requireContext()
                )
            setUpFoodViewDialog()
            foodViewModel.updateUiState(
                foodViewModel.uiState.value.copy(true),
            )

            // A planner food takes priority over the plain Food read. foodItem is not assigned on
            // this path.
            val food = planerFood ?: foodItemClonedForUpdatedMigration
            val liveData = nutritionViewModel.migrateFood(food, false)
            liveData.observeOnce(viewLifecycleOwner) {
            }

            return
        }

        // Fetching by id requires "MEAL_ITEM" to hold a Food, or the !! throws. Only its objectId
        // is used, and the sheet shows a loading state meanwhile.
        if (isFetchFoodById) {
            val foodClonedForUpdatedMigration = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                    "MEAL_ITEM",
                    Food::class.java
                )
                else arguments?.getSerializable("MEAL_ITEM") as? Food
            )!!.copyFood()
            val macros = MacroPosition.fetchMacroSortByCountryForMealItemName(
                requireContext(),
            )

            val macroPositionArray =
                macros[mUserViewModel!!.country] ?: MacroPosition.fetchMacroArrayNullForMealItemName(
                    requireContext(),
                )
            foodViewModel.setLoading(true)

            setUpFoodViewDialog()
            foodViewModel.updateUiState(
                foodViewModel.uiState.value.copy(true)
            )

            val liveData = mPlanViewmodel.fetchFoodById(
                foodClonedForUpdatedMigration.objectId,
                false
            )

            liveData.observeOnce(viewLifecycleOwner) {
            }

            return
        }

        // Which Serializable type is read from "MEAL_ITEM" follows a fixed priority: an explicit
        // initial food wins, then the Tallaria edit item, then a planner food, then a plain Food.
        // Each non-null assertion assumes the caller put a matching type under "MEAL_ITEM", so a
        // missing or wrong-typed argument throws here.
        foodItem = when {
            initialFood != null -> {
                // A lazy property cannot be smart-cast, hence the !! even after the null check.
                initialFood!!
            }
            isTallariaEdit -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable("MEAL_ITEM", FoodTallariaItem::class.java)
                else arguments?.getSerializable("MEAL_ITEM") as? FoodTallariaItem)!!
            }
            // Planner foods are copied with copy(), and plain foods with copyFood().
            isPlannerFood -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                    "MEAL_ITEM",
                    PlannerFood::class.java
                )
                else arguments?.getSerializable("MEAL_ITEM") as? PlannerFood)!!.copy()
            }
            else -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                    "MEAL_ITEM",
                    Food::class.java
                )
                else arguments?.getSerializable("MEAL_ITEM") as? Food)!!.copyFood()
            }
        }
        Log.d("SERVINGMAP", "servingsMap ${sharedPreferences.getServingsMap()}")
        // A saved serving is restored only for database foods that are neither user-created nor
        // AI-generated, and only when the argument asks for it.
        if (origin == FoodOrigin.DATABASE) {
            if (!foodItem.isCreatedByUser) {
                if (!foodItem.isGeneratedByAI && shouldRestoreSavedServing) {
                    val servingsMap = sharedPreferences.getServingsMap()
                    val servingInfo = servingsMap[foodItem.objectId]
                    val serving = servingInfo?.serving

                    if (servingInfo != null) {
                        // The saved serving is matched by name, size and unit together. On a match
                        // it becomes the only selected custom serving.
                        val servingInList = foodItem.servingsCustom.find {
                            it.name == serving?.name && it.size == serving!!.size && it.unit == serving.unit
                        }
                        if (servingInList != null) {
                            foodItem.servingsCustom.forEach { it.selected = false }
                            servingInList.selected = true
                        }
                        // servings and the raw amount are overwritten from the saved info even
                        // when no serving matched.
                        foodItem.servings = foodItem.servingsCustom

                        foodItem.selectedNumberOfServingsRaw = servingInfo.selectedNumberOfServing
                    }
                }
            }
        }
        // Runs after the restore, so the originalFood snapshot includes the restored serving and
        // amount.
        prepareFoodItem()

        val user: User = mUserViewModel!!
        // The view model receives a deepClone of foodItem, and saveFood later reads the edited
        // food back from foodViewModel.foodState.
        foodViewModel.fetchFoodDetail(
            false,
            foodItem.deepClone() as Food,
            user,
            performOperationsToFoodItemLabel = true,
            applyLocalDatabaseLogicOnBackEnd = true
        )

        draletoAnalyticManager.logFoodDetailViewed(foodItem, mUserViewModel!!)
        // The display is configured only after the view model has been asked for the food detail
        // and the view event has been logged.
        configureServingAndNumberSpinner()

        configureFavoriteImageButton()
    }

    // The names the observers (ResultCollector, ChangeObserver) use on this sheet.

    /** Prepares the updated food for display (ResultCollector kind 0): the same step setupViews runs, [prepareFoodItem]. */
    fun prepareFoodData() = prepareFoodItem()

    /**
     * Refreshes the shown values from [foodItem] after an update (ResultCollector kind 0): the step
     * setupViews runs after preparing the food, [configureServingAndNumberSpinner]. Guess: this is
     * the state-building step the name means.
     */
    fun populateFoodState() = configureServingAndNumberSpinner()

    /** True for a restaurant (planner) food, as the sheet's own state builder tells them apart: the item is a PlannerFood. */
    fun isRestaurantFood(): Boolean = foodItem is PlannerFood

    /** The "meal plan only" argument, under the key AddFoodToMealFragment uses; false when absent (ResultCollector kind 1). */
    fun isMealPlanOnly(): Boolean = arguments?.getBoolean("ARGS_IS_MEAL_PLAN_ONLY") ?: false

    /** The recipe-editing argument, under the key AddFoodToMealFragment uses; false when absent (ChangeObserver). */
    val isRecipeEditing: Boolean by lazy { arguments?.getBoolean("ARGS_IS_RECIPE_EDITING") ?: false }

    /** Told the food the user picked and its kind ("food"); set by whoever opens the sheet, nothing by default (ResultCollector kind 1). */
    var onFoodSelected: (Food, String) -> Unit = { _, _ -> }

    /**
     * Both factories set a fresh arguments bundle, so the lazy flags always read from a non-null
     * bundle, and any flag not put reads as false or null.
     */
    companion object {
        /**
         * An empty detail sheet with an arguments bundle of its own, so callers can put the food
         * ("MEAL_ITEM") and their flags into it.
         */
        fun newInstance(): FoodDetailDialog = FoodDetailDialog().apply { arguments = Bundle() }

        /**
         * The detail sheet of [food] (under "MEAL_ITEM") for meal [mealID] ("MEALIDARGS"), editing when
         * [isEdit] ("ARGS_IS_EDIT_MODE"), as the Tallaria results open it (ShowItemSheetLambda); the
         * tutorial flag goes under the Tallaria screens' key "ARGS_IS_TUTORIAL_PLANNER".
         */
        fun newInstance(food: Food, isFromTutorialFlow: Boolean, mealID: Int, isEdit: Boolean): FoodDetailDialog =
            FoodDetailDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("MEAL_ITEM", food)
                    putBoolean("ARGS_IS_TUTORIAL_PLANNER", isFromTutorialFlow)
                    // Stored as an Int, so mealIdArgument reads it back through its as? Int cast.
                    putInt("MEALIDARGS", mealID)
                    putBoolean("ARGS_IS_EDIT_MODE", isEdit)
                }
            }
    }
}
