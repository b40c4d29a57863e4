package nutrition.nutrients

/**
 * The main nutrients that are judged against a goal with a band around it: calories within
 * 10 % of the goal, the macros within 20 % of it but at most 25 g either way, and fiber from
 * its goal up (a minimum, no upper end).
 */
enum class NutrientCategory {
    CALORIES,
    PROTEINS,
    CARBS,
    FATS,
    FIBER;

    /** The lowest and highest intake that count as on track for [goal]. */
    fun goalRange(goal: Double): Pair<Double, Double> = when (this) {
        CALORIES -> goal * 0.90 to goal * 1.10
        FIBER -> goal to Double.MAX_VALUE
        else -> {
            val margin = minOf(goal * 0.20, 25.0)
            goal - margin to goal + margin
        }
    }

    /** The level of [consumed] against [target]; null when either is missing or the target is not positive. */
    fun evaluate(consumed: Double?, target: Double?): NutrientLevelLabel? {
        if (consumed == null || target == null || target <= 0.0 || consumed.isNaN()) return null
        val (min, max) = goalRange(target)
        return when {
            consumed < min -> NutrientLevelLabel.LOW
            consumed > max -> NutrientLevelLabel.HIGH
            else -> NutrientLevelLabel.ON_TRACK
        }
    }

    fun levelFor(consumed: Double?, target: Double?): NutrientLevelLabel? = evaluate(consumed, target)

    fun getLevelLabel(consumed: Double?, target: Double?): NutrientLevelLabel? = evaluate(consumed, target)

    fun labelFor(consumed: Double, target: Float): NutrientLevelLabel? = evaluate(consumed, target.toDouble())
}
