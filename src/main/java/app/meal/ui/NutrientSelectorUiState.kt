package app.meal.ui

import app.meal.ui.NutrientMetadata

/**
 * Both limits default to 5, so by default exactly five nutrients are allowed unless a caller
 * overrides them.
 */
data class NutrientSelectorUiState(
    val isVisible: Boolean,
    val activeNutrients: List<NutrientMetadata>,
    val initialNutrients: List<NutrientMetadata>,
    val maxNutrients: Int = 5,
    val minNutrients: Int = 5,
    val showSavedMessage: Boolean = false,
    val showMinNutrientsError: Boolean = false,
    val showExitDialog: Boolean = false
)
