package createfood

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.NutrientCloudModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource

/**
 * Recomputes where an edited create-food nutrient came from: while the text still shows the
 * scanned entry (value, [separator], unit id, as the scan filled it in), the field keeps the
 * scan's source; any other text counts as typed by hand (null).
 */
object NutrientScanUtils {
    @JvmStatic
    fun resolveScanValue(text: String, separator: String, unitId: String?, model: NutrientCloudModel?): NutrientSource? {
        if (model == null || unitId == null) return null
        return if (model.validateIfIsEqualToScannedValue(text + separator + unitId)) NutrientSource.fromValue(model.source) else null
    }
}

/** [NutrientScanUtils.resolveScanValue] under the name the macro field callbacks use. */
object NutrientScanMatcher {
    @JvmStatic
    fun resolve(text: String, separator: String, unitId: String?, model: NutrientCloudModel?): NutrientSource? =
        NutrientScanUtils.resolveScanValue(text, separator, unitId, model)
}
