/*
 * Returns a block that reads the flow state only when it runs and passes it to handleEvent as one
 * CoachNavigationFactoryImpl, with a null objective sent as an empty string.
 */
package app.onboarding

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

public fun GoalViewModel.createEmitUserData(
    coachAction: State<OnboardingNewFlowData>
): suspend CoroutineScope.() -> Unit = {
    handleEvent(
        CoachNavigationFactoryImpl(
            coachAction.value.objective ?: "",
            coachAction.value.weightKg,
            coachAction.value.heightCm,
            coachAction.value.monthlyEffortPointsGoal?.let {
                // "metric" maps to true, "imperial" to false, and any other string or null to
                // null.
                when (it) {
                    "metric" -> true
                    "imperial" -> false
                    else -> null
                }
            },
            coachAction.value.activityLevel
        )
    )
}
