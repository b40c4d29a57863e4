/*
 * Holds the last onboarding answers (pace, weekly change, activity level, goal weight) on top of
 * the nested scale, food, activity and personal data, and derives calorie and macro targets from
 * them. The build methods ask MacrosCalculator for a result and store it in macrosAndCaloriesData.
 * The diet-aware variant also builds a throwaway User through toUserDummy, so that
 * CaloriesAndMacrosPreferences can recalculate the protein, carb and fat grams.
 * calculateEstimateDaysV2 reads the stored macrosAndCaloriesData, so one of the build methods has
 * to run first; otherwise it works from the default values.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import app.meal.HealthSyncType

import app.notifications4.MacrosCalculator

import android.content.Context

import androidx.annotation.Keep

import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

import java.io.Serializable
import java.util.Date

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

@Keep
data class OnBoardingUserLastData(
    var velocity: String = "",
    var lossGainXWeek: Double = 0.0,
    var physicalActivityLevel: Int = 0,
    var goalWeight: Double = 0.0,
    var macrosAndCaloriesData: MacrosAndCaloriesData = MacrosAndCaloriesData(),
    val scaleData: OnBoardingUserDataScale

) : Serializable {
    /**
     * Replaces macrosAndCaloriesData entirely with the calculator's result, passing no health sync
     * type.
     */
    fun buildTargetCaloriesAndMacros(context: Context, buildTypeMeal: String?, userCompleteData: OnBoardingCompleteData) {
        this.macrosAndCaloriesData = MacrosCalculator.calculateMacros(
            this,
            context,
            buildTypeMeal,
            userCompleteData,
            null
        )
    }


    /**
     * Keeps the calculator's calories and other fields, but overwrites the three gram targets with
     * the recalculated triple: first is protein, second is carbs, third is fat.
     */
    fun buildTargetCaloriesAndMacrosWithTypeOfDiet(typeOfDiet: String?, context: Context, userCompleteData: OnBoardingCompleteData, originalUser : User? = null, healthSyncType : HealthSyncType? = null) {

        val newMacros = MacrosCalculator.calculateMacros(
            this,
            context,
            typeOfDiet,
            userCompleteData,
            healthSyncType
        )

        // toUserDummy calls calculateMacros again internally, so each call runs the calculator
        // twice with the same arguments.
        val dummyUser = toUserDummy(typeOfDiet, context, userCompleteData, healthSyncType)
        val newMacros2 = CaloriesAndMacrosPreferences.recalculateMacros(dummyUser, context = context, originalUser = originalUser)
        // The assignment comes before the three writes below, so those writes mutate this
        // newMacros instance.
        this.macrosAndCaloriesData = newMacros
        println("new macros user onboarding -> $newMacros2")
        this.macrosAndCaloriesData.grProteinActualWeight = newMacros2.first
        this.macrosAndCaloriesData.grCarbs = newMacros2.second
        this.macrosAndCaloriesData.grFat = newMacros2.third


    }

    /**
     * The parameter only feeds the activity calories; the weight gap uses actualWeightInKG from
     * the personal data. Example for "Perder Peso": base 2000 plus activity 300 gives 2300. If the
     * deficit percentage is 0.2, that is 460. 460 / 7700 / 0.7 gives about 0.0853 kg per day. With
     * 80 kg current and 75 kg goal, the gap of 5 takes 58.59 days, which is returned as 59.
     */
    fun calculateEstimateDaysV2(currentWeightInKg: Double?): Int {

        val baseCalories = this.macrosAndCaloriesData.baseCalories_2

        val caloriesActivity = fetchEat(true, currentWeightInKg)

        val caloriesPerDay = baseCalories + caloriesActivity

        val deficitCaloriesDay = this.macrosAndCaloriesData.getDeficiPercentageV2() * caloriesPerDay

        val objective = this.scaleData.foodData.activityData.personalData.objectiveData.objective

        val massConstant = fetchMassConstant(objective)

        // abs makes the sign of the deficit irrelevant. Dividing by (1 - massConstant) raises the
        // daily rate: by 1/0.7 when losing and 1/0.5 when gaining.
        val kgXDay = abs(deficitCaloriesDay) / 7700 / (1 - massConstant)

        if (kgXDay.isNaN()) {
            return 0
        }

        val currentWeight =
            this.scaleData.foodData.activityData.personalData.actualWeightInKG


        val targetWeightInKG = this.goalWeight

        val deltaWeightToTarget = abs(currentWeight - targetWeightInKG)

        if (deltaWeightToTarget.isNaN()) {
            return 0
        }

        // Objectives are matched as exact strings. Maintaining, or a goal already reached in the
        // requested direction, yields 0. Any other string falls through with a mass constant of 0.
        if (objective == "Mantener Peso") {
            return 0
        }

        if (objective == "Ganar Peso" && currentWeight >= targetWeightInKG) {
            return 0
        }

        if (objective == "Perder Peso" && currentWeight <= targetWeightInKG) {
            return 0
        }


        // A zero rate is replaced by 1 to avoid dividing by zero, so the weight gap itself becomes
        // the day count. For example, a 5 kg gap gives 5.
        val daysToTargetWeight = deltaWeightToTarget / (if (kgXDay == 0.0) 1.0 else kgXDay)

        println("daysToTargetWeight -> $daysToTargetWeight")

        if (daysToTargetWeight.isNaN()) {
            return 0
        }

        // The clamp keeps the result non-negative after rounding.
        return max(daysToTargetWeight.roundToInt(), 0)
    }

    /**
     * Level 1 adds no activity calories and skips the DefaultExercise lookup. Every other level,
     * including 0, is delegated with the isV2 flag and the weight.
     */
    private fun fetchEat(isV2: Boolean, weightKg: Double?): Double {


        var eatActivity = 0.0

        val physicalActivity = this.physicalActivityLevel

        when (physicalActivity) {
            1 -> {
                // No se hace nada
                return  eatActivity
            }
            // Niveles de actividad física gestionados por la aplicación
            else -> {
                eatActivity = DefaultExercise.fetchEatWithPhyisicalActivityLevel(physicalActivity, isV2, weightKg)
            }
        }


        return eatActivity
    }

    /**
     * "Perder Peso" maps to 0.3 and "Ganar Peso" to 0.5. Maintain, null or any other value maps to
     * 0.0.
     */
    private fun fetchMassConstant(diteGoal: String?): Double {
        return if (diteGoal == "Perder Peso"){
            0.3
        }else if ( diteGoal == "Ganar Peso"){
            0.5
        } else if ( diteGoal == "Mantener Peso"){
            0.0
        }else {
            0.0
        }
    }

    /**
     * Builds a User whose identity, contact and most collections are fixed placeholders or empty.
     * Only the fields that macro recalculation can draw on are filled: birth date (the current
     * date if missing), height, gender, country, activity level, weights, objective, pace, use
     * case and calorie preferences.
     */
    fun toUserDummy(typeOfDiet: String?, context: Context, onBoardingCompleteData: OnBoardingCompleteData, healthSyncType: HealthSyncType?): User {


        val objectiveData = this.scaleData.foodData.activityData.personalData.objectiveData
        val personalData = this.scaleData.foodData.activityData.personalData
        val activityData = this.scaleData.foodData.activityData
        // The local name shadows the property, so the preferences below use this fresh
        // calculation, not the stored macrosAndCaloriesData.
        val macrosAndCaloriesData = MacrosCalculator.calculateMacros(this, context, typeOfDiet, onBoardingCompleteData, healthSyncType)

        // Arguments are positional, so their order must match the User constructor exactly. The
        // current weight is passed twice to Diet, and the diet type falls back to "Recomendada"
        // when null.
        return User(
            "pulvinar",
            "Sample User",
            "sample.user@example.com",
            personalData.birthDay ?: Date(),
            personalData.height,
            personalData.gender,
            personalData.country,
            "http://www.bing.com/search?q=tation",
            false,
            false,
            Date(),
            "massa",
            "voluptaria",
            emptyList(),
            Preferences(
                "",
                null,
                CaloriesAndMacrosPreferences(
                    baseCalories = macrosAndCaloriesData.baseCalories_2,
                    calorieDeficitPercentage = macrosAndCaloriesData.getDeficiPercentageV2(),
                    macrosDistributionType = typeOfDiet ?: "Recomendada",
                    caloriesGoal = macrosAndCaloriesData.calories,
                    proteinsGoal = macrosAndCaloriesData.grProteinActualWeight,
                    carbsGoal = macrosAndCaloriesData.grCarbs,
                    fatsGoal = macrosAndCaloriesData.grFat,
                    isAutomaticCaloriesAdjustmentEnabled = false,
                    lastAutomaticCaloriesAdjustmentDate = null,
                    weightForCaloriesCalculation = this.scaleData.foodData.activityData.personalData.actualWeightInKG,
                    caloriesToAdjust = 0.0,
                    isCopyFromYesterdayEnabled = false,
                    isServingsAdjustmentEnabled =  false,
                    targetCaloriesConfiguration = null,
                    calorieCycling = null,

                    ),
                ExercisePreferences(
                    "F\u00e1cil",
                    physicalActivityLevel,
                    activityData.weights,
                    null,
                    null,
                    null
                ),
                null,
                MetricPreferences(
                    "metric",
                    "metric",
                    "kcal"
                ),
                null,
                null,
                null,
                OtherCardPreference.defaultOtherCardPreferencesNewUser()
            ),
            emptyList(),
            emptyList(),
            Diet(
                Date(),
                false,
                false,
                0,
                false,
                3,
                objectiveData.objective,
                personalData.actualWeightInKG,
                personalData.actualWeightInKG,
                velocity,
                arrayListOf<Int>(),
                arrayListOf<MealProportions>(),
                null,
                null
            ),
            emptyList(),
            emptyList(),
            arrayListOf<FenroMexModel>(),
            null,
            null,
            null,
            null,
            null,
            arrayListOf<String>(),
            arrayListOf<String>(),
            ShoppingList(
                needsUpdate = false,
                startDate = Date(),
                endDate = Date(),
                foodsShoppingList = emptyList()
            ),
            emptyList(),
            emptyList(),
            "",
            null,
            "",
            arrayListOf<String>(),
            arrayListOf<String>(),
            arrayListOf<String>(),
            arrayListOf<String>(),
            arrayListOf<String>(),
            emptyList(),
            objectiveData.useCase,
            null,
            null,
            null,
            emptyList(),
            emptyList(),
            null,
            null,
            null,
            emptyList(),
            emptyList()
        )
    }
}
