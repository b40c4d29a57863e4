package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import app.widgets.RangeStatus

/**
 * One nutrient of the day for the widgets: the consumed amount, the day's target (null when the
 * nutrient has none) and where the amount stands against it (null when it can't be judged).
 */
data class NutrientResult(
    val current: Float?,
    val target: Float?,
    val status: RangeStatus?
) {
    /** Where the amount stands against the target ([status]); null when it can't be judged. */
    fun isOnTrack(): RangeStatus? = status
}
