/*
 * Holds the nutrient selector's screen state: the active and initial nutrient lists, limits on the
 * nutrient count (both 5 by default), and flags for the saved message, the minimum-count error and
 * the exit dialog.
 */
package app.meal.ui

import app.meal.ui.NutrientMetadata
import nutrition.nutrients.NutrientType

data class NutrientSelectorUiState(
    val isVisible: Boolean,
    val activeNutrients: List<NutrientType>,
    val initialNutrients: List<NutrientType>,
    /** The nutrients a user with no saved order gets (NutrientType.defaultList). */
    val defaultNutrients: List<NutrientType> = NutrientType.defaultList(),
    val maxNutrients: Int = 5,
    val minNutrients: Int = 5,
    val showSavedMessage: Boolean = false,
    val showMinNutrientsError: Boolean = false,
    val showExitDialog: Boolean = false
)
