/*
 * Turns onboarding answers into daily calorie and macronutrient targets. calculateTargetCaloriesV2
 * produces the calorie figures, which are copied into a fresh MacrosAndCaloriesData, and BMI is
 * computed from weight and height. Fat grams follow from a calorie-band percentage, with a floor
 * of half a gram per kg. Protein comes from fetchTargetProteins and is raised to a calorie-based
 * minimum, and carbs take whatever calories remain. The steps must run in this order because each
 * macro reads the ones set before it. A last step moves grams from protein to carbs when carbs
 * fall below 25% of energy.
 */
package app.notifications4

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MacrosAndCaloriesData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.calculateTargetCaloriesV2
import app.ui.callbacks3.LifeStyle
import app.meal.ExerciseLevel
import app.meal.HealthSyncType
import kotlin.math.pow

object MacrosCalculator {
    fun calculateMacros(
        onBoarding: OnBoardingUserLastData,
        activity: Context,
        userRecommendation: String?,
        onBoardingPresentAndLastData: OnBoardingCompleteData,
        healthSync: HealthSyncType?
    ): MacrosAndCaloriesData {
        val macrosAndCaloriesData = MacrosAndCaloriesData()
        val weight = onBoarding.scaleData.foodData.activityData.personalData.actualWeightInKG
        val gender = onBoarding.scaleData.foodData.activityData.personalData.gender
        val height = onBoarding.scaleData.foodData.activityData.personalData.height
        val age = onBoarding.scaleData.foodData.activityData.personalData.getAgeCalculated()
        // Body fat and the menopause flag reach the calculation as fixed constants, not as
        // onboarding data.
        val bodyFat = 0.0
        val isMenopausia = false
        val physicalActivityLevel = ExerciseLevel.EASY
        // A null healthSync selects the "Fácil" formula with a null syncType; any non-null value
        // selects "Sync" and passes its value along.
        val typeFormula = if (healthSync == null) "Fácil" else "Sync"
        val syncType = healthSync?.value
        // A missing lifestyle defaults to MOSTLY_SITTING before it is sent as stressLevel.
        val stressLevel =
            onBoardingPresentAndLastData.lifeStyle ?: LifeStyle.MOSTLY_SITTING
        val physicalActivityDays = onBoarding.physicalActivityLevel
        val objective =
            onBoarding.scaleData.foodData.activityData.personalData.objectiveData.objective
        val velocityKgs = onBoarding.velocity

        val calculation = calculateTargetCaloriesV2(
            weight = weight,
            gender = gender,
            height = height,
            age = age,
            bodyFat = bodyFat,
            isMenopausia = isMenopausia,
            typeFormula = typeFormula,
            syncType = syncType,
            stressLevel = stressLevel,
            physicalActivityDays = physicalActivityDays,
            objective = objective,
            velocityKgs = velocityKgs,
            dietFreeOfIngredients = false
        )

        // Each calorie component is copied from the calculation result; calories, the target,
        // drives every macro step below.
        macrosAndCaloriesData.deficitCalories = calculation.caloriesDeficit
        macrosAndCaloriesData.deficitPercentage = calculation.finalDeficitPercentage
        macrosAndCaloriesData.calories = calculation.targetCalories
        macrosAndCaloriesData.baseCalories = calculation.baseCalories
        macrosAndCaloriesData.bmr = calculation.bmr
        macrosAndCaloriesData.tef = calculation.tef
        macrosAndCaloriesData.neat = calculation.neat
        macrosAndCaloriesData.eat = calculation.eat
        macrosAndCaloriesData.tdee = calculation.tdee

        val targetCaloriesConfiguration = calculation.toTargetCaloriesConfiguration()
        val currentWeightAndTarget = onBoarding.scaleData
        val weights = onBoarding.scaleData.foodData.activityData.personalData

        // BMI is kg divided by metres squared, with height stored in cm: 80 kg at 180 cm gives 80
        // / 1.8² ≈ 24.7.
        macrosAndCaloriesData.bmi =
            weights.actualWeightInKG / (((weights.height / 100.0)).pow(2.0))
        macrosAndCaloriesData.targetCaloriesConfiguration = targetCaloriesConfiguration


        val foodData = currentWeightAndTarget.foodData
        val activityData = currentWeightAndTarget.foodData.activityData
        val weightData = currentWeightAndTarget.foodData.activityData.personalData
        val objectiveData = currentWeightAndTarget.foodData.activityData.personalData.objectiveData

        // Determine fat share of calories from the calorie range
        val percentageFats = when {
            // Veganism matters only below 1500 kcal (25% against 30%). From 1500 to 1999 the share
            // is 30%, and 2000 or more gives 35%, so 2200 kcal yields 35%.
            macrosAndCaloriesData.calories < 1500 -> if (foodData.isVegan) 0.25 else 0.3
            macrosAndCaloriesData.calories >= 1500 && macrosAndCaloriesData.calories < 2000 -> 0.3
            macrosAndCaloriesData.calories >= 2000 && macrosAndCaloriesData.calories < 2500 -> 0.35
            macrosAndCaloriesData.calories >= 2500 && macrosAndCaloriesData.calories < 3000 -> 0.35
            macrosAndCaloriesData.calories >= 3000 -> 0.35
            else -> 0.0
        }

        // GET EXERCISE LEVEL
        val physicalActivity = activityData.physicalActivity == 1.2

        // GET USER WEIGHT RECOMMENDATION
        val userWeightRecommendation = userRecommendation ?: "Recomendada"


        // FETCH GRAMS OF PROTEIN
        macrosAndCaloriesData.grProteinActualWeight = CaloriesAndMacrosPreferences.fetchTargetProteins(
            physicalActivity,
            activityData.weights,
            userWeightRecommendation,
            weightData.actualWeightInKG,
            weightData.height,
            objectiveData.objective
        )

        // GET MINIMIUM PROTEINT CALCULATIONS
        val minimumProtein = CaloriesAndMacrosPreferences.proteinMinCalculated(macrosAndCaloriesData.calories)
        // ADJUSTMEN PROTEINS
        if (macrosAndCaloriesData.grProteinActualWeight < minimumProtein) {
            // Protein is only ever raised here, to proteinMinCalculated(calories), and never
            // lowered.
            macrosAndCaloriesData.grProteinActualWeight =  minimumProtein
        }

        // SUBTRACT BETWEEN GRAMS Y KCAL DE GRASAS
        macrosAndCaloriesData.grFat = (macrosAndCaloriesData.calories * percentageFats) / 9
        // Fat grams are floored at 0.5 g per kg. At 1600 kcal, 30% gives 1600 × 0.3 / 9 ≈ 53.3 g,
        // but a 120 kg user gets 60 g instead.
        if (weightData.actualWeightInKG * 0.5 > macrosAndCaloriesData.grFat) {
            macrosAndCaloriesData.grFat = weightData.actualWeightInKG * 0.5
        }

        // SUBTRACT BETWEEN GRAMS Y KCAL DE CARBS
        macrosAndCaloriesData.grCarbs =
            (macrosAndCaloriesData.calories - (macrosAndCaloriesData.grProteinActualWeight * 4) - (macrosAndCaloriesData.grFat * 9)) / 4

        //Porcentjaes
        var percentageCarbs: Double =
            (macrosAndCaloriesData.grCarbs * 4) / ((macrosAndCaloriesData.grCarbs * 4) + (macrosAndCaloriesData.grProteinActualWeight * 4) + (macrosAndCaloriesData.grFat * 9)) * 100


        // Carbs were set to fill the remaining energy, so 4C + 4P + 9F equals calories and the
        // percentage is carbs' share of the target. Below 25%, grams move from protein to carbs.
        // Both give 4 kcal/g, so total energy stays the same. Example: 1500 kcal, 180 g protein
        // and 60 g fat leave (1500 − 720 − 540) / 4 = 60 g carbs, which is 16%.
        if (percentageCarbs < 25) {
            val calories = macrosAndCaloriesData.calories.toDouble()
            // Grams needed to lift carbs to exactly 25%. For the 16% example, 1500 × 9 / 100 / 4 =
            // 33.75 g, giving 146.25 g protein and 93.75 g carbs (375 kcal, 25%).
            val grams = calories * (25.0 - percentageCarbs) / 100 / 4
            macrosAndCaloriesData.grProteinActualWeight -= grams
            macrosAndCaloriesData.grCarbs += grams

        }

        // The result carries the calorie breakdown, BMI, targetCaloriesConfiguration and the three
        // macro gram values.
        return macrosAndCaloriesData
    }
}
