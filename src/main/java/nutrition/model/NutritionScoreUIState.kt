package nutrition.model

import app.nutrition.ui.NutritionScoreNutrientsUIState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Screen state with every part defaulted, so an instance can exist before any data loads; user
 * starts as the dummy user rather than null.
 */
data class NutritionScoreUIState(
    val nutritionScoreUIStateExtra : NutritionScoreUiStateExtra = NutritionScoreUiStateExtra(),
    val nutritionScoreFoodQualityUIState : NutritionScoreFoodQualityUIState = NutritionScoreFoodQualityUIState(),
    val nutritionScoreNutrientsGeneralUIState : NutritionScoreNutrientsUIState = NutritionScoreNutrientsUIState(),
    val newDailyInsights: HashMap<Any, Any> = hashMapOf(),
    val user: User? = User.dummyUser,
    /** The score's detail sheet; null (or not visible) keeps it closed. */
    val detailSheet: ScoreSheetState? = null,
    /** The score's info sheet; null (or not visible) keeps it closed. */
    val infoSheet: ScoreSheetState? = null,
)
