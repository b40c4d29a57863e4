package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.R

/**
 * label and color hold resource ids; declaration order runs from best to worst score.
 */
enum class NutritionScoreCategory(val label: Int, val color: Int) {
    EXCELENT(label = R.string.generalExcelent, color = R.color.green),
    GOOD(label = R.string.generalGood, color = R.color.greenLight),
    FAIR(label = R.string.generalFair, color = R.color.orange),
    POOR(label = R.string.generalPoor, color = R.color.red),
}
