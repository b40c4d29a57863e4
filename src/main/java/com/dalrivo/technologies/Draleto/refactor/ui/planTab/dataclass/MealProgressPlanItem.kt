/*
 * Turns one day's raw meal-progress map into a MealProgressPlanItem, and can turn that item into a
 * MealProgressModel. Parsing runs top-down: each entry under "meals" becomes a MealPlanItem, keyed
 * by a uid built from the user ID, the record date and the meal's typeID. Each meal's "mealItems"
 * entries are sent by their "type" string to a food, recipe, quick-item or planner parser.
 * Exceptions are caught only at the day level, so one malformed meal or item makes the whole day
 * parse return null.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.util.Log
import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealProgressModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgressModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DailyTargetCaloriesConfigurationFirebase
import java.util.Date
import java.util.HashMap

/**
 * The calorie, protein, carb and fat targets and consumedCalories are non-null. The other targets,
 * fixedStatus and most flags are nullable, so a key missing from the source map stays null instead
 * of becoming zero or false.
 */
@Keep
data class MealProgressPlanItem(
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double,
    val targetFiber: Double?,
    val targetSugars: Double?,
    val targetSodium: Double?,
    val targetSalt: Double?,
    val targetSaturatedFats: Double?,
    val targetTransFat: Double?,
    val targetAddedSugars: Double?,
    val consumedCalories: Double,
    @JvmField val isCompletedDayEventLogged: Boolean,

    val meals: MutableMap<String, MealPlanItem>,
    val fixedStatus: Int?,
    val didShowLoggedDayStreakNotification: Boolean?,
    val didShowPerfectDayStreakNotification: Boolean?,
    @JvmField val isLoggedDayEventLogged: Boolean?,
    @JvmField val isLoggedDayOutOfRangeEventLogged: Boolean?,

    val nutrientsProgress: NutrientsProgress?,
    val nutritionScore: NutritionScore?,
    val dailyTargetCaloriesConfiguration: DailyTargetCaloriesConfigurationFirebase?
) {

    /**
     * Copies fields one-to-one and converts the nested progress, score and calories configuration
     * through their own converters, keeping each null when absent. The meals map is not passed on.
     */
    fun toMealProgressModel() = MealProgressModel(
        targetCalories = targetCalories,
        targetProteins = targetProteins,
        targetCarbs = targetCarbs,
        targetFats = targetFats,
        targetFiber = targetFiber,
        targetSugars = targetSugars,
        targetSodium = targetSodium,
        targetSalt = targetSalt,
        targetSaturatedFats = targetSaturatedFats,
        targetTransFat = targetTransFat,
        targetAddedSugars = targetAddedSugars,
        consumedCalories = consumedCalories,
        isCompletedDayEventLogged = isCompletedDayEventLogged,
        fixedStatus = fixedStatus,
        didShowLoggedDayStreakNotification = didShowLoggedDayStreakNotification,
        didShowPerfectDayStreakNotification = didShowPerfectDayStreakNotification,
        isLoggedDayEventLogged = isLoggedDayEventLogged,
        isLoggedDayOutOfRangeEventLogged = isLoggedDayOutOfRangeEventLogged,
        nutrientsProgress = nutrientsProgress?.toModel(),
        nutritionScore = nutritionScore?.toNutritionScoreModel(),
        dailyTargetCaloriesConfiguration = dailyTargetCaloriesConfiguration?.toModel()
    )

    companion object {

        fun fetchMealProgressPlanItemHashMap(hashMap: HashMap<String, Any?>, userID: String, dailyRecordDate: Date): MealProgressPlanItem? {
            try {
                // The original map keys are dropped and each meal is re-keyed by its generated
                // uid. Two entries with the same typeID produce the same uid, and toMap keeps the
                // later one.
                val meals = (hashMap["meals"] as Map<*, *>).map {
                    fetchMealEntryPlanItem(
                        entry = it,
                        userID = userID,
                        dailyRecordDate = dailyRecordDate
                    )
                }.toMap().toMutableMap()
                // The safe cast makes a missing or wrongly typed score yield null without failing
                // the day.
                val nutritionscore =
                    NutritionScore.fromFirebase(hashMap["nutritionScore"] as? HashMap<String, Any>)
                        ?.toNutritionScore()
                val nutritionProgress =
                    NutrientsProgressModel.mapFromDocumentSnapshot(hashMap["nutrientsProgress"] as? HashMap<*, *>)
                        ?.toNutrientsProgress()
                Log.d("NUTRITION_SCORE_DEBUG", "nutritionscore $nutritionscore")
                Log.d("NUTRITION_PROGRESS_DEBUG", "nutrientsProgress $nutritionProgress")
                return MealProgressPlanItem(
                    targetCalories = "${hashMap["targetCalories"]}".toDouble(),
                    targetProteins = "${hashMap["targetProteins"]}".toDouble(),
                    targetCarbs = "${hashMap["targetCarbs"]}".toDouble(),
                    targetFats = "${hashMap["targetFats"]}".toDouble(),
                    targetFiber = "${hashMap["targetFiber"]}".toDoubleOrNull(),
                    targetSugars = "${hashMap["targetSugars"]}".toDoubleOrNull(),
                    targetSodium = "${hashMap["targetSodium"]}".toDoubleOrNull(),
                    targetSalt = "${hashMap["targetSalt"]}".toDoubleOrNull(),
                    targetAddedSugars = "${hashMap["targetAddedSugars"]}".toDoubleOrNull(),
                    targetSaturatedFats = "${hashMap["targetSaturatedFats"]}".toDoubleOrNull(),
                    targetTransFat = "${hashMap["targetTransFat"]}".toDoubleOrNull(),
                    consumedCalories = "${hashMap["consumedCalories"]}".toDouble(),
                    isCompletedDayEventLogged = "${hashMap["isCompletedDayEventLogged"]}".toBoolean(),
                    meals = meals,
                    fixedStatus = "${hashMap["fixedStatus"]}".toIntOrNull(),
                    didShowLoggedDayStreakNotification = hashMap["didShowLoggedDayStreakNotification"]?.toString()?.toBoolean(),
                    didShowPerfectDayStreakNotification = hashMap["didShowPerfectDayStreakNotification"]?.toString()?.toBoolean(),
                    isLoggedDayEventLogged = hashMap["isLoggedDayEventLogged"]?.toString()?.toBoolean(),
                    isLoggedDayOutOfRangeEventLogged = hashMap["isLoggedDayOutOfRangeEventLogged"]?.toString()?.toBoolean(),
                    nutrientsProgress = nutritionProgress,
                    nutritionScore = nutritionscore,
                    dailyTargetCaloriesConfiguration = DailyTargetCaloriesConfigurationFirebase.fromFirebase(hashMap["dailyTargetCaloriesConfiguration"] as? HashMap<*, *>)
                )

            } catch (e: Exception) {
                // Only the exception message is recorded, under a key named after this method, and
                // each later failure overwrites it.
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("fetchMealProgressPlanItemHashMap", "${e.message}")
                e.printStackTrace()
                return null
            }
        }

        // Parses one meal entry. Any exception propagates to fetchMealProgressPlanItemHashMap,
        // including a failed cast when entry.value is not a HashMap.
        private fun fetchMealEntryPlanItem(entry: Map.Entry<*, *>, userID: String, dailyRecordDate: Date): Pair<String, MealPlanItem> {
            val hashMap: HashMap<String, Any?> = entry.value as HashMap<String, Any?>
            // The nullable cast lets a missing "repetitiveMeals" become null, but a value of
            // another type still throws.
            val repetitiveMealsPlanItemHashMap = (hashMap["repetitiveMeals"] as HashMap<String, Any?>?)?.let {
                RepetitiveMealsPlanItem.fetchRepetitiveMealsPlanItemHashMap(
                    hashMap = it
                )
            }
            val draftItems = (hashMap["draftItems"] as? List<*>)?.map { "$it" }
            // "mealItems" is required; without it the cast throws and the whole day is lost.
            val mealItems = (hashMap["mealItems"] as Map<*, *>)
                .map { fetchMealItemEntryPlanItem(entry = it) }
                .toMap().toMutableMap()
            // typeID must be integer text: 2 gives "2" and then 2, while 2.0 gives "2.0" and
            // throws.
            val mealTypeID = "${hashMap["typeID"]}".toInt()
            val mealItemPlanItem = MealPlanItem(
                uid = MealModel.generateMealModelID(
                    userID = userID,
                    date = dailyRecordDate,
                    mealID = mealTypeID
                ),
                typeID = mealTypeID,
                targetCalories = "${hashMap["targetCalories"]}".toDouble(),
                targetProteins = "${hashMap["targetProteins"]}".toDouble(),
                targetCarbs = "${hashMap["targetCarbs"]}".toDouble(),
                targetFats = "${hashMap["targetFats"]}".toDouble(),
                dateTime = dailyRecordDate,
                caloriesAccuracy = "${hashMap["caloriesAccuracy"]}".toDouble(),
                repetitiveMeals = if (mealItems.isNotEmpty()) {
                    // Repetitive meals are parsed either way but kept only when the meal has at
                    // least one item; an empty mealItems map stores null.
                    repetitiveMealsPlanItemHashMap
                } else {
                    null
                },
                mealItems = mealItems,
                draftItems = draftItems ?: emptyList(),
                pictureURL = hashMap["pictureURL"]?.toString(),
                didDismissCopyView = hashMap["didDismissCopyView"] as? Boolean ?: false,
                order = "${hashMap["order"]}".toIntOrNull()
            )

            // The map key is the same uid the MealPlanItem carries, so lookups by either agree.
            return Pair(mealItemPlanItem.uid, mealItemPlanItem)
        }

        // Returns the item paired with the uniqueID taken from the parser that built it. The
        // entry's own key is ignored.
        private fun fetchMealItemEntryPlanItem(entry: Map.Entry<*, *>): Pair<String, MealItemPlanItem> {
            val hashMap: HashMap<String, Any?> = entry.value as HashMap<String, Any?>
            // Stays empty for unknown types, so several unknown items share the key "" and
            // collapse to one entry when the caller builds its map.
            var uniqueID = ""
            // Matching is on the text form, so an integer 1 gives "1" and matches, while a stored
            // 1.0 gives "1.0" and falls to the default branch.
            val mealItemPlanItem = when ("${hashMap["type"]}") {
                "0" -> {
                    FoodPlanItem.fetchFoodPlanItemHashMap(hashMap = hashMap).also {
                        uniqueID = it.uniqueID
                    }
                }

                "1" -> {
                    RecipePlanItem.fetchRecipePlanItemHashMap(hashMap = hashMap).also {
                        uniqueID = it.uniqueID
                    }
                }

                "2" -> {
                    QuickItemPlanItem.fetchQuickItemPlanItemHashMap(hashMap = hashMap).also {
                        uniqueID = it.uniqueID
                    }
                }

                "3" -> {
                    FoodPlannerPlanItem.fetchFoodPlannerPlanItemHashMap(hashMap = hashMap)
                        .also {
                            uniqueID = it.uniqueID
                        }
                }

                else -> MealItemPlanItem()
            }
            return Pair(uniqueID, mealItemPlanItem)
        }
    }
}
