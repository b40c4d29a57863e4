/*
 * Stores a user's calorie and macronutrient targets, and computes them from body data, activity
 * and the chosen distribution type. The companion object turns a calorie target into grams of
 * protein, carbs and fat; recalculateMacros picks the method and can write the grams back into
 * user.preferences.caloriesAndMacrosPreference. The instance methods build base calories from BMR,
 * TEF, NEAT and exercise. They then apply a goal-based deficit or surplus and a weight-based
 * minimum, and store the results on the user's preference object, which need not be this instance.
 * setDefaultCaloriesPrefencesValues chains these steps: deficit, then base calories, then macros.
 * The percentage getters and the two configuration mappers derive their values from the stored
 * goals.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences

import app.meal.AppColors

import android.content.Context

import androidx.annotation.Keep

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.CaloriesAndMacrosPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.DailyTargetCaloriesConfigurationModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.DailyTargetCaloriesConfiguration
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise

import java.io.Serializable
import java.util.Date

import kotlin.Triple
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlin.math.pow

/**
 * Mutable, serializable holder whose vars are changed in place by the methods below and by the
 * companion's write-back. Because it is a data class, equality and copy cover every constructor
 * field, including the two trailing ones that default to null.
 */
@Keep
data class CaloriesAndMacrosPreferences(
    var baseCalories: Double,
    var calorieDeficitPercentage: Double,
    var macrosDistributionType: String,
    var caloriesGoal: Double,
    var proteinsGoal: Double,
    var carbsGoal: Double,
    var fatsGoal: Double,
    var isAutomaticCaloriesAdjustmentEnabled: Boolean,
    var lastAutomaticCaloriesAdjustmentDate: Date?,
    var weightForCaloriesCalculation : Double,
    var caloriesToAdjust: Double,
    var isCopyFromYesterdayEnabled: Boolean,
    var isServingsAdjustmentEnabled: Boolean,
    val targetCaloriesConfiguration: TargetCaloriesConfiguration?,
    val calorieCycling: CalorieCycling?,
    /** When the macros distribution was last changed; a new phase (NewPhaseCreator) clears it. Guess: a plain date field like lastAutomaticCaloriesAdjustmentDate. */
    var updatedMacrosDistributionDate: Date? = null,
    /** The target calories configuration before the last goal change; UpdateGoalAndCaloriesUseCase clears it. Guess: a plain field like targetCaloriesConfiguration. */
    val previousTargetCaloriesConfiguration: TargetCaloriesConfiguration? = null
) : Serializable {
    companion object{
        /**
         * Calories per gram for each macro. Every distribution and every percentage getter
         * converts grams to calories with these, so changing one shifts all shares and remainders.
         */
        private const val CALS_PER_PROTEIN: Double = 4.0
        private const val CALS_PER_CARB: Double = 4.0
        private const val CALS_PER_FAT: Double = 9.0
        private const val TOLERANCE = 1.0
        /**
         * Stepped protein floor in grams, picked by the first upper bound the calories fit under,
         * with inclusive bounds. For example, 2000 gives 90 and 2200 gives 100; anything above
         * 4000 gives 140. Every distribution except the custom and cycling paths raises its
         * protein to at least this value.
         */
        fun proteinMinCalculated(goalCaloriesCustom: Double): Double {
            return when {
                goalCaloriesCustom <= 1500.0 -> 80.0
                goalCaloriesCustom <= 2000.0 -> 90.0
                goalCaloriesCustom <= 2500.0 -> 100.0
                goalCaloriesCustom <= 3000.0 -> 110.0
                goalCaloriesCustom <= 3500.0 -> 120.0
                goalCaloriesCustom <= 4000.0 -> 130.0
                else -> {
                    140.0
                }
            }
        }
        /**
         * Height is in centimetres and weight in kilograms, so 80 kg at 180 cm gives 80 / 1.8² ≈
         * 24.69. With a height of 0 the Double division yields Infinity, which passes every BMI
         * threshold check in fetchTargetProteins.
         */
        fun fetchBMI(weightForCalculation: Double, height: Int):Double{
            val heightMeters = height/100.0
            return weightForCalculation/(heightMeters.pow(2))
        }
        /**
         * Exercise calories for the day. Under the "Fácil" setting, the burnedCalories of every
         * DefaultExercise are summed, and the averageCalories of every RecurrentExercise are
         * summed only when no DefaultExercise exists. A day with neither gives 0. Any other
         * setting delegates to the record's recurrentExerciseAverage.
         */
        fun fetchEat(currentDailyRecord: DailyRecord, preferences: Preferences): Double {
            if (preferences.exercisePreferences.setting == "Fácil") {
                val defaultExercises = currentDailyRecord.exercises.filterIsInstance<DefaultExercise>()
                val recurrentExercises = currentDailyRecord.exercises.filterIsInstance<RecurrentExercise>()
                var eat = 0.0
                // Default exercises take precedence over recurrent ones
                if (defaultExercises.isNotEmpty()) {
                    for (exercise in defaultExercises) {
                        eat += exercise.burnedCalories
                    }
                    return eat
                }
                if (recurrentExercises.isNotEmpty()) {
                    for (exercise in recurrentExercises) {
                        eat += exercise.averageCalories
                    }
                }
                return eat
            }
            return currentDailyRecord.recurrentExerciseAverage()
        }
        /**
         * Protein grams are the weight multiplied by a per-kg factor chosen by distribution type
         * and activity flags. "Recomendada" and "Alta en Proteína" ignore isSedentary. Any
         * unlisted type, including "Personalizada", gives 0 before the cap. For "Balanceada", 100
         * kg, strength gives 180 g.
         */
        fun fetchTargetProteins(
            isSedentary:Boolean,
            isStrength:Boolean,
            macrosDistributionType:String,
            weightForCaloriesCalculation:Double,
            height:Int,
            goal:String
        ):Double{
            var proteinCalculation = 0.0
            if(macrosDistributionType=="Balanceada"){
                if(isSedentary)
                    proteinCalculation =  1.3*weightForCaloriesCalculation
                else{
                    if(isStrength)
                        proteinCalculation =  1.8*weightForCaloriesCalculation
                    else
                        proteinCalculation =  1.4*weightForCaloriesCalculation
                }
            }else if(macrosDistributionType=="Recomendada"){
                if(isStrength)
                    proteinCalculation =  1.8*weightForCaloriesCalculation
                else
                    proteinCalculation =  1.4*weightForCaloriesCalculation
            }else if(macrosDistributionType=="Alta en Proteína"){
                proteinCalculation =  2.2*weightForCaloriesCalculation
            }else if(macrosDistributionType=="Keto"){
                // For Keto the sedentary flag wins over strength: sedentary gives 1.2, otherwise
                // strength gives 1.7, otherwise the default 1.4 stays.
                var proteinKetoValue = 1.4
                if(isSedentary)
                    proteinKetoValue = 1.2
                else
                    if(isStrength)
                        proteinKetoValue = 1.7
                proteinCalculation =  proteinKetoValue*weightForCaloriesCalculation
            }else if(macrosDistributionType=="Baja en Grasas"){
                if(isSedentary)
                    proteinCalculation = 1.3*weightForCaloriesCalculation
                else{
                    if(isStrength)
                        proteinCalculation = 1.8*weightForCaloriesCalculation
                    else
                        proteinCalculation = 1.5*weightForCaloriesCalculation
                }
            }else if(macrosDistributionType=="Baja en Carbs"){
                if(isSedentary)
                    proteinCalculation =  1.3*weightForCaloriesCalculation
                else{
                    if(isStrength)
                        proteinCalculation =  1.8*weightForCaloriesCalculation
                    else
                        proteinCalculation =  1.5*weightForCaloriesCalculation
                }
            }
            else{
                proteinCalculation = 0.0
            }
            // For higher BMI, protein is capped by height instead of weight. The threshold is 30
            // for "Alta en Proteína" and 25 for every other type. Example: 100 kg at 175 cm gives
            // BMI ≈ 32.65, so with goal "Perder Peso" and strength the cap is 175 × 0.9 = 157.5 g,
            // below the weight-based 180 g.
            fetchBMI(weightForCaloriesCalculation,height).let{bmi->
                return if(bmi> (if ("Alta en Proteína" == macrosDistributionType) {
                        30.0
                    }
                    else{
                        25.0
                    }))
                    min(
                        proteinCalculation,
                        height*constantForForProteinsCalculation(goal,isStrength)
                    )
                else
                    proteinCalculation
            }
        }
        /**
         * Grams of protein per centimetre of height for the BMI cap. Goals "Perder Peso" and
         * "Mantener Peso" share a factor. An unrecognised goal gives 1.0, which makes the cap
         * equal to the height in centimetres.
         */
        private fun constantForForProteinsCalculation(goal:String,isStrength:Boolean):Double{
            return when (goal) {
                "Perder Peso", "Mantener Peso" -> {
                    if (isStrength) {
                        0.9
                    } else {
                        0.85
                    }
                }
                "Ganar Peso" -> {
                    if (isStrength) {
                        0.85
                    } else {
                        0.8
                    }
                }
                else -> {
                    1.0
                }
            }
        }
        /** A fresh placeholder on each read ([getDummyCaloriesPreferences]); its fields are vars. */
        val dummyCaloriesPreferences: CaloriesAndMacrosPreferences get() = getDummyCaloriesPreferences()

        /**
         * Builds a new placeholder on each call with fixed values and calorie cycling taken from
         * CalorieCycling.calorieCyclingDummy. targetCaloriesConfiguration is null, so
         * calculateGoalCalories on such an object takes the formula branch.
         */
        fun getDummyCaloriesPreferences(): CaloriesAndMacrosPreferences {
            val calorieCyclingDummy = CalorieCycling.calorieCyclingDummy
            return CaloriesAndMacrosPreferences(
                baseCalories = 2000.0,
                calorieDeficitPercentage = 0.2,
                macrosDistributionType = "Recomendada",
                caloriesGoal = 2500.0,
                proteinsGoal = 100.0,
                carbsGoal = 250.0,
                fatsGoal = 90.0,
                isAutomaticCaloriesAdjustmentEnabled = true,
                lastAutomaticCaloriesAdjustmentDate = null,
                weightForCaloriesCalculation = 80.1,
                caloriesToAdjust = 0.0,
                isCopyFromYesterdayEnabled =false,

                isServingsAdjustmentEnabled = false,
                targetCaloriesConfiguration = null,
                calorieCycling = calorieCyclingDummy
            )
        }
        /**
         * Converts the current percentage shares into grams for a calorie target. The shares come
         * from the getters below, which are computed from the stored gram goals. Shares 20/50/30
         * at 2000 kcal give 100 g protein, 250 g carbs and 66.7 g fats. A non-null
         * user.preferences is required, or the !! throws a NullPointerException.
         */
        fun fetchMacrosPercentages(user: User, newMacrosDistributionInput:String = "", newCaloriesInput:Double = 0.0): Triple<Double, Double, Double> {
            println("Recalculating macros ...")
            // A calorie input of 0.0 means "use the stored caloriesGoal". An explicit zero target
            // cannot be requested, and a null goal throws on the !! here.
            val targetCalories = if(newCaloriesInput == 0.0) user.preferences?.caloriesAndMacrosPreference?.caloriesGoal!! else newCaloriesInput
            val macrosDistributionMethod = if(newMacrosDistributionInput.isEmpty()) user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType!! else newMacrosDistributionInput
            println("targetCalories $targetCalories")
            println("macrosDistribution $macrosDistributionMethod")

            // Fetch macro percentages from preferences
            val proteinPercentage = user.preferences!!.caloriesAndMacrosPreference.proteinPercentage
            val carbsPercentage = user.preferences!!.caloriesAndMacrosPreference.carbsPercentage
            val fatsPercentage = user.preferences!!.caloriesAndMacrosPreference.fatsPercentage

            // Calculate macro values based on percentages and target calories
            val proteinValue = proteinPercentage * targetCalories / 100 / CALS_PER_PROTEIN
            val carbsValues = carbsPercentage * targetCalories / 100 / CALS_PER_CARB
            val fatsvalues = fatsPercentage * targetCalories / 100 / CALS_PER_FAT
            println(
                "proteinValue $proteinValue" +
                        " carbsValues $carbsValues" +
                        " fatsvalues $fatsvalues"
            )

            return Triple(proteinValue, carbsValues, fatsvalues)
        }
        /**
         * Scales a stored cycling day's macros by the ratio of calories. A cycle of 2000 kcal with
         * 150/200/70 g, asked for 1800 kcal, gives a ratio of 0.9 and so 135/180/63 g. It returns
         * null when the data is missing or either calorie value is not positive, which avoids
         * dividing by zero and sends the caller to the distribution formulas.
         */
        private fun recalculateMacrosFromCalorieCycling(
            targetCalories: Double,
            calorieCyclingData: CalorieCyclingData?
        ): Triple<Double, Double, Double>? {
            if (calorieCyclingData == null) return null
            if (targetCalories <= 0.0 || calorieCyclingData.targetCalories <= 0.0) return null

            val ratio = targetCalories / calorieCyclingData.targetCalories
            val protein = calorieCyclingData.targetProteins * ratio
            val carbs = calorieCyclingData.targetCarbs * ratio
            val fats = calorieCyclingData.targetFats * ratio
            return Triple(protein, carbs, fats)
        }
        /**
         * Resolves the calorie target and distribution type, computes grams, and optionally stores
         * them on user.preferences, not on this instance. targetCalories defaults to
         * newCaloriesInput, so callers may pass either name; an explicit targetCalories wins. The
         * result is returned in protein, carbs, fats order whether or not it is stored.
         */
        fun recalculateMacros(
            user: User,
            newMacrosDistributionInput: String = "",
            newCaloriesInput: Double = 0.0,
            context: Context? = null,
            originalUser: User? = null,
            calorieCyclingData: CalorieCyclingData? = null,
            updatePreferenceGoals: Boolean = true,
            // The calorie input under the name most callers use; it defaults to newCaloriesInput.
            targetCalories: Double = newCaloriesInput
        ): Triple<Double, Double, Double> {
            println("Recalculating macros ...")
            // This local shadows the parameter; a value of 0.0 falls back to the stored goal,
            // which must then be non-null.
            val targetCalories = if (targetCalories == 0.0) user.preferences?.caloriesAndMacrosPreference?.caloriesGoal!! else targetCalories
            val macrosDistribution = if (newMacrosDistributionInput.isEmpty()) user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType!! else newMacrosDistributionInput
            val preferences = user.preferences!!

            println("targetCalories $targetCalories")
            println("macrosDistribution $macrosDistribution")

            // MODO CICLO: Usar recalculo proporcional
            val macros: Triple<Double, Double, Double>
            // Valid cycling data takes precedence over the distribution type, so the type string
            // is ignored whenever a proportional result exists.
            val cycleMacros = recalculateMacrosFromCalorieCycling(targetCalories, calorieCyclingData)
            if (cycleMacros != null) {
                macros = cycleMacros
            } else {
                // Only exact string matches select a method. "Recomendada" and any unknown string
                // both end in recomendedDistribution.
                macros = when (macrosDistribution) {
                    "Baja en Carbs" -> {
                        lowInCarbsMacrosDistribution(targetCalories, user, macrosDistribution)
                    }
                    "Baja en Grasas" -> {
                        lowInFatsMacrosDistribution(targetCalories, user, macrosDistribution)
                    }
                    "Keto" -> {
                        ketoMacrosDistribution(targetCalories, user, macrosDistribution)
                    }
                    "Alta en Proteína" -> {
                        highInProteinsMacrosDistribution(targetCalories, user, macrosDistribution)
                    }
                    "Balanceada" -> {
                        balacnedMacrosDistribution(user, targetCalories, macrosDistribution)
                    }
                    "Personalizada" -> {
                        customizedDistribution(user, targetCalories, preferences, macrosDistribution,originalUser)
                    }
                    else -> {
                        recomendedDistribution(targetCalories, preferences, user, macrosDistribution)
                    }
                }
            }

            val proteinsGoalMacrosCalculation = macros.first
            val carbsGoalMacrosCalculation = macros.second
            val fatsGoalMacrosCalculation = macros.third

            println("proteins -> $proteinsGoalMacrosCalculation carbs -> $carbsGoalMacrosCalculation fats -> $fatsGoalMacrosCalculation")

            // With false, a caller can preview grams for another target without changing the
            // stored goals, and so without changing the percentage getters that later calls rely
            // on.
            if (updatePreferenceGoals) {
                preferences.caloriesAndMacrosPreference.proteinsGoal = proteinsGoalMacrosCalculation
                preferences.caloriesAndMacrosPreference.carbsGoal = carbsGoalMacrosCalculation
                preferences.caloriesAndMacrosPreference.fatsGoal = fatsGoalMacrosCalculation
            }

            return Triple(proteinsGoalMacrosCalculation, carbsGoalMacrosCalculation, fatsGoalMacrosCalculation)
        }

        /**
         * Fats get 25% of calories but at least half the weight in grams. Carbs take the
         * remainder, with a floor of 80 g. Example: 80 kg, 180 cm, active, 2000 kcal gives 176 g
         * protein, 55.56 g fats and (2000 − 500 − 704) / 4 = 199 g carbs.
         */
        private fun highInProteinsMacrosDistribution(targetCalories: Double, user: User, macrosDistributionType: String): Triple<Double, Double, Double> {
            val weightForCaloriesCalculation = user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation
            var proteins = fetchTargetProteins(
                user.preferences!!.exercisePreferences.phyisicalActivityLevel == 1,
                user.preferences!!.exercisePreferences.isStrength,
                macrosDistributionType,
                user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                user.height,
                user.diet.goal
            )
            val proteinMinCalculated = proteinMinCalculated(targetCalories)
            if (proteins < proteinMinCalculated) {
                proteins = proteinMinCalculated
            }
            var fats = (0.25 * targetCalories / CALS_PER_FAT)
            if (fats < (weightForCaloriesCalculation * 0.5)) {
                fats = weightForCaloriesCalculation * 0.5
            }
            var carbs = (targetCalories - (fats * CALS_PER_FAT + proteins * CALS_PER_PROTEIN)) / CALS_PER_CARB

            if (carbs < 80) {
                // Carbs and protein both carry 4 kcal per gram, so the ratio is 1. A carb
                // shortfall of 20 g removes 20 g of protein, and the total calories stay at the
                // target.
                var adjustment = ((80 - carbs)*(CALS_PER_CARB/CALS_PER_PROTEIN))
                proteins -= adjustment
                carbs = 80.0
            }
            return Triple(proteins, carbs, fats)
        }

        /**
         * Fats get a flat 30% of calories with no weight-based floor. Example: 70 kg, 175 cm,
         * active, not strength, 2000 kcal gives protein 98 g, above the 90 g floor. Fats are 66.67
         * g and carbs (2000 − 600 − 392) / 4 = 252 g.
         */
        private fun balacnedMacrosDistribution(user: User, targetCalories: Double, macrosDistributionType: String): Triple<Double, Double, Double> {
            var proteins = fetchTargetProteins(
                user.preferences!!.exercisePreferences.phyisicalActivityLevel == 1,
                user.preferences!!.exercisePreferences.isStrength,
                macrosDistributionType,
                user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                user.height,
                user.diet.goal
            )
            val proteinMinCalculated = proteinMinCalculated(targetCalories)
            if (proteins < proteinMinCalculated) {
                proteins = proteinMinCalculated
            }
            var fats = (0.3 * targetCalories / CALS_PER_FAT)
            var carbs = (targetCalories - (fats * CALS_PER_FAT + proteins * CALS_PER_PROTEIN)) / CALS_PER_CARB

            if (carbs < 80) {
                var adjustment = ((80 - carbs)*(CALS_PER_CARB/CALS_PER_PROTEIN))
                proteins -= adjustment
                carbs = 80.0
            }

            return Triple(proteins, carbs, fats)
        }

        /**
         * Keeps the existing calorie split and rescales it to the new target. The split is taken
         * from originalUser's percentage getters when supplied, otherwise from the given
         * preferences. Goals 150/200/60 g are 30.9/41.2/27.8%, which at 2500 kcal become about
         * 193.3/257.7/77.3 g. If all stored goals are zero, the shares are 0/0 = NaN and so are
         * the grams.
         */
        private fun customizedDistribution(user: User, targetCalories: Double, preferences: Preferences, macrosDistributionType: String, originalUser: User? = null): Triple<Double, Double, Double> {
            var proteins = 0.0
            var carbs = 0.0
            var fats = 0.0

            val caloriesAndMacrosPreference = preferences.caloriesAndMacrosPreference
            val exercisePreferences = preferences.exercisePreferences

            if(originalUser != null){
                proteins = (originalUser.preferences?.caloriesAndMacrosPreference?.proteinPercentage!! / 100) * targetCalories / CALS_PER_PROTEIN
                carbs = (originalUser.preferences?.caloriesAndMacrosPreference?.carbsPercentage!! / 100) * targetCalories / CALS_PER_CARB
                fats = (originalUser.preferences?.caloriesAndMacrosPreference?.fatsPercentage!! / 100) * targetCalories / CALS_PER_FAT
            }
            else{
                fats = (caloriesAndMacrosPreference.fatsPercentage / 100) * targetCalories / CALS_PER_FAT
                carbs = (caloriesAndMacrosPreference.carbsPercentage / 100) * targetCalories / CALS_PER_CARB
                proteins = (caloriesAndMacrosPreference.proteinPercentage / 100) * targetCalories / CALS_PER_PROTEIN
            }



            return Triple(proteins, carbs, fats)
        }

        /**
         * Fats get 20% of calories, floored at half the weight in grams; carbs take the remainder
         * with the 80 g floor. Example: 90 kg, 170 cm, sedentary, 1800 kcal gives protein 117 g.
         * The fat floor lifts fats from 40 to 45 g, and carbs are (1800 − 405 − 468) / 4 = 231.75
         * g.
         */
        private fun lowInFatsMacrosDistribution(targetCalories: Double, user: User, macrosDistributionType: String): Triple<Double, Double, Double> {
            var proteins = 0.0
            var carbs = 0.0
            var fats = 0.0

            val weightForCaloriesCalculation = user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation
            val exercisePreferences = user.preferences!!.exercisePreferences

            proteins = fetchTargetProteins(
                user.preferences!!.exercisePreferences.phyisicalActivityLevel == 1,
                user.preferences!!.exercisePreferences.isStrength,
                macrosDistributionType,
                user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                user.height,
                user.diet.goal
            )

            val proteinMinCalculated = proteinMinCalculated(targetCalories)
            if (proteins < proteinMinCalculated) {
                proteins = proteinMinCalculated
            }
            fats = (0.2 * targetCalories / CALS_PER_FAT)
            if (fats < (weightForCaloriesCalculation * 0.5)) {
                fats = weightForCaloriesCalculation * 0.5
            }
            carbs = (targetCalories - (fats * CALS_PER_FAT + proteins * CALS_PER_PROTEIN)) / CALS_PER_CARB

            if (carbs < 80) {
                var adjustment = ((80 - carbs)*(CALS_PER_CARB/CALS_PER_PROTEIN))
                proteins -= adjustment
                carbs = 80.0
            }


            return Triple(proteins, carbs, fats)
        }

        /**
         * Carbs get 10% of calories, capped at 50 g, and fats absorb whatever calories remain,
         * with no floor of their own. Example: 70 kg strength at 2400 kcal gives carbs 60 → 50 g,
         * protein 119 g, and fats (2400 − 200 − 476) / 9 ≈ 191.56 g.
         */
        private fun ketoMacrosDistribution(targetCalories: Double, user: User, macrosDistributionType: String): Triple<Double, Double, Double> {
            var proteins =  fetchTargetProteins(
                user.preferences!!.exercisePreferences.phyisicalActivityLevel == 1,
                user.preferences!!.exercisePreferences.isStrength,
                macrosDistributionType,
                user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                user.height,
                user.diet.goal
            )
            val proteinMinCalculated = proteinMinCalculated(targetCalories)
            if (proteins < proteinMinCalculated) {
                proteins = proteinMinCalculated
            }
            var carbs = (0.1 * targetCalories / CALS_PER_CARB)
            // At 2000 kcal or more, 10% already reaches 50 g (0.1 × 2000 / 4), so the cap fixes
            // carbs at 50 g for every larger target.
            if (carbs >= 50) {
                carbs = 50.0
            }
            val fats = (targetCalories - (carbs * CALS_PER_CARB + proteins * CALS_PER_PROTEIN)) / CALS_PER_FAT

            return Triple(proteins, carbs, fats)
        }

        /**
         * Carbs get 25% of calories with an 80 g floor, and fats take the remainder. If fats fall
         * below half the weight, they are raised to that level and the calories are taken from
         * protein.
         */
        private fun lowInCarbsMacrosDistribution(targetCalories: Double, user: User, macrosDistributionType: String): Triple<Double, Double, Double> {
            var proteins = 0.0
            var carbs = 0.0
            var fats = 0.0

            val weightForCaloriesCalculation = user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation

            proteins = fetchTargetProteins(
                user.preferences!!.exercisePreferences.phyisicalActivityLevel == 1,
                user.preferences!!.exercisePreferences.isStrength,
                macrosDistributionType,
                user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                user.height,
                user.diet.goal
            )

            val proteinMinCalculated = proteinMinCalculated(targetCalories)
            if (proteins < proteinMinCalculated) {
                proteins = proteinMinCalculated
            }

            carbs = (0.25 * targetCalories / CALS_PER_CARB)
            if (carbs < 80) {
                carbs = 80.0
            }
            fats = (targetCalories - (carbs * CALS_PER_CARB + proteins * CALS_PER_PROTEIN)) / CALS_PER_FAT

            if (fats < weightForCaloriesCalculation / 2) {
                // Fat calories are converted to protein grams at 9/4. Raising fats by 10 g adds 90
                // kcal, so 22.5 g of protein is removed and the total stays at the target.
                var adjustment = ((weightForCaloriesCalculation/2 - fats)*(CALS_PER_FAT/CALS_PER_PROTEIN))
                proteins -= adjustment
                fats = weightForCaloriesCalculation / 2
            }

            return Triple(proteins, carbs, fats)
        }

        /**
         * The fat share depends only on the 2000 kcal boundary: 30% below it and 35% at or above
         * it, because the five branches collapse to these two values. Example: 75 kg, 178 cm,
         * active, 2200 kcal gives protein 105 g, fats 85.56 g and carbs (2200 − 420 − 770) / 4 =
         * 252.5 g, which is a 45.9% carb share.
         */
        private fun recomendedDistribution(targetCalories: Double, preferences: Preferences, user: User, macrosDistributionType: String): Triple<Double, Double, Double> {
            var proteins = 0.0
            var carbs = 0.0
            var fats = 0.0

            val caloriesAndMacrosPreference = preferences.caloriesAndMacrosPreference
            val exercisePreferences = preferences.exercisePreferences
            var fatPercentagePorcentaje = 0.30

            if (targetCalories < 1500) {
                fatPercentagePorcentaje = 0.30
            } else if (targetCalories >= 1500 && targetCalories < 2000) {
                fatPercentagePorcentaje = 0.30
            } else if (targetCalories >= 2000 && targetCalories < 2500) {
                fatPercentagePorcentaje = 0.35
            } else if (targetCalories >= 2500 && targetCalories < 3000) {
                fatPercentagePorcentaje = 0.35
            } else if (targetCalories >= 3000) {
                fatPercentagePorcentaje = 0.35
            }

            var fatRecommendedPercentage = fatPercentagePorcentaje
            proteins = fetchTargetProteins(
                user.preferences!!.exercisePreferences.phyisicalActivityLevel == 1,
                user.preferences!!.exercisePreferences.isStrength,
                macrosDistributionType,
                user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                user.height,
                user.diet.goal
            )

            val proteinMinCalculated = proteinMinCalculated(targetCalories)
            if (proteins < proteinMinCalculated) {
                proteins = proteinMinCalculated
            }

            fats = (fatRecommendedPercentage * targetCalories / CALS_PER_FAT)
            val minFatsFor = caloriesAndMacrosPreference.weightForCaloriesCalculation * 0.5
            if (minFatsFor > fats) {
                fats = minFatsFor
            }
            if (minFatsFor > fats) {
                fats = minFatsFor
            }

            // For strength users with goal "Ganar Peso", fats are reset to 30% after the weight
            // floor. The floor therefore does not apply in this case.
            if (exercisePreferences.isStrength) {
                when (user.diet.goal) {
                    "Ganar Peso" -> {
                        fats = (0.30 * targetCalories / CALS_PER_FAT)
                    }
                }
            }

            carbs = ((targetCalories - (proteins * CALS_PER_PROTEIN) - (fats * CALS_PER_FAT)) / CALS_PER_CARB)

            val carbsCalories = carbs * CALS_PER_CARB
            // Carbs are the calorie remainder, so the denominator equals targetCalories, and this
            // is simply the carb calories as a percentage of the target.
            val carbsPercentage = (carbsCalories / (proteins * CALS_PER_PROTEIN + carbsCalories + fats * CALS_PER_FAT)) * 100

            // A carb share between 0 and 25% is raised to 25% by moving calories from protein at
            // 1:1 grams. At 2000 kcal and 20%, 5% × 2000 = 100 kcal, so 25 g moves. A share of
            // zero or below is left unchanged.
            if (carbsPercentage < 25 && carbsPercentage > 0) {
                val adjustmentCalories = ((25 - carbsPercentage) * targetCalories / 100)
                val adjustmentCarbsGoal = adjustmentCalories / CALS_PER_CARB
                proteins -= adjustmentCarbsGoal
                carbs += adjustmentCarbsGoal
            }

            return Triple(proteins, carbs, fats)
        }
    }
    /**
     * Shows the magnitude of the stored fraction as a signed percentage, so the stored sign is
     * ignored. 0.2 with goal "Ganar Peso" becomes "+" + UnitConverter.format(20.0, 1) + "%".
     * "Mantener Peso" uses the minus sign, and any other goal gives an empty string.
     */
    fun caloriesDeficitPercentageToString(goal: String): String {
        return when (goal) {
            "Perder Peso" -> "-" + UnitConverter.format(calorieDeficitPercentage.absoluteValue * 100, 1) + "%"
            "Ganar Peso" -> "+" + UnitConverter.format(calorieDeficitPercentage.absoluteValue * 100, 1) + "%"
            "Mantener Peso" ->  "-" + UnitConverter.format(calorieDeficitPercentage.absoluteValue * 100, 1) + "%"
            else -> ""
        }
    }

    /**
     * Returns three ascending integers per goal, all zeros for "Mantener Peso". Any other goal
     * throws Failure.InconsistentData, so callers must pass one of the three known goals.
     */
    fun fetchRangeDeficit(goal: String): Triple<Int, Int, Int> {
        return when (goal) {
            "Perder Peso" -> Triple(15, 25, 35)
            "Ganar Peso" -> Triple(5, 15, 25)
            "Mantener Peso" -> Triple(0, 0, 0)
            else -> throw Failure.InconsistentData()
        }
    }

    /**
     * Looks up the first AppColors entry whose value equals the distribution string, and returns
     * null when none matches.
     */
    fun getMacrosDistributionTypeEnum():AppColors? = AppColors.entries.firstOrNull { it.value == macrosDistributionType}
    /**
     * Writes the recommended fraction onto user.preferences.caloriesAndMacrosPreference, which may
     * not be this instance. The value is negated for "Perder Peso", kept as is for "Ganar Peso"
     * and set to zero for "Mantener Peso". Other goals leave the stored value unchanged. The
     * stored value is returned, or null when preferences are missing.
     */
    fun fetchDeficitPercentage(user: User,context: Context): Double? {
        when (user.diet.goal) {
            "Perder Peso" -> {
                user.preferences
                    ?.caloriesAndMacrosPreference
                    ?.let {
                        it.calorieDeficitPercentage = user.percentageDeficitRecomended(context,true)*-1
                    }
            }
            "Ganar Peso" -> {
                user.preferences
                    ?.caloriesAndMacrosPreference
                    ?.let {
                        it.calorieDeficitPercentage = user.percentageDeficitRecomended(context,true)
                    }
            }
            "Mantener Peso" -> {
                user.preferences
                    ?.caloriesAndMacrosPreference
                    ?.let {
                        it.calorieDeficitPercentage = 0.00
                    }
            }
        }
        println("caloriesDeficitPercentage = ${user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage}")
        return user.preferences
            ?.caloriesAndMacrosPreference
            ?.calorieDeficitPercentage

    }
    /**
     * The order matters: the deficit is stored first, then base calories and goal are computed,
     * then macros are recalculated. The macros use this instance's baseCalories, the TDEE before
     * exercise and deficit, which reflects the new calculation only when this is the same object
     * as the user's stored preference. The results are written back to the user's preferences.
     */
    fun setDefaultCaloriesPrefencesValues(user: User,currentDailyRecord: DailyRecord,context:Context) {
        println("setting defaultCalories ")
        fetchDeficitPercentage(user,context)
        calculateBaseCalories(user,currentDailyRecord,context)
        macrosDistributionType = "Recomendada"
        recalculateMacros(user, "Recomendada", baseCalories,context)
    }
    /**
     * Base calories are BMR + 5% TEF + 15% NEAT. Exercise calories are then added and the
     * recommended fraction applied by goal, and the result is floored by weight band. Example: BMR
     * 1600 gives 1600 + 80 + 240 = 1920, and a 0.25 deficit for "Perder Peso" gives 1440. Nothing
     * is stored until the end, so a thrown exception leaves the preferences unchanged.
     */
    fun calculateBaseCalories(user: User, currentDailyRecord: DailyRecord,context: Context) {
        var currentBMR = 0.0
        var tdee:Double
        var tef:Double
        var neat:Double
        var tmb = user.defaultBmr(context)

        user.preferences?.caloriesAndMacrosPreference?.let {
            if(it.isAutomaticCaloriesAdjustmentEnabled)
                // With automatic adjustment on, the BMR comes from fetchBmr(true, context) instead
                // of defaultBmr.
                tmb = user.fetchBmr(true,context)
        }
        currentBMR = tmb

        // NEAT is counted unless the setting is "Sync" and healthSyncType is "neat" or
        // "exercisesAndNeat". In that case NEAT is zero and only BMR and TEF form the default.
        var fetchNEAT = user.preferences?.exercisePreferences?.setting != "Sync" || (user.preferences?.exercisePreferences?.healthSyncType != "neat" && user.preferences?.exercisePreferences?.healthSyncType != "exercisesAndNeat")

        neat = tmb * 0.15

        if (!fetchNEAT)
            neat = 0.0

        tef = tmb * 0.05

        val defaultTDEE = currentBMR + tef + neat

        val eat = user.fetchEat(currentDailyRecord)

        tdee = defaultTDEE + eat

        val percentage = user.percentageDeficitRecomended(context,true)

        // The fraction is applied to the TDEE including exercise calories, whereas the floor
        // fraction below is measured against defaultTDEE.
        val deficitCalculationTDEE = tdee * percentage

        // Any goal other than the three known strings throws Failure.InconsistentData here, before
        // anything is written.
        when(user.diet.goal){
            "Perder Peso" ->{
                tdee -= deficitCalculationTDEE
            }
            "Ganar Peso" ->{
                tdee += deficitCalculationTDEE
            }
            "Mantener Peso" ->{

            }
            else -> throw Failure.InconsistentData()
        }
        //Minimun calories for day
        var adjusted = false
        var deficitOSuplusForMinimunTDEE = 0.0
        val weight = user.preferences?.caloriesAndMacrosPreference!!.weightForCaloriesCalculation
        // The first matching branch wins, so a weight of exactly 50 uses the 1100 minimum. Each
        // band sets the minimum daily target, rising by 50 kcal per 10 kg up to 1350 at 90 kg and
        // above.
        when{
            weight <= 50.0 -> {
                val minTDEE = 1100.00
                if( tdee < minTDEE){
                    //calulate deficit or suplus given minTDEE
                    deficitOSuplusForMinimunTDEE = ((defaultTDEE - minTDEE).absoluteValue) / defaultTDEE
                    tdee = minTDEE
                    adjusted = true
                }
            }
            weight >= 50.0 && weight < 60.0 -> {
                val minTDEE = 1150.00
                if( tdee < minTDEE){
                    //calulate deficit or suplus given minTDEE
                    deficitOSuplusForMinimunTDEE = ((defaultTDEE - minTDEE).absoluteValue )/ defaultTDEE
                    tdee = minTDEE

                    adjusted = true
                }
            }
            weight >= 60.0 && weight < 70.0 -> {
                val minTDEE = 1200.00
                if( tdee < minTDEE){
                    //calulate deficit or suplus given minTDEE
                    deficitOSuplusForMinimunTDEE = ((defaultTDEE - minTDEE).absoluteValue) / defaultTDEE
                    tdee = minTDEE
                    adjusted = true
                }
            }
            weight >= 70.0 && weight < 80.0 -> {
                val minTDEE = 1250.00
                if( tdee < minTDEE){
                    //calulate deficit or suplus given minTDEE
                    deficitOSuplusForMinimunTDEE = ((defaultTDEE - minTDEE).absoluteValue) / defaultTDEE
                    tdee = minTDEE
                    adjusted = true
                }
            }
            weight >= 80.0 && weight < 90.0 -> {
                val minTDEE = 1300.00
                if( tdee < minTDEE){
                    //calulate deficit or suplus given minTDEE
                    deficitOSuplusForMinimunTDEE = ((defaultTDEE - minTDEE).absoluteValue) / defaultTDEE
                    tdee = minTDEE
                    adjusted = true
                }
            }
            weight >= 90.0 -> {
                val minTDEE = 1350.00
                if( tdee < minTDEE){
                    //calulate deficit or suplus given minTDEE
                    deficitOSuplusForMinimunTDEE = ((defaultTDEE - minTDEE).absoluteValue) / defaultTDEE
                    tdee = minTDEE
                    adjusted = true
                }
            }
        }

        // When the floor is applied, the stored deficit fraction is replaced with the effective
        // one: negative for "Perder Peso", positive for "Ganar Peso", and zero for "Mantener
        // Peso".
        if(adjusted){
            when(user.diet.goal){
                "Perder Peso" ->{
                    user.preferences?.caloriesAndMacrosPreference!!.calorieDeficitPercentage = (deficitOSuplusForMinimunTDEE.absoluteValue) * -1
                }
                "Ganar Peso" ->{
                    user.preferences?.caloriesAndMacrosPreference!!.calorieDeficitPercentage = (deficitOSuplusForMinimunTDEE.absoluteValue) * 1
                }
                "Mantener Peso" ->{
                    user.preferences?.caloriesAndMacrosPreference!!.calorieDeficitPercentage = (0.00)
                }
                else -> throw Failure.InconsistentData()
            }
        }

        // Automatic adjustment is reset to the user's premium status on every call, and the
        // adjustment date is set to now. caloriesGoal gets the final target, and baseCalories gets
        // the TDEE before exercise and deficit.
        user.preferences?.caloriesAndMacrosPreference!!.isAutomaticCaloriesAdjustmentEnabled = user.isPremium
        user.preferences?.caloriesAndMacrosPreference!!.lastAutomaticCaloriesAdjustmentDate = Date()
        user.preferences?.caloriesAndMacrosPreference!!.caloriesGoal = tdee
        user.preferences?.caloriesAndMacrosPreference!!.baseCalories = defaultTDEE

        println( "calorias base ${user.preferences?.caloriesAndMacrosPreference!!.baseCalories}")
        println("caloriasGoal ${user.preferences!!.caloriesAndMacrosPreference.caloriesGoal}")
    }

    /**
     * Writes this instance's caloriesGoal, but decides the branch from the user's stored
     * preference. Without a target configuration it uses baseCalories plus exercise calories, then
     * applies the magnitude of calorieDeficitPercentage by goal. Example: base 2000 and exercise
     * 300 with −0.2 for "Perder Peso" gives 2300 − 460 = 1840. An unknown goal sets the goal to 0.
     */
    fun calculateGoalCalories(user: User, currentDailyRecord: DailyRecord) {
        if(user.preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration == null){
            val eat = user.fetchEat(currentDailyRecord)
            println( "BaseCalories ${baseCalories} calorieDeficitPercentage ${calorieDeficitPercentage} eat ${eat}")
            var tdee = baseCalories+eat
            val deficitCalculationTDEE = tdee * calorieDeficitPercentage

            when(user.diet.goal){
                "Perder Peso"->{
                    tdee += deficitCalculationTDEE.absoluteValue * -1
                }
                "Mantener Peso"->{
                }
                "Ganar Peso"->{
                    tdee += deficitCalculationTDEE.absoluteValue
                }
                else->{
                    tdee = 0.0
                }
            }
            caloriesGoal   = tdee
        }
        else{
            // When a target configuration exists, the goal comes from
            // calculateTargetCaloriesWithValuesSaved and the formula above is skipped.
            caloriesGoal = calculateTargetCaloriesWithValuesSaved(user)
        }

    }

   /**
    * Maps the fields to the storage model. Nested configuration and cycling are converted with
    * their own toModel, and null stays null.
    */
   fun toModel() = CaloriesAndMacrosPreferencesModel(
        baseCalories = baseCalories,
        calorieDeficitPercentage = calorieDeficitPercentage,
        macrosDistributionType = macrosDistributionType,
        caloriesGoal = caloriesGoal,
        proteinsGoal = proteinsGoal,
        carbsGoal = carbsGoal,
        fatsGoal = fatsGoal,
        isAutomaticCaloriesAdjustmentEnabled = isAutomaticCaloriesAdjustmentEnabled,
        lastAutomaticCaloriesAdjustmentDate = lastAutomaticCaloriesAdjustmentDate,
        weightForCaloriesCalculation = weightForCaloriesCalculation,
        caloriesToAdjust = caloriesToAdjust,
        isCopyFromYesterdayEnabled = isCopyFromYesterdayEnabled,
        isServingsAdjustmentEnabled = isServingsAdjustmentEnabled,
        targetCaloriesConfiguration = targetCaloriesConfiguration?.toModel(),
        calorieCycling = calorieCycling?.toModel(),
    )
    /**
     * Share of total macro calories from protein, 0 to 100. Goals of 150/200/60 g give 600 / 1940
     * ≈ 30.9. When all goals are zero the result is 0/0 = NaN, and for any positive total the
     * three shares sum to 100.
     */
    val proteinPercentage: Double
        get() {
            return (proteinsGoal * CALS_PER_PROTEIN) / ((proteinsGoal* CALS_PER_PROTEIN ) + (carbsGoal* CALS_PER_CARB ) + (fatsGoal* CALS_PER_FAT))*100
        }
    val carbsPercentage: Double
        get() {
            return (carbsGoal * CALS_PER_CARB) / ((proteinsGoal* CALS_PER_PROTEIN ) + (carbsGoal* CALS_PER_CARB ) + (fatsGoal* CALS_PER_FAT))*100
        }
    val fatsPercentage: Double
        get() {
            return (fatsGoal * CALS_PER_FAT) / ((proteinsGoal* CALS_PER_PROTEIN ) + (carbsGoal* CALS_PER_CARB) + (fatsGoal* CALS_PER_FAT))*100
        }


    /**
     * Copies the stored target breakdown into a daily configuration. calorieDeficitPercentage
     * comes from this instance rather than the target. The result is null when no target
     * configuration is set.
     */
    fun getDailyTargetCaloriesConfiguration(): DailyTargetCaloriesConfiguration? {
        val target = this.targetCaloriesConfiguration ?: return null
        return DailyTargetCaloriesConfiguration(
            bmr = target.bmr,
            neat = target.neat,
            eat = target.eat,
            tef = target.tef,
            tdee = target.tdee,
            calorieDeficitPercentage = this.calorieDeficitPercentage,
            targetCalories = target.targetCalories,
            targetProteins = target.targetProteins,
            targetCarbs = target.targetCarbs,
            targetFats = target.targetFats
        )
    }
    /**
     * Same mapping as the method above, producing the storage-model type.
     */
    fun getDailyTargetCaloriesConfigurationModel(): DailyTargetCaloriesConfigurationModel? {
        val target = this.targetCaloriesConfiguration ?: return null
        return DailyTargetCaloriesConfigurationModel(
            bmr = target.bmr,
            neat = target.neat,
            eat = target.eat,
            tef = target.tef,
            tdee = target.tdee,
            calorieDeficitPercentage = this.calorieDeficitPercentage,
            targetCalories = target.targetCalories,
            targetProteins = target.targetProteins,
            targetCarbs = target.targetCarbs,
            targetFats = target.targetFats
        )

    }

    /**
     * Returns false only when all four goals are exactly zero, and true as soon as any of them is
     * non-zero.
     */
    fun isConsistent(): Boolean {
        val calculatedCalories =
            (proteinsGoal * CALS_PER_PROTEIN) + (carbsGoal * CALS_PER_CARB) + (fatsGoal* CALS_PER_FAT)
        // The calorie difference is computed but does not affect the result
        abs(caloriesGoal - calculatedCalories)

        val macrosExist =
            proteinsGoal != 0.0 ||
                    caloriesGoal != 0.0 ||
                    carbsGoal != 0.0 ||
                    fatsGoal != 0.0

        return macrosExist
    }

    /**
     * True when there is no calorie cycling or when cycling is present but not enabled, and false
     * when it is enabled.
     */
    fun isCalorieCyclingIsDisabled(): Boolean {
        return (calorieCycling?.isEnabled?.not() ?: (calorieCycling == null))
    }
}
