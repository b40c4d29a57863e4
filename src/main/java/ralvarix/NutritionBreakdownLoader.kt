/*
 * Builds a food-quality breakdown for one daily record. It loads the record and the current user,
 * collects the eaten foods, plans and recipe foods from every meal, and turns them into food
 * detail items through ShoppingList, sorted by grams. The items are split by processing level,
 * with supplements kept apart. Each group's share is worked out from its calories and grams
 * against the day's totals. The lists, ratios, a ChartMetric taken from the record's base food
 * quality and a localized title are packed into a NutritionScoreDetailFoodQuality. Every exit
 * returns a Response, and thrown exceptions are logged to Crashlytics.
 */
package ralvarix

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.notifications4.createLocaleContextCopy
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import nutrition.model.NutritionScoreDetailFoodQuality
import nutrition.nutrients.ChartMetric
import nutrition.nutrients.NutrientType

class NutritionBreakdownLoader(
    private val context: Context,
    private val recordRepository: DailyRecordRepository2,
    private val userProvider: UserRepository2
) {
    /**
     * Returns Error(EmptyFailure) when nothing was eaten and Error(InconsistentData) when the
     * record fetch does not succeed. Any thrown exception, including one from the !! operators
     * below, is returned as Error(e).
     */
    suspend fun loadNutritionBreakdown( dailyRecordid: String): Response<NutritionScoreDetailFoodQuality> {

        return try {
            // -------------------------------------------------
            // 1️⃣ DailyRecord
            // -------------------------------------------------
            val dailiResponse = recordRepository.fetchDailyRecord(dailyRecordid)

            // The user is fetched before the record response is checked. A null user makes the !!
            // on the next line throw, and that ends in the catch block.
            val user = userProvider.fetchCurrentUser()
            // Only the title string uses this locale copy; all other calls below receive the plain
            // context.
            val localizedContext = createLocaleContextCopy(context = context,user!!.language)



            // Any response other than Success goes to the else branch and yields InconsistentData.
            if (dailiResponse is Response.Success) {

                // -------------------------------------------------
                // 2️⃣ Reunir alimentos
                // -------------------------------------------------
                val selectedFoods = ArrayList<Any>()

                (dailiResponse.data)?.let { record ->

                    (record.mealProgress?.meals)?.let { meals ->

                        meals.forEach { meal ->

                            selectedFoods.addAll(
                                meal.foods.filter { it.isEaten }
                            )

                            // Planner foods are included under the same isEaten rule as regular
                            // foods.
                            selectedFoods.addAll(
                                meal.plannerFoods.filter { it.isEaten }
                            )

                            // Each eaten recipe is replaced by the list returned by
                            // updatingFoodValuesByRecipeServingAndNumberOfServings. That list is
                            // flattened into selectedFoods alongside the plain foods.
                            selectedFoods.addAll(
                                meal.recipes
                                    .filter { it.isEaten }
                                    .flatMap { recipe ->
                                        recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
                                    }
                            )

                        }

                    }

                }

                // The check runs on everything gathered. Entries that are not Food are dropped
                // only at the next step, by filterIsInstance.
                if (selectedFoods.isEmpty()) {
                    return Response.Error(EmptyFailure)
                }

                // -------------------------------------------------
                // 3️⃣ Shopping List
                // -------------------------------------------------
                val items =
                    ShoppingList.fetchAssciateObjectIdWithFoodList(
                        foods = selectedFoods.filterIsInstance<Food>(),
                        user = user,
                        context = context,
                        false,
                        false,
                        false,
                        true
                    ).values

                // The map values are lists, so they are flattened into one list sorted by
                // totalSizeInGrams, largest first. The filters below keep that order in every
                // category.
                val shoppingItems =
                    items.flatten().sortedByDescending { it.totalSizeInGrams }

                // CALORIES is passed as the nutrient, and the sums below treat each item's
                // nutritionValue as its calories.
                val foodItems =
                    shoppingItems.map {
                        it.toNutritionFoodDetailFoodQuality(
                            user = user,
                            context = context,
                            nutritionScoreItem = NutrientType.CALORIES
                        )
                    }

                // -------------------------------------------------
                // 4️⃣ Clasificación
                // -------------------------------------------------
                val unprocessed =
                    foodItems.filter {
                        // An item counts as a non-supplement when its mealItem is not a Food or
                        // when isSupplement is false or null. Items with any other processing
                        // level land in no list but still count toward the totals.
                        it.processingLevel == ProcessingLevel.UNPROCESSED &&
                                (it.mealItem as? Food)?.isSupplement != true
                    }

                val processed =
                    foodItems.filter {
                        it.processingLevel == ProcessingLevel.PROCESSED &&
                                (it.mealItem as? Food)?.isSupplement != true
                    }

                val ultraProcessed =
                    foodItems.filter {
                        it.processingLevel == ProcessingLevel.ULTRA_PROCESSED &&
                                (it.mealItem as? Food)?.isSupplement != true
                    }

                // Supplements are picked regardless of their processing level.
                val supplements =
                    foodItems.filter {
                        (it.mealItem as? Food)?.isSupplement == true
                    }

                // -------------------------------------------------
                // 5️⃣ Totales
                // -------------------------------------------------
                val totalCalories =
                    maxOf(1.0, foodItems.sumOf { it.nutritionValue })

                // Both totals, this one and the calorie total above it, cover all foodItems and
                // are floored at 1.0. For example, items summing to 0 g give totalGrams 1.0, not
                // 0.
                val totalGrams =
                    maxOf(1.0, foodItems.sumOf { it.totalSizeInGrams })

                // Category sums are not floored, so an empty category gives 0.0 grams and 0.0
                // calories.
                val unprocessedGrams = unprocessed.sumOf { it.totalSizeInGrams }
                val unprocessedCalories = unprocessed.sumOf { it.nutritionValue }

                val processedGrams = processed.sumOf { it.totalSizeInGrams }
                val processedCalories = processed.sumOf { it.nutritionValue }

                val ultraProcessedGrams = ultraProcessed.sumOf { it.totalSizeInGrams }
                val ultraProcessedCalories = ultraProcessed.sumOf { it.nutritionValue }

                val supplementsGrams = supplements.sumOf { it.totalSizeInGrams }
                val supplementsCalories = supplements.sumOf { it.nutritionValue }

                // -------------------------------------------------
                // 6️⃣ Ratios
                // -------------------------------------------------
                val unprocessedRatio =
                    NutritionScore.calculateFoodRatio(unprocessedCalories, totalCalories, unprocessedGrams, totalGrams)

                val processedRatio =
                    NutritionScore.calculateFoodRatio(processedCalories, totalCalories, processedGrams, totalGrams)

                val ultraProcessedRatio =
                    NutritionScore.calculateFoodRatio(ultraProcessedCalories, totalCalories, ultraProcessedGrams, totalGrams)

                // All four ratios pass their arguments in the same order: category calories, total
                // calories, category grams, total grams.
                val supplementsRatio =
                    NutritionScore.calculateFoodRatio(supplementsCalories, totalCalories, supplementsGrams, totalGrams)

                // -------------------------------------------------
                // 7️⃣ Métricas principales
                // -------------------------------------------------
                val primaryMetric =
                    ChartMetric.fromScore(
                        (dailiResponse.data)
                            ?.mealProgress?.nutritionScore?.baseFoodQuality
                    )
                        ?: ChartMetric.POOR

                // This is the same call as primaryMetric but without the POOR fallback. A null
                // here is forced with !! when the result is built, which throws and returns
                // Error(e).
                val secondaryMetric =
                    ChartMetric.fromScore(
                        (dailiResponse.data)
                            ?.mealProgress?.nutritionScore?.baseFoodQuality
                    )

                // -------------------------------------------------
                // 8️⃣ Limpiar categorías que contienen Supplement items
                // -------------------------------------------------
                val unprocessedCleaned =
                    unprocessed.toMutableList().apply {
                        removeIf { it in supplements }
                    }

                val processedCleaned =
                    processed.toMutableList().apply {
                        removeIf { it in supplements }
                    }

                val ultraProcessedCleaned =
                    ultraProcessed.toMutableList().apply {
                        removeIf { it in supplements }
                    }

                // -------------------------------------------------
                // 9️⃣ Resultado final
                // -------------------------------------------------


                val mensajeResponse =  (if (  ultraProcessed.isEmpty() && processed.isEmpty() && unprocessed.isEmpty())  "" else localizedContext.getString(primaryMetric.messageResId))

                // The title is empty when all three processing lists are empty, as on a day of
                // only supplements. Otherwise it is primaryMetric's localized message.
                // nutritionScore is forced through three !! operators, so a null record,
                // mealProgress or nutritionScore throws instead of producing a result.
                val result = NutritionScoreDetailFoodQuality(
                    unprocessedFoods = unprocessedCleaned,
                    processedFoods = processedCleaned,
                    ultraProcessedFoods = ultraProcessedCleaned,
                    suplementsFoods = supplements,

                    unprocessedFoodRatio = unprocessedRatio.toFloat(),
                    processedFoodsRatio = processedRatio.toFloat(),
                    suplementsFoodsRatio = supplementsRatio.toFloat(),
                    ultraProcessedFoodRatio = ultraProcessedRatio.toFloat(),

                    title =mensajeResponse,

                    processingLevelCategory = primaryMetric,
                    processingLevelColorCategory = secondaryMetric!!,

                    nutritionScore = (dailiResponse.data)!!.mealProgress!!.nutritionScore!!
                )

                Response.Success(result)

            } else {

                // The user has already been fetched and checked by this point, so a missing user
                // ends in the catch block rather than here.
                Response.Error(
                    Failure.InconsistentData()
                )

            }

        } catch (e: Exception) {

            // The exception is recorded in Crashlytics and printed, then returned as
            // Response.Error(e), so callers receive an error value instead of a thrown exception.
            FirebaseCrashlytics.getInstance().recordException(e)

            e.printStackTrace()

            Response.Error(e)
        }

    }

    /**
     * The food quality breakdown of the daily record [dailyRecordId] ([loadNutritionBreakdown]),
     * under the name the progress tab's food quality detail (loadFoodQualityDetail) asks for it.
     */
    suspend fun getFoodQuality(dailyRecordId: String): Response<NutritionScoreDetailFoodQuality> =
        loadNutritionBreakdown(dailyRecordId)
}
