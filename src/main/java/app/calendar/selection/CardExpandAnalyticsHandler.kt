/*
 * Handles a card's expand toggle: kind picks one of three sections, an expand writes that
 * section's key into the shared target state, and every toggle logs a section tap with the
 * expanded flag.
 */
package app.calendar.selection

import androidx.compose.runtime.MutableState
import app.sync3.AnalyticsLogger

class CardExpandAnalyticsHandler(
    private val analytics: AnalyticsLogger,
    private val targetKey: MutableState<String?>,
    private val kind: Int
) : Function1<Boolean, Unit> {
    override fun invoke(expanded: Boolean) {
        when (kind) {
            0 -> {
                if (expanded) targetKey.value = "cardMainNutrients"
                analytics.logFoodsSectionsTap("nutrition facts", expanded)
            }

            1 -> {
                if (expanded) targetKey.value = "cardMicronutrients"
                analytics.logFoodsSectionsTap("micronutrients", expanded)
            }

            else -> {
                if (expanded) targetKey.value = "ingredients_allergens"
                analytics.logFoodsSectionsTap("ingredients & allergens", expanded)
            }
        }
    }
}
