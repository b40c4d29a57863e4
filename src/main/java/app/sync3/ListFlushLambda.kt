/*
 * Suspending block that writes two weight lists through the owner's daily meals sync helper: first
 * saveAllSafely with the added list, then insertAll with the removed list.
 */
package app.sync3

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel as Weight

class ListFlushLambda(
    private val owner: DailyRecordSync,
    private val added: ArrayList<Weight>,
    private val removed: ArrayList<Weight>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = owner.dailyMealsSyncHelper
        dao.saveAllSafely(added)
        dao.insertAll(removed)
    }
}
