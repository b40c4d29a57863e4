package macros

import app.widgets.MacroType

/**
 * A widget-specific verdict on a consumed amount against its target (NutritionLabel imports it from
 * here). No widget has a rule of its own, so this is null and NutritionLabel's bands decide.
 */
@Suppress("UNUSED_PARAMETER")
fun MacroType.evaluateMacro(actual: Double?, target: Double?): Any? = null
