/*
 * Maps each NutritionScoreCategory band to a color resource, matching the enum's own color except
 * for FAIR, which gets orangeDarken rather than orange.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import androidx.annotation.ColorRes
import com.dalrivo.technologies.Draleto.R

@ColorRes
fun NutritionScoreCategory.fetchLabelColorResource(): Int {
    return when (this) {
        NutritionScoreCategory.EXCELENT -> R.color.green
        NutritionScoreCategory.GOOD -> R.color.greenLight
        NutritionScoreCategory.FAIR -> R.color.orangeDarken
        NutritionScoreCategory.POOR -> R.color.red
    }
}
