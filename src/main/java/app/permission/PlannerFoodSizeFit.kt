package app.permission

import app.meal.SizeFitMode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Moves the selected amount (number of servings times the serving size) to a whole number of
 * [PlannerFood.sizeIntervals], down or up as [mode] says, and writes it back as the number of
 * servings; ExchangeFoodHelper calls it after rounding a new serving count. A food without steps,
 * without a serving size or with an unreadable count is left as it is.
 */
fun PlannerFood.fitSelectedSizeToNearestMultiple(mode: SizeFitMode) {
    val servingSize = selectedServing.size
    val servings = selectedNumberOfServingsRaw.toDoubleOrNull() ?: return
    if (sizeIntervals <= 0.0 || servingSize <= 0.0) return
    // The small tolerance keeps an amount that is already a multiple (up to rounding) where it is.
    val steps = servings * servingSize / sizeIntervals
    val fittedSteps = when (mode) {
        SizeFitMode.DOWN -> floor(steps + 1e-6)
        SizeFitMode.UP -> ceil(steps - 1e-6)
    }
    selectedNumberOfServingsRaw = (fittedSteps * sizeIntervals / servingSize).toString()
}
