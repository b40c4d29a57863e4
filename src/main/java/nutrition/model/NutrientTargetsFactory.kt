@file:JvmName("NutrientTargetsFactory")
package nutrition.model

/**
 * The daily targets in the named form the score calculator builds them with (calculateNutrientTargets):
 * each argument is the matching target of the Java value class, and the targets it takes no argument
 * for (vitamins D, E, B5, B6, B12, folate, calcium, phosphorus, potassium, selenium, copper) keep their
 * built-in values (no default-mask bit set).
 */
fun NutrientTargets(
    calories: Double,
    carbohydrates: Double,
    fats: Double,
    proteins: Double,
    transFats: Double,
    saturatedFats: Double,
    sodium: Double,
    salt: Double,
    sugars: Double,
    fiber: Double,
    addedSugars: Double,
    vitaminA: Double,
    vitaminC: Double,
    vitaminK: Double,
    vitaminB1: Double,
    vitaminB2: Double,
    vitaminB3: Double,
    iron: Double,
    magnesium: Double,
    zinc: Double,
    manganese: Double
): NutrientTargets = NutrientTargets(
    calories, carbohydrates, fats, proteins, transFats, saturatedFats, sodium, salt, sugars, fiber,
    addedSugars, vitaminA, vitaminC, vitaminK, vitaminB1, vitaminB2, vitaminB3, iron, magnesium, zinc,
    manganese, 0, 0
)
