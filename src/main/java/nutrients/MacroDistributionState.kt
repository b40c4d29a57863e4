package nutrients

import levels.DistributionLevel

/**
 * The macro split that the distribution card draws: each macronutrient's share of the whole
 * (0..1; the card shows it as a whole percentage and leaves out shares of 0), the split's rating
 * and the message shown in its badge (no badge when empty).
 */
data class MacroDistributionState(
    val carbs: Float,
    val protein: Float,
    val fat: Float,
    val fiber: Float,
    val level: DistributionLevel,
    val message: String,
)
