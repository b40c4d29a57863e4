/*
 * Rebuilds the stored water widget data from today's daily record and the current user, then
 * redraws the widget on the main thread. Missing record fields fall back to 250 ml containers, 8
 * containers and type 0; a missing user means non-imperial.
 */
package app.widget.water

import android.appwidget.AppWidgetManager
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetData
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetProvider
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.migrations.AppPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class WidgetUpdateAction(
    private val provider: WaterWidgetProvider,
    private val context: Context, private val manager: AppWidgetManager, private val widgetId: Int,
    completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = perform()

    suspend fun perform() {
        // The user and the record may both be null; each later read uses safe calls with defaults.
        val user = provider.userRepository.getCurrentUser()
        val today = Date()
        val record = provider.prepareDailyRecord(today)
        val store = AppPreferences(context)
        val storedData = store.getWaterWidgetData()
        val currentRecord = record
        val volumePerContainer = currentRecord?.waterProgress?.containerVolumeInMl ?: 250.0

        val totalContainer = currentRecord?.waterProgress?.totalNumberOfContainers ?: 8
        val containerType = currentRecord?.waterProgress?.containerType ?: 0
        val imperial = user?.isImperialMassVolume ?: false
        // Real progress is written when both record and user exist; when nothing is stored yet it
        // is written too, with consumed 0 and total 2000 if the record is absent.
        if ((record != null && user != null) || storedData == null) {
            val progress = record?.waterProgress
            val consumed =
                progress?.fetchConsumedVolumeWithSelectedMetric(false, progress, true)?.toDouble()
                    ?: 0.0
            val progress2 = record?.waterProgress
            val total =
                progress2?.fetchTotalVolumeWithSelectedMetric(false, progress2)?.toDouble() ?: 2000.0
            // For 500 of 2000 ml this is 0.25; it is not clamped, so over-goal values exceed 1.
            val percent = if (total > 0) (consumed / total).toFloat() else 0f
            // lastPercentage is set equal to the new percent, whereas the reset branch does not
            // pass it.
            store.setWaterWidgetData(
                WaterWidgetData(
                    percent,
                    consumed,
                    total,
                    volumePerContainer,
                    totalContainer,
                    containerType,
                    imperial,
                    false,
                    true,
                    lastPercentage = percent
                )
            )
        } else {
            // Stored data exists but there is no record or user: reset progress and keep defaults
            store.setWaterWidgetData(
                WaterWidgetData(
                    0f,
                    0.0,
                    2000.0,
                    volumePerContainer,
                    totalContainer,
                    containerType,
                    imperial,
                    false,
                    false
                )
            )
        }
            // The redraw goes through WaterWidgetRefreshLambda on the main dispatcher, after the
            // store write above has finished.
            withContext(Dispatchers.Main){
                WaterWidgetRefreshLambda(provider,context,manager,widgetId).refresh()
            }
    }
}
