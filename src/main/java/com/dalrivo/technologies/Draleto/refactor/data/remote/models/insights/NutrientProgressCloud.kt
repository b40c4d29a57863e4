package com.dalrivo.technologies.Draleto.refactor.data.remote.models.insights

import com.google.gson.annotations.SerializedName

/**
 * One nutrient of the day-insight summary ([ObriLorSummaryRequest]): what the day holds, the
 * user's target and the localized level label ("" when the nutrient has none).
 */
data class NutrientProgressCloud(
    @field:SerializedName("amount") val amount: Double?,
    @field:SerializedName("target") val target: Double?,
    @field:SerializedName("level") val level: String,
)

/** The day's nutrition score in the summary: its rounded total and its (English) category label. */
data class NutritionalScore(
    @field:SerializedName("total") val total: Float,
    @field:SerializedName("label") val label: String,
)

/** ObriLorSummaryRequest passes the score's rounded total (an Int), or 0f when the day has no score. */
fun NutritionalScore(total: Number, label: String): NutritionalScore = NutritionalScore(total.toFloat(), label)
