/*
 * Observes a loaded meal item and opens its detail view. onChanged expects a Response: a success
 * shows the food or recipe view, and a failure is reported to Crashlytics. The kind fixed at
 * construction decides the host: 0 means a PlanFragment and any other value a BlogFragment, and
 * the fragment must match or the cast throws. The expanded flag is passed on to the recipe views,
 * while the user id, meal item id and recipe flag only tag crash reports.
 */
package app.plan.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.notifications4.showFoodDescription
import app.notifications4.showRecipeBottomSheet
import app.notifications4.showRecipeSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment

class MealItemObserver(
    private val fragment: Fragment,
    private val expanded: Boolean,
    private val customUserId: String,
    private val mealItemId: String,
    private val isRecipeMealItem: Boolean,
    private val kind: Int,
) : Observer<Any> {
    /**
     * Both branches first cast the emitted value to Response, so any other value throws
     * ClassCastException.
     */
    override fun onChanged(response: Any) {
        when (kind) {
            0 -> {
                val response = response as Response<*>
                val planFragment = fragment as PlanFragment
                // Clears the full-screen loading flag before any result is shown, on success or
                // error; when the extra UI state is null nothing is updated. The state is read
                // through planViewModel but written through mPlanViewmodel.
                planFragment.planViewModel.planUIState.value.planUIExtraState?.let {
                    planFragment.mPlanViewmodel.updatePlanUIExtraState(
                        it.copy(
                            isLoadingFullScreen = false,
                        ),
                    )
                }
                when (response) {
                    is Response.Success -> {
                        // Success data must be a MealItem; data that is neither Food nor Recipe
                        // opens nothing.
                        when (val mealItem = response.data as MealItem) {
                            is Food -> {
                                showFoodDescription(
                                    planFragment,
                                    mealItem,
                                    2,
                                )
                            }
                            is Recipe -> {
                                showRecipeSheet(
                                    fragment = planFragment,
                                    recipe = mealItem,
                                    learn = expanded,
                                    source = "dynamicLink",
                                )
                            }
                        }
                    }
                    is Response.Error -> {
                        // The custom keys are set before recordException, so the recorded failure
                        // carries the user, the meal item id and the recipe flag.
                        FirebaseCrashlytics.getInstance().setCustomKey("customUserId", customUserId)
                        FirebaseCrashlytics.getInstance().setCustomKey("mealItemFirestore", mealItemId)
                        FirebaseCrashlytics.getInstance().setCustomKey("isRecipeMealItem", isRecipeMealItem)
                        FirebaseCrashlytics.getInstance().recordException(response.failure)
                    }
                }
            }
            else -> {
                // Unlike the plan branch, the blog branch clears no loading state.
                val response = response as Response<*>
                val blogFragment = fragment as BlogFragment
                when (response) {
                    is Response.Success -> {
                        when (val mealItem = response.data as MealItem) {
                            is Food -> {
                                // Opens the same food view as the plan branch, but passes 4 in
                                // place of 2.
                                showFoodDescription(
                                    blogFragment,
                                    mealItem,
                                    4,
                                )
                            }
                            is Recipe -> {
                                // Blog recipes open the bottom sheet with isBlog set and source
                                // learn, not the recipe sheet that the plan branch uses.
                                showRecipeBottomSheet(
                                    recipe = mealItem,
                                    isBlog = true,
                                    parentFragment = blogFragment,
                                    learn = expanded,
                                    source = "learn",
                                )
                            }
                        }
                    }
                    is Response.Error -> {
                        FirebaseCrashlytics.getInstance().setCustomKey("customUserId", customUserId)
                        FirebaseCrashlytics.getInstance().setCustomKey("mealItemFirestore", mealItemId)
                        FirebaseCrashlytics.getInstance().setCustomKey("isRecipeMealItem", isRecipeMealItem)
                        FirebaseCrashlytics.getInstance().recordException(response.failure)
                    }
                }
            }
        }
    }
}
