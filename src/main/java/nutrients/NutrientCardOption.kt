package nutrients

/**
 * The nutrient cards' options as NutrientsSummaryCard lists their keys (its default list of shown
 * cards): the dashboard's nutrient cards' [app.nutrition.Nutrient], whose [app.nutrition.Nutrient.key]
 * names each card.
 */
typealias NutrientCardOption = app.nutrition.Nutrient
