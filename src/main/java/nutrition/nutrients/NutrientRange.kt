package nutrition.nutrients

import app.widgets.RangeStatus
import com.dalrivo.technologies.Draleto.R

/**
 * How a day's intake of a vitamin stands against its daily reference intake, by the ratio of
 * the two: [LOW] under half of it, [MODERATE] from half up to the reference, [ADEQUATE] from
 * the reference on. Minerals use their own scale ([nutrition.model.NutrientUnit2]).
 */
enum class NutrientRange(val labelRes: Int) {
    LOW(R.string.nutrient_range_low),
    MODERATE(R.string.nutrient_range_moderate),
    ADEQUATE(R.string.nutrient_range_adequate);

    val labelResId: Int get() = labelRes

    fun toRangeStatus(): RangeStatus = when (this) {
        LOW -> RangeStatus.TOO_LOW
        MODERATE -> RangeStatus.LOW
        ADEQUATE -> RangeStatus.IN_RANGE
    }

    companion object {
        /** The range of an intake/reference [ratio]; null when there is none. */
        @JvmStatic
        fun fromRatio(ratio: Double?): NutrientRange? = when {
            ratio == null || ratio.isNaN() -> null
            ratio < 0.5 -> LOW
            ratio < 1.0 -> MODERATE
            else -> ADEQUATE
        }

        /** The range of [consumed] against the reference [recommended]; null when either is missing or the reference is not positive. */
        @JvmStatic
        fun rangeOf(consumed: Double?, recommended: Double?): NutrientRange? =
            if (consumed == null || recommended == null || recommended <= 0.0) null else fromRatio(consumed / recommended)

        @JvmStatic
        fun fromIntake(intake: Double?, target: Double?): NutrientRange? = rangeOf(intake, target)

        @JvmStatic
        fun findRange(amount: Double?, target: Double?): NutrientRange? = rangeOf(amount, target)

        /** As [rangeOf], with the reference first. */
        @JvmStatic
        fun createRange(recommended: Double?, consumed: Double?): NutrientRange? = rangeOf(consumed, recommended)
    }
}
