/*
 * Holds one meal for Gson serialization: its name, its exported items, and consumed totals as
 * doubles.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

data class MealExportExcel(
    @SerializedName("name") val name: String,
    @SerializedName("mealItems") val mealItems: List<MealItemExportExcel>,
    @SerializedName("consumedKcal") val consumedKcal: Double,
    @SerializedName("consumedProts") val consumedProts: Double,
    @SerializedName("consumedCarbs") val consumedCarbs: Double,
    @SerializedName("consumedFats") val consumedFats: Double
)
