package app.notifications4

import app.ui.callbacks3.LifeStyle
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalculateCaloriesV2Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.TargetCaloriesConfiguration
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.calculateTargetCaloriesV2

/**
 * [calculateTargetCaloriesV2] in the onboarding estimate's names (MacrosCalculator): weight is the
 * weight the calculation uses, typeFormula the exercise setting ("Fácil" or "Sync"), syncType the
 * health sync type, stressLevel the lifestyle, physicalActivityDays the activity level, objective
 * the goal and velocityKgs the velocity. The onboarding user has no stored calorie adjustment and
 * no premium yet, so the adjustment is 0 and premium false. bodyFat, isMenopausia and
 * dietFreeOfIngredients have no part in the V2 formula and are not used. It stands beside its
 * caller because its parameter types are those of the V2 function, which its package can't hold twice.
 */
fun calculateTargetCaloriesV2(
    weight: Double,
    gender: String,
    height: Int,
    age: Int,
    bodyFat: Double,
    isMenopausia: Boolean,
    typeFormula: String,
    syncType: String?,
    stressLevel: LifeStyle?,
    physicalActivityDays: Int,
    objective: String,
    velocityKgs: String,
    dietFreeOfIngredients: Boolean,
): CalculateCaloriesV2Response =
    calculateTargetCaloriesV2(
        lastWeightForCalculation = weight,
        gender = gender,
        height = height,
        age = age,
        caloriesToAdjustValue = 0.0,
        isAutomaticCaloriesAdjustmentEnabled = false,
        exercisesPreferences = typeFormula,
        healthSyncType = syncType,
        defaultLifestyleLevelEnum = stressLevel,
        phyisicalActivityLevel = physicalActivityDays,
        goal = objective,
        velocity = velocityKgs,
        isPremium = false,
    )

/** The calories added to (surplus) or taken from (deficit) maintenance. */
val CalculateCaloriesV2Response.caloriesDeficit: Double get() = caloriesDeficitSurplus

/** BMR + TEF + NEAT, the base the result logs as "Base Calories". */
val CalculateCaloriesV2Response.baseCalories: Double get() = caloris

/**
 * The calculation as the stored calorie configuration (MacrosCalculator keeps it with the onboarding
 * estimate): its energy components, maintenance (tdee) and target calories. Guess: the calculation
 * works out no macro targets, so proteins, carbs and fats are 0 here.
 */
fun CalculateCaloriesV2Response.toTargetCaloriesConfiguration(): TargetCaloriesConfiguration =
    TargetCaloriesConfiguration(
        bmr = bmr,
        neat = neat,
        eat = eat,
        tef = tef,
        tdee = tdee,
        targetCalories = targetCalories,
        targetProteins = 0.0,
        targetCarbs = 0.0,
        targetFats = 0.0,
    )
