/*
 * Turns events from a weight suggestion stream into navigation and goal updates. For each emitted
 * event, WeightSuggestionCollector either pushes a new back-stack entry for a chosen option,
 * computes a rate from the user's last weight and then completes, or dismisses on one specific
 * event. Other events are ignored. collectWeightSuggestions attaches a collector to the view
 * model's event stream.
 */
package app.onboarding

import androidx.compose.runtime.State
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation3.runtime.NavBackStack as BackStack

class WeightSuggestionCollector(
    val events: BackStack,
    val userState: State<User?>,
    val weightService: GoalViewModel,
    val onComplete: () -> Unit,
    val onDismiss: () -> Unit,
) : FlowCollector<MigrateRecordLambda> {
    override suspend fun emit(value: MigrateRecordLambda) {
        when (value) {
            is OptionChosen -> {
                events.entries.add(FlowStateRequestPermission(value.option))
            }

            is FlowStateRetry -> {
                // Requires a loaded user with a recorded last weight; if either is null, this
                // branch throws.
                val user = userState.value!!
                // Metric unless imperial mass is set; missing preferences give false.
                val isMetricSystem = user.preferences?.metricPreferences?.isImperialMassVolume?.not() ?: false
                // The same last weight is passed as both weight arguments.
                weightService.calculateRate(
                    value.name,
                    user.getLastWeight().value!!,
                    user.getLastWeight().value!!,
                    isMetricSystem,
                    "Recomendado"
                )
                // onComplete runs before SuggestionApplied is pushed onto the back stack.
                onComplete()
                events.entries.add(SuggestionApplied)
            }
            OnboardingViewModel.uiState -> onDismiss()
            else -> {}
        }
    }
}

// Runs until cancelled: the view model's event stream never completes.
suspend fun collectWeightSuggestions(
    viewModel: WeightSuggestionViewModel,
    events: BackStack,
    userState: State<User?>,
    weightService: GoalViewModel,
    onComplete: () -> Unit,
    onDismiss: () -> Unit,
): Nothing = viewModel.suggestionEvents.collect(
    WeightSuggestionCollector(events, userState, weightService, onComplete, onDismiss)
)
