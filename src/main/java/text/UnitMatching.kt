package text

import app.meal.UnitUtils

/**
 * Whether this serving name stands for [unit] (a short unit name such as "g" or "ml"): the name
 * itself or its long form in English or Spanish ("grams", "gramos", ...), as
 * [UnitUtils.normalizeUnitName] maps them.
 */
fun String.matchesUnit(unit: String, ignoreCase: Boolean): Boolean =
    UnitUtils.normalizeUnitName(trim()).equals(unit, ignoreCase)
