/*
 * Holds one day's meal progress: nutrient targets, consumed calories, flags that record which day
 * and streak events or notifications were already handled, and nested progress, score and
 * calorie-target data. Because the class is Serializable, an instance can go through Java
 * serialization as long as its nested models can too. toString, hashCode and equals are written
 * out by hand and replace the data class versions. equals and hashCode read the same 21 fields,
 * and both treat Doubles by total order, so objects that compare equal always hash alike.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.DailyTargetCaloriesConfigurationModel
import java.io.Serializable

/**
 * The four main targets, consumedCalories and isCompletedDayEventLogged default to 0.0 or false.
 * Every nullable field has no default, so each caller must pass it, even if only as null. Many
 * fields are var, so changing one after the instance is stored in a hash-based set or used as a
 * map key changes its hashCode, and the entry can no longer be found.
 */
data class MealProgressModel(
    var targetCalories: Double = 0.0,
    var targetProteins: Double = 0.0,
    var targetCarbs: Double = 0.0,
    var targetFats: Double = 0.0,
    val targetFiber: Double?,
    val targetSugars: Double?,
    val targetSodium: Double?,
    val targetSalt: Double?,
    val targetSaturatedFats: Double?,
    val targetTransFat: Double?,
    val targetAddedSugars: Double?,
    var consumedCalories: Double = 0.0,
    var isCompletedDayEventLogged: Boolean = false,
    var fixedStatus: Int?,
    //streak
    var didShowLoggedDayStreakNotification: Boolean?,
    var didShowPerfectDayStreakNotification: Boolean?,
    var isLoggedDayEventLogged: Boolean?,
    var isLoggedDayOutOfRangeEventLogged: Boolean?,

    val nutrientsProgress: NutrientsProgressModel?,
    val nutritionScore: NutritionScoreModel?,
    val dailyTargetCaloriesConfiguration: DailyTargetCaloriesConfigurationModel?
) : Serializable {
    /**
     * Prints every field in declaration order; nested models appear through their own toString,
     * and null fields print as null.
     */
    override fun toString(): String {
        return "MealProgressModel(targetCalories=$targetCalories, targetProteins=$targetProteins, targetCarbs=$targetCarbs, targetFats=$targetFats, targetFiber=$targetFiber, targetSugars=$targetSugars, targetSodium=$targetSodium, targetSalt=$targetSalt, targetSaturatedFats=$targetSaturatedFats, targetTransFat=$targetTransFat, targetAddedSugars=$targetAddedSugars, consumedCalories=$consumedCalories, isCompletedDayEventLogged=$isCompletedDayEventLogged, fixedStatus=$fixedStatus, didShowLoggedDayStreakNotification=$didShowLoggedDayStreakNotification, didShowPerfectDayStreakNotification=$didShowPerfectDayStreakNotification, isLoggedDayEventLogged=$isLoggedDayEventLogged, isLoggedDayOutOfRangeEventLogged=$isLoggedDayOutOfRangeEventLogged, nutrientsProgress=$nutrientsProgress, nutritionScore=$nutritionScore, dailyTargetCaloriesConfiguration=$dailyTargetCaloriesConfiguration)"
    }

    /**
     * Folds each field in declaration order as result = 31 * result + fieldHash, letting Int
     * overflow wrap, and a null field adds 0. Double.hashCode comes from the value's bit pattern,
     * so two NaN values hash the same while 0.0 and -0.0 hash differently, which matches equals
     * below.
     */
    override fun hashCode(): Int {
        var result = targetCalories.hashCode()
        result = 31 * result + targetProteins.hashCode()
        result = 31 * result + targetCarbs.hashCode()
        result = 31 * result + targetFats.hashCode()
        result = 31 * result + (targetFiber?.hashCode() ?: 0)
        result = 31 * result + (targetSugars?.hashCode() ?: 0)
        result = 31 * result + (targetSodium?.hashCode() ?: 0)
        result = 31 * result + (targetSalt?.hashCode() ?: 0)
        result = 31 * result + (targetSaturatedFats?.hashCode() ?: 0)
        result = 31 * result + (targetTransFat?.hashCode() ?: 0)
        result = 31 * result + (targetAddedSugars?.hashCode() ?: 0)
        result = 31 * result + consumedCalories.hashCode()
        result = 31 * result + isCompletedDayEventLogged.hashCode()
        result = 31 * result + (fixedStatus?.hashCode() ?: 0)
        result = 31 * result + (didShowLoggedDayStreakNotification?.hashCode() ?: 0)
        result = 31 * result + (didShowPerfectDayStreakNotification?.hashCode() ?: 0)
        result = 31 * result + (isLoggedDayEventLogged?.hashCode() ?: 0)
        result = 31 * result + (isLoggedDayOutOfRangeEventLogged?.hashCode() ?: 0)
        result = 31 * result + (nutrientsProgress?.hashCode() ?: 0)
        result = 31 * result + (nutritionScore?.hashCode() ?: 0)
        result = 31 * result + (dailyTargetCaloriesConfiguration?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealProgressModel) return false

        // Doubles are compared with compareTo / equals() rather than IEEE 754 equality
        if (targetCalories.compareTo(other.targetCalories) != 0) return false
        if (targetProteins.compareTo(other.targetProteins) != 0) return false
        if (targetCarbs.compareTo(other.targetCarbs) != 0) return false
        if (targetFats.compareTo(other.targetFats) != 0) return false
        // Casting to Any? makes == call Double.equals instead of IEEE comparison, so null equals
        // only null, NaN equals NaN and 0.0 differs from -0.0: the same rules that compareTo
        // applies above.
        if ((targetFiber as Any?) != other.targetFiber) return false
        if ((targetSugars as Any?) != other.targetSugars) return false
        if ((targetSodium as Any?) != other.targetSodium) return false
        if ((targetSalt as Any?) != other.targetSalt) return false
        if ((targetSaturatedFats as Any?) != other.targetSaturatedFats) return false
        if ((targetTransFat as Any?) != other.targetTransFat) return false
        if ((targetAddedSugars as Any?) != other.targetAddedSugars) return false
        if (consumedCalories.compareTo(other.consumedCalories) != 0) return false
        if (isCompletedDayEventLogged != other.isCompletedDayEventLogged) return false
        if (fixedStatus != other.fixedStatus) return false
        if (didShowLoggedDayStreakNotification != other.didShowLoggedDayStreakNotification) return false
        if (didShowPerfectDayStreakNotification != other.didShowPerfectDayStreakNotification) return false
        if (isLoggedDayEventLogged != other.isLoggedDayEventLogged) return false
        if (isLoggedDayOutOfRangeEventLogged != other.isLoggedDayOutOfRangeEventLogged) return false
        // Nested models are compared with their own equals, so their own hashCode must agree with
        // it for this class's equals and hashCode to stay consistent.
        if (nutrientsProgress != other.nutrientsProgress) return false
        if (nutritionScore != other.nutritionScore) return false
        if (dailyTargetCaloriesConfiguration != other.dailyTargetCaloriesConfiguration) return false

        return true
    }
}
