package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/**
 * What the weight comparison screen (ProgressScreen of WeightProgressScreen.kt) shows: the weights
 * it compares, the current one first ([weights], null until there are two), or the one entry that
 * was selected to show alone ([latest]).
 */
data class WeightProgressState(
    val weights: List<WeightImmutable>? = null,
    val latest: WeightImmutable? = null,
)
