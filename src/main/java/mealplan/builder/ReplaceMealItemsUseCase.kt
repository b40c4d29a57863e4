package mealplan.builder

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.obrilor.ComparatorFactory
import app.meals.sync.RepetitiveItemDateCleaner
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Use case for replacing a meal item in a specific meal at a given date.
 *
 * This class:
 * - Replaces a specific [old] item in the meal with a list of [new] items.
 * - Reorders the new items and the items that follow the replaced one.
 * - Saves the replaced and reordered items to the local database.
 * - Reads the daily record for the given date.
 * - In the background, flags the user's shopping list for update and syncs the daily record.
 * - Handles any exceptions and reports them via `FirebaseCrashlytics`.
 *
 * @property mealRepository [MealRepository] Handles meal and meal item persistence.
 * @property userRepository [UserRepository2] Fetches and saves the current user.
 * @property dailyRecordRepository [DailyRecordRepository2] Used to retrieve the daily record for a date.
 * @property localStore [DailyRecordSync] Syncs the daily record.
 * @property itemSyncer [RepetitiveItemDateCleaner] Used to remove dates from repetitive items.
 *
 * @return [Response.Success] with an [InsertMealItemMealResponse] containing the daily record and the sorted new items.
 */

class ReplaceMealItemsUseCase @Inject constructor(
    private val mealRepository: MealRepository,
    private val userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val localStore: DailyRecordSync,
    private val analyticsLogger: AnalyticsLogger,
    private val itemSyncer: RepetitiveItemDateCleaner,
) {


    suspend fun replaceMealItems(
        old: MealItem,
        new: ArrayList<MealItem>,
        date: Date,
        meal: Meal
    ): Response<InsertMealItemMealResponse> {

        return try {

            // The call throws if there is no current user, and the catch below turns that into
            // Response.Error.
            val user = userRepository.getCurrentUser()!!

            val mealItems = meal.fetchMealItems()
            val sortedItems =
                mealItems.sortedWith(ComparatorFactory(25)).toMutableList()
            // If old is not in the meal, indexOfFirst gives -1 and the next line throws, which
            // ends in the catch below.
            val indexOfReplaced = sortedItems.indexOfFirst { it.uniqueID == old.uniqueID }
            val oldItem = sortedItems[indexOfReplaced]

            // The replaced item comes out of the list, so it is neither renumbered nor returned
            // among the items that follow.
            oldItem?.let { sortedItems.remove(it) }

            val mealItemsLeft = mutableListOf<MealItem>()
            sortedItems.forEach { mealItemForward ->
                if (mealItemForward.order >= oldItem?.order ?: 0) {
                    mealItemsLeft.add(mealItemForward)
                }
            }

            // re order new items
            var index = oldItem?.order ?: 0
            // New items get fresh ids and the meal id for this user, date and meal, then orders
            // that continue from the replaced item. Example: old order 3, two new items, so the
            // new items get 4 and 5 and the items after them start at 6.
            val newItems = new.toMutableList().sortedWith(ComparatorFactory(26))
            newItems.forEach { mealItem ->
                mealItem.uniqueID = UUID.randomUUID().toString()
                mealItem.mealUID = MealModel.generateMealModelID(
                    user.userID,
                    date,
                    meal.id
                )
                index += 1
                mealItem.order = index

                Log.d(
                    "REPLACEOREDER",
                    "mealItemName : ${mealItem.name} order : ${index}"
                )
            }


            // re order rest items
            mealItemsLeft.forEach { mealItemForward ->
                index += 1
                // Items that follow are renumbered after the new items, so the orders stay unique
                // and in sequence.
                mealItemForward.order = index

                Log.d(
                    "REPLACEOREDER",
                    "RESTMEALITEMS : ${mealItemForward.name} order : ${index}"
                )
            }

            // The replaced item is saved first and on its own, without a remote upload; the new
            // items and the renumbered items are stored in the later calls.
            mealRepository.saveMealItem(oldItem!!, date, shouldUploadRemotely = false)
            val replaced =
                when (val mealItemsUpdated = mealRepository.saveMealItemList(newItems)) {
                    is Response.Success<*> -> {

                        // Orders are only updated once the new items have been saved, so a failed
                        // save leaves the old orders as they were.
                        mealRepository.updateMealItemOrders(mealItemsLeft)

                        val newDailyRecord = when (val dailyRecord =
                            dailyRecordRepository.getDailyRecordForDate(date)) {
                            is Response.Success -> {
                                dailyRecord.data
                            }

                            is Response.Error -> {
                                // A failed daily record read gives null here, and the !! further
                                // down turns it into an exception that is reported by the catch.
                                null
                            }
                        }

                        // This background job is not awaited: the response can come back before
                        // the shopping list flag is set and before the daily record sync has run.
                        CoroutineScope(Dispatchers.IO).launch {
                            val currentUser = userRepository.getCurrentUser()
                            currentUser?.shoppingList?.needsUpdate = true
                            userRepository.updateUser(currentUser!!, source = "ReplaceMealItemsUseCase")
                            localStore.launchSync(
                                date,
                                "replace_meal_items"
                            )


                            try {

                                // newItems is a List, so this check looks at the list itself and
                                // not at its elements.
                                if (newItems is RegularItem) {
                                    itemSyncer.removeDateFromRepetitiveItems(
                                        date,
                                        listOf(newItems)
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }


                        // The response carries the new items with the ids and orders given to them
                        // above.
                        Response.Success(
                            InsertMealItemMealResponse(
                                newDailyRecord!!, newItems
                            )
                        )
                    }

                    is Response.Error -> {
                        mealItemsUpdated
                    }
                }

            replaced

        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure is both reported to FirebaseCrashlytics and returned as Response.Error, so
            // callers never see the exception thrown.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }


    }

    /** [originalItem] of [originalMeal] replaced by [newItem] on [realRegistrationDate] ([replaceMealItems]), in the form the builder's item swap (InsertMealItemLambda) calls. */
    suspend fun execute(
        originalItem: MealItem,
        newItem: MealItem,
        realRegistrationDate: Date,
        originalMeal: Meal
    ): Response<InsertMealItemMealResponse> = replaceMealItems(originalItem, arrayListOf(newItem), realRegistrationDate, originalMeal)
}
