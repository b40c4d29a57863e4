/*
 * Scores one day of eating between 0 and 1 and builds the nutrient targets for that day.
 * calculateNutritionScore copies the daily record and keeps only meal items that pass the
 * serving-name predicate. It then reads the nutrient totals and turns each nutrient into a 0..1
 * sub-score, measured against the record's targets or against fixed reference values. The
 * limit-type scores (added sugar, sodium, saturated and trans fat) are scaled by how close
 * calories are to 80% of the target. A food-quality part weighs eaten foods by processing level,
 * an alcohol factor multiplies the weighted total, and createDailyTargets fills NutrientTargets
 * from the record with computed fallbacks.
 */
package nutrition.model

import android.util.Log
import app.follow.ui.ServingNameFilter
import app.meal.Gender
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Gives the share of the target reached, capped at 1: value 45 against target 90 gives 0.5, and
 * value 180 gives 1.0. A zero or negative target returns 0 instead of dividing, and a negative
 * value is not floored. Calls inside calculateNutritionScore resolve to its local function of the
 * same name, not to this one.
 */
fun clampedRatio(value: Double, target: Double): Double {
    if (target <= 0.0) return 0.0
    return (value / target).coerceAtMost(1.0)
}

/**
 * Returns null only when nutrientsProgress is missing. On an empty day it still builds a score:
 * most sub-scores come out 0, while alcohol stays at 1.0.
 */
