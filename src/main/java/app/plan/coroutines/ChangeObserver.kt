/*
 * Reacts to LiveData changes with one of seven UI actions. The action is chosen by the integer
 * kind, which is fixed at construction. Each branch casts the stored target to one screen class
 * and the emitted value to the type that screen expects, then drives that screen's view models,
 * sheets or navigation. Kinds 0, 3 and 4 unpack a Response and send Food, Recipe or meal-item data
 * to detail views or planner updates. Kind 1 handles a daily record for the food dialog, kind 2
 * sets onboarding states, kind 5 chooses between the menu and the paywall, and every other kind
 * finishes a product upload. The boolean flag means something different in each branch.
 */
package app.plan.coroutines

import android.content.Intent
import android.util.Log
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanLoadingFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment
import app.notifications4.setOptionalGroupVisible
import app.notifications4.setVisibleOrGone
import app.extensions.showFoodDescription
import app.extensions.showRecipeBottomSheet
import app.notifications4.showRecipeSheet
import app.notifications4.showToast
import app.notifications4.startPayWallActivity
import app.food.FoodDetailDialog
import app.recipe.RecipeBottomSheetFragment
import app.productlist.UploadProductSheet
import app.onboarding4.OnBoardingLaunchAction
import onboarding.LoadingCompleteNotifier
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own, so each onChanged call depends only on the three constructor
 * values and on the target's members at that moment.
 */
internal class ChangeObserver : Observer<Any?> {
    /**
     * Selects the branch in onChanged: 0 through 5 each name a specific target class, and any
     * other value falls through to the upload-sheet branch.
     */
    private val kind: Int
    /**
     * Cast to a different concrete class in each branch, so a target that does not match kind
     * throws ClassCastException on the first change.
     */
    private val target: Any
    /**
     * Passed on to a sheet or insights call in kinds 0, 3 and 4, and it gates a step in kinds 1,
     * 2, 5 and the default branch.
     */
    private val flag: Boolean

    /**
     * The caller must pair kind with a target of the class that branch casts to; nothing here
     * checks the match.
     */
    constructor(target: Any, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    /**
     * Fixes kind to 2, so the typed parameter guarantees that the cast in that branch succeeds.
     */
    constructor(flag: Boolean, target: InitialOnboardingMealPlanLoadingFragment) {
        this.kind = 2
        this.flag = flag
        this.target = target
    }

    /**
     * The value's expected type depends on kind. Kinds 1 and 5 accept null, and every other branch
     * throws at its cast if the value is null or of another type.
     */
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val result = value as Response<*>
                val fragment = this.target as PlanFragment
                // The full-screen loading flag is cleared before the result is inspected, so it
                // turns off on both success and error. If planUIExtraState is null, nothing is
                // merged.
                fragment.planViewModel.uiState.value.planUIExtraState?.let {
                    fragment.mPlanViewmodel.mergeUiState(it.copy(isLoadingFullScreen = false))
                }

                // Only Food and Recipe payloads open a view. Other success payloads are ignored.
                when (result) {
                    is Response.Success -> {
                        // Verifica si es Food o Recipe
                        when (val data = result.data) {
                            is Food -> {
                                // Muestra la vista de detalle de Food
                                fragment.showFoodDescription(food = data)
                            }
                            is Recipe -> {
                                // Muestra la vista de detalle de Recipe
                                fragment.showRecipeSheet(
                                    data,
                                    this.flag,
                                    "dynamicLink"
                                )
                            }
                            else -> { /* Tipo de dato desconocido, no hacer nada */
                            }
                        }
                    }

                    is Response.Error -> {
                        // Errors are only printed, so the user sees nothing and the fragment keeps
                        // its current view.
                        result.failure.printStackTrace()
                    }
                }
            }

