/*
 * Prepares the latest weight and body-measure models for display. Both lists are mapped to domain
 * objects. Their fields are converted in place when the matching unit string equals imperial. Both
 * results are written to the view model's LiveData fields. This runs on every combine emission, so
 * each call maps both lists again.
 */
package app.progress.chart

import android.util.Log
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel

/**
 * Combiner step of the flow check-in init: maps the latest weight and
 * body-measure models to domain objects (converting to imperial when the
 * unit asks for it) and publishes both, then logs success.
 */
internal class UnitConvertingCombiner(
    private val viewModel: ProgressViewModel,
    private val bodyUnit: String,
    private val weightUnit: String,
) : suspend (List<WeightModel>, List<BodyMesureModel>) -> Int {

    override suspend fun invoke(latestWeights: List<WeightModel>, latestMeasures: List<BodyMesureModel>): Int {
        val weightList = latestWeights.map { it.toWeight() }
        val measureList = latestMeasures.map { it.toZalreTec() }
        // The match is exact and case-sensitive, so any other value leaves the centimetre figures
        // untouched. Null measurements stay null because of the safe call.
        if (bodyUnit == "imperial") {
            for (measure in measureList) {
                measure.waist = measure.waist?.let { UnitConverter.cmToInches(it) }
                measure.arm = measure.arm?.let { UnitConverter.cmToInches(it) }
                measure.neck = measure.neck?.let { UnitConverter.cmToInches(it) }
                measure.chest = measure.chest?.let { UnitConverter.cmToInches(it) }
                measure.hip = measure.hip?.let { UnitConverter.cmToInches(it) }
                measure.thigh = measure.thigh?.let { UnitConverter.cmToInches(it) }
            }
        }
        if (weightUnit == "imperial") {
            for (weight in weightList) {
                // value is non-null here, so every weight is converted.
                weight.value = weight.value.let { UnitConverter.kgToLb(it, false) }
            }
        }
        // LiveData.value may only be set on the main thread. This relies on combine running in the
        // caller's context, since only the flow lookups were moved to IO.
        viewModel.preferencesLiveData.value = weightList
        viewModel.weightLiveData.value = measureList
        // Log.e returns the number of bytes written, and that Int becomes the combined value
        // passed on to EmitDispatcher.
        return Log.e("Flow Check In", "success init")
    }
}
