/*
 * Carries one planner food entry as a serializable value and converts it into a PlannerFood. Data
 * flows one way: the fields set at construction are copied positionally into PlannerFood by
 * toPlannerFood. Before copying, that method fills tropicalizedName and uniqueID in place if they
 * hold null. The companion helper builds a serving list from a single ServingModel and needs no
 * instance.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * Because it implements java.io.Serializable, every non-null field value, such as NutritionLabel,
 * Nutrients, Serving or GhostServing, must itself be serializable for Java serialization of an
 * instance to succeed.
 */
data class PlannerFoodDto(
    val uid: Int,
    var uniqueID: String,
    val mealUID: String,
    val name: String,
    val registrationDate: Date,
    var isEaten: Boolean,
    val order: Int,
    val category: String,
    val country: String,
    val firestoreId: String?,
    val isCreatedByUser: Boolean,
    val isFavorite: Boolean,
    val objectId: String,
    val selectedNumberOfServingsRaw: String,
    val servingUnit: String,
    val totalServingName: String,
    val totalServingSize: Double,
    val servingsCustom: List<Serving>,
    val servings: List<Serving>,
    val nutritionLabel: NutritionLabel,
    val barCodes: List<String>,
    val brand: String,
    val cookingState: String?,
    val isPurchased: Boolean,
    val isVerified: Boolean?,
    val selectedCokkingState: String,
    val shoppingCategory: String,
    val sizeConversionFactor: Double,
    val recipeUID: Int?,
    val selectedNumberOfServingType: String,
    val imgURL: String,
    val recomendations: List<String>,
    val plannerCategoryRaw: String,
    val macroType: String,
    val includeInBreakfast: Boolean,
    val includeInMidMorning: Boolean,
    val includeInLunch: Boolean,
    val includeInMidAftertoon: Boolean,
    val includeInDinner: Boolean,
    var minSize: Double,
    var maxSize: Double,
    val sizeIntervals: Double,
    val neverWith: List<String>,
    val onlyWith: List<String>,
    var tropicalizedName: String,
    val repetitiveRegularItemUID: String?,
    val nutrients: Nutrients?,
    val version: Int?,
    val ghostServing: GhostServing?,
) : Serializable {
    // This method mutates the receiver: any default it fills is kept on this object, not only on
    // the returned PlannerFood.
    fun toPlannerFood(): PlannerFood {
        // Kotlin types this field as non-null, so the branch only runs when the field was
        // populated without the constructor's null checks, for example by reflection.
        if (this.tropicalizedName == null) {
            this.tropicalizedName = ""
        }
        if (this.uniqueID == null) {
            // The generated ID is written back to the field, so a second call reuses the same ID
            // instead of creating a new one.
            this.uniqueID = UUID.randomUUID().toString()
        }

        // The arguments are positional and follow PlannerFood's parameter order, not this class's
        // field order; for example, repetitiveRegularItemUID comes right after
        // selectedNumberOfServingType. Every result gets the fixed values "kcal" and "ES", and
        // several slots are always null.
        return PlannerFood(
            uid,
            uniqueID,
            mealUID,
            name,
            registrationDate,
            isEaten,
            order,
            category,
            country,
            firestoreId,
            isCreatedByUser,
            isFavorite,
            objectId,
            selectedNumberOfServingsRaw,
            servingUnit,
            totalServingName,
            totalServingSize,
            servingsCustom,
            servings,
            nutritionLabel,
            barCodes,
            brand,
            cookingState,
            isPurchased,
            isVerified,
            selectedCokkingState,
            shoppingCategory,
            sizeConversionFactor,
            recipeUID,
            selectedNumberOfServingType,
            repetitiveRegularItemUID,
            imgURL,
            recomendations,
            plannerCategoryRaw,
            macroType,
            includeInBreakfast,
            includeInMidMorning,
            includeInLunch,
            includeInMidAftertoon,
            includeInDinner,
            minSize,
            maxSize,
            sizeIntervals,
            neverWith,
            onlyWith,
            "kcal",
            "ES",
            tropicalizedName,
            null,
            nutrients,
            null,
            null,
            null,
            null,
            null,
            null,
            version,
            ghostServing
        )
    }

    companion object {
        /**
         * Returns a list holding exactly one Serving, converted from the given model.
         */
        fun generateListServings(servingModel: ServingModel): List<Serving> {
            return mutableListOf(servingModel.toServing())
        }
    }
}
