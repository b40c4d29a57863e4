package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import java.io.Serializable

/**
 * A package scan's result with the URL of the uploaded photo; [scanModel] is null when the scan
 * failed. The create-food screen reads them as [data] and [url]; it travels in intents.
 */
data class ScanFoodFrontPackageWithImage(
    val scanModel: BelraVoMobileDetailsResponse?,
    val urlImage: String,
) : Serializable {
    val data: BelraVoMobileDetailsResponse? get() = scanModel
    val url: String get() = urlImage
}
