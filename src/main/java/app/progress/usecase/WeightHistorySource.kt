package app.progress.usecase

import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/**
 * The weight history that WeightHistoryLoader reads through the user repository
 * (repository.weights.fetchSince(intervalStart)): the weights stored on the device.
 */
val UserRepository2.weights: WeightHistorySource
    get() = WeightHistorySource(this)

class WeightHistorySource(private val repository: UserRepository2) {
    /**
     * The weights registered from [since] (epoch milliseconds; the chart window's start) on, oldest
     * first (as ProgressTrackerViewModel.loadWeights orders them, so the loader's day map keeps a
     * day's latest), as the chart's immutable entries. A failed read throws its failure: the
     * loader's catch turns it into an empty history.
     */
    suspend fun fetchSince(since: Long): List<WeightImmutable> =
        when (val weights = repository.getWeightsInRange(since, Long.MAX_VALUE)) {
            is Response.Success -> weights.data.map { it.toWeightImmutable() }.sortedBy { it.registrationDateUTC }
            is Response.Error -> throw weights.failure
        }
}
