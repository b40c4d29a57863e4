package nutrition.nutrients

import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreCategory

/**
 * The food-quality band that the nutrition cards and the food-quality detail show (GOOD, POOR,
 * [NutritionScoreCategory.fromScore] of a day's base food quality) is the nutrition score's
 * category; both names stand for it here.
 */
typealias ChartMetric = NutritionScoreCategory

typealias ChartMetricKind = NutritionScoreCategory

/** The band's label, a string resource id. */
val NutritionScoreCategory.labelRes: Int
    get() = label
