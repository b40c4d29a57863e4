package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore

// Progreso de la comida/día con los objetivos nutricionales
data class MealProgressMinifiedDto(
    @SerializedName("targetFiber") val targetFiber: Double? = null,
    @SerializedName("targetProteins") val targetProteins: Double? = null,
    @SerializedName("isCompletedDayEventLogged") val isCompletedDayEventLogged: Boolean? = null,
    @SerializedName("targetSalt") val targetSalt: Double? = null,
    @SerializedName("targetSaturatedFats") val targetSaturatedFats: Double? = null,
    @SerializedName("targetAddedSugars") val targetAddedSugars: Double? = null,
    @SerializedName("didShowLoggedDayStreakNotification") val didShowLoggedDayStreakNotification: Boolean? = null,
    @SerializedName("consumedCalories") val consumedCalories: Double? = null,
    @SerializedName("fixedStatus") val fixedStatus: Int? = null,
    @SerializedName("isLoggedDayOutOfRangeEventLogged") val isLoggedDayOutOfRangeEventLogged: Boolean? = null,
    @SerializedName("targetTransFat") val targetTransFat: Double? = null,
    @SerializedName("targetSodium") val targetSodium: Double? = null,
    @SerializedName("targetFats") val targetFats: Double? = null,
    @SerializedName("isLoggedDayEventLogged") val isLoggedDayEventLogged: Boolean? = null,
    @SerializedName("nutritionScore") val nutritionScore: NutritionScore? = null,
    @SerializedName("didShowPerfectDayStreakNotification") val didShowPerfectDayStreakNotification: Boolean? = null,
    @SerializedName("targetCarbs") val targetCarbs: Double? = null,
    @SerializedName("nutrientsProgress") val nutrientsProgress: NutrientsProgress? = null,
    @SerializedName("targetSugars") val targetSugars: Double? = null,
    @SerializedName("targetCalories") val targetCalories: Double? = null,
    @SerializedName("dailyTargetCaloriesConfiguration") val dailyTargetCaloriesConfiguration: DailyTargetCaloriesConfigurationFirebase? = null
)
