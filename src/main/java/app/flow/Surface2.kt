package app.flow

/**
 * The helper object that DispatchLambda's nutrient value (its else kind: the phosphorus of a progress record's
 * nutrients, `nutrientsProgressOf(record, "record")`) calls under this name: [createfood.AnalyticsLogger2],
 * which holds that call in the same shape.
 */
typealias Surface2 = createfood.AnalyticsLogger2
