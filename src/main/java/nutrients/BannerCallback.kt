package nutrients

import nutrition.nutrients.NutrientLevelLabel

/**
 * Guess: the other form of a widget's own verdict on an intake (macros.evaluateMacro) beside
 * [NutrientLabelResult], which NutritionLabel maps through its [label].
 */
data class BannerCallback(val label: NutrientLevelLabel?)
