/*
 * Pairs a sodium amount with its salt equivalent; either may be null.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep

@Keep
data class NutritionSodiumAndSaltValue(
    val sodium: Double? = null,
    val salt: Double? = null
)
