/*
 * Works out a daily calorie target from body data and goal. The BMR (Mifflin-St Jeor form) plus a
 * stored adjustment is the base. NEAT from the lifestyle level and EAT from the physical activity
 * level are added to it. That sum is grossed up so TEF is 10% of the maintenance total, and a
 * goal- and speed-based deficit or surplus is applied. getDeficitPercentageByDefaultWithSymbol
 * then applies the weight-based floor and returns the signed percentage.
 * calculateTargetCaloriesWithValuesSaved re-runs the last step from components already stored on
 * the user.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences

import activity.scaleByActivityLevel
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import app.meal.Gender
import app.meal.HealthSyncType
import app.meal.MealDefaults
import app.meal.WeightGoal
import app.ui.callbacks3.LifeStyle
import java.util.Date
import kotlin.math.absoluteValue
import kotlin.math.max

fun calculateTargetCaloriesV2(
    lastWeightForCalculation: Double,
    gender: String,
    height: Int,
    age: Int,
    caloriesToAdjustValue: Double,
    isAutomaticCaloriesAdjustmentEnabled: Boolean,
    exercisesPreferences: String,
    healthSyncType: String?,
    defaultLifestyleLevelEnum: LifeStyle?,
    phyisicalActivityLevel: Int,
    goal: String,
    velocity: String,
    isPremium: Boolean,
): CalculateCaloriesV2Response {
    val TAG = "CaloriesCalculator" // Definido una vez para todos los logs de esta función

    // Any gender string other than Gender.MAN takes the -161 branch. Example: 80 kg, 180 cm, 30
    // years, man gives 800 + 5 + 1125 - 150 = 1780.
    fun defaultBmr(gender: String, lastWeightForCalculation: Double, heightCm: Int, age: Int, TAG:String): Double {
        val baseBmr = if (gender == Gender.MAN) {
            10 * lastWeightForCalculation + 5 + 6.25 * heightCm - 5 * age
        } else {
            10 * lastWeightForCalculation + 6.25 * heightCm - 5 * age - 161
        }
        Log.d(TAG, "defaultBmr: $baseBmr (Gender: $gender, Weight: $lastWeightForCalculation, Height: $heightCm, Age: $age)")
        return baseBmr
    }

    // doApplyAdjustmentValue defaults to false, but the call below passes true, so
    // caloriesToAdjustValue is always added to the BMR here.
    fun fetchBmr(adjustmentValue: Double, TAG:String, gender: String, lastWeightForCalculation: Double, heightCm: Int, age: Int, doApplyAdjustmentValue: Boolean = false): Double {
        return if (doApplyAdjustmentValue==true){
            val bmr = defaultBmr(gender, lastWeightForCalculation, heightCm, age, TAG)+adjustmentValue
            Log.d(TAG, "fetchBmr: Ajuste activado (AdjustmentValue: $adjustmentValue). Resultado: $bmr")
            bmr
        } else{
            val bmr = defaultBmr(gender, lastWeightForCalculation, heightCm, age, TAG)
            Log.d(TAG, "fetchBmr: Sin ajuste. Resultado: $bmr")
            bmr
        }

    }

    // 1. BMR
    val bmr = fetchBmr(adjustmentValue = caloriesToAdjustValue, TAG = TAG, gender = gender, lastWeightForCalculation = lastWeightForCalculation, heightCm = height, age = age, doApplyAdjustmentValue = true)
    Log.d(TAG, "BMR Final: $bmr")

    // 2. BASE TDEE (Solo NEAT) y EAT
    val isUsingDraletoNeat = healthSyncType != HealthSyncType.SYNC_NEAT.value && healthSyncType != HealthSyncType.SYNC_ALL.value
    Log.d(TAG, "isUsingDraletoNeat: $isUsingDraletoNeat (ExercisePrefs: $exercisesPreferences, SyncType: $healthSyncType)")

    // Without a lifestyle level, NEAT is 0 even when computed locally.
    val neat = if (isUsingDraletoNeat) {
        val neatCalculated = if (defaultLifestyleLevelEnum != null) {
            defaultLifestyleLevelEnum.scaleByActivityLevel(bmr)
        } else 0.0
        Log.d(TAG, "NEAT (Calculado por Draleto): $neatCalculated")
        neatCalculated
    } else {
        Log.d(TAG, "NEAT (Sincronización externa activa): 0.0")
        0.0
    }

    val esatFinal = DefaultExercise.fetchEatWithPhysicalActivityLevelV2(
        phyisicalActivityLevel = phyisicalActivityLevel,
        weight = lastWeightForCalculation,
    )
    Log.d(TAG, "EAT (Actividad Física): $esatFinal")

    // 3. MAINTENANCE CALORIES
    val maintenanceCalorisStar = (esatFinal + neat + bmr) / (1.0 - 0.10)
    val tef = maintenanceCalorisStar * 0.10
    Log.d(TAG, "TDEE: $maintenanceCalorisStar | TEF: $tef")

    // 4. DEFICIT
    val deficit = when {
        goal == WeightGoal.LOSE_WEIGHT.value -> {
            val finalDeficit = when (velocity) {
                // Each speed tests one share of maintenance but applies another. At 2500
                // maintenance, slow gives -300 (TEF 250 < 300), recommended gives -625 (500 ≥ 400)
                // and fast gives -875 (750 ≥ 500).
                MealDefaults.DIET_VELOCITY_SLOW -> if (tef >= 300.0) -0.15 * maintenanceCalorisStar else -300.0
                MealDefaults.DIET_VELOCITY_RECOMMENDED -> if (0.20 * maintenanceCalorisStar >= 400.0) -0.25 * maintenanceCalorisStar else -400.0
                MealDefaults.DIET_VELOCITY_FAST -> if (0.30 * maintenanceCalorisStar >= 500.0) -0.35 * maintenanceCalorisStar else -500.0
                else -> {
                    Log.e(TAG, "Error: Velocidad no reconocida para LOSE_WEIGHT: $velocity")
                    // An unknown speed aborts weight loss, whereas weight gain below falls back to
                    // 15%.
                    throw Failure.InconsistentData()
                }
            }
            Log.d(TAG, "Meta: LOSE_WEIGHT | Velocidad: $velocity | Deficit Calculado: $finalDeficit")
            finalDeficit
        }
        goal == WeightGoal.GAIN_WEIGHT.value -> {
            val finalDeficit = when (velocity) {
                MealDefaults.DIET_VELOCITY_SLOW -> 0.05 * maintenanceCalorisStar
                MealDefaults.DIET_VELOCITY_RECOMMENDED -> 0.15 * maintenanceCalorisStar
                MealDefaults.DIET_VELOCITY_FAST -> 0.25 * maintenanceCalorisStar
                else -> 0.15 * maintenanceCalorisStar // Fallback
            }
            Log.d(TAG, "Meta: GAIN_WEIGHT | Velocidad: $velocity | Superávit Calculado: $finalDeficit")
            finalDeficit
        }
        else -> {
            Log.d(TAG, "Meta: OTRA ($goal) | Deficit: 0.0")
            // Other goals get no deficit here, but getDeficitPercentageByDefaultWithSymbol still
            // throws unless the goal is maintain.
            0.0
        }
    }

    // The minimum floor is always on for this path, so the returned percentage can be smaller than
    // deficit/maintenance.
    return getDeficitPercentageByDefaultWithSymbol(
        goal = goal,
        tdee = maintenanceCalorisStar,
        deficitCalories = deficit,
        lastWeightForCalculation = lastWeightForCalculation,
        applyMinimumCalories = true
    ).let { result ->
        val calories = result.targetCalories
        val deficitPercentage = result.signedDeficitPercentage

        // Agregamos un log final de resumen antes de retornar el objeto
        val calorisToRreturn = bmr + tef + neat
        Log.d(TAG, "--- RESULTADO FINAL ---")
        Log.d(TAG, "Target Calories: $calories")
        Log.d(TAG, "Base Calories: $calorisToRreturn")
        Log.d(TAG, "Signed Deficit Percentage: $deficitPercentage")
        Log.d(TAG, "-----------------------")

        CalculateCaloriesV2Response(
            bmr = bmr,
            neatCalculatedByFita = neat,
            eatCalculatedByFita = esatFinal,
            tef = tef,
            maintenanceCalorisWithoutTef = maintenanceCalorisStar,
            targetCalories = calories,
            caloris = calorisToRreturn,
            caloriesDeficitSurplusPercentage = deficitPercentage,
            caloriesDeficitSurplus = deficit,
            isPremium = isPremium,
            premiumDate = Date()
        )
    }
}
/**
 * Every !! throws if preferences or targetCaloriesConfiguration is missing. The floor is off
 * unless the caller asks for it.
 */
