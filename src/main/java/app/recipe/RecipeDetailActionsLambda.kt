/*
 * Runs one of the recipe description sheet's actions, chosen by caseIndex. Many cases only read a
 * boolean launch flag from the fragment's arguments. The others open dialogs, the coach chat, the
 * camera, a document picker or a paywall. Argument reads return false when the fragment has no
 * arguments bundle. Flag reads return Boolean, cases 2 to 4 return a Drawable, and the action
 * cases return Unit, so a caller must know which case it built before it uses the Any? result.
 * Locked features go through startPayWallFromFragment with a RecipeDetailCallback whose index
 * differs from case to case.
 */
package app.recipe

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.liveData

import app.chat.items.ChatSource
import app.chat.items.ChatSubSource
import app.coroutines.UiHelpers
import app.database.ConfigSource
import app.feedback.RangeCalculator
import app.format.PermissionChecker
import app.meal.RecipeFragmentConstants
import app.notifications4.ViewExtensions
import app.notifications4.hideKeyboard
import app.notifications4.isKeyboardVisible
import app.notifications4.showAnchoredBanner
import app.notifications4.startPayWallFromFragment
import app.notifications4.vibrateClickFragment
import app.ui3.sendFragmentResult
import app.viewmodels.PlannerFoodItem

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.CreateChatAndReplyRequest
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachActivity
import androidx.core.content.ContextCompat

/**
 * Holds the target sheet and a case fixed at construction; every invoke runs only that one case.
 */
