package mealplan.builder

import async.CoroutineLauncher
import util.CollectionUtils

class CollectRecordsLambda(
    private val dates: ArrayList<*>,
) {
    /**
     * Awaits every entry in dates and merges the results into one flattened collection.
     */
    suspend operator fun invoke() =
        CollectionUtils.flatten(
            CoroutineLauncher.awaitAll(this.dates)
        )
}
