/*
 * Awaits every deferred in dates together and flattens their iterable results into one list.
 */
package mealplan.builder

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

class CollectRecordsLambda(
    private val dates: ArrayList<*>,
) {
    suspend operator fun invoke() =
        (this.dates as List<Deferred<Iterable<Any?>>>).awaitAll().flatten()
}
