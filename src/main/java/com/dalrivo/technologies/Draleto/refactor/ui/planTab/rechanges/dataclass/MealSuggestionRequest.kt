/*
 * Builds the query for meal suggestions and turns it into a string-keyed map. customBuilder
 * collects the calorie ceiling, the excluded recipe ids, the macro targets, profile data and
 * stored preference values into one instance. toHashMap then flattens that instance into one entry
 * per property. customBuilder also mutates its arguments. When the selected meal has zero target
 * calories, it may rewrite the user's diet meal types and proportions, and it fills in the meal's
 * four targets. Callers should therefore expect changes to both objects after the call.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Keep tells code shrinkers to retain this class and its members.
 */
@Keep
data class MealSuggestionRequest(

    val country: String,
    val dietType: String,
    val language: String,
    val size: Int,
    val minCalories: Int,
    val maxCalories: Int,
    val targetCalories: Int,
    val targetProteins: Int,
    val targetCarbs: Int,
    val targetFats: Int,
    val cookingTime: Int,
    val mealName: String,
    val recipeType: List<String>,
    val preferences: List<String> = emptyList(),
    val nutritionalProperties: List<String> = emptyList(),
    val flavors: List<String> = emptyList(),
    val tools: List<String> = emptyList(),
    val excludedRecipeObjectIds: List<String> = emptyList(),
    val keywordIds: List<Int>,
    val startAt: Int,
    val sort: String? = null,
    val version: String,
    val bmi: Float,
    val mealQuantity: Int,
    val physicalActivity: Int,
    val initialWeight: Float,
    val goalWeight: Float,
    val goal: String,
    val gender: String,

    val shouldForceExtendedRangeQuery: Boolean,

    val expVersion: String?,
    val creationDate: String,
    val userID: String,


    ) {

    /**
     * Returns a new map with one entry per constructor property, each keyed by the property's own
     * name. Null values for sort and expVersion stay in the map as null entries rather than being
     * omitted. The activity remapping repeats the one in customBuilder, so a request constructed
     * directly with -1 is still sent as 1.
     */
    fun toHashMap(): HashMap<String, Any?> {
        val mealFilterMap = hashMapOf<String, Any?>(
            "country" to country,
            "language" to language,
            "size" to size,
            "dietType" to dietType,
            "excludedRecipeObjectIds" to excludedRecipeObjectIds,
            "minCalories" to minCalories,
            "maxCalories" to maxCalories,
            "targetCalories" to targetCalories,
            "targetProteins" to targetProteins,
            "targetCarbs" to targetCarbs,
            "targetFats" to targetFats,
            "cookingTime" to cookingTime,
            "mealName" to mealName,
            "recipeType" to recipeType,
            "preferences" to preferences,
            "nutritionalProperties" to nutritionalProperties,
            "flavors" to flavors,
            "tools" to tools,
            "keywordIds" to keywordIds,
            "bmi" to bmi,
            "mealQuantity" to mealQuantity,
            // An unset activity level (-1) is sent as level 1
            "physicalActivity" to if (physicalActivity == -1) 1 else physicalActivity,
            "initialWeight" to initialWeight,
            "goalWeight" to goalWeight,
            "goal" to goal,
            "gender" to gender,
            "startAt" to startAt,
            "sort" to sort,
            "version" to version,
            "shouldForceExtendedRangeQuery" to shouldForceExtendedRangeQuery,

            "expVersion" to expVersion,
            "creationDate" to creationDate,
            "userID" to userID
        )

        return mealFilterMap
    }

    companion object {
        /**
         * With the UTC zone used below, this formatter writes the offset as "Z" rather than
         * "+00:00".
         */
        val DATE_FORMAT_ISO =
            DateTimeFormatter.ISO_OFFSET_DATE_TIME // Formato ISO 8601

        /**
         * Uses the non-null assertion on user.preferences, so a user without preferences throws a
         * NullPointerException here. The paging and version values are fixed: size 20, startAt 0,
         * sort "default" and version "pink".
         */
        fun customBuilder(
            dailyRecord: DailyRecord,
            user: User,
            mealSelected: Meal,
            calorieRangeFilter: ClosedFloatingPointRange<Float>,
            cookingTime: Int,
            recipeType: List<String>,
            preferences: List<String>,
            nutritionalProperties: List<String>,
            flavors: List<String>,
            tools: List<String>,
            foodsSelectedFilter: List<String>,
            excludedRecipeObjectIds: List<String>,
            sliderTouchedByUser: Boolean,
            shouldForceExtendedRangeQuery: Boolean,
            nonOptimizablesIds: List<String>,
            sharedPreferencesDraleto: AppPreferences,
            context: Context,
        ): MealSuggestionRequest {
            // Three cases decide the ceiling. For a range of 200f..1200f, it becomes 99999 if the
            // user moved the slider, or the meal's targetRangeCaloriesMealSuggestions.second if
            // they did not. For 200f..800f, it stays 800 either way, because only ends of 1000 or
            // more are replaced.
            val maxCalories =
                if (sliderTouchedByUser && calorieRangeFilter.endInclusive.toInt() >= 1000) {
                    99999  // ✅ valor absurdo para que no filtre nada
                } else if (!sliderTouchedByUser && calorieRangeFilter.endInclusive.toInt() >= 1000) {
                    mealSelected.targetRangeCaloriesMealSuggestions.second.toInt()
                } else {
                    calorieRangeFilter.endInclusive.toInt()
                }
            // Exclusions are appended in order: caller-supplied ids, then non-optimizable ids,
            // then model-recommended ids. Duplicates across these sources are not removed.
            val excludedRecipes = mutableListOf<String>()
            //Recipes already suggested and selected
            excludedRecipes.addAll(excludedRecipeObjectIds)
            //Recipes not optimizables
            if (nonOptimizablesIds.isNotEmpty()) {
                excludedRecipes.addAll(nonOptimizablesIds)
            }
            //Recipes recommended by the model
            val recipesRecommendedByModel = sharedPreferencesDraleto.getRecipesRecommendedByModel()?.recipesObjectIdsRecommendedByModel ?: listOf()
            Log.d("RECIPE_MODEL",recipesRecommendedByModel.toString())
            // When no recommendations are stored, the lookup yields an empty list and nothing more
            // is excluded.
            if (recipesRecommendedByModel.isNotEmpty()) {
                excludedRecipes.addAll(recipesRecommendedByModel)
            }

            //verifiar si no tenemos kcals :( and mealproportions [1,2,3] no coincide los distintos meals types
            if (mealSelected.targetCalories == 0.toDouble()) {
                val dailyRecordMeals = dailyRecord.mealProgress.meals.map { it.mealTypeModel.id }
                val dailyRecordMealsSorted = dailyRecordMeals.sortedBy { it }

                val dietMeals = user.diet?.selectedMealTypes
                val dietMealsSorted = dietMeals?.sortedBy { it }

                // Both id lists are sorted, so only their contents are compared, not their order.
                // For example, record types [3,1,2] give [1,2,3]. If the diet holds [1,2], the
                // lists differ, so the diet becomes [1,2,3] with default proportions for those
                // types. If user.diet is null, the comparison is also unequal, but the safe-call
                // assignments change nothing.
                if (dietMealsSorted != dailyRecordMealsSorted) {
                    println("DIFF MEAL TYPES $dailyRecordMealsSorted")
                    user.diet?.selectedMealTypes =
                        dailyRecordMealsSorted.toCollection(ArrayList())
                    user.diet?.mealProportions =
                        (MealProportions.fetchArrayMealPropotionsByDefaultValues(
                            user.diet?.selectedMealTypes ?: MealProportions.mealProportionsIdsDefaults,
                            user,
                            context,
                            false
                        ).toCollection(ArrayList()))
                }
                // Runs after the reconciliation above, so the user it receives already carries any
                // rewritten meal types and proportions.
                val meal = Meal.createMeal(
                    dailyRecord = dailyRecord,
                    mealTypeToCreate = mealSelected.id,
                    user = user,
                    context = context
                )
                mealSelected.targetCalories =
                    meal.targetCalories
                mealSelected.targetProteins =
                    meal.targetProteins
                mealSelected.targetCarbs = meal.targetCarbs
                mealSelected.targetFats =
                    meal.targetFats
            }

            // 1️⃣ Obtener los datos del usuario
            val (percentageProteins, percentageCarbs, percentageFats) = CaloriesAndMacrosPreferences.fetchMacrosPercentages(
                user = user,
                newCaloriesInput = mealSelected.targetCalories
            )
            // 2️⃣ Convertir `accountCreationDate` al formato ISO 8601
            val accountCreationDateISO = try {
                // Any exception while converting the account date falls back to the current UTC
                // time. creationDate therefore always gets an ISO string, even when conversion
                // fails.
                user.accountCreationDate.toInstant()
                    .atZone(ZoneOffset.UTC)
                    .format(DATE_FORMAT_ISO)
            } catch (e: Exception) {
                e.printStackTrace()
                ZonedDateTime.now(ZoneOffset.UTC)
                    .format(DATE_FORMAT_ISO)
            }

            // 3️⃣ Construir y retornar el objeto MealSuggestionRequest
            return MealSuggestionRequest(
                country = user.country,
                language = user.databaseLanguage,

                //REQUESTS MEAL SUGGESTIONS
                size = 20,
                dietType = user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType,
                excludedRecipeObjectIds = excludedRecipes,
                minCalories = calorieRangeFilter.start.toInt(),
                maxCalories = maxCalories,
                targetCalories = mealSelected.targetCalories.roundToInt(),
                targetProteins = percentageProteins.roundToInt(),
                targetCarbs = percentageCarbs.roundToInt(),
                targetFats = percentageFats.roundToInt(),
                cookingTime = if (cookingTime >= 45) 120 else cookingTime,
                mealName = mealSelected.mealTypeSnakeCase,
                recipeType = recipeType,
                keywordIds = foodsSelectedFilter.mapNotNull { it.toIntOrNull() },
                preferences = preferences,
                nutritionalProperties = nutritionalProperties,
                flavors = flavors,
                tools = tools,

                //Personalization
                startAt = 0,
                sort = "default",
                version = "pink",
                bmi = CaloriesAndMacrosPreferences.fetchBMI(
                    user.preferences!!.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                    user.height
                ).toFloat(),
                mealQuantity = user.diet.getMealProportionsEnabled().size,
                // An unset activity level (-1) is sent as level 1
                physicalActivity = if (user.preferences!!.exercisePreferences.phyisicalActivityLevel == -1) 1
                else user.preferences!!.exercisePreferences.phyisicalActivityLevel,
                initialWeight = user.diet.initialWeight.toFloat(),
                goalWeight = user.diet.targetWeight.toFloat(),
                goal = user.diet.goal,
                gender = user.gender,


                shouldForceExtendedRangeQuery = shouldForceExtendedRangeQuery,

                //Control version
                expVersion = sharedPreferencesDraleto.getExpVersion(),
                creationDate = accountCreationDateISO,
                userID = user.userID

            )

        }
    }
}
