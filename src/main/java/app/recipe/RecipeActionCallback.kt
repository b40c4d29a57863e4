/*
 * Runs one of many fragment actions, chosen by the integer `action`, each time the callback is
 * called as a `() -> Any` function. Some actions only read a Boolean flag from the fragment
 * arguments, one builds a `RecipeNameFormatter`, and the rest change the sheet, its view models or
 * its navigation, then return `Unit`. The callback keeps no state of its own: every flag, recipe
 * snapshot and view model it reads or writes lives on the fragment. Action 1 holds the add and
 * save logic and picks one of three flows, and any action value not listed dismisses the sheet.
 */
package app.recipe

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.items.ChatSource
import app.chat.items.ChatSubSource
import coach.CoachIntentFactory
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFragmentActions
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallariaAdd
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallariaAddType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.meal.sheets.FeedbackDialogFragment as RangeCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.coroutines.observeLiveData
import locale.DEFAULT_COUNTRY
import navigation.Screens
import plan.PlanResultObserver
import app.ui3.sendFragmentResult
import app.notifications4.RecipeNameFormatter
import app.notifications4.deepCopySerializable
import app.notifications4.hideKeyboard
import app.notifications4.isKeyboardVisible
import app.notifications4.startPayWallFromFragment
import app.notifications4.vibrateDoubleClick
import java.util.Date

/**
 * Callbacks and lazy initializers used by [RecipeBottomSheetFragment]; [action] selects which one runs.
 */
