package history

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/** One row of the weight history screen: a registered weight. */
typealias WeightHistoryItem = WeightImmutable

/**
 * The loaded weight history: the weights by day, as ProgressTrackerViewModel.weightFullScreenState
 * holds them.
 */
typealias WeightHistoryLoaded = Map<String, WeightImmutable>

/** The history's rows, the latest registration first. */
val WeightHistoryLoaded.weights: List<WeightHistoryItem>
    get() = values.sortedByDescending { it.fetchRealRegistrationDate() }

/** The history with no weight registered. */
data object WeightHistoryEmpty
