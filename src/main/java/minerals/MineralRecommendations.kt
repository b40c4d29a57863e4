package minerals

import app.meal.Gender
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import nutrition.model.CaloriesState
import nutrition.model.MineralItem
import nutrition.model.MineralType
import nutrition.model.consumedMineral
import nutrition.nutrients.NutrientRange
import nutrition.nutrients.NutrientType

/** The mineral rows of the nutrition screen's minerals card (NutritionCardsBuilder). */
object MineralRecommendations {

    /**
     * One [MineralItem] per tracked mineral, in [MineralType] order: the day's amount of it in
     * [progress] (0 without one) and its status against the reference intake for [gender].
     * Guess: the status follows the nutrient range of amount/target (low: too low, moderate: low,
     * adequate: on track).
     */
    fun mineralItems(progress: NutrientsProgress?, gender: Gender?): List<MineralItem> =
        MineralType.entries.map { mineral ->
            val amount = consumedMineral(mineral, progress) ?: 0.0
            val status = when (NutrientRange.rangeOf(amount, mineral.targetFor(gender))) {
                NutrientRange.ADEQUATE -> CaloriesState.ON_TRACK
                NutrientRange.MODERATE -> CaloriesState.LOW
                else -> CaloriesState.TOO_LOW
            }
            MineralItem(NutrientType.valueOf(mineral.name), amount, status)
        }
}
