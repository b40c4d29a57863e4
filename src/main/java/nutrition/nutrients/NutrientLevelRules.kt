package nutrition.nutrients

/**
 * The level of a nutrient that has an upper limit rather than a goal (saturated and trans fat,
 * sodium, added sugar): on track up to the limit, high above it.
 */
object NutrientLevelRules {

    /** Null when the intake or the limit is missing or the limit is not positive. */
    fun evaluate(consumed: Double?, target: Double?): NutrientLevelLabel? {
        if (consumed == null || target == null || target <= 0.0 || consumed.isNaN()) return null
        return if (consumed > target) NutrientLevelLabel.HIGH else NutrientLevelLabel.ON_TRACK
    }

    fun levelFor(consumed: Double?, target: Double?): NutrientLevelLabel? = evaluate(consumed, target)

    fun getLevel(consumed: Double?, target: Double?): NutrientLevelLabel? = evaluate(consumed, target)
}
