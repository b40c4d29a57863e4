package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import com.google.gson.annotations.SerializedName
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.notifications4.toArrayList

data class MealItemTextToFoodResponse(
    val cookingState: String?,
    val found: Boolean,
    val item: Item,
    val search: String,
    @SerializedName("servings") val userServing: List<ServingTallaria>

){
    /**
     * Returns the serving preferred for conversion in this order:
     *  1. An existing default metric/imperial serving with size ≤ 1.
     *  2. Any serving whose name & unit match the target standard.
     *  3. Create a new metric/imperial serving if none exist.
     */
    private fun findOrCreateTargetServing(
        food: Food,
        useImperial: Boolean,
        useVolumeServing: Boolean
    ): Serving {
        val targetName = when {
            useImperial && useVolumeServing -> "fl oz"
            useImperial && !useVolumeServing -> "oz"
            !useImperial && useVolumeServing -> "ml"
            else -> "g"
        }

        val targetUnit = when {
            useImperial && useVolumeServing -> "fl_oz"
            useImperial && !useVolumeServing -> "oz"
            !useImperial && useVolumeServing -> "ml"
            else -> "g"
        }

        // 1. Default serving ≤ 1
        food.servingsCustom.firstOrNull {
            // Only a default serving with size at most 1 qualifies, so the quantity set later is
            // read as a count of roughly one unit each.
            it.validateIfItIsServingsDefault() &&
                    it.unit == targetUnit &&
                    it.size <= 1.0
        }?.let { return it }

        // 2. Any serving with same name & unit
        food.servingsCustom.firstOrNull {
            // Display names differ from unit codes for fluid ounces ("fl oz" vs "fl_oz"), so both
            // are matched.
            it.name == targetName && it.unit == targetUnit
        }?.let { return it }

        // 3. Create & attach a new serving
        val newServing = Serving(
            targetName,
            1.0,
            targetUnit,
            "number",
            false
        )
        // The new serving must be in both servingsCustom and servings, since later code reads
        // selection from servingsCustom and reports servings.
        food.servingsCustom = (food.servingsCustom + newServing)
            .toArrayList()
        food.servings = food.servingsCustom
        return newServing
    }

    /**
     * Checks if a serving or food uses volume units (ml or fl_oz).
     */
    private fun isVolumeServing(food: Food, selectedServing: Serving): Boolean {
        val unit = selectedServing.unit.ifEmpty { food.servingUnit }
        // Any volume serving on the food marks it as volume, even when the selected serving is by
        // mass.
        return unit == "ml" || unit == "fl_oz" ||
                food.servingsCustom.any { it.unit == "ml" || it.unit == "fl_oz" }
    }

    fun convertRecipeIngredientToTallariaFood(
        ingredient: Food,
        user: User,
        tallariaUID: String
    ): FoodTallariaItem {

        // Copy the original ingredient together with its servings (to avoid side-effects)
        val ingredientCopy = ingredient.copyFood(
            servingsCustom = ingredient.servingsCustom.map { it.copy() } as ArrayList<Serving>,
            servings = ingredient.servings.map { it.copy() } as ArrayList<Serving>
        )

        // Ensure servings are in place, including the basic ones for Tallaria
        ingredientCopy.apply {
            validateSelectedServing()
            addBasicServings(true)
            addingBasicServingForTallariaItems()
            // Validated again because the added basic servings can change which serving is
            // selected.
            validateSelectedServing()
        }

        // Extract base calculation values
        val baseServing   = ingredientCopy.selectedServing
        // Metric amount of the current selection, e.g. a serving of 30 in metric size taken 2
        // times gives 60.
        val baseGrams     = baseServing.sizeInMetricSystem * ingredientCopy.selectedNumberOfServing
        val isVolume      = isVolumeServing(ingredientCopy, baseServing)

        // Find or create the serving we’ll report as “selected”
        val useImperial   = user.isImperialMassVolume()
        val targetServing = findOrCreateTargetServing(ingredientCopy, useImperial, isVolume)

        // Compute final quantity in the chosen unit
        val finalQuantity = when {
            // c_2.L is given the value built from sizeInMetricSystem, so for volume the result is
            // whatever c_2.L maps it to; only this branch goes through it.
            useImperial && isVolume    -> UnitConverter.mlToFlOz(baseGrams)
            // Mass branch scales the metric amount by 0.035274 per unit, e.g. 200 g of base
            // becomes about 7.05 oz.
            useImperial && !isVolume   -> baseGrams * 0.035274
            else                       -> baseGrams
        }

        // Flip selection flags onto our target serving
        ingredientCopy.servingsCustom.forEach { it.selected = false }
        // targetServing is always in servingsCustom here, so it ends up the only selected one.
        targetServing.selected       = true
        ingredientCopy.servings      = ingredientCopy.servingsCustom
        ingredientCopy.selectedNumberOfServingsRaw = finalQuantity.toString()
        ingredientCopy.selectedNumberOfServingType = "number"

        // Convert to TallariaFood and attach metadata
        return ingredientCopy.toTallariaFood().apply {
            this.tallariaUID             = tallariaUID
            this.originalInput        = this@MealItemTextToFoodResponse.search
            // Taken from the untouched ingredient, not the copy, to keep the pre-conversion
            // amount.
            this.originalServingSize  = ingredient.selectedNumberOfServing.toString()
            originalServingUnit  = ingredient.nameWithoutNumberToTallariaCollection
            matchTypeQuantity         = true
            matchTypeServing          = true
            hasChanged                = false
            fromRecipe                = true
        }
    }
}
