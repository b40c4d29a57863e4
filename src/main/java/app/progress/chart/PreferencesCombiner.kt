/*
 * Builds one NutritionScoreUIState from four inputs, and nothing in it suspends.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import nutrition.model.NutritionScoreFoodQualityUIState
import nutrition.model.NutritionScoreUIState
import nutrition.model.NutritionScoreUiStateExtra
import app.nutrition.ui.NutritionScoreNutrientsUIState

/**
 * Combines the latest four values into a single NutritionScoreUIState.
 */
class PreferencesCombiner {

    /**
     * From chartTimeRange, only its isVisible flag is copied into a new extra state. goal fills
     * user, chartType fills the food-quality state, and lifestyleFactors fills the general
     * nutrients state.
     */
    suspend operator fun invoke(
        chartTimeRange: NutritionScoreUiStateExtra,
        goal: User,
        chartType: NutritionScoreFoodQualityUIState,
        lifestyleFactors: NutritionScoreNutrientsUIState
    ): NutritionScoreUIState = NutritionScoreUIState(
        nutritionScoreUIStateExtra   = NutritionScoreUiStateExtra(chartTimeRange.isVisible),
        nutritionScoreFoodQualityUIState   = chartType,
        nutritionScoreNutrientsGeneralUIState = lifestyleFactors,
        user                 = goal
    )
}