fun calculateNutritionScore(
    user: User,
    dailyrecordOriginal: DailyRecord
): NutritionScore? {

   // All filtering below runs on this deep copy. The supplement lookup further down reads
   // dailyrecordOriginal instead, so supplements are found without the serving predicate or the
   // eaten check.
   val dailyrecord = dailyrecordOriginal.deepCopyWithMeals();

    val serverNameFilter = ServingNameFilter()
    // servingFilter is invoked as a predicate on every food, recipe, quick item and planner food.
    // Only items for which it returns true are kept in the copy that gets scored.
    val servingFilter = TheExistingServingNameIsActiveDiet(serverNameFilter)

    val clonedMeals = dailyrecord.mealProgress.meals
        .map { meal ->
            meal.copy(
                foods = meal.foods.filter { servingFilter(it) }.map { it.copyFood() },
                recipes = meal.recipes.filter { servingFilter(it) }.map { it.copy() },
                quickItems = meal.quickItems.filter { servingFilter(it) }.map { it.copy() },
                plannerFoods = meal.plannerFoods.filter { servingFilter(it) }.map { it.copy() }
            )
        }
        .toCollection(ArrayList())

    // Rebuilds the record around the filtered meals and leaves every other field as copied.
    val dailyrecordServingActiveDiet = dailyrecord.copy(
        mealProgress = dailyrecord.mealProgress.copy(
            meals = clonedMeals
        )
    )



    // The mealProgress copy takes its nutrientsProgress from the record-level nutrientsProgress of
    // the filtered record. Every nutrient total read below comes from that value.
    val updated = dailyrecordServingActiveDiet.copy(
        mealProgress = dailyrecordServingActiveDiet.mealProgress.copy(
            nutrientsProgress = dailyrecordServingActiveDiet.nutrientsProgress
        )
    )




    // A missing nutrientsProgress is the only path that returns null.
    val nutrition = updated.mealProgress.nutrientsProgress ?: return null
    // Only Gender.MALE selects the male reference values; any other gender value gets the second
    // set. Age is used only for the fiber target.
    val gender = user.getGenderEnum()
    val age = user.getAge()
    val targetCalories = updated.mealProgress.targetCalories
    val calorie = nutrition.calories

   val caloriesScore = if (calorie <= 0.0 || targetCalories <= 0.0) {
        0.0
    } else {
        // Penalizza sia il sottocalorico che il surcalorico
        val difference = abs(calorie - targetCalories)
        // This score is symmetric around the target. With a target of 2000 kcal, both 1500 and
        // 2500 score 0.75, and 4000 or more scores 0.
        max(0.0, 1.0 - (difference / targetCalories))
    }



    val proteins = nutrition.protein
    val targetProteins = updated.mealProgress.targetProteins
    val proteinScore = when {
        proteins <= 0.0 -> 0.0
        // A missing protein target gives full marks as long as some protein was eaten.
        targetProteins <= 0.0 -> 1.0
        proteins >= targetProteins -> 1.0
        else -> {
            // Si penalizza l'apporto proteico sottocalorico
            val deficit = targetProteins - proteins
            // Below the target this equals proteins / target, so 60 g against 100 g scores 0.6.
            max(0.0, 1.0 - (deficit / targetProteins))
        }
    }


    val carbohydrates = nutrition.carbs
    val targetCarbohydrates = updated.mealProgress.targetCarbs

    // Scored like calories: with a target of 250 g, eating 200 g or 300 g both give 0.8.
    val carbsScore = if (carbohydrates <= 0.0 || targetCarbohydrates <= 0.0) {
        0.0
    } else {
        // Qualunque scostamento dal target penalizza
        val difference = abs(carbohydrates - targetCarbohydrates)
        max(0.0, 1.0 - (difference / targetCarbohydrates))
    }


    val fats = nutrition.fat
    val targetFats = updated.mealProgress.targetFats

    // Below the target the score is fats / target. Above it, the excess counts half, so against a
    // 70 g target, 105 g scores 0.75 and the score reaches 0 only at 210 g.
    val fatsScore = if (fats <= 0.0 || targetFats <= 0.0) {
        0.0
    } else if (fats <= targetFats) {
        // Penalizza il subcalorico
        val deficit = targetFats - fats
        max(0.0, 1.0 - (deficit / targetFats))
    } else {
        // Penalizza il surcaloric: meno drastico ma punisce
        val excess = fats - targetFats
        max(0.0, 1.0 - (excess / targetFats / 2.0))
    }


    // Valori giornalieri di riferimento
    val VITAMIN_A_MCG = if (gender == Gender.MALE) 900.0 else 700.0   // retinolo
    // Fixed reference amounts in mg or mcg as the names state. The same gender-dependent numbers
    // are repeated in createDailyTargets, and neither place reads the other.
    val VITAMIN_C_MG  = if (gender == Gender.MALE) 90.0 else 75.0
    val VITAMIN_D_MCG = 15.0
    val VITAMIN_E_MG  = 15.0
    val VITAMIN_K_MCG = if (gender == Gender.MALE) 120.0 else 90.0

    val VITAMIN_B1_MG = if (gender == Gender.MALE) 1.2 else 1.1        // tiamina
    val VITAMIN_B2_MG = if (gender == Gender.MALE) 1.3 else 1.1       // riboflavina
    val VITAMIN_B3_MG = if (gender == Gender.MALE) 16.0 else 14.0      // niacina
    val VITAMIN_B5_MG = 5.0                                   // acido pantotenico (AI)
    val VITAMIN_B6_MG = 1.3                                   // B6
    val VITAMIN_B12_MCG = 2.4                                 // B12 (stessa per uomo e donna)
    val FOLATE_MCG_DFE = 400.0                                // ácido fólico (DFE)

    val CALCIUM_MG = 1000.0
    val IRON_MG    = if (gender == Gender.MALE) 8.0 else 18.0
    val MAGNESIUM_MG = if (gender == Gender.MALE) 420.0 else 320.0
    val PHOSPHORUS_MG = 700.0
    val POTASSIUM_MG  = 3500.0 // AI
    val ZINC_MG       = if (gender == Gender.MALE) 11.0 else 8.0
    val SELENIUM_MCG  = 55.0
    val COPPER_MCG    = 900.0
    val MANGANESE_MG = if (gender == Gender.MALE) 2.3 else 1.8

    // Funzione di scoring “clampato” 0..1 rispetto al target
    fun clampedRatio(value: Double, rda: Double): Double {
        // A non-positive reference amount scores 0. Values above the reference cap at 1, so a
        // surplus of one vitamin cannot make up for a shortfall in another.
        if (rda <= 0.0) return 0.0
        val v = value
        return min(v / rda, 1.0)
    }

    // Calcolo punteggi vitaminici (ciascuno 0..1)
    var vitaminSum = 0.0
    // There are twelve additions and twelve is the divisor below; adding or removing a vitamin
    // means changing both.
    vitaminSum += clampedRatio(nutrition.vitaminA, VITAMIN_A_MCG)
    vitaminSum += clampedRatio(nutrition.vitaminC, VITAMIN_C_MG)
    vitaminSum += clampedRatio(nutrition.vitaminD, VITAMIN_D_MCG)
    vitaminSum += clampedRatio(nutrition.vitaminE, VITAMIN_E_MG)
    vitaminSum += clampedRatio(nutrition.vitaminK, VITAMIN_K_MCG)
    vitaminSum += clampedRatio(nutrition.vitaminB1, VITAMIN_B1_MG)
    vitaminSum += clampedRatio(nutrition.vitaminB2, VITAMIN_B2_MG)
    vitaminSum += clampedRatio(nutrition.vitaminB3, VITAMIN_B3_MG)
    vitaminSum += clampedRatio(nutrition.vitaminB5, VITAMIN_B5_MG)
    vitaminSum += clampedRatio(nutrition.vitaminB6, VITAMIN_B6_MG)
    vitaminSum += clampedRatio(nutrition.vitaminB12, VITAMIN_B12_MCG)
    vitaminSum += clampedRatio(nutrition.folate, FOLATE_MCG_DFE)

    // 12 vitamini, quindi vitaminScore = (somma / 12)
    val vitaminScore = vitaminSum / 12.0

    // Calcolo punteggi minerali
    var mineralSum = 0.0
    // There are nine minerals, matching the divisor of 9 below.
    mineralSum += clampedRatio(nutrition.calcium, CALCIUM_MG)
    mineralSum += clampedRatio(nutrition.iron, IRON_MG)
    mineralSum += clampedRatio(nutrition.magnesium, MAGNESIUM_MG)
    mineralSum += clampedRatio(nutrition.phosphorus, PHOSPHORUS_MG)
    mineralSum += clampedRatio(nutrition.potassium, POTASSIUM_MG)
    mineralSum += clampedRatio(nutrition.zinc, ZINC_MG)
    mineralSum += clampedRatio(nutrition.selenium, SELENIUM_MCG)
    mineralSum += clampedRatio(nutrition.copper, COPPER_MCG)
    mineralSum += clampedRatio(nutrition.manganese, MANGANESE_MG)

    // 9 minerali prioritari
    val mineralScore = mineralSum / 9.0



    // Fibra
    val fiberGrams = nutrition.fiber
    // The fiber target depends on gender and on age up to 50 or over 50. A 40-year-old man needs
    // 38 g, so 19 g scores 0.5.
    val fiberTarget = if (gender == Gender.MALE) {
        if (age <= 50) 38.0 else 30.0
    } else {
        if (age <= 50) 25.0 else 21.0
    }
    val fiberScore = if (fiberGrams <= 0.0) 0.0 else min(fiberGrams / fiberTarget, 1.0)

    // Progressivo (fattore "80% obiettivo")
    val progressRatio = 0.8
    // Progress reaches 1 at 80% of target calories. With a 2000 kcal target the threshold is 1600,
    // so 800 kcal gives 0.5.
    val progressThreshold = updated.mealProgress.targetCalories * progressRatio

    // With a zero target and some calories eaten, the division yields infinity and min caps
    // progress at 1.0.
    val progress = if (calorie <= 0.0) 0.0 else min(1.0, calorie / progressThreshold)

    // Zucchero
    val sugar = nutrition.addedSugars
    // The added-sugar limit is 5% of target calories at 4 kcal per gram, clamped to 25..50 g. A
    // 2000 kcal target gives 25 g, and 4000 kcal or more gives 50 g.
    val sugarLimitRaw = min(50.0, max((targetCalories * 0.05) / 4.0, 25.0))


    val sugarScore = if (sugarLimitRaw <= 0.0) {
        0.0
    } else {

        val limitAddedSugar = sugarLimitRaw

        val halfLimit = limitAddedSugar * 0.5

        // The score stays 1 up to half the limit and falls linearly to 0 at the full limit. With a
        // 25 g limit, 18.75 g of sugar gives a raw value of 0.5.
        val raw = 1.0 - (sugar - halfLimit) / halfLimit
        val clamped = max(0.0, min(1.0, raw))

        // Multiplying by progress keeps a low-intake day from earning full credit just for eating
        // little sugar.
        val scoreCalculated = clamped * progress

        scoreCalculated
    }




    // Sodio
    val sodium = nutrition.sodium
    // The sodium limit is 2300 mg per 2000 kcal of target, capped at 5000 mg.
    val sodiumLimitRaw = min(5000.0, (targetCalories / 2000.0) * 2300.0)
    val sodiumPenalized = if (sodiumLimitRaw <= 0.0) 0.0 else {
        val excess = max(0.0, sodium - sodiumLimitRaw)
        val excessRatio = excess / sodiumLimitRaw
        // The excess is penalized double: with a 2300 mg limit, 2875 mg is 25% over and scores
        // 0.5. At 1.5 times the limit the score reaches 0.
        val penalized = 1.0 - max(0.0, excessRatio * 2.0)
        max(0.0, penalized)
    }
    // Like sugar, the sodium score is scaled by calorie progress.
    val sodiumScore = sodiumPenalized * progress

    // Grassi saturi
    val saturatedFat = nutrition.satFat
    // The saturated-fat limit is 10% of target calories at 9 kcal per gram, which is about 22.2 g
    // for 2000 kcal. The full score holds up to about 11.1 g and drops to 0 at the limit.
    val satFatLimit = (targetCalories * 0.10) / 9.0

    val satFatScore = if (satFatLimit <= 0.0) {
        0.0
    } else {

        val halfLimit = satFatLimit * 0.5

        val raw = 1.0 - (saturatedFat - halfLimit) / halfLimit
        val clamped = max(0.0, min(1.0, raw))

        val scoreCalculated = clamped * progress

        scoreCalculated
    }




    // Grassi trans
    val transFat = nutrition.transFat
    // The trans-fat limit is 1% of target calories at 9 kcal per gram, which is about 2.22 g for
    // 2000 kcal. It uses the same half-limit curve as saturated fat.
    val transFatLimit = (targetCalories * 0.01) / 9.0

    val transFatScore = if (transFatLimit <= 0.0) {
        0.0
    } else {

        // This recomputes the same value as the outer transFatLimit and shadows it inside the
        // block.
        val transFatLimit = (targetCalories * 0.01) / 9.0
        val halfLimit = transFatLimit * 0.5

        val raw = 1.0 - (transFat - halfLimit) / halfLimit
        val clamped = max(0.0, min(1.0, raw))

        val transFatCalculated = clamped * progress

        Log.d("LIMITADDEDSUGAR","limit added suggar $transFatLimit limit  - targetCalories $targetCalories - progress $progress - transFatCalculated $raw")

        transFatCalculated
    }


    val maxProgress = 0.8
    // nutrientsProgress is already known to be non-null here, so this equals calorie. The factor
    // matches progress, except that a non-positive target gives 0 here instead of 1.
    val progressEatenFoods = updated.mealProgress.nutrientsProgress?.calories ?: 0.0
    val MAX_CALORIES = updated.mealProgress.targetCalories * maxProgress

    var healthyScoreRecipies: Double

    // healthyScoreRecipies scales only the food-quality part, through previousFoodQuality.
    if (MAX_CALORIES <= 0.0) {
        healthyScoreRecipies = 0.0
    }
    else if (progressEatenFoods >= MAX_CALORIES) {
        healthyScoreRecipies = 1.0
    } else {
        healthyScoreRecipies  = progressEatenFoods / MAX_CALORIES
    }



    // Eaten items of all meals
    val eatenItems = g_2.h0(updated.mealProgress.meals)
        .filter { it.isEaten }
    // Keeps the Food items from eatenItems, which is the output of g_2.h0 over the filtered meals
    // restricted to isEaten entries. Recipes are handled separately just below.
    var foods = eatenItems
        .filterIsInstance<Food>()


    // get elements from recipes with servings and number of servings
    val foodsFromRecipe = eatenItems
        .filterIsInstance<Recipe>()
        .flatMap { recipe -> recipe.updatingFoodValuesByRecipeServingAndNumberOfServings() }


    // supplements from the original daily record
    val foodsIsSuplements = g_2.h0(dailyrecordOriginal.mealProgress.meals)
        .filterIsInstance<Food>()
        .filter { it.isSupplement }


    // combine
    val combined = mutableListOf<Food>()
    // Combines eaten foods with the Food entries produced from eaten recipes. Supplements are not
    // added here; they feed only the supplement totals and the emptiness check.
    combined.addAll(foods)
    combined.addAll(foodsFromRecipe)

    var foodQualityobj: FoodQualityData? = null


    // verify supplement
    if (combined.isEmpty() && foodsIsSuplements.isEmpty()) {
        // With nothing eaten and no supplements, foodQualityobj stays null. The NutritionScore
        // then gets 0 for the quality fields and null for the supplement fields.
        foodQualityobj = null

    } else {

        // Items whose processingLevel matches none of the three levels fall out of every weight
        // and calorie sum.
        val unprocessedFoods =
            combined.filter { it.processingLevel == ProcessingLevel.UNPROCESSED }
        val processedFoods =
            combined.filter { it.processingLevel == ProcessingLevel.PROCESSED }
        val ultraProcessedFoods =
            combined.filter { it.processingLevel == ProcessingLevel.ULTRA_PROCESSED }

        // The weight score is a weighted mean by totalSize: 300 g unprocessed, 100 g processed and
        // 100 g ultra-processed give (300 + 50) / 500 = 0.7.
        val unprocessedWeight = unprocessedFoods.sumOf { it.totalSize }
        val processedWeight = processedFoods.sumOf { it.totalSize }
        val ultraProcessedWeight = ultraProcessedFoods.sumOf { it.totalSize }

        // Supplement weight and calories are reported only and take no part in either quality
        // score.
        val supplementWeight = foodsIsSuplements.sumOf { it.totalSize }


        // Scala del punteggio
        val totalWeight = unprocessedWeight + processedWeight + ultraProcessedWeight

        // When only supplements exist, totalWeight is 0, so both quality scores are 0 while the
        // supplement totals are still filled.
        val weightScore1 = if (totalWeight <= 0.0) {
            0.0
        } else {
            val unprocessedComponent = unprocessedWeight * 1.0   // peso 1.0
            val processedComponent = processedWeight * 0.5       // peso 0.5
            val ultraComponent = ultraProcessedWeight * 0.0      // peso 0.0

            (unprocessedComponent + processedComponent + ultraComponent) / totalWeight
        }



        // Calorie per categoria
        val unprocessedCalories = unprocessedFoods.sumOf { it.fetchNutritionLabelCalculated().calories }
        // Calories come from each item's fetchNutritionLabelCalculated, so the calorie-based
        // quality score uses the same 1.0 / 0.5 / 0.0 weighting per kcal.
        val processedCalories = processedFoods.sumOf { it.fetchNutritionLabelCalculated().calories }
        val ultraProcessedCalories = ultraProcessedFoods.sumOf { it.fetchNutritionLabelCalculated().calories }

        val supplementCalories = foodsIsSuplements.sumOf { it.fetchNutritionLabelCalculated().calories }


        // Scala del punteggio
        val totalCalories = unprocessedCalories + processedCalories + ultraProcessedCalories
        // This caloriesScore shadows the outer calorie score only inside this block; the total
        // below still uses the outer one.
        val caloriesScore = if (totalCalories <= 0.0) {
            0.0
        } else {
            val unprocessedComponent = unprocessedCalories * 1.0   // peso 1.0
            val processedComponent = processedCalories * 0.5       // peso 0.5
            val ultraComponent = ultraProcessedCalories * 0.0      // peso 0.0

            (unprocessedComponent + processedComponent + ultraComponent) / totalCalories
        }


        // Combinazione peso + calorie
        var baseFoodQuality = 0.7 * caloriesScore + 0.3 * weightScore1

        // Calcola la previousFoodQuality
        val previousFoodQuality = baseFoodQuality * healthyScoreRecipies


        // foodQualityScore holds the raw 0.7/0.3 blend. basedFoodQuality is that blend scaled
        // by calorie progress, and only the scaled value counts in the total. The NutritionScore
        // fields below map them crosswise.
        foodQualityobj = FoodQualityData(
            foodQualityScore = baseFoodQuality,
            basedFoodQuality = previousFoodQuality,
            processedCalories = processedCalories,
            processedWeight = processedWeight,
            ultraProcessedCalories = ultraProcessedCalories,
            ultraProcessedWeight = ultraProcessedWeight,
            unprocessedCalories = unprocessedCalories,
            unprocessedWeight = unprocessedWeight,
            supplementFoodCategoryCalories = supplementCalories,
            supplementFoodCategoryWeight = supplementWeight
        )

    }




    // Alcool
    val alcohol = nutrition.alcohol
    val ethaCalories = nutrition.calories

    // Any logged alcohol starts the penalty path; none leaves the factor at 1.0.
    val alcoholScore = if (alcohol <= 0.0) {
        1.0
    } else {
        // Alcohol with non-positive total calories gives a factor of 0, which zeroes the final
        // total.
        if (ethaCalories <= 0.0) {
            0.0
        } else {
            // The share of calories from alcohol is computed at 7 kcal per gram.
            val etOHCaloriesPerGram = 7.0
            val etOHCaloriesFromAlcohol = alcohol * etOHCaloriesPerGram
            val percentOfCaloriesFromAlcohol = etOHCaloriesFromAlcohol / ethaCalories

            // The calorie-share penalty is piecewise linear: 0 up to 2%, rising to 0.4 at 5% and
            // 1.0 at 10%, then 0.5 more for every further 5 points.
            val caloriePenalty = if (percentOfCaloriesFromAlcohol <= 0.02) {
                0.0
            } else if (percentOfCaloriesFromAlcohol <= 0.05) {
                ((percentOfCaloriesFromAlcohol - 0.02) / 0.03) * 0.4
            } else if (percentOfCaloriesFromAlcohol <= 0.10) {
                0.4 + ((percentOfCaloriesFromAlcohol - 0.05) / (0.10 - 0.05)) * 0.6
            } else {
                1.0 + ((percentOfCaloriesFromAlcohol - 0.10) / 0.05) * 0.5
            }

            // The gram penalty reaches 0.35 at 14 g, 0.7 at 28 g and 1.0 at 60 g, then rises 0.5
            // for every further 40 g.
            val gramPenalty = if (alcohol <= 14.0) {
                0.0 + (alcohol / 14.0) * 0.35
            } else if (alcohol <= 28.0) {
                0.35 + ((alcohol - 14.0) / 14.0) * 0.35
            } else if (alcohol <= 60.0) {
                0.7 + ((alcohol - 28.0) / 32.0) * 0.3
            } else {
                1.0 + ((alcohol - 60.0) / 40.0) * 0.5
            }

            // For example, 20 g of alcohol in 2000 kcal is a 7% share, giving a calorie penalty of
            // 0.64 and a gram penalty of 0.5. The combined penalty is 0.256 + 0.3 = 0.556.
            val combinedPenalty = 0.4 * caloriePenalty + 0.6 * gramPenalty
            // Up to a combined penalty of 1, the factor falls by at most 0.4. Beyond that, each
            // extra unit removes 0.3 more, so the factor reaches 0 at a combined penalty of 3.
            val caloriePenaltyResult = min(combinedPenalty, 1.0) * 0.4
            val gramPenaltyResult = max(0.0, combinedPenalty - 1.0) * 0.3

            // In the 20 g example this is 1 − 0.2224 = 0.7776.
            val score = 1.0 - (caloriePenaltyResult + gramPenaltyResult)
            max(0.0, score)
        }
    }

    // Punteggio finale
    val totalScore = (0.2 * caloriesScore +
            0.1 * proteinScore +
            0.05 * carbsScore +
            0.05 * fatsScore +
            0.05 * vitaminScore +
            0.05 * mineralScore +
            0.1 * fiberScore +
            0.1 * sugarScore +
            0.075 * sodiumScore +
            0.05 * satFatScore +
            0.075 * transFatScore +
            0.1 * (foodQualityobj?.basedFoodQuality ?: 0.0))

    // The weights above sum to 1.0, so the total stays within 0..1 when every part does. The
    // alcohol factor scales it, and the result is clamped again.
    val totalScoreMultiplyByAlcohol =  max(0.0, min(1.0, totalScore * alcoholScore))

    // The sub-scores are stored unweighted. total is the only field that carries the weights and
    // the alcohol factor.
    val nutritionScore = NutritionScore(
        alcoholPenaltyFactor = alcoholScore,
        calories = caloriesScore,
        carbs = carbsScore,
        fats = fatsScore,
        fiber = fiberScore,
        total = totalScoreMultiplyByAlcohol,
        foodQuality = foodQualityobj?.basedFoodQuality ?: 0.0,
        minerals = mineralScore,
        protein = proteinScore,
        saturatedFat = satFatScore,
        sodium = sodiumScore,
        addedSuggars = sugarScore,
        transFat = transFatScore,
        vitamins = vitaminScore,

        baseFoodQuality = foodQualityobj?.foodQualityScore ?: 0.0,
        processedCalories = foodQualityobj?.processedCalories ?: 0.0,
        processedWeight = foodQualityobj?.processedWeight ?: 0.0,
        ultraProcessedCalories = foodQualityobj?.ultraProcessedCalories ?: 0.0,
        ultraProcessedWeight = foodQualityobj?.ultraProcessedWeight ?: 0.0,
        unprocessedCalories = foodQualityobj?.unprocessedCalories ?: 0.0,
        unprocessedWeight = foodQualityobj?.unprocessedWeight ?: 0.0,
        supplementFoodCategoryCalories = foodQualityobj?.supplementFoodCategoryCalories,
        supplementFoodCategoryWeight =   foodQualityobj?.supplementFoodCategoryWeight

    )

    Log.d("NUTRITIONSCORE","total score $nutritionScore")


    return nutritionScore


}





