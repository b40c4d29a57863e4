package onboarding

import android.view.View
import app.meal.WeightGoal
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingObjectiveFragment

/**
 * The objective screen's option clicks (InitialOnboardingObjectiveFragment.setupListeners): fills the
 * picked goal code into the screen's data and navigates on to the type-of-planner step.
 * Guess: kind is the goal's place in [WeightGoal] (0 lose, 1 gain, 2 keep the weight).
 */
class MigrateRecordLambda(
    private val fragment: InitialOnboardingObjectiveFragment,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val data = fragment.dataToOnboardingUserData
        data.objective = WeightGoal.entries[kind].value
        fragment.navigateToTypeOfPlanner(data)
    }
}
