package app.progress.coroutines

import nutrition.model.VitaminRequirement
import nutrition.nutrients.NutrientType

/**
 * The names DeferredAction's vitamin row (case 8) reads: the nutrient it opens the details of, and
 * the amount of it the user has had (guess: the day's [VitaminRequirement.progress]); a row with
 * no amount takes the fallback instead.
 */
val VitaminRequirement.nutrientType: NutrientType get() = nutritionScoreItem

val VitaminRequirement.amount: Double get() = progress
