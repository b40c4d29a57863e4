/*
 * Coroutine body that refreshes the tutorial's add-button alpha from a daily record;
 * TutorialCallback's default branch launches it on the main dispatcher, and a null record leaves
 * the button untouched.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import kotlinx.coroutines.CoroutineScope

class ShowRecordSuspendLambda(
    private val record: DailyRecord?,
    private val fragment: CountCaloriesTutorialFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        record?.let { CountCaloriesTutorialFragment.updateAddButtonAlpha(fragment, it) }
    }
}