fun calculateTargetCaloriesWithValuesSaved(user: User, applyMinimumCalories: Boolean = false): Double {
    val EAT = user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.eat
    val NEAT = user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.neat
    val BMR = user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.bmr
    val TEF = user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.tef
    val MS = EAT+NEAT+BMR+TEF
    // The stored percentage already carries its sign, negative for loss, so multiplying gives a
    // signed calorie change that lowers the total.
    val deficit = user.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage * MS

    val targetCaloriesConfiguration = getDeficitPercentageByDefaultWithSymbol(
        user.diet.goal, MS, deficit, user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation, applyMinimumCalories)

    return targetCaloriesConfiguration.targetCalories


}

fun getDeficitPercentageByDefaultWithSymbol(
    goal: String,
    tdee:Double,
    deficitCalories:Double,
    lastWeightForCalculation: Double,
    applyMinimumCalories: Boolean = false,
): DeficitPercentageWithSymbol {

    // deficitCalories is signed, so a surplus raises the target and a deficit lowers it.
    val targetCalories = tdee + deficitCalories

    //TODO check for users with more weight
    val targetCaloriesWithMinimum = if (goal == WeightGoal.LOSE_WEIGHT.value && applyMinimumCalories) {
        max(targetCalories, minimumCalories(lastWeightForCalculation))
    } else {
        targetCalories // Si no es pérdida, las calorías se quedan igual
    }
    // The percentage is recomputed after the floor. Example: tdee 2000, deficit -700 gives 1300;
    // at 80 kg the floor is 1440, so the result is -0.28 rather than -0.35. A tdee of 0 yields NaN
    // or infinity.
    val deficitPercentage = (targetCaloriesWithMinimum - tdee)/tdee
    // The sign comes from the goal, not from the arithmetic: loss is forced negative, gain
    // positive and maintain 0. Any other goal throws.
    val deficitPercentageWithSymbol = when(goal){
        WeightGoal.LOSE_WEIGHT.value -> {
            deficitPercentage.absoluteValue*-1
        }
        WeightGoal.GAIN_WEIGHT.value -> {
            deficitPercentage.absoluteValue
        }
        WeightGoal.MAINTAIN_WEIGHT.value -> {
            0.0
        }
        else -> {
            throw Failure.InconsistentData()
        }
    }
    return DeficitPercentageWithSymbol(targetCaloriesWithMinimum, deficitPercentageWithSymbol)
}


/**
 * The floor is 18 kcal per kg, never below 1150. At 60 kg, 1080 rises to 1150; at 80 kg it is
 * 1440.
 */
fun minimumCalories(lastWeightForCalculation:Double): Double{
    return max(18.0*lastWeightForCalculation, 1150.0)
}

/**
 * The user's calorie calculation: basal rate (BMR), daily activity (NEAT), exercise (EAT),
 * digestion (TEF), their total (TDEE) and the targets derived from it.
 */
data class TargetCaloriesConfiguration(
    var bmr: Double,
    val neat: Double,
    val eat: Double,
    val tef: Double,
    val tdee: Double,
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double
) : java.io.Serializable {

    /**
     * Arguments are passed by position, so their order must match the model constructor's
     * parameter order.
     */
    fun toModel(): com.dalrivo.technologies.Draleto.refactor.data.local.models.TargetCaloriesConfigurationModel =
        com.dalrivo.technologies.Draleto.refactor.data.local.models.TargetCaloriesConfigurationModel(
            bmr, neat, eat, tef, tdee, targetCalories, targetProteins, targetCarbs, targetFats
        )
}
