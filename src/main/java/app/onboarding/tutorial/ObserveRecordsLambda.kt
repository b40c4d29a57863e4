/*
 * Registers an observer on the meal planner response live data, bound to the fragment's view
 * lifecycle, that forwards each value to TutorialCallback action 2 through
 * FunctionObserverAdapter.
 */
package app.onboarding.tutorial

import app.fasting.FunctionObserverAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import kotlinx.coroutines.CoroutineScope

class ObserveRecordsLambda(
    private val fragment: CountCaloriesTutorialFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mealPlanViewModel.mealItemPlannerResponse
            .observe(
                fragment.viewLifecycleOwner,
                FunctionObserverAdapter(TutorialCallback(fragment, 2), 17),
            )
    }
}