class RecipeActionCallback(
    val fragment: RecipeBottomSheetFragment,
    val action: Int
) : () -> Any {

    /**
     * The return type depends on the action. Actions 0, 5, 10–17 and 23 return a Boolean, 3
     * returns a `RecipeNameFormatter`, and all others return `Unit`. Callers must cast the result
     * to the type that matches the action they built the callback with.
     */
    override fun invoke(): Any {
        return when (action) {
            // Lazy flags read from the fragment arguments
            0 -> fragment.arguments?.getBoolean("ARGS_IS_OPEN_AFTER_SCAN", false) ?: false
            // The flows are tested in a fixed order: `isTallariaAddMode` first, then
            // `isFoodRecipe()`, then the general recipe flow. Each one does nothing when
            // `fragment.recipe` is null, and the branch still returns `Unit`.
            1 -> {
                // Tallaria add mode hands the recipe to the Tallaria flow as an INSERT event instead of
                // saving it; the selected meal's type id is required, and a missing one throws.
                if (fragment.isTallariaAddMode) {
                    val recipe = fragment.recipe
                    if (recipe != null) {
                        // The manager is marked busy and loading before the event is posted, so
                        // the sheet shows progress until it is dismissed a few lines below.
                        fragment.recipeManager.isBusy = true
                        fragment.recipeManager.setLoading(true)
                        val tallariaViewModel = fragment.tallariaViewModel
                        // A null `tallariaInputText` is sent as an empty string.
                        val tallariaAdd = ResponseTallariaAdd(
                            ResponseTallariaAddType.INSERT.value,
                            recipe,
                            fragment.recipeManager.tallariaInputText.value ?: "",
                            fragment.mealViewModel.selectedMeal.value?.mealTypeModel?.id!!
                        )
                        tallariaViewModel.addEvent.post(tallariaAdd)
                        fragment.mPlanViewmodel.showMessage(fragment.getString(2132084535))
                        // The empty result under "CALLBACK_FORCE_CLOSE_DATABASE" goes out before
                        // `dismiss()`, so a listener for that key receives it while this sheet is
                        // still attached.
                        sendFragmentResult(Bundle(), fragment, "CALLBACK_FORCE_CLOSE_DATABASE")
                        fragment.dismiss()
                    }
                } else if (fragment.isFoodRecipe()) {
                    val recipe = fragment.recipe
                    if (recipe != null) {
                        recipe.eaten = true

                        // Copying `servingsCustom` into `servings` saves the serving count the
                        // user picked instead of the recipe's default.
                        recipe.servings = recipe.servingsCustom
                        // The UID comes from the user id, the daily record's registration date and
                        // a meal id. With no selected meal, it falls back to the `id` of the first
                        // meal in the daily record's progress. A null user view model or daily
                        // record throws here.
                        recipe.mealUID = MealModel.generateMealModelID(
                            fragment.mUserViewModel!!.userID,
                            fragment.mPlanViewmodel.dailyRecordLiveData.value!!.realRegistrationDate,
                            fragment.mealViewModel.selectedMeal.value?.mealTypeModel?.id
                                ?: (fragment.mPlanViewmodel.dailyRecordLiveData.value?.mealProgress?.meals?.firstOrNull())!!.id
                        )
                        // Copy mealUID to food
                        recipe.foods.forEach { food ->
                            food.mealUID = recipe.mealUID
                        }
                        // This bundle is used only by the last sub-branch, where it goes to
                        // `getMealItemWithBundle`.
                        val bundle = bundleOf("isFood" to false)
                        // Three sub-cases, checked in order: a loaded routine template adds the
                        // item to that template, locked insights hand the recipe back to the
                        // caller, and otherwise the item is added to the plan.
                        if (fragment.regularItemViewModel.dailyRecordTemplate.value != null) {
                            fragment.recipeManager.isBusy = true

                            // We create a copy of the recipe to avoid modifying the original
                            val copiedRecipe = deepCopySerializable(recipe) as Recipe
                            val dailyRecord =
                                fragment.regularItemViewModel
                                    .dailyRecordTemplate
                                    .value!!.dailyrecord
                            // The target meal in the template is found by the selected meal's type
                            // id, so a template without that meal type gives null and nothing is
                            // added.
                            val meal =
                                dailyRecord.fetchMealById(
                                    fragment.mealViewModel
                                        .selectedMeal
                                        .value!!.mealTypeModel
                                        .id
                                )
                            if (meal != null) {
                                fragment.regularItemViewModel.addFoodItem(copiedRecipe, meal)
                            }
                            // The UID is regenerated only after the deep copy was added, so the
                            // added copy keeps the UID built from the daily record's date. Only
                            // `recipe` gets the one based on the current date and the template
                            // meal's id.
                            recipe.mealUID = MealModel.generateMealModelID(
                                fragment.mUserViewModel!!.userID,
                                Date(),
                                meal!!.id
                            )
                            fragment.mPlanViewmodel.showMessage(fragment.getString(R.string.add_to_routine_menssage))
                            sendFragmentResult(Bundle(), fragment, "CALLBACK_FORCE_CLOSE_DATABASE")
                            fragment.dismiss()
                        } else if (fragment.isInsightsLocked) {
                            // In this case nothing is saved here. The updated recipe goes out
                            // under "CALLBACK_MEAL_ITEM_UPDATE" for the caller to handle, then the
                            // force-close result follows and the sheet is dismissed.
                            sendFragmentResult(
                                bundleOf("CALLBACK_MEAL_ITEM_UPDATE" to recipe),
                                fragment,
                                "CALLBACK_MEAL_ITEM_UPDATE"
                            )
                            sendFragmentResult(Bundle(), fragment, "CALLBACK_FORCE_CLOSE_DATABASE")
                            fragment.mPlanViewmodel.showMessage(fragment.getString(R.string.feature_only_corresponding_plan))
                            fragment.dismiss()
                        } else {
                            // The selected meal is used when there is one, else the first meal in
                            // the daily record. The returned LiveData is observed on the
                            // fragment's view lifecycle owner by `PlanCallback(fragment, 1)`.
                            fragment.recipeManager.getMealItemWithBundle(
                                recipe,
                                fragment.mealViewModel
                                    .selectedMeal
                                    .value
                                    ?: (
                                            fragment.mPlanViewmodel
                                                .dailyRecordLiveData
                                                .value!!.mealProgress.meals
                                                .firstOrNull()
                                            )!!,
                                bundle
                            ).observeLiveData(fragment.viewLifecycleOwner, PlanCallback(fragment, 1))
                        }
                    }
                } else {
                    val recipe = fragment.recipe
                    if (recipe != null) {
                        // The formatter is built before the guard below and needs a non-null
                        // `mUserViewModel`.
                        val recipeNameFormatter =
                            RecipeNameFormatter(
                                fragment.requireContext(),
                                fragment.mUserViewModel!!.country,
                                fragment.mUserViewModel!!.databaseLanguage
                            )
                        // The save runs only when adding is enabled in the preferences and no save
                        // is already in progress. `isLoadingRecipe` is set to true further down,
                        // before the request, so a second tap during a save is ignored.
                        if (!fragment.sharedPreferences.isAddingDisabled() && !fragment.isLoadingRecipe) {
                            vibrateDoubleClick(fragment, fragment.sharedPreferences.isPhoneVibrationEnabled())

                            // 2. Detectar si hay una edición REAL
                            // Comparamos valores del snapshot vs recipe actual

                            val isSameServing = recipe.selectedServing.name == fragment.originalRecipe?.selectedServing?.name
                            // The serving name and size are compared against the `originalRecipe`
                            // snapshot. If that snapshot is null, each comparison is against null,
                            // so the result counts as changed whenever the current value is
                            // non-null.
                            val isSameQuantity = recipe.selectedServing.size == fragment.originalRecipe?.selectedServing?.size
                            // Example: the snapshot has 1 raw serving and the user picks 2.
                            // `isDifferentPortion` is then true, so `isDifferentQuestion` is true
                            // even though the serving name and size match.
                            val isDifferentPortion = recipe.selectedNumberOfServingsRaw != fragment.originalRecipe?.selectedNumberOfServingsRaw
                            val hasRemovedFoods = fragment.hasRemovedFood
                            // Si CUALQUIER cosa cambió, isDifferentQuestion es TRUE.
                            val isDifferentQuestion = !(isSameServing && isSameQuantity) || isDifferentPortion || hasRemovedFoods

                            Log.d("LOGEVENT ISDIFF", isDifferentQuestion.toString())

                            recipe.servings = recipe.servingsCustom
                            // The name is reformatted with the recipe's own country, not the
                            // user's, and the formatted text replaces the stored name.
                            recipe.name = recipeNameFormatter.format(recipe.name, recipe.country, false)
                            // 4. Manejo de Imagen
                            recipe.pictureUrl = fragment.recipe?.pictureUrl

                            // 5. Manejo de Metadatos (MealUID)
                            recipe.mealUID =
                                MealModel.generateMealModelID(
                                    fragment.mUserViewModel!!.userID,
                                    fragment.mPlanViewmodel.dailyRecordLiveData.value?.realRegistrationDate
                                        ?: Date(),
                                    fragment.mealViewModel.selectedMeal.value?.mealTypeModel?.id
                                        ?: fragment.mPlanViewmodel
                                            .dailyRecordLiveData
                                            .value!!.mealProgress.meals
                                            .firstOrNull()?.mealTypeModel?.id
                                        ?: 0
                                )
                            // The UID above falls back to the current date when there is no daily
                            // record, and to the first meal's type id, then 0, when no meal is
                            // selected. Every food then gets that same UID. A null `foods` list is
                            // skipped.
                            recipe.foods?.forEach { food ->
                                food.mealUID = recipe.mealUID
                            }

                            Log.d("DEBUGFAV ", recipe.isFavorite.toString())

                            // 7. Lógica de Guardado Específica
                            if (fragment.isBlockedByAi) {
                                // This branch needs a loaded routine template and throws without
                                // one. It targets the template meal whose type id matches the
                                // `ARGS_RECIPE_ID` argument.
                                fragment.recipeManager.isBusy = true
                                val targetMeal =
                                    fragment.regularItemViewModel
                                        .dailyRecordTemplate
                                        .value!!
                                        .dailyrecord.mealProgress.meals
                                        .find { meal ->
                                            val recipeMealId = fragment.arguments?.getInt("ARGS_RECIPE_ID", -1).takeIf { it != -1 }
                                            // An absent argument reads as -1 and is turned into
                                            // null, so no meal matches and the item is not added.
                                            // Insights still load and the sheet still closes.
                                            recipeMealId?.let { meal.mealTypeModel.id == it } == true
                                        }

                                // A deep copy is added, so later edits to `recipe` in this sheet
                                // do not change the stored item.
                                targetMeal?.let { meal ->
                                    fragment.regularItemViewModel.addFoodItem(
                                        deepCopySerializable(recipe) as MealItem,
                                        meal
                                    )
                                }

                                // The change flag tells `loadInsights` whether the serving,
                                // quantity, portion or removed foods differ from the snapshot.
                                fragment.loadInsights(isDifferentQuestion)

                                fragment.mPlanViewmodel.showMessage(fragment.getString(2132084535))
                                sendFragmentResult(Bundle(), fragment, "CALLBACK_FORCE_CLOSE_DATABASE")
                                fragment.dismiss()
                            } else if (fragment.isAiLocked) {
                                // In this mode the recipe is turned into a single food and sent as
                                // an add-ingredient action instead of being saved as a meal item.
                                // No force-close result is sent here.
                                val food = recipe.toFood(fragment.requireContext())
                                fragment.dailyRecordViewModel.emitAddIngredient(
                                    DatabaseFragmentActions.AddIngredientToList(food)
                                )

                                fragment.loadInsights(isDifferentQuestion)
                                fragment.dismiss()
                            } else if (fragment.mealViewModel.selectedMeal.value == null) {
                                // With no selected meal the failure is only recorded in
                                // Crashlytics. The sheet stays open and `isLoadingRecipe` stays
                                // false, so the user can try again.
                                FirebaseCrashlytics.getInstance().recordException(Failure.BelderiaNoMeals)
                            } else {
                                fragment.isLoadingRecipe = true

                                // The origin tag is "recents" when the sheet was opened from the
                                // plan and "belderia" otherwise.
                                if (fragment.isFromPlan()) {
                                    fragment.mPlanViewmodel.setTextToFoodOrigin(recipe, "recents")
                                } else {
                                    fragment.mPlanViewmodel.setTextToFoodOrigin(recipe, "belderia")
                                }

                                // A deep copy is sent, so the pending request is not affected by
                                // later edits to the sheet's recipe. The two `false` flags and
                                // `insertContext` are passed through unchanged. The result goes to
                                // `PlanResultObserver`, which receives `isDifferentQuestion` and
                                // the code 4.
                                fragment.recipeManager.getMealItemLiveData(
                                    deepCopySerializable(recipe) as MealItem,
                                    fragment.mealViewModel.selectedMeal.value!!,
                                    false,
                                    false,
                                    fragment.mealViewModel.insertContext
                                ).observeLiveData(fragment.viewLifecycleOwner, PlanResultObserver(fragment, isDifferentQuestion, 4))
                            }
                        }
                    }
                }
                // Every path in action 1 ends here and returns `Unit`, whether it saved, dismissed
                // or did nothing.
                Unit
            }
            2 -> {
                // Actions 2 and 24 both take this same close path.
                RecipeBottomSheetFragment.onCloseRequested(fragment)
                Unit
            }
            // The country falls back to `DEFAULT_COUNTRY` without a user view model, but the
            // database language has no fallback and needs `mUserViewModel` to be non-null.
            3 -> RecipeNameFormatter(
                fragment.requireContext(),
                fragment.mUserViewModel?.country ?: DEFAULT_COUNTRY,
                fragment.mUserViewModel?.databaseLanguage!!
            )
            4 -> {
                // The analytics coroutine is started on the fragment's lifecycle scope before the
                // feedback dialog is shown. The dialog requires `fragment.recipe` to be non-null.
                fragment.lifecycleScope.launch(block = AiFeedbackAnalyticsCoroutine(fragment, null))
                val recipe = fragment.recipe!!
                RangeCalculator.newInstance("Belderia", "recipe", recipe)
                    .show(fragment.parentFragmentManager, "TAG_RECIPE_FEEDBACK_AI")
                Unit
            }
            // The key is read exactly as spelled, so it must match the key the caller writes.
            5 -> fragment.arguments?.getBoolean("AGRS_IS_UPDATE", false) ?: false
            6 -> {
                // The keyboard is hidden only when it is visible, so this action is harmless to
                // repeat.
                if (isKeyboardVisible(fragment)) {
                    hideKeyboard(fragment)
                }
                Unit
            }
            7 -> {
                val recipe = fragment.recipe
                if (recipe != null) {
                    // The analytics work runs on the IO dispatcher in the fragment's lifecycle
                    // scope, so it ends when the fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch(Dispatchers.IO, block = ImproveResultsAnalyticsCoroutine(fragment, recipe, null))
                    // With the recipe unlocked, the improve sheet gets the recipe under
                    // "ARGS_RECIPE_IMRPOVE". Otherwise the paywall opens with handler 14 as its
                    // custom action.
                    if (fragment.recipeUiViewModel.uiState.value.isRecipeUnlock) {
                        val improveResultsSheet = ImproveResultsBottomSheetFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("ARGS_RECIPE_IMRPOVE", recipe)
                        improveResultsSheet.arguments = bundle
                        improveResultsSheet.show(fragment.parentFragmentManager, "ImproveResultsBottomSheetFragment")
                    } else {
                        startPayWallFromFragment(
                            fragment = fragment,
                            intent = null,
                            customAction = RecipeDescriptionHandler(fragment, 14),
                            paywallCode = "DRALETO_BELDERIA"
                        )
                    }
                }
                Unit
            }
            8 -> {
                // Action 8 always opens the paywall, with handler 10 as its custom action.
                startPayWallFromFragment(
                    fragment = fragment,
                    intent = null,
                    customAction = RecipeDescriptionHandler(fragment, 10),
                    paywallCode = "DRALETO_BELDERIA"
                )
                Unit
            }
            9 -> {
                val recipe = fragment.recipe
                if (recipe != null) {
                    val user = fragment.mUserViewModel
                    // A missing user view model or a non-premium user goes to the coach paywall.
                    // Premium users with no selected meal get nothing.
                    if (user != null && user.isPremium) {
                        val meal = fragment.mealViewModel.selectedMeal.value
                        if (meal != null) {
                            // The insights opening is registered before the request is built, as
                            // soon as a meal is selected.
                            fragment.sharedPreferences.registerInsightsOpened()
                            val copiedRecipe = deepCopySerializable(recipe) as Recipe
                            // Only the copy is marked as not eaten, so the sheet's own recipe
                            // keeps its state.
                            if (fragment.isFromPlan()) {
                                copiedRecipe.eaten = false
                            }
                            val request = CreateChatAndReplyRequest.createChatAndReplyRequestForInsights(
                                copiedRecipe,
                                fragment.mPlanViewmodel.dailyRecordLiveData.value!!,
                                meal
                            )
                            // A new chat is requested when the calories changed since the last insights
                            var hasCaloriesChanged = false
                            // The calories of the current recipe are compared with the last
                            // insights snapshot, and the snapshot is then replaced. Example: 450
                            // kcal last time and 520 now gives a change, so the chat id is dropped
                            // and a new chat is started. On the first opening there is no
                            // snapshot, nothing counts as changed, and the stored `insightsChatId`
                            // is reused.
                            val currentRecipe = fragment.recipe
                            if (currentRecipe != null) {
                                val calories = currentRecipe.fetchNutritionLabelCalculated(
                                    currentRecipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
                                ).calories
                                val previousRecipe = fragment.insightsRecipe
                                if (previousRecipe != null) {
                                    val previousCalories = previousRecipe.fetchNutritionLabelCalculated(
                                        previousRecipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
                                    ).calories
                                    fragment.insightsRecipe = deepCopySerializable(currentRecipe) as Recipe
                                    Log.d("RecipeNewUI", "originalFoodCalories $previousCalories")
                                    Log.d("RecipeNewUI", "newFoodCalories $calories")
                                    hasCaloriesChanged = previousCalories != calories
                                } else {
                                    fragment.insightsRecipe = deepCopySerializable(currentRecipe) as Recipe
                                }
                            }
                            val chatId = if (hasCaloriesChanged) null else fragment.insightsChatId
                            // The shared repository is filled before the coach screen starts, with
                            // the eaten-adjusted copy and the current daily record.
                            fragment.draletoCoachSharedDataRepository.setRegularItemOpened(copiedRecipe)
                            fragment.draletoCoachSharedDataRepository.setDailyRecordSelected(
                                fragment.mPlanViewmodel.dailyRecordLiveData.value
                            )
                            val intent = CoachIntentFactory.createIntent(
                                fragment.requireContext(),
                                ChatSource.INSIGHTS,
                                ChatSubSource.INSIGHT_BELDERIA,
                                request,
                                null,
                                chatId
                            )
                            // The intent goes through the fragment's `coachLauncher`, with null as
                            // the launch options.
                            fragment.coachLauncher.launch(intent, null)
                        }
                    } else {
                        // The intent carries the custom coach paywall extras and the insights
                        // source. Handler 12 is the custom action.
                        val intent = Intent(fragment.requireContext(), PayWallActivity::class.java)
                        intent.putExtra("SHOW_CUSTOM_PAYWALL", "CUSTOM_PAYWALL_DRALETO_COACH")
                        intent.putExtra("ARGS_SOURCE", ChatSource.INSIGHTS)
                        startPayWallFromFragment(
                            fragment = fragment,
                            intent = intent,
                            customAction = RecipeDescriptionHandler(fragment, 12),
                            paywallCode = "DRALETO_COACH"
                        )
                    }
                }
                Unit
            }
            // `getBoolean` without a default returns false for a missing key, and the elvis
            // operator covers null arguments. Actions 17 and 23 work the same way.
            10 -> fragment.arguments?.getBoolean("IS_FROM_RECENT_MEAL") ?: false
            11 -> fragment.arguments?.getBoolean("ARGS_RE_INSERT_RECIPE", false) ?: false
            // True exactly when a routine template is loaded, the same test action 1 uses to
            // choose the routine path.
            12 -> (fragment.regularItemViewModel.dailyRecordTemplate.value != null)
            // Comparing with `== true` turns null arguments into false.
            13 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_PLANNER_TUTORIAL", false) == true
            14 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_DATABASE_FRAGMENT", false) ?: false
            15 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_ADDING_BUTTON_TALLARIA", false) ?: false
            16 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_TALLARIA_UODATE", false) ?: false
            17 -> fragment.arguments?.getBoolean("ARGS_IS_UPDATE_AND_ADD_TO_RECIPE") ?: false
            18 -> {
                val recipe: Recipe? = fragment.recipe
                // This works like action 4 but starts `HostFragment` as its coroutine and shows
                // the dialog with an empty tag. The captured recipe may be null, but showing the
                // dialog requires a non-null recipe.
                fragment.lifecycleScope.launch(block = HostFragment(fragment, recipe, null))
                RangeCalculator.newInstance("Belderia", "recipe", fragment.recipe!!)
                    .show(fragment.parentFragmentManager, "")
                Unit
            }
            19 -> {
                // Actions 19 and 21 are identical: they leave edit mode, let the sheet be hidden
                // and dragged again, and clear the dialog flag.
                fragment.isEditing = false
                fragment.mBottomSheetBehavior.isHideable = true
                fragment.mBottomSheetBehavior.isDraggable = true
                fragment.isDialogShowing = false
                Unit
            }
            20 -> {
                fragment.isEditing = false
                // The leave analytics run on the fragment's scope on the IO dispatcher.
                fragment.lifecycleScope.launch(Dispatchers.IO) { LeaveResultAnalyticsCoroutine(fragment)() }
                val recipe = fragment.recipe
                if (recipe != null) {
                    val recipeViewModel = fragment.recipeUiViewModel
                    // The recipe update runs in the view model's scope instead of the fragment's,
                    // so it is tied to the view model rather than to this dialog, which is
                    // dismissed right after.
                    recipeViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = UpdateRecipeCoroutine(recipeViewModel, recipe, null)
                    )
                }
                fragment.dialog?.dismiss()
                Unit
            }
            21 -> {
                fragment.isEditing = false
                fragment.mBottomSheetBehavior.isHideable = true
                fragment.mBottomSheetBehavior.isDraggable = true
                fragment.isDialogShowing = false
                Unit
            }
            22 -> {
                // Only the dialog is dismissed. No flags or view model state change.
                fragment.dialog?.dismiss()
                Unit
            }
            23 -> fragment.arguments?.getBoolean("ARGS_ADDING_TO_RECIPE") ?: false
            24 -> {
                RecipeBottomSheetFragment.onCloseRequested(fragment)
                Unit
            }
            25 -> {
                // The remove-mode flag is set on a copy of the current UI state, then the fragment
                // leaves removable mode.
                fragment.recipeUiViewModel.setUiState(
                    fragment.recipeUiViewModel.uiState.value.copy(isRemoveModeClosed = true)
                )
                fragment.isRemovable(false)
                Unit
            }
            26 -> {
                // A locked recipe opens the paywall with handler 15. An unlocked one opens the
                // database screen to add foods.
                if (!fragment.recipeUiViewModel.uiState.value.isRecipeUnlock) {
                    startPayWallFromFragment(
                        fragment = fragment,
                        intent = null,
                        customAction = RecipeDescriptionHandler(fragment, 15),
                        paywallCode = "DRALETO_BELDERIA"
                    )
                } else {
                    val addFoodToRecipeFragment = Screens.newDatabaseFragment().apply {
                        // The two flags are written only if `Screens.newDatabaseFragment()`
                        // already carries an arguments bundle, because of the safe calls.
                        arguments?.putBoolean("ADD_FOOD_TO_RECIPE", true)
                        arguments?.putBoolean("ARGS_IS_INGREDIENT", true)
                    }
                    addFoodToRecipeFragment.show(
                        fragment.parentFragmentManager,
                        "addFoodWithoutModifiedBaseRecipe"
                    )
                }
                Unit
            }
            27 -> {
                // The meal view model is told about the dismissal before the sheet closes.
                fragment.mealViewModel.setDismissed(true)
                if (fragment.isAdded) {
                    // `dismissAllowingStateLoss` still works after state is saved, and the
                    // `isAdded` check skips it once the fragment is no longer attached.
                    fragment.dismissAllowingStateLoss()
                }
                Unit
            }
            else -> {
                // Any action number not listed above only dismisses the sheet, and only while it
                // is still added.
                if (fragment.isAdded) {
                    fragment.dismissAllowingStateLoss()
                }
                Unit
            }
        }
    }
}
