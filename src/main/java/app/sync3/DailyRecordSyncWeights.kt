package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import kotlinx.coroutines.coroutineScope

/**
 * Stores the weights that the realtime listener (RecordSnapshotListener) saw added and removed,
 * through [ListFlushLambda] on this sync's weight store.
 */
suspend fun DailyRecordSync.progressSaveWeight(
    weightAdded: List<WeightModel>,
    weightRemoved: List<WeightModel>,
) = coroutineScope {
    ListFlushLambda(this@progressSaveWeight, ArrayList(weightAdded), ArrayList(weightRemoved)).invoke(this)
}
