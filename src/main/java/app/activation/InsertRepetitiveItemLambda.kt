/*
 * A suspend function on a coroutine scope that launches an insert_repetitive_regular_item sync
 * through the generator's meal repository for each stored date.
 */
package app.activation

import kotlinx.coroutines.CoroutineScope
import com.google.common.reflect.g0
import java.util.ArrayList
import java.util.Date

internal class InsertRepetitiveItemLambda(
    private val dates: ArrayList<Date>,
    private val generator: RepetitiveItemGenerator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each date gets its own call in list order, so an empty list does nothing.
        for (date in dates) {
            generator.mealRepository.launchSync(date, "insert_repetitive_regular_item")
        }
    }
}
