package app.nutrition.ui

/**
 * The copy with the nutrient sheet shown or not; [isPreview] is the name the progress callbacks give
 * [NutritionScoreNutrientsGeneralUIState.isVisible] (a guess: they close it as they close the food quality sheet).
 */
fun NutritionScoreNutrientsGeneralUIState.copy(isPreview: Boolean): NutritionScoreNutrientsGeneralUIState =
    copy(isVisible = isPreview)