class RecipeDetailActionsLambda(
    val fragment: RecipeDescriptionBottomSheet,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Only case 14 assigns recipeId, and it stays null unless the recipe is a standard
        // catalogue one.
        var recipeId: String? = null
        val trueValue = true
        val falseValue = false
        // Any index not listed here, including negative values and values above 28, falls through
        // to the camera action in the final branch.
        when (caseIndex) {
            0 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                // The flag reads share one shape: with no arguments bundle the result is false;
                // otherwise it is the stored flag, or false when the key is absent.
                return if (arguments != null) arguments.getBoolean("ARGS_IS_FROM_DATABASE_FRAGMENT", false) else falseValue
            }
            1 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("ARGS_IS_FROM_TALLARIA_UPDATE", false) else falseValue
            }
            2 -> {
                // Both drawable cases resolve a fixed resource id against the fragment's context,
                // so requireContext throws if the fragment is not attached.
                return ContextCompat.getDrawable(fragment.requireContext(), 2131233524)
            }
            3 -> {
                return ContextCompat.getDrawable(fragment.requireContext(), 2131233525)
            }
            4 -> {
                // Builds a two-layer transition from the current values of isDailyRecordSet and
                // contentComposable, in that order, so a forward transition fades from the first
                // into the second; a null in either value makes its Drawable cast throw.
                return TransitionDrawable(
                    arrayOf(
                        fragment.isDailyRecordSet.value as Drawable,
                        fragment.contentComposable.value as Drawable
                    )
                )
            }
            5 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments == null || !arguments.getBoolean("ARGS_IS_AFTER_CREATE_WITH_AI", false)) false else trueValue
            }
            6 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                // Unlike the other reads, a missing key here yields true, but a missing bundle
                // still yields false.
                return if (arguments == null || !arguments.getBoolean("CAN_APPLY_LAST_SERVING_USED", true)) false else trueValue
            }
            7 -> {
                // An unlocked recipe opens the database picker in ingredient mode; a locked one
                // opens the paywall with callback case 24 instead.
                if (fragment.recipeUnlocked) {
                    val databaseFragment: DatabaseFragment = ConfigSource.newDatabaseFragment(511)
                    val arguments = databaseFragment.getArguments()
                    // Both flags are written into the new fragment's arguments before show is
                    // called, and each write is skipped if that fragment has no arguments bundle.
                    if (arguments != null) {
                        arguments.putBoolean("ADD_FOOD_TO_RECIPE", true)
                    }
                    val ingredientArguments = databaseFragment.getArguments()
                    if (ingredientArguments != null) {
                        ingredientArguments.putBoolean("ARGS_IS_INGREDIENT", true)
                    }
                    databaseFragment.show(fragment.getParentFragmentManager(), "addFoodWithoutModifiedBaseRecipe")
                } else {
                    val configSource = RecipeFragmentConstants.configSource
                    startPayWallFromFragment(fragment, null, RecipeDetailCallback(fragment, 24), "RECIPE_DETAIL", 1)
                }
                return Unit
            }
            8 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("actualizarAlimento", false) else falseValue
            }
            9 -> {
                fragment.onSaveClicked(true)
                return Unit
            }
            10 -> {
                fragment.deleteRecipe(true)
                return Unit
            }
            11 -> {
                val bundle = Bundle()
                val recipeItem = fragment.recipeItem
                // The current recipe goes back to the listener under the same key that serves as
                // the request key, and the result is posted before the dialog is dismissed.
                bundle.putSerializable("COMPARE_FOOD_UPDATED", recipeItem)
                val unit = Unit
                sendFragmentResult(bundle, fragment, "COMPARE_FOOD_UPDATED")
                val dialog = fragment.getDialog()
                if (dialog != null) {
                    dialog.dismiss()
                }
                return Unit
            }
            12 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                // Bundle.getBoolean without a default yields false for a missing key, so this read
                // behaves like the ones that pass false explicitly.
                return if (arguments != null) arguments.getBoolean("IS_FROM_RECENT_MEAL") else falseValue
            }
            13 -> {
                val configSource = RecipeFragmentConstants.configSource
                startPayWallFromFragment(fragment, null, RecipeDetailCallback(fragment, 2), "RECIPE_DETAIL", 1)
                return Unit
            }
            14 -> {
                val draletoAnalyticManager = fragment.draletoAnalyticManager
                val recipeItem = fragment.recipeItem
                // Any exception while building or logging the event is logged under LogEvent and
                // swallowed, so this case still returns Unit.
                try {
                    // only recipes from the shared catalogue report their id
                    val isStandardRecipe = if (recipeItem.isBelderiaRecipe || recipeItem.isGeneratedByAI || recipeItem.isCreatedByUser) false else trueValue
                    val name = recipeItem.name
                    if (isStandardRecipe) {
                        recipeId = recipeItem.objectId
                    }
                    val bundle = Bundle()
                    // The name is always sent and the id only for standard recipes; for example, a
                    // user-created recipe sends just its name.
                    bundle.putString("name", name)
                    if (recipeId != null) {
                        bundle.putString("id", recipeId)
                    }
                    draletoAnalyticManager.getFirebaseAnalytics().logEvent(bundle, "recipePaywallOpened")
                    Log.d("LogEvent", " ====== recipePaywallOpened ===== " + bundle)
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
                return Unit
            }
            15 -> {
                val recipeItem = fragment.recipeItem
                // A null recipeFromArgsState value reaches the feedback dialog as false.
                val value = fragment.recipeFromArgsState.value as Boolean?
                RangeCalculator.newFeedbackDialog("modal", "recipe", recipeItem, if (value != null) value else falseValue, null, 472).show(fragment.parentFragmentManager, "TAG_RECIPE_FEEDBACK_AI")
                return Unit
            }
            16 -> {
                // Up to two existing requests still allow a new one: with two entries a request
                // starts, while with three or more the paywall opens with callback case 28. A null
                // requestsList value makes the List cast throw.
                if ((fragment.recipeViewModel.requestsList.value as List<*>).size < 3) {
                    val viewModel = fragment.recipeViewModel
                    val recipeItem = fragment.recipeItem
                    val objectId = recipeItem.objectId
                    // The request runs as a liveData block on the view model's coroutine context,
                    // and RecipeObserver case 8 observes its results for the lifetime of the
                    // fragment's view.
                    val data = liveData(viewModel.coroutineContext, block = PlannerFoodItem(viewModel, objectId))
                    val viewLifecycleOwner = fragment.getViewLifecycleOwner()
                    UiHelpers.observeLiveData(data, viewLifecycleOwner, RecipeObserver(fragment, 8))
                } else {
                    val configSource = RecipeFragmentConstants.configSource
                    startPayWallFromFragment(fragment, null, RecipeDetailCallback(fragment, 28), "RECIPE_DETAIL", 1)
                }
                return Unit
            }
            17 -> {
                if (isKeyboardVisible(fragment)) {
                    hideKeyboard(fragment)
                }
                return Unit
            }
            18 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("ARGS_IS_FROM_ADDING_BUTTON") else falseValue
            }
            19 -> {
                // mUserViewModel here and selectedMeal below are both asserted non-null, so this
                // case throws if either is unset.
                val mUserViewModel = fragment.mUserViewModel!!
                if (mUserViewModel.isPremium) {
                    fragment.sharedPreferences.onInsightsOpened()
                    val recipeItem = fragment.recipeItem
                    val recipe = ViewExtensions.deepCopySerializable(recipeItem) as Recipe
                    // When the sheet was opened from the coach, the recipe sent to the coach is
                    // marked as not eaten; this changes the object returned by
                    // deepCopySerializable, not recipeItem itself.
                    if (fragment.isFromCoach()) {
                        recipe.eaten = false
                    }
                    val value = fragment.mPlanViewmodel.currentDailyRecord.value
                    // A null current daily record makes this cast throw before any request is
                    // built.
                    val record = value as DailyRecord
                    val selectedMeal = fragment.selectedMeal!!
                    val request = CreateChatAndReplyRequest.createChatAndReplyRequestForInsights(
                        recipe,
                        record,
                        selectedMeal
                    )
                    val repository = fragment.draletoCoachSharedDataRepository
                    repository.setRegularItemOpened(recipe)
                    val repositoryForRecord = fragment.draletoCoachSharedDataRepository
                    repositoryForRecord.setDailyRecordSelected(fragment.mPlanViewmodel.currentDailyRecord.value as DailyRecord?)
                    val currentRecipe = fragment.recipeItem
                    var caloriesChanged: Int
                    // editedRecipe is the calorie baseline: its calories are compared with the
                    // current recipe's, and then it is replaced by a fresh copy of the current
                    // recipe, so the next comparison starts from this state.
                    if (currentRecipe != null) {
                        val calories = currentRecipe.fetchNutritionLabelCalculated(
                            currentRecipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
                        ).calories
                        val editedRecipe = fragment.editedRecipe
                        if (editedRecipe != null) {
                            val originalCalories = editedRecipe.fetchNutritionLabelCalculated(
                                editedRecipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
                            ).calories
                            val recipeToCopy = fragment.recipeItem
                            fragment.editedRecipe = ViewExtensions.deepCopySerializable(recipeToCopy) as Recipe
                            Log.d("RecipeNewUI", "originalFoodCalories " + originalCalories)
                            Log.d("RecipeNewUI", "newFoodCalories " + calories)
                            // Worked example: a baseline of 500 and a current value of 520 give 0
                            // xor 1 = 1 (changed), while 500 and 500 give 1 xor 1 = 0 (unchanged).
                            caloriesChanged = (if (originalCalories == calories) 1 else 0) xor 1
                        } else {
                            val recipeToCopy = fragment.recipeItem
                            fragment.editedRecipe = ViewExtensions.deepCopySerializable(recipeToCopy) as Recipe
                            // With no baseline yet, the first opening never counts as a change; it
                            // only records the baseline.
                            caloriesChanged = 0
                        }
                    } else {
                        caloriesChanged = 0
                    }
                    // a changed recipe starts a new chat instead of continuing the pending one
                    var chatId: Long?
                    if (caloriesChanged != 0) {
                        chatId = null
                    } else {
                        chatId = fragment.pendingChatId
                    }
                    fragment.draletoAnalyticManager.logCoachInsightsAnalyzeItem(
                        chatId,
                        fragment.mCurrentDailyRecordViewModel,
                        recipe
                    )
                    val context = fragment.requireContext()
                    val source = ChatSource.INSIGHTS
                    val uiRecipe = (fragment.recipeUiViewModel.uiState.value as RecipeUiState).recipe
                    // The sub-source is taken from the UI state's recipe rather than recipeItem; a
                    // recipe generated by AI gets the created-with-AI insight, and a null or other
                    // recipe gets the plain recipe insight.
                    val intent = DraletoCoachActivity.newIntent(
                        context,
                        source,
                        if (if (uiRecipe == null || !uiRecipe.isGeneratedByAI) false else trueValue) ChatSubSource.INSIGHT_CREATED_WITH_IA
                        else ChatSubSource.INSIGHT_RECIPE,
                        request,
                        null,
                        chatId
                    )
                    // The coach screen is started through imageResultLauncher, so its result comes
                    // back to that launcher's callback.
                    fragment.imageResultLauncher.launch(intent, null)
                } else {
                    // Non-premium users get the coach paywall variant with the insights source,
                    // which uses callback case 26 and a different paywall origin from the recipe
                    // paywalls.
                    val intent = Intent(fragment.requireContext(), PayWallActivity::class.java)
                    intent.putExtra("SHOW_CUSTOM_PAYWALL", "CUSTOM_PAYWALL_DRALETO_COACH")
                    intent.putExtra("ARGS_SOURCE", ChatSource.INSIGHTS)
                    startPayWallFromFragment(fragment, intent, RecipeDetailCallback(fragment, 26), "DRALETO_COACH", 2)
                }
                return Unit
            }
            20 -> {
                // An unlocked recipe shows a banner anchored to the sheet's root
                // CoordinatorLayout, and binding is asserted non-null for that; a locked one opens
                // the paywall with callback case 1.
                if ((fragment.recipeUiViewModel.uiState.value as RecipeUiState).isRecipeUnlock) {
                    val binding = fragment.binding!!
                    val root = binding.rootView as CoordinatorLayout
                    showAnchoredBanner(
                        fragment,
                        root,
                        "Falta funci\u00f3n v2 de dobby",
                        2131232835,
                        false,
                        null,
                        null,
                        null,
                    )
                } else {
                    val configSource = RecipeFragmentConstants.configSource
                    startPayWallFromFragment(fragment, null, RecipeDetailCallback(fragment, 1), "RECIPE_DETAIL", 1)
                }
                return Unit
            }
            21 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("ARGS_HAVE_TO_SEARCH_DATA_IN_REMOTE", false) else falseValue
            }
            22 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("ARGS_IS_FROM_FLOATING_BUTTON") else falseValue
            }
            23 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("ARGS_IS_FROM_ADDING_BUTTON_TALLARIA") else falseValue
            }
            24 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("ARGS_IS_FROM_PLANNER_TUTORIAL", false) else falseValue
            }
            25 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("IS_FROM_COMPARE_FOODS") else falseValue
            }
            26 -> {
                val arguments: BaseBundle? = fragment.getArguments()
                return if (arguments != null) arguments.getBoolean("COMPARE_FOOD_IS_FROM_TALLARIA") else falseValue
            }
            27 -> {
                // The host activity is finished only while the fragment is attached; a detached
                // fragment does nothing.
                val activity = fragment.getActivity()
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }
            28 -> {
                // fails early when the permissions manager has not been injected yet
                fragment.permissionsManager
                val permission = PermissionChecker.getStoragePermission()
                // The storage permission chosen by PermissionChecker is the input passed to the
                // document picker launcher.
                fragment.documentPickerLauncher.launch(permission, null)
                return Unit
            }
            else -> {
                // Vibrates according to the user's vibration setting, then opens the camera screen
                // flagged for recipe photos and gets its result through galleryLauncher.
                vibrateClickFragment(fragment, fragment.sharedPreferences.isPhoneVibrationEnabled())
                val intent = Intent(fragment.requireContext(), CameraDefaultActivity::class.java)
                intent.putExtra("PHOTO_RECIPE", true)
                fragment.galleryLauncher.launch(intent, null)
                return Unit
            }
        }
    }
}
