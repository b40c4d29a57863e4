package nutrients

/**
 * The nutrient that a dashboard nutrient card shows (ComposeActionLambda2 case 10 hands it to
 * NutritionComposables.NutrientItem): [app.nutrient.display.NutrientDisplayInfo].
 */
typealias NutrientItemData = app.nutrient.display.NutrientDisplayInfo
