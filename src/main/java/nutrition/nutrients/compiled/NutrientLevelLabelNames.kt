package nutrition.nutrients.compiled

import app.widgets.RangeStatus
import nutrition.nutrients.NutrientLevelLabel

/**
 * The level's range status under the compiled name `f0` that NutritionLabel's range checks call on
 * a BannerCallback's label (its comment: the label maps as a NutrientLabelResult's level does,
 * through [NutrientLevelLabel.m0]).
 */
fun NutrientLevelLabel.f0(): RangeStatus = m0()
