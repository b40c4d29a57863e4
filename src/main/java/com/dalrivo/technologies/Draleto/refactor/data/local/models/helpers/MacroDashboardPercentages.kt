package com.dalrivo.technologies.Draleto.refactor.data.local.models.helpers

/**
 * The macro shares of a nutrition label as whole-percent labels, as the calorie breakdown
 * dashboard shows them; [alcoholPercentage] is null when alcohol is not part of the breakdown.
 */
data class MacroDashboardPercentages(
    val proteinsPercentage: String,
    val carbsPercentage: String,
    val fatsPercentage: String,
    val alcoholPercentage: String?
)
