package animation

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/**
 * The progress share and weight-history screen's state, held by the progress view model (macroState):
 * the sharing progress (isLoading), the weights picked for comparison and the edit flags that the
 * history's actions flip.
 */
data class PlanUiState(
    val isLoading: Boolean = false,
    val isUpdated: Boolean = false,
    val isHighlighted: Boolean = false,
    val selectionEnabled: Boolean = false,
    val selectedWeights: List<WeightImmutable>? = null,
    val syncProteinWithFatMacro: Boolean = false,
    val vitamins: List<WeightImmutable> = emptyList(),
    val updateFatMacro: Boolean = false,
    val customTweaks: Boolean = false,
    val weightImmutable: WeightImmutable? = null,
    val macroState: WeightImmutable? = null,
    val weight: Any? = null,
)
