package app.nutrition.ui

import com.google.common.reflect.CoroutineFlowHelper
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import nutrients.NutrientLimit
import nutrition.model.NutritionFoodDetail
import nutrition.nutrients.NutrientType
import scoring.LimitLevel
import scoring.SampleData

/**
 * Defaults describe a protein item rated too low, usable without real data.
 */
data class NutritionScoreNutrientsGeneralUIState(
	val isVisible: Boolean = false,
	val nutritionScoreItem: NutrientType = NutrientType.PROTEINS,
	val nutrientsLimitCategory: CoroutineFlowHelper? = NutrientLimit(LimitLevel.TOO_LOW),
	val consumedAmount: String = "2",
	val consumedUnit: String = "g",
	val goalText: String = "Goal: Under 4 g",
	val topSources: List<NutritionFoodDetail> = emptyList(),
	/** The day's nutrition score, shown with the nutrient's detail (loadNutritionScore sets it). */
	val nutritionScore: com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore? = null,
	val user: User? = null
)
{
	companion object {
		// Sample state with preset top sources
		private val preview = NutritionScoreNutrientsGeneralUIState(topSources = SampleData.sampleTopSources)
	}
}

/** The same nutrient state under the name the nutrition score state and its loader use. */
typealias NutritionScoreNutrientsUIState = NutritionScoreNutrientsGeneralUIState
