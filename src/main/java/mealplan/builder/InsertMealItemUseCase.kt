package mealplan.builder

import app.core.ResponseFactory
import app.meals.sync.RepetitiveItemDateCleaner
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Use case for inserting a meal item into a meal on a specific date.
 *
 * This class:
 * - Saves [item] for the given date without uploading it remotely.
 * - Adds the meal item to the target meal.
 * - Launches a background job that removes the date from repetitive items.
 * - Returns a [Response] containing the result of the operation.
 *
 * All heavy logic is wrapped in a try-catch and returns [Response.Success] or an error [Response].
 *
 * @property insertMealItem [MealRepository] Repository for meal item operations.
 * @property userRepository [UserRepository2] Handles user data.
 * @property dailyRecordRepository [DailyRecordRepository2] Retrieves daily records.
 * @property dailyRecordSync [DailyRecordSync] Syncs daily records.
 * @property repetitiveItemDateCleaner [RepetitiveItemDateCleaner] Used to manage repetitive items and their dates.
 */

@Singleton
class InsertMealItemUseCase @Inject constructor(
    private val insertMealItem: MealRepository,
    val userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    val dailyRecordSync: DailyRecordSync,
    private val analyticsLogger: AnalyticsLogger,
    private val repetitiveItemDateCleaner: RepetitiveItemDateCleaner
) {
    /** The repetitive-item date cleaner, as ReplaceMealItemLambda reaches it. */
    val repetitiveCleaner: RepetitiveItemDateCleaner get() = repetitiveItemDateCleaner

    suspend fun execute(
        item: MealItem,
        mealItem: MealItem,
        date: Date,
        meal: Meal
    ): Response<InsertMealItemMealResponse> {
        return try {
            // Both saves run with shouldUploadRemotely = false, so nothing is sent to the server
            // from this use case.
            insertMealItem.saveMealItem(item, date, shouldUploadRemotely = false)
            // Only mealItem is added to the meal; item was saved on its own in the step above, so
            // the two arguments may be different objects.
            val items = arrayListOf(mealItem)
            when (val result = insertMealItem.saveMealItems(
                items,
                meal,
                shouldUploadRemotely = false,
                addMealToPlan = false
            )) {
                is Response.Success -> {
                    // The cleanup runs on its own IO scope, not tied to the caller; the result is
                    // returned before it finishes, and its failures are only printed, never turned
                    // into an error response.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // Only a RegularItem has its date removed from repetitive items; other
                            // MealItem types skip the cleanup.
                            if (mealItem is RegularItem) {
                                repetitiveItemDateCleaner.removeDateFromRepetitiveItems(
                                    date, listOf(mealItem)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Response.Success(result.data)
                }

                is Response.Error -> {
                    // A failed saveMealItems is passed through as it is; the earlier saveMealItem
                    // call is not rolled back.
                    result
                }
            }
        } catch (e: Exception) {
            // Any exception from either save ends up here, including one thrown after item was
            // already stored.
            ResponseFactory.fromException(e, e)
        }
    }

    /** The analytics logger, for the builder's replace use case that the calendar view model builds alongside (CalendarViewModel.weekUseCase). */
    val analytics: AnalyticsLogger get() = analyticsLogger
}
