package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/** The foods found for a scanned barcode; null or empty when the product is unknown. */
data class SearchProductByBarcodeResponse(
    val food: List<Food>?
)
