package app.meal.ui

/** The drawable of the nutrient's icon, as the nutrient header of the profile settings (ComposeLambda) reads it: [NutrientItemUi.icon]. */
val NutrientItemUi.iconRes: Int get() = icon

/** The nutrient's title, as the nutrient header of the profile settings (ComposeLambda) shows it: [NutrientItemUi.name]. */
val NutrientItemUi.title: String get() = name
