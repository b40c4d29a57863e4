/*
 * Holds one serializable set of daily energy and macronutrient results and derives shares from it.
 * Each macro percentage converts grams to calories, at four per gram for protein and carbs and
 * nine for fat, and divides by their sum.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.bumptech.glide.roundTo
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.TargetCaloriesConfiguration
import java.io.Serializable

@Keep
data class MacrosAndCaloriesData(
    var calories: Double = 0.0,
    var grProteinActualWeight: Double = 0.0,
    var grFat: Double = 0.0,
    var grCarbs: Double = 0.0,
    var tdee: Double = 0.0,
    var bmr: Double = 0.0,
    var bmi: Double = 0.0,
    var tef: Double = 0.0,
    var neat: Double = 0.0,
    var eat: Double = 0.0,
    var deficitCalories: Double = 0.0,
    var targetCaloriesConfiguration: TargetCaloriesConfiguration? = null,
    var baseCalories: Double? = null,
    var deficitPercentage:Double= 0.0, 
): Serializable {
    // Energy from basal metabolism, thermic effect of food and non-exercise activity.
    fun bmrTefNeatSum(): Double = this.bmr + this.tef + this.neat
    /**
     * Gives a fraction, not a percent: a 500 deficit over 1500 + 150 + 250 + 100 is 0.25.
     */
    fun deficitPercentage(): Double = this.deficitCalories / (this.bmrTefNeatSum() + this.eat)
    fun fetchCarbsPercentage(): Double {
        val protein = this.grProteinActualWeight * 4
        val carbs = this.grCarbs * 4
        val fat = this.grFat * 9
        val total = carbs + protein + fat
        // With 100 g protein, 200 g carbs and 50 g fat, the total is 1650 kcal, so carbs come to
        // 48.48; all-zero grams give NaN.
        val carbsPercentage = carbs / total * 100
        return carbsPercentage.roundTo(2)
    }

    fun fetchFatPercentage(): Double {
        val protein = this.grProteinActualWeight * 4
        val carbs = this.grCarbs * 4
        val fat = this.grFat * 9
        val total = carbs + protein + fat
        // Same example gives 450 / 1650, so fat comes to 27.27.
        val fatPercentage = fat / total * 100
        return fatPercentage.roundTo(2)
    }

    fun fetchProteinPercentage(): Double {
        println("protein -> ${this.grProteinActualWeight}")
        println("carbs -> ${this.grCarbs}")
        println("fats -> ${this.grFat}")

        val protein = this.grProteinActualWeight * 4
        val carbs = this.grCarbs * 4
        val fat = this.grFat * 9
        val proteinPercentage = protein / (carbs + protein + fat) * 100
        return proteinPercentage.roundTo(2)
    }

    /**
     * Returns the stored field instead of recomputing it from energy parts as deficitPercentage()
     * does.
     */
    fun getDeficiPercentageV2(): Double {
        return deficitPercentage
    }
}
