package nutrients

import nutrition.nutrients.NutrientLevelLabel

/** Guess: a widget's own verdict on an intake (macros.evaluateMacro), which NutritionLabel maps through [level]. */
data class NutrientLabelResult(val level: NutrientLevelLabel?)
