package nutrition.nutrients

import app.widgets.RangeStatus
import com.dalrivo.technologies.Draleto.R

/**
 * How a day's intake of a main nutrient stands against its goal ([NutrientCategory]) or its upper
 * limit ([NutrientLevelRules]): the label shown for it and the colour it is shown in.
 */
enum class NutrientLevelLabel(val labelRes: Int, val color: Int) {
    LOW(R.string.nutrient_level_low, R.color.orange),
    ON_TRACK(R.string.nutrient_level_on_track, R.color.green),
    HIGH(R.string.nutrient_level_high, R.color.red);

    val labelResId: Int get() = labelRes
    val resId: Int get() = labelRes

    /** The range status that the nutrition label's range checks use for this level. */
    fun m0(): RangeStatus = when (this) {
        LOW -> RangeStatus.TOO_LOW
        ON_TRACK -> RangeStatus.IN_RANGE
        HIGH -> RangeStatus.TOO_HIGH
    }
}
