/*
 * Swaps one meal item in a user's day for another allowed item and saves the result. exchangeFood
 * first applies a cap on exchanges for non-premium users, using limitChecker to read the count and
 * exchangeCounter to raise it. It then builds a meal plan from all stored foods, picks the
 * candidate list that matches the meal's type, and asks ExchangeFoodHelper for the replacement.
 * The replacement takes over the old item's identifiers and is saved along one of two paths,
 * chosen by whether the old item's class is exactly PlannerFood. The daily record is updated in a
 * background coroutine and reloaded to return with the new item, and any exception is wrapped in
 * Response.Error.
 */
package app.usecase

import android.content.Context
import android.util.Log
import app.meals.sync.RepetitiveItemDateCleaner
import app.notifications4.DateUtils
import app.permission.ExchangeFoodHelper
import app.permission.MealPlanBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vision.detector.BottomSheetFactory
import java.util.Date

/**
 * Only userRepository is a plain constructor parameter rather than a stored property, and
 * dayNavigator is internal, so other code in the module can read it.
 */
class FoodExchangeHandler(
    private val repository: MealRepository,
    private val limitChecker: MagnesiumProperty,
    private val exchangeCounter: DailyRecordExchangeUpdater,
    userRepository: UserRepository2,
    private val context: Context,
    private val dailyRecordRepository: DailyRecordRepository2,
    internal val dayNavigator: DailyRecordSync,
    private val plannerStore: AnalyticsLogger,
    private val regularItemSaver: RepetitiveItemDateCleaner
) {

    /**
     * The repository Result is unwrapped with getOrThrow, so a failed load throws here and, inside
     * exchangeFood, ends in Response.Error.
     */
    suspend fun loadFoods(): List<Food> = repository.getAllFoods().getOrThrow()

    /**
     * On success the pair holds the new item and the daily record reloaded after the swap; the
     * record is null when that reload fails.
     */
    suspend fun exchangeFood(
        oldMealItem: MealItem,
        meal: Meal,
        dailyRecord: DailyRecord,
        user: User
    ): Response<Pair<MealItem, DailyRecord?>> {
        try {
            // Limita el numero de cambios si el usuario no tiene plus.
            if (!user.isPremium) {
                // If the count cannot be read, 3 is assumed, which meets the cap and blocks the
                // exchange.
                val exchangeLimitUsed = limitChecker.countExchanges().getOrDefault(3)

                // Example: with 2 exchanges used this is false and the counter is written as 3, so
                // the next attempt reads 3 and throws.
                val limitReached = exchangeLimitUsed >= 3

                if (limitReached) {
                    throw  Failure.ExhangeFoodError("limit_exchange_food_free_user")
                } else {
                    // A failed counter write is only logged, and the exchange still goes ahead.
                    exchangeCounter
                        .updateTimesExchanged(exchangeLimitUsed + 1)
                        .onFailure {
                            Log.e("EXCHANGEFOOD", "fail set times", it)
                        }
                }
            }

            // Proceso de cambiado de alimento
            val allFoods = loadFoods()

            // Uses every stored food and an empty fourth argument; the plan's per-meal lists
            // supply the candidates chosen below.
            val mealPlan = MealPlanBuilder
                .buildMealPlan(
                    user,
                    dailyRecord,
                    allFoods,
                    emptyList(),
                    context
                )

            Log.d("EXCHANGEFOOD", "--------INIT------------")

            // Buscamos los alimentos necesarios para el cambio y almacenamos las listas necesarias
            val foodsAllowed: MutableList<MealItem?> = when (meal) {
                is Breakfast -> mealPlan.breakfastFoods
                is MidMorning -> mealPlan.lunchFoods
                is Lunch -> mealPlan.dinnerFoods
                is MidAfternoon -> mealPlan.snackFoods
                is Dinner -> mealPlan.extraFoods
                else -> {
                    // Tipo de comida inesperado: se reporta y se usa la ultima lista
                    FirebaseCrashlytics.getInstance().recordException(Failure.InconsistentData())
                    // Any other Meal subtype is reported to Crashlytics and falls back to
                    // extraFoods, the same list Dinner uses.
                    mealPlan.extraFoods
                }
            }

            // Si es un receta logueamos el reemplazo del alimento
            if (oldMealItem is Recipe) {
                plannerStore.logSwapRecipe(
                    swappedRecipe = oldMealItem,
                    newRecipe = oldMealItem
                )
            }

            // The replacement is drawn from foodsAllowed, the list picked for this meal's type
            // above.
            val newMealItem = ExchangeFoodHelper.exchangeFood(
                oldMealItem,
                meal,
                foodsAllowed
            )

            // Logueamos reemplazo de alimento
            if (oldMealItem is Food) {
                plannerStore.logSwapFood(
                    swappedFood = oldMealItem,
                    newFood = newMealItem
                )
            }

            // copia el uuid del meal item original
            newMealItem.mealUID = oldMealItem.mealUID
            // Together with mealUID above, order and uniqueID are copied so the new item takes the
            // old one's slot and identity within the meal.
            newMealItem.order = oldMealItem.order
            newMealItem.uniqueID = oldMealItem.uniqueID

            // This compares exact classes, so a subclass of PlannerFood is treated as not a
            // recommendation and takes this first branch.
            val isNotRecommendation = PlannerFood::class.java != oldMealItem.javaClass
            if (isNotRecommendation) {
                // This branch uses today's normalized date, while the other branch uses the
                // record's realRegistrationDate.
                val dateRegistry = DateUtils.normalizeDate(Date())
                // The old item is saved with the flag set to true, and a failure is only logged;
                // the new item then gets its uid from the result of removeMealItem.
                repository.saveMealItem(
                    oldMealItem,
                    dateRegistry,
                    true
                ).onSuccess {
                    Log.d("EXCHANGEFOOD", "deleting food to exhange")
                }.onFailure {
                    Log.e("EXCHANGEFOOD", "fail", it)
                }

                // Elimina el meal item
                repository.removeMealItem(newMealItem, meal, null)
                    .onSuccess { deleteMeal ->
                        newMealItem.uid = deleteMeal.uid
                    }.onFailure {
                            Log.e("EXCHANGEFOOD", "fail", it)
                    }

                // Actualiza el daily record
                CoroutineScope(Dispatchers.IO).launch {
                    // The update runs on a new IO scope and is not awaited, so exchangeFood
                    // carries on without waiting for it.
                    updateDailyRecordForMealItemExchange(
                        dailyRecord
                    )
                }

            } else {
                // In this branch the new item keeps the old item's uid directly, instead of taking
                // it from removeMealItem.
                newMealItem.uid = oldMealItem.uid
                newMealItem.order = oldMealItem.order

                // Saves the new item against the record's realRegistrationDate.
                BottomSheetFactory.updateRecordForMealItem(
                    repository,
                    newMealItem,
                    meal,
                    dailyRecord.realRegistrationDate
                )

                // Actualiza el daily record
                CoroutineScope(Dispatchers.IO).launch {
                    updateDailyRecordForMealItemExchangeAlt(
                        dailyRecord
                    )
                }
            }

            // Only RegularItem replacements are removed from the repetitive list for this record's
            // date; an exception there is printed and does not stop the exchange.
            if (newMealItem is RegularItem) {
                // Elimina de la lista de repetitivo del dia actual
                try {
                    regularItemSaver
                        .removeDateFromRepetitiveItems(
                            dailyRecord.realRegistrationDate,
                            listOf(newMealItem)
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Retorna el daily record actualizado y el meal item cambiado
            val updatedDailyRecord = dailyRecordRepository.fetchDailyRecord(
                dailyRecord.dailyRecordID
            ).fold(
                onSuccess = { record  ->
                    record
                },
                onFailure = {
                    null
                }
            )

            // If fetchDailyRecord fails, the record is null, so callers must handle a missing
            // record even when the exchange succeeds.
            return Response.Success(
                Pair(
                    newMealItem,
                    updatedDailyRecord
                )
            )
        } catch (e: Exception) {
            // Every Exception, including the limit Failure and errors from loadFoods, is returned
            // as Response.Error.
            return Response.Error(e)
        } catch (e: Failure) {
            return Response.Error(e)
        }
    }

}
