package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import java.io.Serializable

/**
 * A nutrition-label scan's result with the URL of the uploaded photo; [scanModel] is null when the
 * scan failed. The create-food screen reads them as [data] and [url]; it travels in intents.
 */
data class ScanFoodNutritionLabelWithImage(
    val scanModel: BelraVoMobileNutrientsResponse?,
    val urlImage: String,
) : Serializable {
    val data: BelraVoMobileNutrientsResponse? get() = scanModel
    val url: String get() = urlImage
}
