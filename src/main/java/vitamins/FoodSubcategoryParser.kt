package vitamins

import app.meal.Gender
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import nutrition.model.VitaminRequirement
import nutrition.model.VitaminType
import nutrition.nutrients.NutrientRange
import nutrition.nutrients.NutrientType

/** The vitamin rows of the nutrition screen's vitamins card (NutritionCardsBuilder). */
object FoodSubcategoryParser {

    /**
     * One [VitaminRequirement] per tracked vitamin, in [VitaminType] order: its nutrient, name and
     * unit, its reference intakes per sex, the day's amount of it in [progress] (0 without one) and
     * the range of that amount against the intake for [gender], as the minerals card builds its rows
     * (MineralRecommendations). Guess: the id is the nutrient's id.
     */
    fun vitaminItems(progress: NutrientsProgress?, gender: Gender?): List<VitaminRequirement> =
        VitaminType.entries.map { vitamin ->
            val nutrient = NutrientType.valueOf(vitamin.name)
            val amount = consumedVitamin(vitamin, progress) ?: 0.0
            VitaminRequirement(
                id = nutrient.id,
                nutritionScoreItem = nutrient,
                nameResId = vitamin.titleRes,
                targetMale = vitamin.targetFor(Gender.MALE),
                targetFemale = vitamin.targetFor(Gender.FEMALE),
                progress = amount,
                category = NutrientRange.rangeOf(amount, vitamin.targetFor(gender)),
                unit = vitamin.unit,
            )
        }

    /** The amount of [vitamin] in a day's [progress]; null without progress. */
    private fun consumedVitamin(vitamin: VitaminType, progress: NutrientsProgress?): Double? = when (vitamin) {
        VitaminType.VITAMIN_A -> progress?.vitaminA
        VitaminType.VITAMIN_C -> progress?.vitaminC
        VitaminType.VITAMIN_D -> progress?.vitaminD
        VitaminType.VITAMIN_E -> progress?.vitaminE
        VitaminType.VITAMIN_K -> progress?.vitaminK
        VitaminType.VITAMIN_B1 -> progress?.vitaminB1
        VitaminType.VITAMIN_B2 -> progress?.vitaminB2
        VitaminType.VITAMIN_B3 -> progress?.vitaminB3
        VitaminType.VITAMIN_B5 -> progress?.vitaminB5
        VitaminType.VITAMIN_B6 -> progress?.vitaminB6
        VitaminType.VITAMIN_B12 -> progress?.vitaminB12
        VitaminType.FOLATE -> progress?.folate
    }
}
