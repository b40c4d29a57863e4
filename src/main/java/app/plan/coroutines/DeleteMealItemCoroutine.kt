/*
 * Deletes a meal item in two steps. First, under the delete lock, it removes the item from the
 * current daily record, publishes the rebuilt record and persists it. Then, under the save lock,
 * it asks the server to save the deletion. The three captured variables carry the removed item,
 * its copy and its meal out of the first block. On success the server's record is synced and the
 * selected date refreshed. On error the local removal is reverted and the record's sync status is
 * set to 2.
 */
package app.plan.coroutines

import android.util.Log
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import app.notifications4.ListUtils
import app.notifications4.ViewExtensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Date

class DeleteMealItemCoroutine(
    private val viewModel: PlanViewModel,
    private val item: MealItem,
    private val swipeDate: Date
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 350 ms before changing anything; if the launching scope is cancelled during this
        // wait, the deletion stops with no state changed.
        delay(350L)
        var deletedItem: MealItem? = null
        var deletedItemCopy: MealItem? = null
        var deletedMeal: Meal? = null
        // The item is first removed from the local record; the server call follows below
        viewModel.deleteLock.withLock {
            // Each return inside this block leaves invoke entirely, because withLock is inline, so
            // neither analytics nor the server call runs when the record, the item or its meal is
            // missing.
            val currentRecord = ViewExtensions.deepCopySerializable(viewModel.dailyRecordFlow.value ?: return)
            // Searches the items of all the day's meals
            val itemToRemove = g_2.h0(currentRecord.mealProgress.meals).firstOrNull { it.uniqueID == item.uniqueID } ?: return
            // The meal is matched by the item's mealID2; if no meal matches, the block exits
            // before the pending set or the flow is touched.
            deletedMeal = currentRecord.mealProgress.meals.firstOrNull { it.id == itemToRemove.mealID2 } ?: return
            deletedItem = itemToRemove
            // This second value, not itemToRemove, is what SaveMealItemResult receives after a
            // successful save.
            deletedItemCopy = ViewExtensions.deepCopySerializable(itemToRemove)
            // The id is added before the record is rebuilt, so withPendingIds sees it;
            // syncRecordAfterDelete or revertRecord later receives the same id.
            viewModel.pendingUniqueIds.add(itemToRemove.uniqueID)
            val updatedMeals = PlanViewModel.removeItemFromMeals(currentRecord.mealProgress.meals, itemToRemove)
            val updatedRecord = PlanViewModel.withRecordSource(
                PlanViewModel.withPendingIds(
                    currentRecord.copy(mealProgress = currentRecord.mealProgress.copy(meals = ListUtils.toArrayList(updatedMeals))),
                    viewModel.pendingUniqueIds
                ),
                viewModel.recordSource
            )
            // Recalculated before the record is published, so the new value holds totals computed
            // after the removal.
            updatedRecord.mealProgress.updateConsumedCalories()
            // Publishing and persisting stay inside the delete lock, so a concurrent delete reads
            // this updated record rather than the previous one.
            viewModel.dailyRecordFlow.value = updatedRecord
            viewModel.persistDailyRecord(updatedRecord)
        }
        // Everything below runs outside the delete lock; these lets only unwrap values that were
        // all set whenever execution gets this far.
        deletedItem?.let { itemToDelete ->
            deletedItemCopy?.let { itemCopy ->
                deletedMeal?.let { meal ->
                    val user = viewModel.user.value as User?
                    if (item is Recipe) {
                        // The type of the constructor's item decides which event is logged; an
                        // item that is neither Recipe nor Food logs nothing.
                        viewModel.analyticsLogger.logRecipeDeletePlan(item, "swipe", user?.isPremium ?: false, item.fetchRecipeSourceForEvent())
                    }
                    if (item is Food) {
                        viewModel.analyticsLogger.logFoodDeletePlan(item, "swipe", item.fetchFoodSourceForEvent())
                    }
                    // Holding the save lock means the server call, the record sync and the refresh
                    // finish before any other holder of saveLock proceeds.
                    viewModel.saveLock.withLock {
                        when (val response = viewModel.mealItemSaver.saveMealItem(itemToDelete, swipeDate, "swipe")) {
                            is Response.Success -> {
                                Log.d("PlanAdapter", "success delete !!!")
                                // A null server record is still passed to the sync, but the day
                                // notification below is sent only for a non-null one.
                                val serverRecord = response.data as DailyRecord?
                                PlanViewModel.syncRecordAfterDelete(viewModel, serverRecord, itemToDelete.uniqueID)
                                // Result handling switches to the main thread, and the date
                                // refresh waits until it finishes.
                                withContext(Dispatchers.Main, SaveMealItemResult(viewModel, response, itemCopy, meal))
                                if (serverRecord != null) {
                                    viewModel.obvaBexNotifier.sendMasterGenerateDayNotification(serverRecord)
                                }
                                // Refreshes whichever date is selected now, which need not be
                                // swipeDate.
                                viewModel.refreshDate(viewModel.selectedDate.value, false)
                            }
                            is Response.Error -> {
                                // The removal is undone by unique id first; the status is then
                                // written to whatever record the flow holds afterwards, and to
                                // none if it is empty.
                                PlanViewModel.revertRecord(viewModel, itemToDelete.uniqueID)
                                val failedRecordId = viewModel.dailyRecordFlow.value?.dailyRecordID
                                if (failedRecordId != null) {
                                    PlanViewModel.markSyncStatus(viewModel, failedRecordId, 2)
                                }
                                val error = response.failure
                                Log.e("PlanAdapter", "fail", error)
                            }
                        }
                    }
                }
            }
        }
    }
}
