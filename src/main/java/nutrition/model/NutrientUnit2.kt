package nutrition.model

import app.widgets.RangeStatus
import com.dalrivo.technologies.Draleto.R

/**
 * How a day's intake of a mineral stands against its daily reference intake, from the ratio of
 * the two: [LOW] under 70 %, [OPTIMAL] up to 130 %, [HIGH] above. Vitamins use their own scale
 * ([nutrition.nutrients.NutrientRange]).
 */
enum class NutrientUnit2(val labelResId: Int) {
    LOW(R.string.mineral_level_low),
    OPTIMAL(R.string.mineral_level_optimal),
    HIGH(R.string.mineral_level_high);

    val resId: Int get() = labelResId

    fun toRangeStatus(): RangeStatus = when (this) {
        LOW -> RangeStatus.TOO_LOW
        OPTIMAL -> RangeStatus.IN_RANGE
        HIGH -> RangeStatus.HIGH
    }

    companion object {
        /** The level of an intake/reference [ratio]; null when there is none. */
        @JvmStatic
        fun fromRatio(ratio: Double?): NutrientUnit2? = when {
            ratio == null || ratio.isNaN() -> null
            ratio < 0.7 -> LOW
            ratio <= 1.3 -> OPTIMAL
            else -> HIGH
        }

        @JvmStatic fun toNutrientUnit(ratio: Double?): NutrientUnit2? = fromRatio(ratio)
        @JvmStatic fun findUnit(ratio: Double?): NutrientUnit2? = fromRatio(ratio)
        @JvmStatic fun toUnit(ratio: Double?): NutrientUnit2? = fromRatio(ratio)
        @JvmStatic fun parseUnit(ratio: Double?): NutrientUnit2? = fromRatio(ratio)
    }
}
