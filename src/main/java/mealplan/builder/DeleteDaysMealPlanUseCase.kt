/*
 * Deletes the planned meals on a set of days and takes those days out of the repetitive regular
 * items that cover them. It maps the dates to daily record IDs, gathers the meal items of the
 * matching records in the given PlanData, and deletes them. It then removes the same UTC dates
 * from the repetitive items that containsDate matches, saves the result, and hands it to a
 * background sync. Any exception is printed and yields an empty list.
 */
package mealplan.builder

import android.util.Log
import app.notifications4.DateUtils
import app.notifications4.ListUtils
import app.notifications4.deepCopySerializable
import app.sync3.AuthRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class DeleteDaysMealPlanUseCase(
    private val planRepository: MealRepository,
    private val userRepository: UserRepository2,
    private val dailyRecordRepository: AuthRepository2,
    private val mealItemStore: DailyRecordSync
) {
    /**
     * Dates are converted with DateUtils.toUtcDate and deduplicated before IDs are built, so two
     * dates on the same UTC day give one ID. The containsDate check and the background sync still
     * receive the raw dates.
     */
    suspend fun execute(dates: List<Date>, planData: PlanData): List<RepetitiveRegularItem>{
        return try {
            // If there is no current user, the !! throws, and the catch returns an empty list
            // before anything is deleted.
            val userData = userRepository.getCurrentUser()!!
            val UTCs = dates.map { DateUtils.toUtcDate(it) }
            val UTCsDistinct = UTCs.distinct()
            val dailyRecordIDs = UTCsDistinct.map { DailyRecordModel.generateDailyRecordIDModel(it, userData.userID) }
            val repetitiveReguarItems = dailyRecordRepository.getRepetitiveRegularItems()
            val repetitiveRegularItemsToRemoveDates = repetitiveReguarItems.filter {
                    repetitiveItem -> repetitiveItem.containsDate(dates)
            }
            // Only days present in planData are used, so a date with no record in the plan
            // contributes no meal items.
            val dailyRecords = planData.dailyRecordPlanData.filter { dailyData ->
                dailyRecordIDs.contains(dailyData.dailyRecord.dailyRecordID)
            }
            val mealItems = mutableListOf<MealItem>()
            dailyRecords.forEach { dailyRecordPlanItem ->
                mealItems.addAll(dailyRecordPlanItem.dailyRecord.mealProgress.meals.flatMap { it.fetchMealItems() })
            }
            // Dates are trimmed on the deepCopySerializable results, not on the fetched list that
            // the method returns.
            val copiedRepetitiveItemsToRemove = repetitiveRegularItemsToRemoveDates.map { it.deepCopySerializable() }
            copiedRepetitiveItemsToRemove.forEach { repetitiveRegularItem ->
                val datesUTC = ListUtils.toArrayList(repetitiveRegularItem.datesUTC)
                // Entries are compared against the distinct UTC dates, so only values equal to a
                // normalised target date are dropped.
                datesUTC.removeIf{
                    UTCsDistinct.contains(it)
                }
                repetitiveRegularItem.datesUTC = datesUTC
            }
            val mealItemsList = ListUtils.toArrayList(mealItems)
            // Meal items are deleted before the repetitive items are updated. A throw in either
            // call skips the remaining steps and returns an empty list.
            planRepository.deleteMealItems(mealItemsList)
            dailyRecordRepository.updateRepetitiveRegularItems(
                items = copiedRepetitiveItemsToRemove
            )
            // The sync runs in a new IO scope that is not tied to the caller. execute returns
            // without waiting for it, and its failures are not caught here.
            CoroutineScope(Dispatchers.IO).launch {
                mealItemStore.removedRepetitiveItemsWithDate(datesUTC = dates, repetitiveReguarItems = ArrayList(copiedRepetitiveItemsToRemove))
            }
            Log.d("DeleteDaysPlannedMealPlanBuilderUseCase", "repetiivereuglaritems size ${repetitiveRegularItemsToRemoveDates.size}")
            return repetitiveRegularItemsToRemoveDates
        } catch (exception: Exception){
            exception.printStackTrace()
            emptyList()
        }
    }
    /** For DeleteDaysPlannedCoroutine, which deletes each repetitive item through it: the daily-record repository, which holds deleteRepetitiveItem. */
    val repetitiveItemRepository: AuthRepository2 get() = dailyRecordRepository
    /**
     * Guess: for DeleteDaysPlannedCoroutine, which deletes each planned day through it once its meal
     * items are gone locally: the daily record sync, which uploads the emptied day (deletePlannedDay).
     */
    val plannedDayRepository: DailyRecordSync get() = mealItemStore
}
