package progress

/**
 * How far a progress-screen metric has come towards its target (app/time/UiHelpers'
 * MetricType.toProgress): [MacroProgress] for the calorie and macro metrics, [MicroProgress] for
 * the fat, sugar and salt breakdowns. [fraction] is the consumed value over the target.
 */
sealed interface NutrientProgress {
    val fraction: Float
}

/** The progress of a calorie or macro metric (toProgress ordinals 0-5). */
data class MacroProgress(override val fraction: Float) : NutrientProgress

/** The progress of a micronutrient metric (toProgress ordinals 6-11). */
data class MicroProgress(override val fraction: Float) : NutrientProgress

/**
 * The macros whose progress toProgress computes (net carbs use [CARBS]).
 * Guess: every macro uses the same rule, the consumed value over the target (see [progressFraction]).
 */
enum class Macro {
    CALORIES,
    CARBS,
    PROTEINS,
    FATS,
    FIBER;

    fun progress(value: Double?, target: Double): Float = progressFraction(value, target)
}

/** The micronutrients' progress rule (toProgress ordinals 6-11). Guess: the same ratio as [Macro.progress]. */
object MicronutrientMath {
    fun progress(value: Double?, target: Double): Float = progressFraction(value, target)
}

/** [value] over [target]: 0 with no value or no positive target; above 1 when the target is passed. */
internal fun progressFraction(value: Double?, target: Double): Float =
    if (value == null || target <= 0.0) 0f else (value / target).coerceAtLeast(0.0).toFloat()
