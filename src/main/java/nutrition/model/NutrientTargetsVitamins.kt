package nutrition.model

/*
 * The vitamin targets under the vitamins' names, in [VitaminType] order (A, C, D, E, K, B1, B2, B3,
 * B5, B6, B12, folate). Each hands on to the matching target of the Java value class.
 */

val NutrientTargets.vitaminA: Double get() = targetVitaminA
val NutrientTargets.vitaminC: Double get() = targetVitaminC
val NutrientTargets.vitaminD: Double get() = targetVitaminD
val NutrientTargets.vitaminE: Double get() = targetVitaminE
val NutrientTargets.vitaminK: Double get() = targetVitaminK
val NutrientTargets.vitaminB1: Double get() = targetVitaminB1
val NutrientTargets.vitaminB2: Double get() = targetVitaminB2
val NutrientTargets.vitaminB3: Double get() = targetVitaminB3
val NutrientTargets.vitaminB5: Double get() = targetVitaminB5
val NutrientTargets.vitaminB6: Double get() = targetVitaminB6
val NutrientTargets.vitaminB12: Double get() = targetVitaminB12
val NutrientTargets.folate: Double get() = targetFolate
