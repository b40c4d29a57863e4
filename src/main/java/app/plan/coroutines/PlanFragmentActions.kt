/*
 * invoke ignores the request key and the kind alone decides what runs. Kind 0 opens the log-item
 * bottom sheet when the bundle asks for it, kind 1 navigates to universal search with no
 * arguments, and any other kind stamps the fasting update time in the plan view model's extra UI
 * state.
 */
package app.plan.coroutines

import android.os.Bundle
import app.core.ResponseFactory
import app.paywall3.navigate
import androidx.navigation.fragment.NavHostFragment as NavigationLookup
import app.notifications4.showDialogFragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.flow.update

// Fragment result handlers of the plan screen; kind selects which one runs.
class PlanFragmentActions(
    private val fragment: PlanFragment,
    private val kind: Int,
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                // When the openLogBottomItem flag is absent or false, kind 0 does nothing.
                if (bundle.getBoolean("openLogBottomItem", false)) {
                    val dailyRecord = fragment.planViewModel.currentDailyRecord.value
                    // First meal of the day that has no items yet
                    var mealWithLog =
                        dailyRecord
                            ?.mealProgress
                            ?.meals
                            ?.firstOrNull { it.fetchMealItems().isEmpty() }

                    println("openMealItemMenu")
                    fragment.draletoAnalyticsManager.setTapAddBottomsheet()
                    // Selects the meal type of the first empty meal, or else of the first meal.
                    // For example, breakfast with two items and lunch and dinner empty selects
                    // lunch. The fallback needs a loaded record with at least one meal, otherwise
                    // !! or first() throws.
                    fragment.menuViewModel.setCount(
                        (
                            mealWithLog?.mealTypeModel
                                ?: fragment.planViewModel.currentDailyRecord.value!!
                                    .mealProgress.meals.first().mealTypeModel
                        ).id,
                    )
                    // The sheet gets the empty meal, which is null when every meal already has
                    // items.
                    val dialogFragment = LogItemBottomSheet.newInstance(
                        mealWithLog,
                        null,
                        false,
                        false,
                        null,
                    )
                    showDialogFragment(dialogFragment, fragment.parentFragmentManager, "LOGITEMBOTTOMSHEET")
                }
            }
            1 -> {
                ResponseFactory.navigate(
                    NavigationLookup.findNavController(fragment),
                    R.id.universalSearchFragment,
                    null,
                )
            }
            else -> {
                // Setting lastUpdateFasting to the current time gives the state a new value, so
                // collectors see a change.
                fragment.planViewModel.planUIExtraState.update { currentState ->
                    currentState.copy(lastUpdateFasting = System.currentTimeMillis())
                }
            }
        }
    }
}
