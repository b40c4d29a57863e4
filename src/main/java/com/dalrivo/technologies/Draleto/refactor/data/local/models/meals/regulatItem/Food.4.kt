package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import app.meal.AppConfig
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit
import java.io.Serializable

// Builds a nutrition label from the food's per-nutrient amounts, scaled to a serving size,
// and fills in the label's values.
// Members used here and declared elsewhere in this class:
// val nutrients: Nutrients?
// val nutritionLabel: NutritionLabel
// val totalSize: Double
// fun getVersion(): Int?
open class Food(
    private val version: Int?
): RegularItem(), Serializable {
    fun fetchNutritionLabelCalculated (totalSizeFixed: Double?): NutritionLabel {
        // A null argument falls back to the food's own totalSize, so callers can pass null to get
        // the label at the stored size.
        val totalSize = totalSizeFixed ?: this.totalSize
        // The two fillers differ only in size: 0.0 for fields that must always hold a number, null
        // for optional ones so they stay distinguishable from a true zero.
        val emptyItem = NutrientItem(NutrientUnit.G.id , 0.0, NutrientSource.OFFICIAL.type)
        val emptyItem2 = NutrientItem(NutrientUnit.G.id , null, NutrientSource.OFFICIAL.type)
        // Without a known version or per-nutrient data, the values come from the nutrition label.
        val useLabelValues = !(getVersion() != null && getVersion() != -1 && nutrients != null)
        // Each nutrient is scaled by totalSize. The macros fall back to the matching label value
        // when their own size is null, but most micronutrients have no fallback and stay null. A
        // nutrient missing entirely becomes emptyItem (0.0) for calories, fat, carbs, protein and
        // water, and emptyItem2 (null size) for the rest. Example: fat size 2.0 with totalSize 1.5
        // gives 3.0.
        val newNutrients = if(!useLabelValues) {
            nutrients?.let {
                Nutrients(
                    calories =  it.calories?.copy(size = (it.calories.size ?: nutritionLabel.calories) * totalSize) ?: emptyItem,
                    fat = it.fat?.copy(size = (it.fat.size ?: nutritionLabel.fats) * totalSize) ?: emptyItem,
                    carbs = it.carbs?.copy(size = (it.carbs.size ?: nutritionLabel.carbs) * totalSize) ?: emptyItem,
                    protein = it.protein?.copy(size = (it.protein.size ?: nutritionLabel.proteins) * totalSize )?: emptyItem,
                    satFat = it.satFat?.copy(size = ((it.satFat.size ?: nutritionLabel.satFats)?.times(totalSize))) ?: emptyItem2,
                    transFat = it.transFat?.copy(size = ((it.transFat.size ?: nutritionLabel.transFats)?.times(totalSize))) ?: emptyItem2,
                    cholesterol = it.cholesterol?.copy(size = it.cholesterol.size?.times(totalSize)) ?: emptyItem2,
                    omega3 = it.omega3?.copy(size = it.omega3.size?.times(totalSize)) ?: emptyItem2,
                    omega6 = it.omega6?.copy(size = it.omega6.size?.times(totalSize)) ?: emptyItem2,
                    sugars = it.sugars?.copy(size = it.sugars.size?.times(totalSize)) ?: emptyItem2,
                    addedSugars = it.addedSugars?.copy(size = it.addedSugars.size?.times(totalSize)) ?: emptyItem2,
                    fiber = it.fiber?.copy(size = ((it.fiber.size ?: nutritionLabel.fiber)?.times(totalSize))) ?: emptyItem2,
                    sodium = it.sodium?.copy(size = ((it.sodium.size ?: nutritionLabel.sodium)?.times(totalSize))) ?: emptyItem2,
                    salt = it.salt?.copy(size = ((it.salt.size ?: nutritionLabel.salt)?.times(totalSize))) ?: emptyItem2,
                    alcohol = it.alcohol?.copy(size = it.alcohol.size?.times(totalSize)) ?: emptyItem2,
                    caffeine = it.caffeine?.copy(size = it.caffeine.size?.times(totalSize)) ?: emptyItem2,
                    water = it.water?.copy(size = (it.water.size ?: 0.0)* totalSize) ?: emptyItem,
                    alcoholCalculated = it.alcoholCalculated?.copy(size = it.alcoholCalculated.size?.times(totalSize)) ?: emptyItem2,
                    calcium = it.calcium?.copy(size = it.calcium.size?.times(totalSize)) ?: emptyItem2,
                    copper = it.copper?.copy(size = it.copper.size?.times(totalSize) ) ?: emptyItem2,
                    folate = it.folate?.copy(size = it.folate.size?.times(totalSize) ) ?: emptyItem2,
                    iron = it.iron?.copy(size = it.iron.size?.times(totalSize)  ) ?: emptyItem2,
                    magnesium = it.magnesium?.copy(size = it.magnesium.size?.times(totalSize)  ) ?: emptyItem2,
                    manganese = it.manganese?.copy(size = it.manganese.size?.times(totalSize)) ?: emptyItem2,
                    phosphorus = it.phosphorus?.copy(size = it.phosphorus.size?.times(totalSize) ) ?: emptyItem2,
                    potassium = it.potassium?.copy(size = it.potassium.size?.times(totalSize)  ) ?: emptyItem2,
                    selenium = it.selenium?.copy(size = it.selenium.size?.times(totalSize) ) ?: emptyItem2,
                    zinc = it.zinc?.copy(size = it.zinc.size?.times(totalSize)  ) ?: emptyItem2,
                    vitaminA = it.vitaminA?.copy(size = it.vitaminA.size?.times(totalSize)  ) ?: emptyItem2,
                    vitaminB1 = it.vitaminB1?.copy(size = it.vitaminB1.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB12 = it.vitaminB12?.copy(size = it.vitaminB12.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB2 = it.vitaminB2?.copy(size = it.vitaminB2.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB3 = it.vitaminB3?.copy(size = it.vitaminB3.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB5 = it.vitaminB5?.copy(size = it.vitaminB5.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminB6 = it.vitaminB6?.copy(size = it.vitaminB6.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminC = it.vitaminC?.copy(size = it.vitaminC.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminD = it.vitaminD?.copy(size = it.vitaminD.size?.times(totalSize)  ) ?: emptyItem2,
                    vitaminE = it.vitaminE?.copy(size = it.vitaminE.size?.times(totalSize) ) ?: emptyItem2,
                    vitaminK = it.vitaminK?.copy(size = it.vitaminK.size?.times(totalSize) ) ?: emptyItem2,
                )
            }
        } else null

        val labelAtSize = NutritionLabel(nutrients = newNutrients)
        val countryCode = UserSession.getCountryCode()

        // On the label path each value is the label amount times totalSize. Calories, proteins,
        // fats and carbs are non-null products there, while the optional fields stay null when the
        // label lacks them. On the per-nutrient path a null size becomes 0.0.
        labelAtSize.calories = if (useLabelValues) (totalSize * nutritionLabel.calories)
            else newNutrients?.calories?.size ?: 0.0

        labelAtSize.proteins = if (useLabelValues) (totalSize * nutritionLabel.proteins)
            else newNutrients?.protein?.size ?: 0.0

        labelAtSize.fats = if (useLabelValues) (totalSize * nutritionLabel.fats)
            else newNutrients?.fat?.size ?: 0.0

        labelAtSize.satFats = if (useLabelValues) (nutritionLabel.satFats?.times(totalSize))
            else newNutrients?.satFat?.size ?: 0.0

        labelAtSize.transFats = if (useLabelValues) (nutritionLabel.transFats?.times(totalSize))
            else newNutrients?.transFat?.size ?: 0.0

        labelAtSize.carbs = if (useLabelValues) (totalSize * nutritionLabel.carbs)
            else newNutrients?.carbs?.size ?: 0.0

        labelAtSize.sugars = if (useLabelValues) (nutritionLabel.sugars?.times(totalSize))
            else newNutrients?.sugars?.size ?: 0.0

        labelAtSize.fiber = if (useLabelValues) (nutritionLabel.fiber?.times(totalSize))
            else newNutrients?.fiber?.size ?: 0.0

        labelAtSize.sodium = if (useLabelValues) (nutritionLabel.sodium?.times(totalSize))
            else newNutrients?.sodium?.size ?: 0.0

        labelAtSize.salt = if (useLabelValues) (nutritionLabel.salt?.times(totalSize))
            else newNutrients?.salt?.size ?: 0.0

        if (this is PlannerFood) {
            // Planner foods always recompute salt from sodium, overwriting the value set above,
            // and return before the country rule runs. Example: sodium 400 gives salt 400 *
            // 0.00254 = 1.016. When the label path has null sodium, salt becomes 0.0.
            labelAtSize.salt = if (useLabelValues) labelAtSize.sodium?.times(0.00254) ?: 0.0
                else (newNutrients?.sodium?.size ?: 0.0) * 0.00254
            return labelAtSize
        }

        // Only one direction is filled in, and only when the target is exactly 0.0 and the other
        // value is non-null. In the listed European countries a missing salt is derived from
        // sodium; elsewhere a missing sodium is derived from salt. With useLabelValues false and a
        // null source nutrient, the target becomes null rather than staying 0.0.
        if (AppConfig.getEuropeanCountryCodes().contains(countryCode)) {
            if (labelAtSize.salt == 0.0 && labelAtSize.sodium != null) {
                labelAtSize.salt = if (useLabelValues) labelAtSize.sodium?.times(0.00254)
                    else newNutrients?.sodium?.size?.times(0.00254)
            }
        } else {
            if (labelAtSize.sodium == 0.0 && labelAtSize.salt != null) {
                labelAtSize.sodium = if (useLabelValues) labelAtSize.salt?.div(0.00254)
                    else newNutrients?.salt?.size?.div(0.00254)
            }
        }

        return labelAtSize
    }

}
