/*
 * Opens the nutrient dialog with the given text and unit, then logs an estimated-micros tap. Both
 * kinds make the same state updates and differ only in the logged section: kind 0 is nutrition
 * facts, any other kind is micronutrients.
 */
package app.calendar.selection

import androidx.compose.runtime.MutableState
import app.sync3.AnalyticsLogger

class NutritionAnalyticsHandler(
    private val analytics: AnalyticsLogger,
    private val showNutrientDialog: MutableState<Boolean>,
    private val customText: MutableState<String?>,
    private val customUnit: MutableState<String?>,
    private val kind: Int
) : Function2<String?, String?, Unit> {
    override fun invoke(p1: String?, p2: String?) {
        // The position is footer only when both arguments are null; for example, (null, "mg")
        // still counts as value.
        val source = if (p1 == null && p2 == null) "footer" else "value"
        when (kind) {
            0 -> {
                showNutrientDialog.value = true
                customText.value = p1
                customUnit.value = p2
                analytics.logMicrosEstimatedTap(
                    source = "food",
                    section = "nutrition facts",
                    position = source
                )
            }

            else -> {
                showNutrientDialog.value = true
                customText.value = p1
                customUnit.value = p2
                analytics.logMicrosEstimatedTap(
                    source = "food",
                    section = "micronutrients",
                    position = source
                )
            }
        }
    }
}
