/*
 * Describes one food entry in a nutrient breakdown: name, icon, optional brand, selected size text
 * and grams, the nutrient value with its unit, an optional processing level, an optional
 * contribution percentage and an optional meal item. As a data class it gets equals, hashCode,
 * toString and copy from all twelve constructor properties. A companion holds a fixed list of five
 * sample entries.
 */
package nutrition.model

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import java.util.UUID

/**
 * Each instance gets a fresh random uid unless one is passed, and uid takes part in equals, so two
 * entries built from the same arguments are not equal, while copy() keeps the uid. Because icon is
 * typed Any, whether two icons are equal depends on the object passed in.
 */
data class NutritionFoodDetail(
    val uid: String = UUID.randomUUID().toString(),
    val name: String,
    val icon: Any,
    val brand: String?,
    val totalSizeSelectedMetric: String,
    val totalSizeInGrams: Double,
    val nutritionValue: Double,
    val unit: String,
    val processingLevel: ProcessingLevel?,
    val nutrientContributionPercentage: Int?,
    val showWeight: Boolean = false,
    val mealItem: MealItem? = null
) {
    companion object {
        /**
         * The list is built once, when the companion is first used, so each sample keeps its uid
         * for the rest of the process. All five use an empty icon, 500.0 total grams and kcal, and
         * their contribution percentages of 45, 25, 10, 5 and 14 add up to 99.
         */
        val sampleFoods = listOf(
            NutritionFoodDetail(
                name = "Hamburguesa Doble con Queso",
                icon = "",
                brand = "McDonald's",
                totalSizeSelectedMetric = "220 g",
                totalSizeInGrams = 500.0,
                nutritionValue = 550.0,
                unit = "kcal",
                processingLevel = ProcessingLevel.ULTRA_PROCESSED,
                nutrientContributionPercentage = 45
            ),
            NutritionFoodDetail(
                name = "Queso Cheddar",
                icon = "",
                brand = "Laive",
                totalSizeSelectedMetric = "30 g",
                totalSizeInGrams = 500.0,
                nutritionValue = 120.0,
                unit = "kcal",
                processingLevel = ProcessingLevel.PROCESSED,
                nutrientContributionPercentage = 25
            ),
            NutritionFoodDetail(
                name = "Aceite de Oliva Extra Virgen",
                icon = "",
                brand = "Primor",
                totalSizeSelectedMetric = "15 ml",
                totalSizeInGrams = 500.0,
                nutritionValue = 135.0,
                unit = "kcal",
                processingLevel = ProcessingLevel.UNPROCESSED,
                nutrientContributionPercentage = 10
            ),
            NutritionFoodDetail(
                name = "Palta / Aguacate",
                icon = "",
                brand = null,
                totalSizeSelectedMetric = "100 g",
                totalSizeInGrams = 500.0,
                nutritionValue = 160.0,
                unit = "kcal",
                processingLevel = ProcessingLevel.UNPROCESSED,
                nutrientContributionPercentage = 5
            ),
            NutritionFoodDetail(
                name = "Almendras Tostadas",
                icon = "",
                brand = "Valle Alto",
                totalSizeSelectedMetric = "25 g",
                totalSizeInGrams = 500.0,
                nutritionValue = 150.0,
                unit = "kcal",
                processingLevel = ProcessingLevel.UNPROCESSED,
                nutrientContributionPercentage = 14
            )
        )
    }
}
