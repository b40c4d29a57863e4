/*
 * Holds one day's calorie and nutrient targets, its meals and its streak and event flags.
 * Consumption totals are never stored per nutrient: each progress getter walks every meal and adds
 * up only the items flagged isEaten. The one stored total, consumedCalories, is a snapshot that
 * updateConsumedCalories refreshes from progressCalories, and consumedCaloriesSelectedMetric and
 * isInRange read that snapshot. recalculateMacros sends a calorie goal to one of seven
 * gram-splitting routines and writes the protein, carb and fat result back into the user's
 * preferences. Readings switch between kcal and kJ, or between carbs and net carbs, based on
 * UserSession.currentUser.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.content.Context
import app.util.UnitConverter
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealProgressModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.MealProgressImmutableProgressTrack
import app.calorie.macros.formatNutrient
import app.helpers.AppHelper
import app.notifications4.extractNumbers
import app.permission.UserSession
import collections.ListUtils2
import java.io.Serializable
import java.util.ArrayList
import kotlin.Triple
import kotlin.math.roundToInt

/**
 * Target and flag properties are mutable vars, while the three nutrient and configuration objects
 * are vals fixed at construction. Equality, hashing and toString are written out by hand in the
 * class body, so the generated data-class versions are replaced.
 */
data class MealProgress (
    var targetCalories: Double,
    var targetProteins: Double,
    var targetCarbs: Double,
    var targetFats: Double,
    var targetFiber: Double?,
    var targetSugars: Double?,
    var targetSodium: Double?,
    var targetSalt: Double?,
    var targetSaturatedFats: Double?,
    var targetTransFat: Double?,
    var targetAddedSugars: Double?,
    var consumedCalories: Double,
    var isCompletedDayEventLogged: Boolean = false,
    var meals: ArrayList<Meal>,
    var fixedStatus: Int?,
    var didShowLoggedDayStreakNotification: Boolean?,
    var didShowPerfectDayStreakNotification: Boolean?,
    var isLoggedDayEventLogged: Boolean?,
    var isLoggedDayOutOfRangeEventLogged: Boolean?,
    val nutrientsProgress: NutrientsProgress?,
    val nutritionScore: NutritionScore?,
    val dailyTargetCaloriesConfiguration: DailyTargetCaloriesConfiguration?
): Serializable {
    /**
     * Declared in the body, so it is not a constructor property and is left out of equals,
     * hashCode and toString. Reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Uses the stored consumedCalories, not the live progressCalories, so it lags until
     * updateConsumedCalories runs. With no user, no metric preferences or a null isKj, it falls
     * back to the raw kcal value.
     */
    val consumedCaloriesSelectedMetric: Double get() = UserSession.currentUser?.preferences?.metricPreferences?.isKj?.let {
            if (it) UnitConverter.caloriesToKilojoules(consumedCalories) else consumedCalories
        } ?: consumedCalories

    /**
     * Recomputed on every read from the result of g_2.h0 applied to meals.
     */
    val numberOfMealsItems: Int get() = g_2.h0(meals).size

    companion object {

        /**
         * Factory whose defaults are zero targets, zero consumption, an empty meal list and null
         * optional fields. Callers can name only the values they need and pass them on to the
         * primary constructor.
         */
        fun create(
            targetCalories: Double = 0.0,
            targetProteins: Double = 0.0,
            targetCarbs: Double = 0.0,
            targetFats: Double = 0.0,
            targetFiber: Double? = null,
            targetSugars: Double? = null,
            targetSodium: Double? = null,
            targetSalt: Double? = null,
            targetSaturatedFats: Double? = null,
            targetTransFat: Double? = null,
            targetAddedSugars: Double? = null,
            consumedCalories: Double = 0.0,
            isCompletedDayEventLogged: Boolean = false,
            meals: ArrayList<Meal> = ArrayList(),
            fixedStatus: Int? = null,
            didShowLoggedDayStreakNotification: Boolean? = null,
            didShowPerfectDayStreakNotification: Boolean? = null,
            isLoggedDayEventLogged: Boolean? = null,
            isLoggedDayOutOfRangeEventLogged: Boolean? = null,
            nutrientsProgress: NutrientsProgress? = null,
            nutritionScore: NutritionScore? =null,
            dailyTargetCaloriesConfiguration: DailyTargetCaloriesConfiguration? = null
        ): MealProgress {
            // Arguments are passed by position, so their order has to match the constructor's
            // parameter list exactly.
            return MealProgress(
                targetCalories,
                targetProteins,
                targetCarbs,
                targetFats,
                targetFiber,
                targetSugars,
                targetSodium,
                targetSalt,
                targetSaturatedFats,
                targetTransFat,
                targetAddedSugars,
                consumedCalories,
                isCompletedDayEventLogged,
                meals,
                fixedStatus,
                didShowLoggedDayStreakNotification,
                didShowPerfectDayStreakNotification,
                isLoggedDayEventLogged,
                isLoggedDayOutOfRangeEventLogged,
                nutrientsProgress,
                nutritionScore,
                dailyTargetCaloriesConfiguration)
        }

    }

     /**
      * Picks the calorie goal and the distribution name, runs the matching splitter and stores the
      * grams in user.preferences.caloriesAndMacrosPreference before returning them. Because of
      * that write-back, calling it changes the user's saved goals as well as returning a result.
      */
     fun recalculateMacros(user: User, newMacrosDistribution: String = "",newCalories: Double = 0.0): Triple<Double, Double, Double> {
        println("Recalculating macros ...")
        // A newCalories of exactly 0.0, which is the default, means "use the stored caloriesGoal".
        // The !! throws if preferences or the goal is null.
        val mCalories = if (newCalories == 0.0) {
            user.preferences?.caloriesAndMacrosPreference?.caloriesGoal!!
        } else {
            newCalories
        }

        // An empty string, which is the default, falls back to the stored distribution type. That
        // value may be null, and the when below sends null to the recommended branch.
        val mMacros: String? = newMacrosDistribution.ifEmpty {
            user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
        }

        // Throws if the user has no preferences. The calorie lookup above has already required
        // them unless newCalories was given.
        val currentUserPreference = user.preferences!!
        println("targetCalories $mCalories")
        println("macrosDistribution $mMacros")

        // Matching is exact string equality, so any other spelling, or null, falls through to
        // recomendedDistribution. Only that branch needs the User itself, for height and diet
        // goal.
        val newMacros = when(mMacros){
            "Baja en Carbs" -> lowInCarbsMacrosDistribution(mCalories,currentUserPreference)
            "Baja en Grasas" -> lowInFatsMacrosDistribution(mCalories,currentUserPreference)
            "Keto" -> ketoMacrosDistribution(mCalories,currentUserPreference)
            "Alta en Prote\u00edna" -> highInProteinsMacrosDistribution(mCalories,currentUserPreference)
            "Balanceada" -> balacnedMacrosDistribution(mCalories,currentUserPreference)
            "Personalizada" -> customizedDistribution(mCalories,currentUserPreference)
            else -> recomendedDistribution(mCalories,currentUserPreference,user)
        }


        // Destructured in protein, carbs, fat order. Every splitter below returns the Triple in
        // that same order.
        val (proteins, carbs, fats) = newMacros
        println("proteins -> $proteins" + "carbs -> $carbs" + "fats -> $fats")
        // Stores the grams on the same preferences object that was read above, so later reads
        // through user see the new goals.
        currentUserPreference.caloriesAndMacrosPreference.proteinsGoal = proteins
        currentUserPreference.caloriesAndMacrosPreference.carbsGoal = carbs
        currentUserPreference.caloriesAndMacrosPreference.fatsGoal = fats
        return Triple(proteins,carbs,fats)
    }

    /**
     * Sets the fat share from the calorie goal and protein from body weight, optionally capped
     * using height. Carbs take the remaining calories. Example with goal 2000, weight 80, strength
     * training and the non-obese branch: protein 144, fat 0.35*2000/9 = 77.78, carbs
     * (2000-576-700)/4 = 181, carb share 36.2%, so no rebalancing happens.
     */
    private fun recomendedDistribution(targetCalories: Double, preferences: Preferences,user: User): Triple<Double, Double, Double> {


        val caloriesGoal = targetCalories
        val exercisePreferences = preferences.exercisePreferences
        val isStrengthType = exercisePreferences.isStrength

        // fat factor
        var protein_factor: Double

        // Although there are five bands, the result is 0.30 for any goal below 2000 and 0.35 for
        // any goal of 2000 or more. Only a NaN goal reaches the final else.
        if (caloriesGoal < 1500) {
            protein_factor = 0.3 // 30% fat
        } else if (caloriesGoal >= 1500 && caloriesGoal < 2000) {
            protein_factor = 0.3 // 30% fat
        } else if (caloriesGoal >= 2000 && caloriesGoal < 2500) {
            protein_factor = 0.35 // 35% fat
        } else if (caloriesGoal >= 2500 && caloriesGoal < 3000) {
            protein_factor = 0.35 // 35% fat
        } else if (caloriesGoal >= 3000) {
            protein_factor = 0.35 // 35% fat
        }else{
            protein_factor = 0.30
        }


        // The value from fetchBMI is compared against 25 below to decide whether height is allowed
        // to cap the weight-based protein.
        val userObesity = CaloriesAndMacrosPreferences.fetchBMI(
            preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation,
            user.height)

        var protein: Double

        // In this branch protein is the smaller of weight times 1.8 or 1.4 (depending on strength
        // training) and height times a goal-dependent factor. Example: weight 100, height 170,
        // strength training and "Perder Peso" give min(180, 170) = 170 g.
        if (userObesity > 25) {
            if (isStrengthType) {
                protein =
                    if (user.diet.goal == "Perder Peso") {
                        val firstValue =
                            preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation * 1.8
                        val secondaryValue =
                            user.height * 1.0;
                        if (secondaryValue < firstValue) secondaryValue else firstValue
                    } else if (user.diet.goal == "Ganar Peso") {
                        val firstValue =
                            preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation * 1.8
                        val secondaryValue = user.height * 0.95;
                        if (secondaryValue < firstValue) secondaryValue else firstValue
                    } else if (user.diet.goal == "Mantener Peso") {
                        val firstValue =
                            preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation * 1.8
                        val secondaryValue = user.height * 1.0;
                        if (secondaryValue < firstValue) secondaryValue else firstValue
                    } else {
                        // Any diet goal other than the three listed strings gives 0.0 here, which
                        // the 100 g floor below then raises.
                        0.0;
                    }


            } else {
                protein =
                    if (user.diet.goal == "Perder Peso") {
                        val firstValue =
                            preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation * 1.4
                        val secondaryValue = user.height * 0.95;
                        if (secondaryValue < firstValue) secondaryValue else firstValue
                    } else if (user.diet.goal == "Ganar Peso") {
                        val firstValue =
                            preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation * 1.4
                        val secondaryValue = user.height * 0.8;
                        if (secondaryValue < firstValue) secondaryValue else firstValue
                    } else if (user.diet.goal == "Mantener Peso") {
                        val firstValue =
                            preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation * 1.4
                        val secondaryValue = user.height * 0.95;
                        if (secondaryValue < firstValue) secondaryValue else firstValue
                    } else {
                        0.0;
                    }
            }
        } else {
            // At a fetchBMI value of 25 or less, protein depends on weight alone: 1.8 g per unit
            // of weight with strength training, 1.4 otherwise.
            if (isStrengthType) {
                protein =
                    (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.8
            } else {
                protein =
                    (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.4
            }
        }

        // Floor of 100 g for this distribution. The other named distributions use 70 g.
        if (protein < 100) {
            protein = 100.0
        }


        // Fat in grams is the chosen share of the calorie goal divided by 9 kcal per gram.
        var fat = (protein_factor * caloriesGoal) / 9 // share of total calories


        // Fat is never allowed below half the weight value. Example: weight 120 and goal 1500 give
        // 0.3*1500/9 = 50, which is raised to 60.
        var minFat = 0.5 * (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation)

        if (minFat > fat) {
            fat = minFat
        }

        if (minFat > fat) {
            fat = minFat
        }

        // Without strength training, "Ganar Peso" sets fat back to exactly 30% of calories. This
        // also replaces any half-weight floor applied above.
        if (!isStrengthType) {
            if (user.diet.goal == "Ganar Peso") {
                fat = (0.3 * caloriesGoal) / 9
            }
        }

        // Carbs take whatever calories protein (4 kcal/g) and fat (9 kcal/g) leave. A high protein
        // floor on a small goal can push this below zero.
        var carbs: Double = (caloriesGoal - (protein * 4) - (fat * 9)) / 4

        // The carb share is measured against the calories the three macros actually add up to, not
        // against the goal.
        val percentageCalculations =
            100 * ((carbs * 4) / ((4 * protein) + (4 * carbs) + (9 * fat)));

        // When carbs fall below 25%, grams move from protein to carbs. Example: goal 1500, protein
        // 180, fat 50, carbs 82.5 gives a 22% share. Then (25-22)*1500/100/4 = 11.25, so protein
        // becomes 168.75 and carbs 93.75.
        if (percentageCalculations < 25) {
            val calculation = (25 - percentageCalculations) * caloriesGoal;
            val difference = (calculation / 100) / 4;
            protein -= difference;
            carbs += difference;
        }

        return Triple(protein, carbs, fat)
    }


    /**
     * Turns stored fractions of the calorie goal into grams. Protein is converted to grams only at
     * the return. Example: proteinPercentage 0.3 and goal 2000 give 600/4 = 150 g, and
     * fatsPercentage 0.3 gives 600/9 = 66.67 g.
     */
    private fun customizedDistribution(targetCalories: Double, preferences: Preferences): Triple<Double, Double, Double> {

        val caloriesAndMacrosPreference = preferences.caloriesAndMacrosPreference
        val caloriesGoal = targetCalories

        // Still in kcal at this point. The division by 4 happens in the returned Triple.
        val protein = caloriesAndMacrosPreference.proteinPercentage * caloriesGoal
        val fat = (caloriesAndMacrosPreference.fatsPercentage * caloriesGoal) / 9
        val carbs = (caloriesAndMacrosPreference.carbsPercentage * caloriesGoal) / 4


        return Triple(protein / 4, carbs, fat)

    }


    /**
     * Fixes fat at 20% of calories, never below half the weight value, sets protein from weight
     * and gives carbs the rest. A carb minimum of 80 g is then met by taking grams from protein.
     */
    private fun lowInFatsMacrosDistribution(targetCalories: Double, preferences: Preferences): Triple<Double, Double, Double> {



        val caloriesGoal = targetCalories
        val exercisePreferences = preferences.exercisePreferences
        val isStrengthType = exercisePreferences.isStrength

        // fat factor
        val protein_factor: Double


            // Used below as the fat share of calories.
            protein_factor = 0.2 // 20% fat


        var protein: Double
        if (isStrengthType) {
            protein =
                (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.8
        } else {
            protein =
                (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.5
        }

        // Protein floor of 70 g, applied before fat and carbs are derived.
        if (protein < 70) {
            protein = 70.0
        }

        // Example: a goal of 1800 gives 0.2*1800/9 = 40 g of fat before the half-weight floor.
        var fat = (protein_factor * caloriesGoal) / 9;


        var minFat = 0.5 * (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation)
        if (minFat > fat) {
            fat = minFat
        }

        // Carbs are whatever calories remain after protein and fat.
        var carbs = (caloriesGoal - ((protein * 4) + (fat * 9))) / 4;

        // Carbs short of 80 g are moved over gram for gram from protein, which keeps total
        // calories unchanged because both are 4 kcal/g. Example: carbs 50 means protein loses 30 g
        // and carbs become 80. This can take protein below the 70 g floor.
        if (carbs < 80) {
            val tempcarbs = (80 - carbs) * 4;
            val carbsFormula = tempcarbs / 4;
            carbs = 80.0;
            protein -= carbsFormula;
        }

        return Triple(protein, carbs, fat)

    }

    /**
     * Fixes carbs at 25% of calories with an 80 g minimum, sets protein from weight and gives fat
     * the remainder. If fat misses its half-weight floor, it is topped up at protein's expense.
     */
    private fun lowInCarbsMacrosDistribution(targetCalories: Double, preferences: Preferences): Triple<Double, Double, Double> {

        val caloriesGoal = targetCalories

        // carbs factor

        val protein_factor: Double

        protein_factor = 0.25 // 25% carbs


        var protein: Double
        val exercisePreferences = preferences.exercisePreferences
        val isStrengthType = exercisePreferences.isStrength
        if (isStrengthType) {
            protein =
                (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.8
        } else {
            protein =
                (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.5
        }
        if (protein < 70) {
            protein = 70.0
        }

        // Used as the carb share of calories, at 4 kcal/g.
        var carbs = (protein_factor * caloriesGoal) / 4;

        // 80 g is the minimum carb amount, whatever the calorie goal.
        if (carbs < 80) {
            carbs = 80.0;
        }

        // Fat takes the calories left after protein and carbs. It can be negative on small goals
        // until the floor below applies.
        var fat = (caloriesGoal - ((protein * 4) + (carbs * 4))) / 9;

        val minFat = (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) / 2

        // A fat shortfall is paid for in protein calories: each missing fat gram costs 9/4 g of
        // protein. Example: goal 1200 and weight 90 without strength training give protein 135,
        // carbs 80 and fat 37.78, below the floor of 45. Then 65 kcal moves over, so protein
        // becomes 118.75 and fat 45, still totalling 1200 kcal.
        if (fat < minFat) {
            val tempFat = (minFat - fat) * 9;
            val tempFormula = tempFat / 4;
            fat = minFat;
            protein -= tempFormula;
        }

        return Triple(protein, carbs, fat)

    }

    /**
     * Caps carbs at 50 g, sets protein from weight with a 70 g floor and gives all remaining
     * calories to fat. It has no minimum fat and no rebalancing step.
     */
    private fun ketoMacrosDistribution(targetCalories: Double, preferences: Preferences): Triple<Double, Double, Double> {

        val caloriesGoal = targetCalories

        // carbs factor
        val protein_factor: Double


        protein_factor = 0.1 // 10% carbs


        var protein: Double
        val exercisePreferences = preferences.exercisePreferences
        val isStrengthType = exercisePreferences.isStrength
        if (isStrengthType) {
            protein =
                (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.7
        } else {
            protein =
                (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.4
        }

        if (protein < 70) {
            protein = 70.0
        }

        // Example: a goal of 2000 gives 0.1*2000/4 = 50 g, exactly at the cap. A goal of 1600
        // gives 40 g, which stays as it is.
        var carbs = (protein_factor * caloriesGoal) / 4;

        // The cap is inclusive: anything at 50 g or above becomes 50.
        if (carbs >= 50) {
            carbs = 50.0;
        }

        // Fat is the remainder. It is not floored here, so a large protein figure on a small goal
        // can make it negative.
        val fat = (caloriesGoal - ((protein * 4) + (carbs * 4))) / 9;

        return Triple(protein, carbs, fat)

    }

    /**
     * Protein is 2.2 times weight, whatever the exercise type. Fat is 25% of calories with a
     * half-weight floor, and carbs are the remainder with an 80 g minimum paid for from protein.
     */
    private fun highInProteinsMacrosDistribution(targetCalories: Double, preferences: Preferences): Triple<Double, Double, Double> {

        val caloriesGoal = targetCalories

        // fat factor
        val protein_factor: Double


        protein_factor = 0.25 // 25% fat

        var protein: Double
        // Example: weight 80 gives 176 g of protein.
        protein =
            (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 2.2


        if (protein < 70) {
            protein = 70.0
        }

        // Example: a goal of 1800 gives 0.25*1800/9 = 50 g of fat, above a floor of 40 for weight
        // 80.
        var fat = (protein_factor * caloriesGoal) / 9;

        val minFat = (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 0.5

        if (fat < minFat) {
            fat = minFat;
        }

        // Continuing the example: (1800 - 704 - 450)/4 = 161.5 g of carbs, so the minimum below
        // does not trigger.
        var carbs = (caloriesGoal - ((protein * 4) + (fat * 9))) / 4;

        // Same gram-for-gram move from protein to carbs as in the low-fat split, keeping total
        // calories unchanged.
        if (carbs < 80) {
            val tempCarbs2 = (80 - carbs) * 4;
            val formula2 = tempCarbs2 / 4;
            carbs = 80.0;
            protein -= formula2;
        }

        return Triple(protein, carbs, fat)

    }

    /**
     * Fat is a fixed 30% of calories with no weight floor. Protein is set from weight, and carbs
     * take the rest with an 80 g minimum. Example: goal 1200, weight 90 and strength training give
     * protein 162, fat 40 and carbs 48, which becomes carbs 80 and protein 130.
     */
    private fun balacnedMacrosDistribution(targetCalories: Double, preferences: Preferences): Triple<Double, Double, Double> {

        val caloriesGoal = targetCalories
        val exercisePreferences = preferences.exercisePreferences
        val isStrengthType = exercisePreferences.isStrength
        var protein: Double

        if (isStrengthType) {
            protein =
                (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.8
        } else {
            protein =
                (preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation) * 1.5
        }

        if (protein < 70) {
            protein = 70.0
        }

        // Unlike the other splits, no half-weight minimum is applied to this fat value.
        val fat = (0.3 * caloriesGoal) / 9;

        var carbs = (caloriesGoal - ((protein * 4) + (fat * 9))) / 4;

        // The 32 g shortfall in the example above moves from protein to carbs because both are 4
        // kcal/g.
        if (carbs < 80) {
            val carbsFormula3 = (80 - carbs) * 4;
            val carbsLevel3 = carbsFormula3 / 4;
            carbs = 80.0;
            protein -= carbsLevel3;
        }

        return Triple(protein, carbs, fat)

    }

    /**
     * Builds the progress-tab snapshot from the targets, stored consumption, flags and nutrient
     * objects. The last argument is true when any element of the list from g_2.h0 has isEaten set.
     */
    fun toImmutableProgressTrack(): MealProgressImmutableProgressTrack {
        val list = g_2.h0(meals)
        return MealProgressImmutableProgressTrack(
            targetCalories,
            targetProteins,
            targetCarbs,
            targetFats,
            targetFiber,
            targetSugars,
            targetAddedSugars,
            targetSodium,
            targetSalt,
            targetSaturatedFats,
            targetTransFat,
            consumedCalories,
            false,
            fixedStatus,
            didShowLoggedDayStreakNotification,
            didShowPerfectDayStreakNotification,
            isLoggedDayEventLogged,
            isLoggedDayOutOfRangeEventLogged,
            nutrientsProgress,
            nutritionScore,
            list.any { it.isEaten }
        )
    }

    /**
     * Divides consumed grams by targetCarbs as a percentage. For "Keto" it uses net carbs,
     * otherwise total carbs. A zero targetCarbs gives Infinity, or NaN when nothing is eaten,
     * following Double division.
     */
    fun fetchCarbsProgressPercentage(macrosDistribution: String = "",context: Context): Double {

        return if (macrosDistribution == "Keto"){
            progressNetCarbs/ targetCarbs * 100
        }else {
            progressCarbs / targetCarbs * 100
        }
    }

    /**
     * Returns the first meal whose mealTypeModel.id matches, or null if none does.
     */
    fun fetchMealByMealID(mealID: Int): Meal? {

        return  this.meals.find{ it.mealTypeModel.id == mealID }

    }

    /**
     * Adds up the sodium-or-salt figure for each eaten planner food, food and recipe, then formats
     * it with a g or mg unit that depends on the country. Quick items are not counted. Items whose
     * value is null add zero.
     */
    fun fetchProgressSalt(country: String) : String {


        // Membership in AppHelper.europeanCountryCodes decides the unit suffix. The same country
        // is also passed to each item's fetchSodiumOrSaltValue.
        val isMeasuredInG = AppHelper.europeanCountryCodes.contains(country)

        var salt = 0.0

        for (meal in ListUtils2.toList(meals))  {

            for (plannerFood in ListUtils2.toList(meal.plannerFoods)) {
                if (plannerFood.isEaten) {
                    salt += plannerFood.fetchNutritionLabelCalculated().fetchSodiumOrSaltValue(
                        country
                    ) ?: 0.0
                }
            }

            for (food in ListUtils2.toList(meal.foods)) {
                if (food.isEaten) {
                    salt += food.fetchNutritionLabelCalculated().fetchSodiumOrSaltValue(
                        country
                    ) ?: 0.0
                }
            }

            for (recipe in ListUtils2.toList(meal.recipes)) {
                if (recipe.isEaten) {
                    // Recipes are evaluated with their serving-adjusted values, the same way every
                    // other recipe total in this class works.
                    salt  += recipe.fetchNutritionLabelCalculated(recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()).fetchSodiumOrSaltValue(country) ?: 0.0
                }

            }


        }
        // Only the label is chosen here. The number itself comes from whatever each item's
        // fetchSodiumOrSaltValue returned for the country.
        val measurementUnit: String = if (isMeasuredInG) "g" else "mg"


        // The sum is formatted, reduced to its numeric part, parsed and reformatted. Any exception
        // along that path falls back to the whole number, truncated.
        return  try {
            val fixedConsumedKcals = UnitConverter.numberText(extractNumbers(salt.formatNutrient()).toDouble())
            "$fixedConsumedKcals $measurementUnit"
        } catch (e: Exception) {
            // In the fallback, toInt truncates rather than rounds. Example: a salt total of 1.7
            // becomes "1 g" for a European country code.
            e.printStackTrace()
            "${UnitConverter.numberText(salt.toInt())} $measurementUnit"
        }

    }

    /**
     * Two instances are equal when the four macro targets, the stored consumption and the meal
     * lists match, and the live calorie and macro sums match too. Optional targets, flags and
     * nutrient objects are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MealProgress

        if (targetCalories != other.targetCalories) return false
        if (targetProteins != other.targetProteins) return false
        if (targetCarbs != other.targetCarbs) return false
        if (targetFats != other.targetFats) return false
        if (consumedCalories != other.consumedCalories) return false
        if (meals != other.meals) return false

        // Each of these comparisons recomputes the sums over every meal on both sides, so equals
        // costs a full pass over all items.
        if (progressCalories != other.progressCalories) return false
        if (progressProteins != other.progressProteins) return false
        if (progressCarbs != other.progressCarbs) return false
        if (progressFats != other.progressFats) return false

        return true
    }

    /**
     * Hashes only fields that equals also compares, so equal instances always get equal hash
     * codes. The computed progress sums are left out of the hash.
     */
    override fun hashCode(): Int {
        var result = targetCalories.hashCode()
        result = 31 * result + targetProteins.hashCode()
        result = 31 * result + targetCarbs.hashCode()
        result = 31 * result + targetFats.hashCode()
        result = 31 * result + consumedCalories.hashCode()
        result = 31 * result + meals.hashCode()
        return result
    }


    /**
     * Lists every constructor property in declaration order. The body-declared context is not
     * included.
     */
    override fun toString(): String {
        return "MealProgress(targetCalories=$targetCalories, targetProteins=$targetProteins, targetCarbs=$targetCarbs, targetFats=$targetFats, targetFiber=$targetFiber, targetSugars=$targetSugars, targetSodium=$targetSodium, targetSalt=$targetSalt, targetSaturatedFats=$targetSaturatedFats, targetTransFat=$targetTransFat, targetAddedSugars=$targetAddedSugars, consumedCalories=$consumedCalories, isCompletedDayEventLogged=$isCompletedDayEventLogged, meals=$meals, fixedStatus=$fixedStatus, didShowLoggedDayStreakNotification=$didShowLoggedDayStreakNotification, didShowPerfectDayStreakNotification=$didShowPerfectDayStreakNotification, isLoggedDayEventLogged=$isLoggedDayEventLogged, isLoggedDayOutOfRangeEventLogged=$isLoggedDayOutOfRangeEventLogged, nutrientsProgress=$nutrientsProgress, nutritionScore=$nutritionScore, dailyTargetCaloriesConfiguration=$dailyTargetCaloriesConfiguration)"
    }

    /**
     * Copies targets, stored consumption and flags into the storage model, converting the nested
     * nutrient, score and calorie-configuration objects when present. Meals and context are not
     * passed to the model.
     */
    fun toModel(): MealProgressModel {
        return MealProgressModel(
            targetCalories = this.targetCalories,
            targetProteins = this.targetProteins,
            targetCarbs = this.targetCarbs,
            targetFats = this.targetFats,
            targetFiber = this.targetFiber,
            targetSugars = this.targetSugars,
            targetSodium = this.targetSodium,
            targetSalt = this.targetSalt,
            targetSaturatedFats = this.targetSaturatedFats,
            targetTransFat = this.targetTransFat,
            targetAddedSugars = this.targetAddedSugars,
            consumedCalories = this.consumedCalories,
            isCompletedDayEventLogged = this.isCompletedDayEventLogged,
            fixedStatus = this.fixedStatus,
            didShowLoggedDayStreakNotification = this.didShowLoggedDayStreakNotification,
            didShowPerfectDayStreakNotification = this.didShowPerfectDayStreakNotification,
            isLoggedDayEventLogged = this.isLoggedDayEventLogged,
            isLoggedDayOutOfRangeEventLogged = this.isLoggedDayOutOfRangeEventLogged,
            nutrientsProgress = this.nutrientsProgress?.toModel(),
            nutritionScore = this.nutritionScore?.toNutritionScoreModel(),
            dailyTargetCaloriesConfiguration = this.dailyTargetCaloriesConfiguration?.toModel()
        )
    }

    /**
     * Replaces the stored consumedCalories with the live sum of eaten items. It has to run after
     * items are marked eaten or uneaten, or consumedCaloriesSelectedMetric and isInRange keep
     * reporting the old figure.
     */
    fun updateConsumedCalories(): Double {
        this.consumedCalories = this.progressCalories
        return this.consumedCalories
    }

    /**
     * Per meal, adds the fiber of eaten planner foods, foods and recipes, with nulls counted as
     * zero, then sums across meals. Quick items are not counted. The value is recomputed on every
     * read.
     */
    val progressFibers: Double get() {
        return this.meals.sumOf { mealProgress ->
            var total = 0.0

            // Plannerfoods tracking into progressFiber
            total += mealProgress.plannerFoods.filter { it.isEaten }
                .sumOf {
                    it.fetchNutritionLabelCalculated().fiber ?: 0.0
                }


            // foods tracking into progressFiber
            total += mealProgress.foods.filter { it.isEaten }
                .sumOf {
                    it.fetchNutritionLabelCalculated().fiber ?: 0.0
                }


            // Recipes tracking into progressFiber
            total += mealProgress.recipes.filter { it.isEaten }.sumOf {
                it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).fiber ?: 0.0
            }

            total
        }
    }

    /**
     * Same walk as progressFibers, over sugars: quick items are left out and null values count as
     * zero.
     */
    val progressSugar: Double
        get() {
            return this.meals.sumOf { mealProgress ->
                var total = 0.0

                // Plannerfoods tracking into progressSugars
                total += mealProgress.plannerFoods.filter { it.isEaten }
                    .sumOf {
                        it.fetchNutritionLabelCalculated().sugars ?: 0.0
                    }


                // food tracking into progressSugars
                total += mealProgress.foods.filter { it.isEaten }
                    .sumOf {
                        it.fetchNutritionLabelCalculated().sugars ?: 0.0
                    }


                // Recipes tracking into progressSugars
                total += mealProgress.recipes.filter { it.isEaten }.sumOf {
                    it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).sugars
                        ?: 0.0
                }

                total
            }
        }

    /**
     * Sums the sodium of eaten planner foods, foods and serving-adjusted recipes, reading each
     * list through ListUtils2.toList. Quick items are not counted.
     */
    val progressSodium: Double get() {
        return ListUtils2.toList(this.meals).sumOf { meal ->
            var total = 0.0

            // Plannerfoods tracking into progressSodium
            total += ListUtils2.toList(meal.plannerFoods).filter { it.isEaten }
                .sumOf {
                    it.fetchNutritionLabelCalculated().sodium  ?: 0.0
                }

            // foods tracking into progressSodium
            total += ListUtils2.toList(meal.foods).filter { it.isEaten }
                .sumOf {
                    it.fetchNutritionLabelCalculated().sodium ?: 0.0
                }


            // Recipes tracking into progressSodium
            total += ListUtils2.toList(meal.recipes).filter { it.isEaten }.sumOf {
                it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).sodium
                    ?: 0.0
            }

            total
        }
    }

     /**
      * Same shape as progressSodium, reading each label's salt field. It does not go through the
      * country-dependent conversion used by fetchProgressSalt.
      */
     val progressSalt: Double get() {
        return ListUtils2.toList(this.meals).sumOf { meal ->
            var total = 0.0

            // Plannerfoods tracking into progressSalt
            total += ListUtils2.toList(meal.plannerFoods).filter { it.isEaten }
                .sumOf {
                    it.fetchNutritionLabelCalculated().salt  ?: 0.0
                }

            // foods tracking into progressSalt
            total += ListUtils2.toList(meal.foods).filter { it.isEaten }
                .sumOf {
                    it.fetchNutritionLabelCalculated().salt ?: 0.0
                }


            // Recipes tracking into progressSalt
            total += ListUtils2.toList(meal.recipes).filter { it.isEaten }.sumOf {
                it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).salt  ?: 0.0
            }

            total
        }
    }

    /**
     * Adds trans fats from eaten planner foods, foods and recipes, with null labels counted as
     * zero. Quick items are not counted.
     */
    val progressTransFat: Double
        get() {

            return this.meals.sumOf { meal ->
                var total = 0.0

                // Plannerfoods tracking into progressTransFat
                total += meal.plannerFoods.filter { it.isEaten }
                    .sumOf {
                        it.fetchNutritionLabelCalculated().transFats ?: 0.0
                    }

                // food tracking into progressTransFat
                total += meal.foods.filter { it.isEaten }
                    .sumOf {
                        it.fetchNutritionLabelCalculated().transFats ?: 0.0
                    }


                // Recipes tracking into progressTransFat
                total += meal.recipes.filter { it.isEaten }.sumOf {
                        it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).transFats  ?: 0.0
                }

                total

            }

        }

    /**
     * Same walk over the satFats field. Quick items add nothing here either.
     */
    val progressSaturatedFat: Double
        get() {

            return this.meals.sumOf { meal ->
                var total = 0.0

                // Plannerfoods tracking into progressSaturatedFat
                total += meal.plannerFoods.filter { it.isEaten }
                    .sumOf {
                        it.fetchNutritionLabelCalculated().satFats  ?: 0.0
                    }


                // food tracking into progressSaturatedFat
                total += meal.foods.filter { it.isEaten }
                    .sumOf {
                        it.fetchNutritionLabelCalculated().satFats ?: 0.0
                    }


                // Recipes tracking into progressSaturatedFat
                total += meal.recipes.filter { it.isEaten }.sumOf {
                        it.fetchNutritionLabelCalculated(it.updatingFoodValuesByRecipeServingAndNumberOfServings()).satFats  ?: 0.0
                }

                total

            }


        }
    /**
     * Converts the calorie target to kilojoules only when the current user's isKj is exactly true.
     * A missing user or a null preference leaves kcal.
     */
    val targetCaloriesWithSelectedMetric: Double get(){
        return if (UserSession.currentUser?.preferences?.metricPreferences?.isKj == true)
            UnitConverter.caloriesToKilojoules(targetCalories) else
            targetCalories
    }

    /**
     * Like targetCaloriesWithSelectedMetric, but uses the live eaten-item sum rather than the
     * stored consumedCalories.
     */
    val progressCaloriesWithSelectedMetric: Double get(){
        return if (UserSession.currentUser?.preferences?.metricPreferences?.isKj == true)
            UnitConverter.caloriesToKilojoules(progressCalories) else
            progressCalories
    }

    /**
     * Live calories as a percentage of target. Example: 1500 eaten against 2000 gives 75.0. A zero
     * target gives Infinity or NaN.
     */
    val caloriesProgressPercentage: Double get() {
        return (progressCalories/ targetCalories) * 100
    }

    /**
     * Adds calories from all four item kinds, but only items with isEaten set. Quick items add
     * their own calories field, while the others are computed from their nutrition label, with
     * recipes adjusted for servings.
     */
    val progressCalories: Double get() {

        return ListUtils2.toList(this.meals).sumOf {
            var total = 0.0

            // Food tracking into progressCalories
            total += ListUtils2.toList(it.foods).filter { food: Food -> food.isEaten }.sumOf { food: Food -> food.fetchNutritionLabelCalculated().calories }


            // Recipe tracking into progressCalories
            total += ListUtils2.toList(it.recipes).filter { recipe: Recipe -> recipe.isEaten }.sumOf { recipe: Recipe -> recipe.fetchNutritionLabelCalculated(recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
        ).calories }

            // QuickItem tracking into progressCalories
            total += ListUtils2.toList(it.quickItems).filter { item:  QuickItem -> item.isEaten }.sumOf { item: QuickItem -> item.calories }

            // PlannerFood tracking into progressCalories
            total += ListUtils2.toList(it.plannerFoods).filter { item: PlannerFood -> item.isEaten }.sumOf { item: PlannerFood -> item.fetchNutritionLabelCalculated().calories }

            total
        }

    }

    /**
     * Inclusive ±10% band around the target, using the stored consumption. Both sides are
     * converted with the same isKj check, so the unit chosen does not change the outcome. Example:
     * a target of 2000 accepts 1800 through 2200.
     */
    val isInRange: Boolean get() = targetCaloriesWithSelectedMetric  * 0.9 <= consumedCaloriesSelectedMetric && targetCaloriesWithSelectedMetric * 1.1 >= consumedCaloriesSelectedMetric

    /**
     * With a zero target, it returns a minimum of 9999, which lies above the maximum of -1 from
     * getCaloriesMaxRange, so no value falls between the two.
     */
    fun getCaloriesMinRange(): Double {
        return if (targetCalories == 0.0) 9999.0 else targetCalories * 0.9
    }

    /**
     * Example: a target of 2000 gives 2200.0, the same upper edge used by isInRange in kcal.
     */
    fun getCaloriesMaxRange(): Double {
        return if (targetCalories == 0.0) -1.0 else targetCalories * 1.1
    }



    /**
     * Adds proteins from eaten foods, serving-adjusted recipes, quick items and planner foods. A
     * quick item whose proteins value is null adds zero.
     */
    val progressProteins: Double get() {

        return this.meals.sumOf {
            var total = 0.0

            // Food tracking into progressProteins
            total += it.foods.filter { food: Food -> food.isEaten }.sumOf { food: Food -> food.fetchNutritionLabelCalculated().proteins }


            // Recipe tracking into progressProteins
            total += it.recipes.filter { recipe: Recipe -> recipe.isEaten }.sumOf { recipe: Recipe -> recipe.fetchNutritionLabelCalculated(recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()).proteins }

            // QuickItem tracking into progressProteins
            total += it.quickItems.filter { item:  QuickItem -> item.isEaten }.sumOf { item: QuickItem -> item.proteins ?: 0.0 }

            // PlannerFood tracking into progressProteins
            total += it.plannerFoods.filter { item: PlannerFood -> item.isEaten }.sumOf { item: PlannerFood -> item.fetchNutritionLabelCalculated().proteins }

            total
        }

    }

    /**
     * Live protein as a percentage of targetProteins. A zero target gives Infinity or NaN.
     */
    val proteinProgressPercentage: Double get() {
        return (progressProteins/ targetProteins) * 100
    }

    val fatsProgressPercentage: Double get() {
        return (progressFats/ targetFats) * 100
    }

    /**
     * Total carbs from all four kinds of eaten items, with null carbs on a quick item counted as
     * zero.
     */
    val progressCarbs: Double get() {

        return this.meals.sumOf {
            var total = 0.0

            // Food tracking into progressCarbs
            total += it.foods.filter { food: Food -> food.isEaten }.sumOf { food: Food -> food.fetchNutritionLabelCalculated().carbs }


            // Recipe tracking into progressCarbs
            total += it.recipes.filter { recipe: Recipe -> recipe.isEaten }.sumOf { recipe: Recipe -> recipe.fetchNutritionLabelCalculated(recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()).carbs }

            // QuickItem tracking into progressCarbs
            total += it.quickItems.filter { item:  QuickItem -> item.isEaten }.sumOf { item: QuickItem -> item.carbs ?: 0.0 }

            // PlannerFood tracking into progressCarbs
            total += it.plannerFoods.filter { item: PlannerFood -> item.isEaten }.sumOf { item: PlannerFood -> item.fetchNutritionLabelCalculated().carbs }

            total
        }

    }

    /**
     * Net carbs are carbs minus fiber, floored at zero for each item, so an item with 10 g carbs
     * and 12 g fiber adds 0 rather than -2. Quick items carry no fiber here and add their full
     * carbs.
     */
    val progressNetCarbs: Double get() {

        return this.meals.sumOf {
            var total = 0.0

            // Food tracking into progressNetCarbs
            total += it.foods.filter { food: Food -> food.isEaten }.sumOf { food: Food ->
                val netCarbs =  food.fetchNutritionLabelCalculated().carbs - (food.fetchNutritionLabelCalculated().fiber  ?: 0.0)

                // The floor is applied per item, so one fiber-rich item cannot cancel out carbs
                // from another.
                if (netCarbs < 0.0){
                    0.0
                }else{
                    netCarbs
                }
            }


            // Recipe tracking into progressNetCarbs
            total += it.recipes.filter { recipe: Recipe -> recipe.isEaten }.sumOf { recipe: Recipe ->
                val recipeCalculatedValues = recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
                val recipeNetCarbs =  recipe.fetchNutritionLabelCalculated(recipeCalculatedValues).carbs - (recipe.fetchNutritionLabelCalculated(recipeCalculatedValues).fiber ?: 0.0)

               if (recipeNetCarbs < 0.0){
                    0.0
                }else{
                    recipeNetCarbs
                }
            }

            // QuickItem tracking into progressNetCarbs
            total += it.quickItems.filter { item:  QuickItem -> item.isEaten }.sumOf { item: QuickItem -> item.carbs ?: 0.0 }

            // PlannerFood tracking into progressNetCarbs
            total += it.plannerFoods.filter { item: PlannerFood -> item.isEaten }.sumOf { item: PlannerFood ->
                val netCarbs =  item.fetchNutritionLabelCalculated().carbs - (item.fetchNutritionLabelCalculated().fiber  ?: 0.0)

                if (netCarbs < 0.0){
                    0.0
                }else{
                    netCarbs
                }
            }

            total
        }

    }

    /**
     * Keto users see net carbs and everyone else sees total carbs. The choice follows the session
     * user's stored distribution type, not a value held by this object.
     */
    val progressCarbsWithSelectedMetric: Double get(){
        return if (UserSession.currentUser?.preferences?.caloriesAndMacrosPreference?.macrosDistributionType  == "Keto") progressNetCarbs else progressCarbs
    }

    /**
     * Adds fats from eaten foods, serving-adjusted recipes, quick items and planner foods, with
     * null quick-item fats counted as zero.
     */
    val progressFats: Double get() {

        return this.meals.sumOf {
            var total = 0.0

            // Food tracking into progressFats
            total += it.foods.filter { food: Food -> food.isEaten }.sumOf { food: Food -> food.fetchNutritionLabelCalculated().fats }


            // Recipe tracking into progressFats
            total += it.recipes.filter { recipe: Recipe -> recipe.isEaten }.sumOf { recipe: Recipe -> recipe.fetchNutritionLabelCalculated(recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()).fats }

            // QuickItem tracking into progressFats
            total += it.quickItems.filter { item:  QuickItem -> item.isEaten }.sumOf { item: QuickItem -> item.fats ?: 0.0 }

            // PlannerFood tracking into progressFats
            total += it.plannerFoods.filter { item: PlannerFood -> item.isEaten }.sumOf { item: PlannerFood -> item.fetchNutritionLabelCalculated().fats }

            total
        }

    }

    /**
     * Sums the Meal objects' own totalProteins. Any isEaten filtering is up to Meal, unlike the
     * progress getters above.
     */
    val totalMealproteins: Double get() = meals.sumOf {  it.totalProteins   }
    val totalMealFats: Double get() = meals.sumOf {  it.totalFats   }

    /**
     * Adds each meal's totalCalories. The kJ variant below rounds to a whole number, but this kcal
     * value is not rounded.
     */
    val totalMealCalories: Double get() = meals.sumOf {  it.totalCalories }
    /**
     * Converts to kilojoules and rounds to the nearest whole number when isKj is true. Otherwise
     * it returns the unrounded kcal sum.
     */
    val totalMealCaloriesWithSelectedMetric: Double get(){
        return if (UserSession.currentUser?.preferences?.metricPreferences?.isKj == true)
            UnitConverter.caloriesToKilojoules(totalMealCalories).roundToInt().toDouble() else totalMealCalories
    }

    /**
     * Keto users get the sum of each meal's totalNetCarbs and everyone else gets totalCarbs, again
     * chosen by the session user's stored distribution type.
     */
    val totalMealCarbsWithSelectedMetric: Double get() {
        return if (UserSession.currentUser?.preferences?.caloriesAndMacrosPreference?.macrosDistributionType  == "Keto") {
            meals.sumOf {  it.totalNetCarbs }
        }else{
            meals.sumOf {  it.totalCarbs }
        }
    }

    /**
     * Builds a full nutrition label for the day in one pass over the meals, instead of the several
     * passes the separate progress getters would need. Only eaten items count, and null nutrient
     * values add zero.
     */
    val progressNutritionData: NutritionLabel
        get() {
            var totalCalories = 0.0
            var totalProteins = 0.0
            var totalFats = 0.0
            var totalSaturatedFat = 0.0
            var totalTransFat = 0.0
            var totalCarbs = 0.0
            var totalSugars = 0.0
            var totalFiber = 0.0
            var totalSodium = 0.0
            var totalSalt = 0.0

            // Every meal is visited, and within it foods, recipes, quick items and planner foods
            // are checked in turn against isEaten.
            for (meal in meals) {
                // Process foods
                for (food in meal.foods) {
                    if (food.isEaten) {
                        val nutritionLabel = food.fetchNutritionLabelCalculated()

                        totalCalories += nutritionLabel.calories
                        totalProteins += nutritionLabel.proteins
                        totalFats += nutritionLabel.fats
                        totalSaturatedFat += nutritionLabel.satFats  ?: 0.0
                        totalTransFat += nutritionLabel.transFats ?: 0.0
                        totalCarbs += nutritionLabel.carbs
                        totalSugars += nutritionLabel.sugars ?: 0.0
                        totalFiber += nutritionLabel.fiber ?: 0.0
                        totalSodium += nutritionLabel.sodium ?: 0.0
                        totalSalt += nutritionLabel.salt ?: 0.0
                    }
                }

                // Process recipes
                for (recipe in meal.recipes) {
                    if (recipe.isEaten) {
                        val nutritionLabel = recipe.fetchNutritionLabelCalculated(recipe.updatingFoodValuesByRecipeServingAndNumberOfServings())

                        totalCalories += nutritionLabel.calories
                        totalProteins += nutritionLabel.proteins
                        totalFats += nutritionLabel.fats
                        totalSaturatedFat += nutritionLabel.satFats  ?: 0.0
                        totalTransFat += nutritionLabel.transFats  ?: 0.0
                        totalCarbs += nutritionLabel.carbs
                        totalSugars += nutritionLabel.sugars ?: 0.0
                        totalFiber += nutritionLabel.fiber ?: 0.0
                        totalSodium += nutritionLabel.sodium ?: 0.0
                        totalSalt += nutritionLabel.salt ?: 0.0
                    }
                }

                // Process quick items
                for (mealItem in meal.quickItems) {
                    // Quick items add only calories, proteins, fats and carbs. Saturated fat,
                    // trans fat, sugars, fiber, sodium and salt get nothing from them.
                    if (mealItem.isEaten) {

                        totalCalories += mealItem.calories
                        totalProteins += mealItem.proteins ?: 0.0
                        totalFats += mealItem.fats ?: 0.0
                        totalCarbs += mealItem.carbs ?: 0.0
                    }
                }

                for (plannerFood in meal.plannerFoods) {
                    if (plannerFood.isEaten) {
                        val nutritionLabel = plannerFood.fetchNutritionLabelCalculated()

                        totalCalories += nutritionLabel.calories
                        totalProteins += nutritionLabel.proteins
                        totalFats += nutritionLabel.fats
                        totalSaturatedFat += nutritionLabel.satFats  ?: 0.0
                        totalTransFat += nutritionLabel.transFats  ?: 0.0
                        totalCarbs += nutritionLabel.carbs
                        totalSugars += nutritionLabel.sugars ?: 0.0
                        totalFiber += nutritionLabel.fiber ?: 0.0
                        totalSodium += nutritionLabel.sodium ?: 0.0
                        totalSalt += nutritionLabel.salt ?: 0.0

                    }
                }

            }



            // Every field of the returned label is set, so totals with no eaten items come back as
            // 0.0 rather than null.
            return NutritionLabel(
                calories = totalCalories,
                proteins = totalProteins,
                fats = totalFats,
                satFats = totalSaturatedFat,
                transFats = totalTransFat,
                carbs = totalCarbs,
                sugars = totalSugars ,
                fiber= totalFiber,
                sodium= totalSodium,
                salt = totalSalt
            )

        }

}
