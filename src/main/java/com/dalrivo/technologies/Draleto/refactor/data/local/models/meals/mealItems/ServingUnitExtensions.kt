package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import app.util.UnitConverter

/** Ounces per gram as the app's other gram/ounce conversions take it (1 g = 0.035274 oz). */
private const val OUNCES_PER_GRAM = 0.035274

/**
 * These grams in ounces, rounded to one decimal as Food rounds milliliters converted to fluid
 * ounces (for example 150 g gives 5.3).
 */
fun Double.convertToOuncesRounded(): Double = UnitConverter.roundTo(this * OUNCES_PER_GRAM, 1)

/**
 * This serving name without a leading quantity ("2 cups" gives "cups", "1/2 taza" gives "taza");
 * a name that starts with no number is returned as it is.
 */
fun String.removeLeadingQuantity(): String = replaceFirst(LEADING_QUANTITY, "")

private val LEADING_QUANTITY = Regex("^\\s*\\d+(?:[.,/]\\d+)?\\s+")
