/*
 * Holds nutrient amounts that Gson fills from snake_case keys such as saturated_fats; proteins,
 * carbs and fats are non-null Floats, the other five are nullable, and the class is
 * java.io.Serializable.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NutrientsInsights(
    @SerializedName("proteins")
    val proteins: Float,
    @SerializedName("carbs")
    val carbs: Float,
    @SerializedName("fats")
    val fats: Float,
    @SerializedName("saturated_fats")
    val saturatedFats: Float?,
    @SerializedName("trans_fats")
    val transFats: Float?,
    @SerializedName("sodium")
    val sodium: Float?,
    @SerializedName("fiber")
    val fiber: Float?,
    @SerializedName("sugars")
    val sugars: Float?

) : Serializable