            1 -> {
                val record = value as DailyRecord?
                val dialog = this.target as FoodDetailDialog
                // A null record does nothing and leaves the dialog open. Any non-null record
                // closes the dialog, whether or not it is in editing mode.
                if (record != null) {
                    // Only in recipe-editing mode do side effects run, in this order: a DELETE
                    // planner response is published, the deletion is logged with the "trash"
                    // source, and progress is reset from the emitted record.
                    if (dialog.isRecipeEditing) {
                        dialog.nutritionViewModel.setMealItemPlannerResponse(
                            ResponseMealItemPlanner(
                                mealItem = dialog.foodItem,
                                meal = dialog.mealSelected,
                                dailyRecord = record,
                                type = ResponseMealItemPlannerType.DELETE
                            )
                        )
                        dialog.draletoAnalyticManager.logFoodDeletePlan(
                            dialog.foodItem,
                            "trash",
                            dialog.foodItem.fetchFoodSourceForEvent()
                        )
                        dialog.mPlanViewmodel.resetRecordProgress(
                            record
                        )
                        // With flag false, the pair of item and meal is not emitted, but the
                        // preceding steps have already run.
                        if (this.flag) {
                            dialog.mPlanViewmodel.emitPairResult(
                                Pair(
                                    dialog.foodItem,
                                    dialog.mealSelected
                                )
                            )
                        }
                    }
                    dialog.dismiss()
                }
            }

