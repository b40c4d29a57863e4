/*
 * Groups a list of Weight records and a list of ZalreTec records into one response value.
 */
package app.dailyrecord.validation

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec

data class WeightsAndBodyMeasuresHealthConnectResponse(
    val weight: List<Weight>,
    val bodyMeasures: List<ZalreTec>,
)
