package app.weights

import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

/**
 * The body-measure history that WeightsHistoricalLoader reads through the user repository
 * (source.zalreTecDataSource.fetchBodyMeasures(start)): the measures stored on the device.
 */
val UserRepository2.zalreTecDataSource: BodyMeasureHistorySource
    get() = BodyMeasureHistorySource(this)

class BodyMeasureHistorySource(private val repository: UserRepository2) {
    /**
     * The measures registered from [since] (epoch milliseconds; the chart window's start) on,
     * oldest first, as the chart's immutable entries. A failed read throws its failure: the
     * loader's catch turns it into an empty history.
     */
    suspend fun fetchBodyMeasures(since: Long): List<ZalreTecImmutable> =
        when (val measures = repository.fetchBodyMeasures(since, Long.MAX_VALUE)) {
            is Response.Success -> measures.data.map { it.toZalreTecImmutable() }
            is Response.Error -> throw measures.failure
        }
}
