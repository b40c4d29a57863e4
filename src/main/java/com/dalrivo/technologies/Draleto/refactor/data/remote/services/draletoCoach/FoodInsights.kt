package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One ingredient of a coach recipe ([RecipeInsights.ingredients]): its name, its amount
 * ([QuantityInsights]) and its nutrients ([NutrientsInsights]). Guess: the fields and their keys
 * follow the two sibling classes, which nothing else holds.
 */
data class FoodInsights(
    @SerializedName("name")
    val name: String,
    @SerializedName("quantity")
    val quantity: QuantityInsights,
    @SerializedName("nutrients")
    val nutrients: NutrientsInsights
) : Serializable
