package app.ui.indicator

import app.widgets.RangeStatus

/**
 * The status a nutrient widget's indicator shows for an intake against its target: the providers
 * of app.progress.chart.NutrientValueFunction (cases 4, 8, 13, 18, 24, else) hand the widgets a
 * [RangeStatus], as their siblings NutrientLambda and NutrientIsLimit do, and the status computed
 * by RangeStatus.fromValues is already that type.
 */
fun statusIndicator(status: RangeStatus): RangeStatus = status
