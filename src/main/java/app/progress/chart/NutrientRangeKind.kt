package app.progress.chart

/**
 * How a nutrient widget labels its target range in the chart: a calorie window around the target,
 * the macro deviation bounds, or the target itself as the lower (SIMPLE_FORMAT) or upper (NONE)
 * label.
 */
enum class NutrientRangeKind {
    PERCENT_WINDOW,
    MACRO_DEVIATION,
    SIMPLE_FORMAT,
    NONE,
}
