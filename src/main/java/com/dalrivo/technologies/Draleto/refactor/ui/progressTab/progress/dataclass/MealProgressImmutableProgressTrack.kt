/*
 * Holds one day's meal nutrition targets, consumed calories, per-day event and notification flags,
 * and optional nutrient progress and score. The single derived property reads the current user
 * session on each access. It returns the calorie target in kilojoules when that user's preference
 * says so, and otherwise returns it unchanged.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import app.permission.UserSession

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Only constructor
 * properties take part in equals and copy, so the derived kilojoule value is never compared.
 * isCompletedDayEventLogged defaults to false and can be left out when constructing.
 */
@Keep
data class MealProgressImmutableProgressTrack(
    val targetCalories: Double,

    val targetProteins: Double,

    val targetCarbs: Double,

    val targetFats: Double,

    val targetFiber: Double?,

    var targetSugars: Double?,

    val targetAddedSugars: Double?,

    val targetSodium: Double?,

    val targetSalt: Double?,

    val targetSaturatedFats: Double?,

    val targetTransFat: Double?,

    val consumedCalories: Double,

    val isCompletedDayEventLogged: Boolean = false,

    val fixedStatus: Int?,

    val didShowLoggedDayStreakNotification: Boolean?,

    val didShowPerfectDayStreakNotification: Boolean?,

    val isLoggedDayEventLogged: Boolean?,

    val isLoggedDayOutOfRangeEventLogged: Boolean?,

    val nutrientsProgress: NutrientsProgress?,

    val nutritionScore: NutritionScore?,

    val isAnyMealItemEaten: Boolean?,
) {
    // Target calories converted when the current user prefers kilojoules
    val targetCaloriesWithSelectedMetric: Double
        get() = if (UserSession.currentUser?.preferences?.metricPreferences?.isKj == true) UnitConverter.caloriesToKilojoules(targetCalories) else targetCalories

}
