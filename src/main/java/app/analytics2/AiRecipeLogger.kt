/*
 * Sends analytics events for two cases: an AI-found food or recipe being added, and an exercise
 * search that found nothing. logAiRecipe builds one bundle describing the query, the quantity and
 * either the food's or the recipe's nutrition. It sends that bundle under one of two event names
 * chosen by isVariantB. It then sends a separate AIMealAdd event in every case.
 * logExerciseNotFound names up to three candidate results in the user's length system and language
 * before sending its event.
 */
package app.analytics2

import android.os.Bundle
import android.util.Log
import app.sync3.AnalyticsLogger
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import java.util.Date
import kotlin.math.roundToInt

/**
 * Holds only the shared AnalyticsLogger and keeps no state between calls, so its methods can be
 * called in any order.
 */
class AiRecipeLogger(
    val tracker: AnalyticsLogger,
) {
    /**
     * Exactly one of AIRecipeAddedB or AIRecipeAdded is sent per call, never both, followed by
     * AIMealAdd. Nothing here catches exceptions, so a failure while building the first bundle
     * stops both events.
     */
    suspend fun logAiRecipe(
        query: String,
        country: String,
        language: String,
        databaseLanguage: String,
        measurementSystem: String,
        item: RegularItem,
        quantity: String,
        trackID: String,
        isVariantB: Boolean,
    ) {
        if (isVariantB) {
            val bundle =
                Bundle().apply {
                    putString("query", query)
                    putString("country", country)
                    putString("language", language)
                    putString("databaseLanguage", databaseLanguage)
                    putString("measurementSystem", measurementSystem)
                    putBoolean("isFood", item is Food)
                    // Joins the raw serving count and the quantity text with a dash after removing
                    // every space, e.g. a raw count that prints as 2 with quantity "1 cup" gives
                    // "2-1cup".
                    putString(
                        "quantityAdded",
                        "${item.selectedNumberOfServingsRaw}-${quantity.replace(" ", "")}",
                    )
                    if (item is Recipe) {
                        // Keys are numbered from zero in list order, so the third food becomes
                        // "ingredient2". A null foods list adds no ingredient keys at all.
                        item.foods?.withIndex()?.forEach { indexedFood ->
                            val stateText = indexedFood.value.selectedCokkingState
                            // The ", peso" suffix is added only when the cooking state text is
                            // non-empty. The space before it in the template stays either way.
                            val stringWeight =
                                if (stateText.isEmpty()) {
                                    ""
                                } else {
                                    ", peso $stateText"
                                }
                            putString(
                                "ingredient${indexedFood.index}",
                                "${indexedFood.value.name}, ${indexedFood.value.selectedNumberOfServing} ${indexedFood.value.selectedServing.servingNamesWithoutQuantity} $stringWeight",
                            )
                        }
                    }
                    if (item is Food) {
                        val label = item.fetchNutritionLabelCalculated()
                        // Only calories are rounded to a whole number, e.g. 251.6 becomes 252.
                        // Protein, carbs and fat are written as they come from the label.
                        val calories = label.calories.roundToInt()
                        val qty = item.selectedNumberOfServing
                        val serving = item.selectedServing.servingNamesWithoutQuantity
                        val protein = label.proteins
                        val carbs = label.carbs
                        val fat = label.fats
                        // Quantity and serving name are joined with no space, so a quantity that
                        // prints as 1 with serving "cup" reads "1cup".
                        putString(
                            "foodData",
                            "${calories}kcal - $qty$serving - ${protein}P - ${carbs}C - ${fat}F",
                        )
                    }
                    // A recipe gets both its per-ingredient keys above and this total. The total
                    // is computed by passing the recipe's own foods list to the label calculation.
                    if (item is Recipe) {
                        val label = item.fetchNutritionLabelCalculated(item.foods)
                        val calories = label.calories.roundToInt()
                        val protein = label.proteins
                        val carbs = label.carbs
                        val fat = label.fats
                        putString(
                            "recipeData",
                            "${calories}kcal - ${protein}P - ${carbs}C - ${fat}F",
                        )
                    }
                    putString("trackID", trackID)
                }
            Log.d("LogEvent", "====== AI_RECIPE_INSERT_B ======== $bundle")
            tracker.getFirebaseAnalytics().logEvent(bundle, "AIRecipeAddedB")
        } else {
            // Puts the same keys as the variant B branch; only the log tag and event name differ.
            // A key added to one branch must be added to the other for the two events to stay
            // comparable.
            val bundle =
                Bundle().apply {
                    putString("query", query)
                    putString("country", country)
                    putString("language", language)
                    putString("databaseLanguage", databaseLanguage)
                    putString("measurementSystem", measurementSystem)
                    putBoolean("isFood", item is Food)
                    putString(
                        "quantityAdded",
                        "${item.selectedNumberOfServingsRaw}-${quantity.replace(" ", "")}",
                    )
                    if (item is Recipe) {
                        item.foods?.withIndex()?.forEach { indexedFood ->
                            val stateText = indexedFood.value.selectedCokkingState
                            val stringWeight =
                                if (stateText.isEmpty()) {
                                    ""
                                } else {
                                    ", peso $stateText"
                                }
                            putString(
                                "ingredient${indexedFood.index}",
                                "${indexedFood.value.name}, ${indexedFood.value.selectedNumberOfServing} ${indexedFood.value.selectedServing.servingNamesWithoutQuantity} $stringWeight",
                            )
                        }
                    }
                    if (item is Food) {
                        val label = item.fetchNutritionLabelCalculated()
                        val calories = label.calories.roundToInt()
                        val qty = item.selectedNumberOfServing
                        val serving = item.selectedServing.servingNamesWithoutQuantity
                        val protein = label.proteins
                        val carbs = label.carbs
                        val fat = label.fats
                        putString(
                            "foodData",
                            "${calories}kcal - $qty$serving - ${protein}P - ${carbs}C - ${fat}F",
                        )
                    }
                    if (item is Recipe) {
                        val label = item.fetchNutritionLabelCalculated(item.foods)
                        val calories = label.calories.roundToInt()
                        val protein = label.proteins
                        val carbs = label.carbs
                        val fat = label.fats
                        putString(
                            "recipeData",
                            "${calories}kcal - ${protein}P - ${carbs}C - ${fat}F",
                        )
                    }
                    putString("trackID", trackID)
                }
            Log.d("LogEvent", "====== AI_RECIPE_INSERT ======== $bundle")
            tracker.getFirebaseAnalytics().logEvent(bundle, "AIRecipeAdded")
        }

        // AIMealAdd carries the query under "title" and the isFood flag. It goes through
        // tracker.putAttempts before being logged, so whatever that call puts into the bundle is
        // part of the sent event.
        val param =
            BundleUtils.createBundle("title", query).apply {
                putBoolean("isFood", item is Food)
            }
        tracker.putAttempts(param, "AIMealAdd")
        Log.d("LogEvent", "====== AI_MEAL_ADD ======== $param")
        tracker.getFirebaseAnalytics().logEvent(param, "AIMealAdd")
    }

    fun logExerciseNotFound(
        user: User,
        type: String,
        query: String,
        result1: ExerciseSearchMenu?,
        result2: ExerciseSearchMenu?,
        result3: ExerciseSearchMenu?,
    ) {
        // The !! throws if the user has no preferences object; nothing here catches it, so no
        // exerciseNotFound event is sent in that case.
        val isImperialLength = user.preferences!!.metricPreferences.isImperialLength
        // Only the exact uppercase "EN" counts as English; any other value, including "en" or
        // null, selects the non-English name.
        val isEnglish = user.databaseLanguage == "EN"
        val param =
            BundleUtils.createBundle("query", query).apply {
                putString("country", user.country)
                putString("language", user.databaseLanguage)
                // Records the moment of the call as milliseconds since the epoch.
                putLong("date", Date().time)
                putString("type", type)
                putBoolean("premium", user.isPremium)
                // Each missing result is skipped on its own, so result2 or result3 can be present
                // while result1 is absent.
                result1?.let {
                    putString("result1", it.fetchNameByLanguageAndMetric(isImperialLength, isEnglish))
                }
                result2?.let {
                    putString("result2", it.fetchNameByLanguageAndMetric(isImperialLength, isEnglish))
                }
                result3?.let {
                    putString("result3", it.fetchNameByLanguageAndMetric(isImperialLength, isEnglish))
                }
            }
        Log.d("LogEvent", "======= logEvent setEventExerciseNotFound $param ==========")
        tracker.getFirebaseAnalytics().logEvent(param, "exerciseNotFound")
    }
}