/**
 * Builds the day's targets from the record: calories and macros are always taken from
 * mealProgress, and the optional limits fall back to calculated values when null.
 */
fun createDailyTargets(
    user: User,
    dailyRecord: DailyRecord
): NutrientTargets {
    // calculateExtraMacros runs on every call, even when all the optional targets are already set.
    // Its result supplies every fallback below.
    val targetTransFats = DailyRecordModel.calculateExtraMacros(
        user,
        dailyRecord.mealProgress.targetCalories
    )

    val targetCalories = dailyRecord.mealProgress.targetCalories
    val targetCarbs = dailyRecord.mealProgress.targetCarbs
    val targetFats = dailyRecord.mealProgress.targetFats
    val targetProteins = dailyRecord.mealProgress.targetProteins
    // A stored target wins, and only a null one is replaced by the calculated value.
    val targetTransFat = dailyRecord.mealProgress.targetTransFat ?: targetTransFats.targetTransFats
    val targetSaturatedFats = dailyRecord.mealProgress.targetSaturatedFats ?: targetTransFats.targetSaturatedFats
    val targetSodium = dailyRecord.mealProgress.targetSodium ?: targetTransFats.targetSodium
    val targetSalt = dailyRecord.mealProgress.targetSalt ?: targetTransFats.targetSalt
    val targetSugars = dailyRecord.mealProgress.targetSugars ?: targetTransFats.targetSugars
    val targetAddedSugars = dailyRecord.mealProgress.targetAddedSugars ?: targetTransFats.targetAddedSugars
    val targetFiber = dailyRecord.mealProgress.targetFiber ?: targetTransFats.targetFiber

    // Vitamins
    val targetVitaminA = if ((user.getGenderEnum() == Gender.MALE)) 900.0 else 700.0
    // Only the gender-dependent vitamins and minerals are set here. The numbers match the
    // reference values in calculateNutritionScore, so changing one set without the other would
    // make the displayed targets differ from the amounts actually scored.
    val targetVitaminC = if ((user.getGenderEnum() == Gender.MALE)) 90.0 else 75.0
    val targetVitaminK =  if ((user.getGenderEnum() == Gender.MALE)) 120.0 else 90.0
    val targetVitaminB1 = if ((user.getGenderEnum() == Gender.MALE)) 1.2 else 1.1
    val targetVitaminB2 = if ((user.getGenderEnum() == Gender.MALE)) 1.3 else 1.1
    val targetVitaminB3 = if ((user.getGenderEnum() == Gender.MALE)) 16.0 else 14.0

    // Minerals
    val targetIron =  if ((user.getGenderEnum() == Gender.MALE)) 8.0 else 18.0
    val targetMagnesium = if ((user.getGenderEnum() == Gender.MALE)) 420.0 else 320.0
    val targetZinc = if ((user.getGenderEnum() == Gender.MALE)) 11.0 else 8.0
    val targetManganese = if ((user.getGenderEnum() == Gender.MALE)) 2.3 else 1.8

    // Vitamins D, E, B5, B6, B12, folate and the fixed-amount minerals are not passed to
    // NutrientTargets here.
    return NutrientTargets(
        calories = targetCalories,
        carbohydrates = targetCarbs,
        fats = targetFats,
        proteins = targetProteins,
        transFats = targetTransFat,
        saturatedFats = targetSaturatedFats,
        sodium = targetSodium,
        salt = targetSalt,
        sugars = targetSugars,
        fiber = targetFiber,
        addedSugars = targetAddedSugars,

        vitaminA = targetVitaminA,
        vitaminC = targetVitaminC,
        vitaminK = targetVitaminK,

        vitaminB1 = targetVitaminB1,
        vitaminB2 = targetVitaminB2,
        vitaminB3 = targetVitaminB3,

        iron=targetIron,
        magnesium=targetMagnesium,
        zinc=targetZinc,
        manganese=targetManganese
    )
}
