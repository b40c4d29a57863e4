package nutrition.model

/*
 * The daily targets under the short nutrient names. Each hands on to the matching target of the
 * Java value class.
 */

val NutrientTargets.calories: Double get() = targetCalories
val NutrientTargets.proteins: Double get() = targetProteins
val NutrientTargets.carbs: Double get() = targetCarbs
val NutrientTargets.fats: Double get() = targetFats
val NutrientTargets.fiber: Double get() = targetFiber
val NutrientTargets.sugars: Double get() = targetSugars
val NutrientTargets.saturatedFat: Double get() = targetSaturatedFat
val NutrientTargets.transFat: Double get() = targetTransFat
val NutrientTargets.sodium: Double get() = targetSodium
val NutrientTargets.potassium: Double get() = targetPotassium

/** Cholesterol has the one fixed target, 300.0, that toString reports and that the coach sends (CreateObriLor). */
val NutrientTargets.cholesterol: Double get() = 300.0

/** Alcohol has no target (see CreateObriLor and NutritionComposables): 0.0, as the coach sends it. */
val NutrientTargets.alcohol: Double get() = 0.0
