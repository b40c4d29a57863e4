/*
 * Holds one planner food as parsed from JSON and turns it into a PlannerFood for a given language
 * and measurement system. Nutrition values are stored per gram, and names, recommendations and
 * serving settings are lists with one entry per language or system. toPlannerFood selects the
 * entries matching its two arguments and copies them, with the per-gram values and meal-slot
 * flags, into the new object.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.google.gson.annotations.SerializedName
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import java.util.Date
import java.util.UUID

data class PlannerPlannerFoodResponse(

    val uniqueID: String,
    val caloriesPerGram: Double,
    val carbsPerGram: Double,
    val category: String,
    val cookingState: String,
    val fatPerGram: Double,
    val fatSatPerGram: Double,
    val fatTransPerGram: Double,
    val fiberPerGram: Double,
    val firestoreDocId: String,
    val iconURL: String,
    val includeInBreakfast: Boolean,
    val includeInDinner: Boolean,
    val includeInLunch: Boolean,
    val includeInMidAftertoon: Boolean,
    val includeInMidMorning: Boolean,
    val isVisible: Boolean,
    val macroType: String,
    var name: List<Name>,
    val neverWith: List<String>,
    val onlyWith: List<String>,
    val plannerCategory: String,
    val proteinPerGram: Double,
    val recommendations: List<Recommendation>,
    val servingSettings: List<ServingSetting>,
    val sizeConvertionFactor: Double,
    val sodiumPerGram: Double,
    val sugarsPerGram: Double,
    val energyUnit: String,
    val orderSelected: Int,
    val selectedSize: Double? = null,
    @SerializedName("nutrients")
    val nutrients: Nutrients?,
    @SerializedName("foodCategoryUid")
    val foodCategory: FoodCategory?,
    @SerializedName("foodSubcategoryUid")
    val foodSubcategory: FoodSubcategory?,
    @SerializedName("processingLevel")
    val processingLevel: ProcessingLevel?,
    var isRecomended: Boolean = false,
    val version: Int?
): PlannerMealItem() {
    fun toPlannerFood(language: String, metric: String): PlannerFood {
        // This local shadows the name property; it is the first entry whose language equals the
        // argument exactly, or null when none matches.
        val name = name.find { it.language == language}
        // servingSettings must hold an entry whose system equals metric, because the !! on the
        // next line throws a NullPointerException when find returns null.
        val servingSettingFilterMetric = servingSettings.find { it.system ==  metric}
        val serving = servingSettingFilterMetric!!.toServing(language)
        // The same serving object is passed as both serving lists below, so both lists see it
        // marked as selected.
        serving.selected = true
        // Falls back to an empty list when no recommendation entry matches the language.
        val recomendations = recommendations.find { it.language == language }?.recommendation ?: emptyList()
        // The quantity string is selectedSize divided by the serving size, so a selectedSize of
        // 150 with a serving size of 100 gives "1.5", and a null selectedSize gives "1.0". The
        // nutrition label receives the per-gram values unchanged. Size limits and intervals come
        // from the serving setting chosen for the metric.
        val food = PlannerFood(
            0,
            uniqueID ?: UUID.randomUUID().toString(),
            "",
            name?.name.toString(),
            Date(),
            false,
            0,
            category,
            "",
            firestoreDocId,
            false,
            false,
            "",
            selectedSize?.div(serving.size)?.toString() ?: "1.0",
            servingSettingFilterMetric.servingUnit,
            "",
            0.0,
            listOf(serving),
            listOf(serving),
            NutritionLabel(
                caloriesPerGram,
                proteinPerGram,
                fatPerGram,
                fatSatPerGram,
                fatTransPerGram,
                carbsPerGram,
                sugarsPerGram,
                fiberPerGram,
                sodiumPerGram,
                null
            ),
            listOf(),
            "",
            cookingState,
            false,
            true,
            cookingState,
            "",
            sizeConvertionFactor,
            null,
            "number",
            null,
            iconURL,
            recomendations,
            plannerCategory,
            macroType,
            includeInBreakfast,
            includeInMidMorning,
            includeInLunch,
            includeInMidAftertoon,
            includeInDinner,
            servingSettingFilterMetric.minSize,
            servingSettingFilterMetric.maxSize,
            servingSettingFilterMetric.sizeIntervals,
            neverWith,
            onlyWith,
            "kcal",
            language,
            // Falls back to the plain name when the tropicalized name is empty
            name?.tropicalizedName.toString().ifEmpty { name?.name }.toString(),
            null,
            nutrients,
            foodCategory,
            foodSubcategory,
            null,
            processingLevel,
            null,
            null,
            version,
            null
        )
        // isRecomended is copied onto the result's isRecomender property after construction rather
        // than passed to the constructor.
        food.isRecomender = isRecomended
        return food
    }
}
