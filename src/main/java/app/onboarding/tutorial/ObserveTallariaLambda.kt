/*
 * Registers an observer on the daily record live data, bound to the fragment's view lifecycle,
 * that forwards each value, including the nulls TutorialCallback writes back, to action 3.
 */
package app.onboarding.tutorial

import app.fasting.FunctionObserverAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import kotlinx.coroutines.CoroutineScope

class ObserveTallariaLambda(
    private val fragment: CountCaloriesTutorialFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.recordViewModel.dailyRecordLiveData
            .observe(
                fragment.viewLifecycleOwner,
                FunctionObserverAdapter(TutorialCallback(fragment, 3), 17),
            )
    }
}