            2 -> {
                // The cast only checks the type. The Boolean's value does not affect anything that
                // follows.
                value as Boolean
                val fragment = this.target as InitialOnboardingMealPlanLoadingFragment
                // Both branches set ageState. Only the flag-true branch then notifies completion,
                // and only the false branch also sets weightState.
                if (this.flag) {
                    fragment.onBoardingViewModel.ageState.value = true
                    val viewModel = fragment.onBoardingViewModel
                    // The notification runs on the IO dispatcher in viewModelScope, so it is tied
                    // to the view model's lifetime rather than the fragment's.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        with(LoadingCompleteNotifier(viewModel)) { notifyComplete() }
                    }
                } else {
                    fragment.onBoardingViewModel.ageState.value = true
                    fragment.onBoardingViewModel.weightState.value = true
                }
            }

            3 -> {
                value as Response<*>
                val fragment = this.target as BlogFragment
                // The group is hidden before the result is checked, so it is hidden on error as
                // well.
                fragment.setOptionalGroupVisible(false)
                // Error results are ignored here, with no log and no message.
                when (value) {
                    is Response.Success<*> -> {
                        // Verifica si es Food o Recipe
                        when (val data = value.data) {
                            is Food -> {
                                // Muestra la vista de detalle de Food
                                fragment.showFoodDescription(
                                    food = data,
                                    fromUpdateLastItem = false,
                                    isEditionMode = false,
                                    isDetailFood = true
                                )
                            }

                            is Recipe -> {
                                // Muestra la vista de detalle de Recipe
                                fragment.showRecipeBottomSheet(
                                    data,
                                    this.flag,
                                    true,
                                    "learn"
                                )
                            }
                            else -> { /* Tipo de dato desconocido, no hacer nada */
                            }
                        }
                    }

                    is Response.Error -> {}
                }
            }

            4 -> {
                val result = value as Response<*>
                val sheet = this.target as RecipeBottomSheetFragment
                when (result) {
                    is Response.Success<*> -> {
                        // Generics are erased, so this cast only checks that the data is a Pair.
                        // Elements of other types fail later, where first and second are used as
                        // MealItem and DailyRecord.
                        val mealItemPair = result.data as Pair<MealItem, DailyRecord>
                        // Insights reload with flag as the favourite state before any planner
                        // update.
                        sheet.loadInsights(isFavorite = this.flag)
                        // This is null when no meal is selected or the meal has no type model. The
                        // null is still passed to getString as a format argument. mUserViewModel
                        // must be non-null, or the !! throws.
                        val mealNameSafe =
                            sheet.mealViewModel.selectedMeal.value?.mealTypeModel?.fetchMealNameWithSelectedLanguage(
                                sheet.requireContext(),
                                sheet.mUserViewModel!!
                            )
                        sheet.mPlanViewmodel.setSearchQuery2(
                            sheet.getString(
                                2132084536,
                                mealNameSafe
                            )
                        )
                        // selectedMeal must be set at this point. If it is null, the !! throws
                        // after the search query has already been changed.
                        sheet.recipeManager.setMealItemPlannerResponse(
                            ResponseMealItemPlanner(
                                mealItem = mealItemPair.first,
                                meal = sheet.mealViewModel.selectedMeal.value!!,
                                dailyRecord = mealItemPair.second,
                                type = ResponseMealItemPlannerType.INSERT
                            )
                        )
                        // Progress is reset from the record returned together with the inserted
                        // item.
                        sheet.mPlanViewmodel.resetRecordProgress(
                            mealItemPair.second
                        )
                        // isDirty is cleared only when isExpanded is true; otherwise it keeps its
                        // value.
                        if (sheet.mPlanViewmodel.isExpanded) {
                            sheet.mPlanViewmodel.isDirty =
                                false
                        }

                        // The sheet is dismissed only on success. On error it stays open, and only
                        // isLoadingRecipe is reset.
                        sheet.dismiss()
                    }

                    is Response.Error -> {
                        sheet.isLoadingRecipe = false
                    }
                }
            }

            5 -> {
                // A null discount is accepted and leads to the last paywall branch.
                val temporaryDiscount = value as TemporaryDiscount?
                val activity = this.target as OnBoardingActivity
                Log.d("temporarydiscount", temporaryDiscount.toString())
                val intent = Intent(
                    activity.applicationContext,
                    PayWallActivity::class.java
                )
                // Agrega el booleano adicional
                intent.putExtra("FROM_ONBOARDING", true)
                // flag is copied into the intent and also gates the special-offer branch below.
                intent.putExtra("FROM_REDO_PLAN", flag)
                // When the stored premium purchase flag is true, the menu opens instead and the
                // prepared paywall intent is not started.
                if (activity.sharedPreferences.prefs.getBoolean(
                        "premiumByBilling",
                        false
                    )
                ) {
                    val intent = Intent(
                        activity.applicationContext,
                        MenuActivity::class.java
                    )
                    // NEW_TASK combined with CLEAR_TASK empties the existing task, so the
                    // onboarding activity does not remain on the back stack.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                } else {
                    // Example: a discount of type 1 with flag true takes this branch. Type 1 with
                    // flag false, or any other type, goes to the next branch, and a null discount
                    // goes to the last one.
                    if (temporaryDiscount != null && temporaryDiscount.type == 1 && flag) {
                        intent.putExtra(
                            "PAYWALL_COMES_FROM",
                            "AFTER_ONBOARDING"
                        )
                        intent.putExtra("SPECIAL_OFFER", 0)
                        // This path launches through the activity's notificationPermissionLauncher
                        // with the extras added above, not through startPayWallActivity.
                        activity.notificationPermissionLauncher.launch(
                            intent
                        )
                    } else if (temporaryDiscount != null) {
                        // Used for a non-null discount that missed the special-offer case. This
                        // launch action receives 0, while the null-discount case below receives 1.
                        activity.startPayWallActivity(
                            intent,
                            launchPayWall = OnBoardingLaunchAction(
                                activity,
                                intent,
                                0
                            ),
                            "AFTER_ONBOARDING"
                        )
                    } else {
                        activity.startPayWallActivity(
                            intent,
                            launchPayWall = OnBoardingLaunchAction(
                                activity,
                                intent,
                                1
                            ),
                            "AFTER_ONBOARDING"
                        )
                    }
                }
            }

            else -> {
                // Only a type check: a null or non-Boolean value throws here.
                value as Boolean
                val sheet = this.target as UploadProductSheet
                println("Se subio corretamente")
                (sheet.binding.progressLayout.root as Group).setVisibleOrGone(false)
                // Replaces any key listener on the dialog with one that returns false, so key
                // events fall through to the dialog's default handling.
                sheet.dialog?.setOnKeyListener { _, _, _ ->
                    // No consume el evento
                    false
                }
                // The toast text depends only on isEditMode.
                if (sheet.isEditMode) {
                    sheet.showToast(
                        sheet.getString(
                            2132088321
                        )
                    )
                } else {
                    sheet.showToast(
                        sheet.getString(
                            2132088310
                        )
                    )
                }
                // With flag true the sheet stays open after the toast; only flag false dismisses
                // it.
                if (!flag) {
                    sheet.dismiss()
                }
            }
        }
    }
}
