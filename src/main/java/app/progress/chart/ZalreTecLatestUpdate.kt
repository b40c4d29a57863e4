/*
 * Marks the body-measure state as loading and reads Health Connect weights and body measures from
 * the start to the end of date's day. It keeps the entry with the latest registration date. With
 * no entry it records HealthConnectNoData. Otherwise it stores the converted entity and its fat
 * percentage text, with the cursor placed before the unit.
 */
package app.progress.chart

import androidx.compose.ui.text.TextRange
import app.notifications4.DateUtils
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import java.util.Date
import kotlinx.coroutines.flow.update
import unnamed.StringFormatter

class ZalreTecLatestUpdate(private val viewModel: ProgressTrackerViewModel, private val date: Date) {
    suspend fun run() {
        // `current?.copy` keeps a null state null, so none of these updates take effect until the
        // state has been set.
        viewModel.zalreTecState.update { current ->
            current?.copy(
                isLoading = true,
                isFatPercentageSyncWithHealthConnect = true
            )
        }
        val resp = viewModel.zalreTecRepository.healthConnectRepository.readWeightsAndBodyMeasures(
            DateUtils.startOfDay(date),
            DateUtils.endOfDay(date)
        )
        if (resp is Response.Success) {
            // Entries without a registration date compare as Date(0), so any dated entry beats
            // them. An empty list yields null.
            val lastEntity: ZalreTec? = resp.data.bodyMeasures.maxByOrNull { it.registrationDateUTC ?: Date(0) }
            if (lastEntity == null) {
                viewModel.zalreTecState.update { current ->
                    current?.copy(
                        isLoading = false,
                        error = Failure.HealthConnectNoData,
                        isFatPercentageSyncWithHealthConnect = true
                    )
                }
                return
            }
            val entity = lastEntity.toZalreTecImmutable()
            // With no fat percentage the text is "-- %". Its length of 4 puts the selection at 2,
            // just before " %".
            val measureValue =
                entity.fatPercentage?.let {
                    StringFormatter.appendSuffix(UnitConverter.format(it.toDouble(), 2), " %")
                } ?: "-- %"
            // If the formatted text is "23.46 %", its length of 7 gives a collapsed selection at
            // 5.
            viewModel.zalreTecState.update { current ->
                current?.copy(
                    zalreTecImmutable = entity,
                    isLoading = false,
                    fatText = measureValue,
                    // Cursor placed just before the " %" suffix
                    selection = (measureValue.length - 2).coerceAtLeast(0).let { TextRange(it, it) },
                    isFatPercentageSyncWithHealthConnect = true
                )
            }
            return
        }
    }
}
