/*
 * Handles clicks from the plan screen, with the constructor index choosing what the argument is
 * and what happens. Index 0 opens the log-item sheet for a Meal, and 1 opens a detail sheet picked
 * by the MealItem's type. Index 2 pushes a BottomNavigationBarStatus to the shared menu view
 * models, and any other index shows the referral sheet for a String source. Each branch casts p1
 * to the type it expects, so a mismatched argument throws ClassCastException, and only the last
 * branch returns something other than Unit.
 */
package app.plan.coroutines

import android.os.Bundle
import app.analytics.RecipeAnalytics
import app.measurement.BelderiaSheetFactory
import app.measurement.RecipeBottomSheet
import app.meal.fragment.QuickItemBottomSheet
import app.notifications4.deepCopySerializable
import app.notifications4.showDialogFragment
import app.notifications4.vibrateClickFragment
import app.utils.RangeCalculator
import app.flows.StringFormatter
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import java.util.Date

class PlanItemClickHandler(private val planFragment: PlanFragment, private val index: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val meal = p1 as Meal
                planFragment.vibrateClickFragment(planFragment.mSharedPreferences.isPhoneVibrationEnabled())
                planFragment.draletoAnalyticsManager.setTapAddBottomsheet()
                // A meal without its own mealTypeModel falls back to that of the first meal in the
                // current daily record. This throws if dailyRecordState has no value or its meal
                // list is empty, and the following !! throws if the chosen type is still null.
                val meal_Food_type = meal.mealTypeModel ?: planFragment.planViewModel.dailyRecordState.value!!.mealProgress.meals.first().mealTypeModel
                val databaseViewModel = planFragment.menuViewModel
                databaseViewModel.setCount(meal_Food_type!!.id)
                planFragment.showLogItemSheet(meal, null, false)
                return Unit
            }
            1 -> {
                val mealItem = p1 as MealItem
                planFragment.vibrateClickFragment(planFragment.mSharedPreferences.isPhoneVibrationEnabled())
                val mealUID = mealItem.mealID
                println(StringBuilder().append("mealUID ").append(mealUID).toString())
                // Branches are tried in order and the first match wins, so PlannerFood is checked
                // before Food and a Belderia recipe before any other Recipe; an item matching none
                // opens nothing.
                if (mealItem is PlannerFood) {
                    // The !! needs a selected date; without one this branch throws before any
                    // sheet is shown.
                    val date = planFragment.planViewModel.selectedDateState.value!!
                    val foodDescriptionBottomSheet = RangeCalculator.newFoodDetailDialog(foodId = mealItem.mealID, date = date)
                    // This bundle replaces whatever arguments newFoodDetailDialog set, so only the
                    // keys from createArgs plus MEAL_ITEM and IS_PLANNER_FOOD reach the sheet.
                    val bundle  = StringFormatter.createArgs("actualizarAlimento", "ARGS_IS_FRIN_PLAN_FRAGMENT", true, true)
                    bundle.putSerializable("MEAL_ITEM", deepCopySerializable(mealItem))
                    bundle.putBoolean("IS_PLANNER_FOOD", true)
                    foodDescriptionBottomSheet.arguments = bundle
                    foodDescriptionBottomSheet.showDialogFragment(planFragment.parentFragmentManager, "TAG_FOOD_DESCRIPTION")
                    println("is planner food cliked")
                } else if (mealItem is Food) {
                        val date = planFragment.planViewModel.selectedDateState.value!!
                        val foodDescriptionBottomSheet = RangeCalculator.newFoodDetailDialog(foodId = mealItem.mealID, date = date)
                        // Unlike the planner branch, these keys are added to the arguments the
                        // dialog already has; if it has none, the ?. calls skip every put.
                        foodDescriptionBottomSheet.arguments?.putBoolean("actualizarAlimento", true)
                        foodDescriptionBottomSheet.arguments?.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                        foodDescriptionBottomSheet.arguments?.putSerializable("MEAL_ITEM", deepCopySerializable(mealItem))
                        foodDescriptionBottomSheet.showDialogFragment(planFragment.parentFragmentManager, "TAG_FOOD_DESCRIPTION")
                        println("is food cliked")

                } else if (mealItem is Recipe && mealItem.isBelderiaRecipe) {
                    val recipe = mealItem
                    val belderiaRecipeBottomSheet = BelderiaSheetFactory.newInstance(mealItem = recipe, isFromMealPlan = true, isVisualizeMode = true, mealItemId = mealItem.mealID, checkIsInDatabase = false, fromPlanEducational = false, isBookmarked = false)
                    belderiaRecipeBottomSheet.showDialogFragment(planFragment.parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
                } else if (mealItem is Recipe) {
                    var recipe = if (mealItem is Recipe) mealItem else null
                    if (recipe == null) {
                        val dailyRecord = planFragment.planViewModel.planUiStateHolder.state.value.activeDailyrecord
                        if (dailyRecord != null) {
                            recipe = g_2.h0(dailyRecord.mealProgress.meals)
                                .firstOrNull { it.uniqueID == mealItem.uniqueID } as? Recipe
                        }
                        if (recipe == null)
                        return Unit
                    }
                    // Here the date is passed on without the !! used by the food branches.
                    val date = planFragment.planViewModel.selectedDateState.value
                    val recipeAnalytics = RecipeAnalytics.shared
                    val recipeDescriptionBottomSheet = RecipeBottomSheet.newInstance(
                        selectedDateMillis = date, source = "plan"
                    )
                    recipeDescriptionBottomSheet.arguments?.putString("ARGS_OBJECT_ID", recipe.objectId)
                    recipeDescriptionBottomSheet.arguments?.putBoolean("actualizarAlimento", true)
                    recipeDescriptionBottomSheet.arguments?.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                    recipeDescriptionBottomSheet.arguments?.putSerializable("MEAL_ITEM", deepCopySerializable(recipe))

                    // ARGS_IS_UNLOCKED is written only for non-premium users while some recipes
                    // are unlocked: with unlocked ids [a, b] and objectId b it is true, with
                    // objectId c it is false, and with no unlocked ids the key is left out.
                    // mUserViewModel!! is only reached when that list is non-empty.
                    if (planFragment.menuViewModel.unlockedRecipeIds.value.isNotEmpty() && !planFragment.mUserViewModel!!.isPremium) {
                        recipeDescriptionBottomSheet.arguments?.putBoolean("ARGS_IS_UNLOCKED", planFragment.menuViewModel.unlockedRecipeIds.value.any { recipe.objectId == it })
                    }
                    recipeDescriptionBottomSheet.showDialogFragment(planFragment.parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
                } else if (mealItem is QuickItem) {
                    // args becomes the sheet's arguments, so the later writes through arguments
                    // land in the same bundle and overwrite these false values, and both keys end
                    // up true.
                    val args = Bundle()
                    val quickItemBottomSheet = QuickItemBottomSheet()
                    quickItemBottomSheet.arguments = args
                    args.putBoolean("actualizarAlimento", false)
                    args.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", false)
                    quickItemBottomSheet.arguments?.putBoolean("actualizarAlimento", true)
                    quickItemBottomSheet.arguments?.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                    // The QuickItem is stored as is, not through deepCopySerializable as in the
                    // other branches.
                    quickItemBottomSheet.arguments?.putSerializable("MEAL_ITEM", mealItem)
                    quickItemBottomSheet.showDialogFragment(planFragment.parentFragmentManager, "")
                }
                return Unit
            }
            2 -> {
                val status = p1 as BottomNavigationBarStatus
                planFragment.mMenuSharedViewModels.setBottomNavigationBarStatus(status = status)
                return Unit
            }
            else -> {
                // Every other index expects a String source and returns whatever showReferralSheet
                // returns.
                val source = p1 as String
                return planFragment.showReferralSheet(source)
            }
        }
    }
}
