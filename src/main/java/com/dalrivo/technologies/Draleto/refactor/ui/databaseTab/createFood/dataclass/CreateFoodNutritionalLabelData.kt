package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.BelraVoMobileNutrientsResponse

/**
 * What the nutrition label scan read, kept as shown (values with their units) to tell later
 * whether the user changed it, with the raw scan ([scanData]) and the label photo's url.
 */
@Keep
data class CreateFoodNutritionalLabelData(
    val portionName: String,
    val portionWeight: String,
    val calories: String,
    val totalFat: String,
    val saturatedFat: String,
    val transFat: String,
    val sodium: String,
    val totalCarbs: String,
    val fiber: String,
    val sugar: String,
    val protein: String,
    val urlLabel: String,
    val scanData: BelraVoMobileNutrientsResponse?
)
