package nutrients

/**
 * A nutrient row of the nutrient selector (FragmentCollector's toggle row: the add or remove icon, the nutrient's icon
 * and its name, laid out as the profile's nutrient header over [app.meal.ui.NutrientItemUi]): [app.meal.ui.NutrientItemUi].
 */
typealias NutrientOption = app.meal.ui.NutrientItemUi
