package nutrition.nutrients

/**
 * How [consumed] stands against [goal] for a main nutrient judged against a goal band
 * ([NutrientCategory] of the same name: calories, protein, carbs, fat, fiber); null for the other
 * nutrients and when the goal is missing or not positive. The nutrition cards colour a nutrient's
 * text by whether this is [NutrientLevelLabel.ON_TRACK].
 */
fun NutrientType.statusFor(consumed: Double, goal: Double): NutrientLevelLabel? =
    NutrientCategory.entries.firstOrNull { it.name == name }?.evaluate(consumed, goal)
