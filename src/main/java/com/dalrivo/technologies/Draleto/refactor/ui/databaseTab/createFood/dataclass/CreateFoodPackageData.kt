package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.BelraVoMobileDetailsResponse

/**
 * What the front package scan read (brand, name, category label), with the raw scan and the
 * package photo's url.
 */
@Keep
data class CreateFoodPackageData(
    val brand: String,
    val name: String,
    val category: String,
    val urlPackage: String,
    val scanFoodFrontPackageWithImage: BelraVoMobileDetailsResponse?
)
