package app.calorie.macros

import androidx.compose.ui.unit.Dp

/**
 * Dp's text for a raw value, as the compiled `Dp.toString-impl(value)` that RecipeDescriptionContent's
 * height log calls as `DimensionValue.format(value)` (DimensionValue is Dp there), e.g. "54.0.dp".
 */
internal fun Dp.Companion.format(value: Float): String = Dp(value).toString()
