package app.onboarding3

import app.calories.ConfigurePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The plan view model's weights under the name [FlowObserver] kind 3 writes them by (its only
 * builder, app.calories.FlowCollectorCoroutine, passes the ConfigurePlanViewModel): the loaded
 * weights replace the list. [ConfigurePlanViewModel.weightsState] is its private MutableStateFlow
 * exposed read-only, which nothing else in the view model sets.
 */
@Suppress("UNCHECKED_CAST")
internal val ConfigurePlanViewModel.weights: MutableStateFlow<List<Weight>>
    get() = weightsState as MutableStateFlow<List<Weight>>
