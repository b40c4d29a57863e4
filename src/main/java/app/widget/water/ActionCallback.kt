package app.widget.water

import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetData
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetProvider
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/**
 * The follow-up of one water widget tap: writes the water that the tap stored in [data] into
 * today's record as whole containers of [containerVolumeMl] and saves the record, so the tap
 * reaches the diary.
 */
class ActionCallback(
    private val provider: WaterWidgetProvider,
    private val data: WaterWidgetData,
    private val containerVolumeMl: Double,
    completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val record = provider.getOrFetchDailyRecord() ?: return
        if (containerVolumeMl > 0) {
            record.waterProgress.consumedNumberOfContainers = (data.waterConsumedMl / containerVolumeMl).roundToInt()
        }
        provider.dailyRecordWaterSaver.saveDailyRecord(record)
    }
}
