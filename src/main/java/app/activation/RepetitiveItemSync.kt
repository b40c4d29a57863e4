package app.activation

import app.notifications4.DateUtils
import app.notifications4.deepCopySerializable
import app.failures.toResponseFailure as toFailureResponse
import app.sync3.DailyRecordRepository
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.RegularItemRepository
import app.sync3.UserRepository
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

class RepetitiveItemSync(
    private val syncApi: DailyRecordSync,
    private val dailyRecordRepo: DailyRecordRepository,
    private val localDao: MealRepository,
    private val regularItemRepo: RegularItemRepository,
    private val userRepo: UserRepository
) {

    /**
     * Applies a repetitive regular item.
     *
     * Steps:
     *  1) stores the repetitive item and removes its regular items from the records of daysToApply
     *  2) adds a copy of its regular item to the matching meals of the records of daysToAddTheItem
     *  3) syncs every day whose items were removed and every day of daysToAddTheItem in the background.
     */
    suspend fun applyRepetitiveItem(
        repetitive: RepetitiveRegularItem,
        daysToAddTheItem: List<Date>,
        daysToApply: List<Date>
    ) : Response<Boolean>  {
        return try {
            val currentUser = userRepo.fetchUser()

            // Fetch daily records
            val allDailyRecords = dailyRecordRepo.fetchDailyRecords(Date())
            // Days are compared by their formatted day string, so any time of day within the same
            // day matches.
            val daysToApplyUIDs = daysToApply.map { DateUtils.formatDay(it) }
            val daysToAddUIDs   = daysToAddTheItem.map { DateUtils.formatDay(it) }

            // Filter daily records
            val dailyRecordsToApply = allDailyRecords?.filter { record ->
                daysToApplyUIDs.contains(DateUtils.formatDay(record.realRegistrationDate))
            }
            // If no records are fetched, both filtered lists are null and the delete and insert
            // steps do nothing, though the repetitive item is still stored.
            val dailyRecordsToAdd = allDailyRecords?.filter { record ->
                daysToAddUIDs.contains(DateUtils.formatDay(record.realRegistrationDate))
            }

            // 1) Store the repetitive item
            regularItemRepo.saveRepetitiveItems(listOf(repetitive))
            regularItemRepo.updateRepetitiveItem(repetitive)

            // Delete old items linked to that repetitive in daysToApply
            val regularItemsToDelete = arrayListOf<RegularItem>()
            val datesToDeleteRemote  = arrayListOf<Date>()
            dailyRecordsToApply?.forEach { dr ->
                dr.mealProgress.meals.forEach { m ->
                    val items = m.fetchRegularItems()
                    items.forEach { item ->
                        if (item.repetitiveRegularItemUID == repetitive.uid) {
                            regularItemsToDelete.add(item)
                            // One date is added per matching item, so a day holding several linked
                            // items is synced more than once.
                            datesToDeleteRemote.add(dr.realRegistrationDate)
                        }
                    }
                }
            }
            // delete them locally
            localDao.deleteRegularItems(regularItemsToDelete)

            // 2) Insert new items in daysToAddTheItem
            val regularItemsToInsert = arrayListOf<RegularItem>()
            dailyRecordsToAdd?.forEach { dr ->
                dr.mealProgress.meals.forEach { m ->
                    if (repetitive.selectedMealTypes.contains(m.mealTypeModel.id)) {
                        // Each matching meal gets its own deep copy, so the mutations below never
                        // touch the item held by the repetitive or by another meal.
                        val newRegItem = repetitive.regularItem
                            .convertIntoRegularItem()
                            .deepCopySerializable()

                        // Food => set purchased = false
                        when (newRegItem) {
                            is Food -> newRegItem.isPurchased = false
                        }
                        newRegItem.isEaten = false
                        newRegItem.repetitiveRegularItemUID = repetitive.uid
                        // The meal UID is built from the user, the meal and the record's
                        // registration date, which ties the copy to that day's meal.
                        newRegItem.mealUID = (
                            Meal.generateMealUID(
                                currentUser!!.userID,
                                m,
                                dr.registrationDate
                            )
                        )
                        // A fresh UUID keeps copies added to different days and meals from sharing
                        // a unique ID.
                        newRegItem.uniqueID = UUID.randomUUID().toString()
                        // Uses the current highest order in the meal rather than one past it, so
                        // the new item ties with the last one; an empty meal gives 0.
                        val maxOrder = m.fetchMealItems().maxOfOrNull { it.order } ?: 0
                        newRegItem.order = maxOrder
                        newRegItem.registrationDate = Date()

                        // also add to in-memory meal
                        m.addMealItems(listOf(newRegItem))

                        // track
                        regularItemsToInsert.add(newRegItem)
                    }
                }
            }
            // insert them locally
            localDao.insertRegularItems(regularItemsToInsert)

            // 3) syncApi for each day whose items were deleted, then for daysToAddTheItem
            CoroutineScope(Dispatchers.IO).launch {
                for (day in datesToDeleteRemote) {
                    syncApi.launchSync(day, "delete_multiple_days_regular_item")
                }
                // Every requested day is synced, including days where no matching meal was found.
                for (day in daysToAddTheItem){
                    syncApi.launchSync(day, "delete_multiple_days_regular_item")
                }
            }
            Response.Success(true)
        }catch (e: Exception){
            // Any failure before the background launch, including a failed fetch, save, delete or
            // insert, becomes a failure response; earlier local writes are not undone.
            e.toFailureResponse(e)
        }
    }



    /**
     * Uploads the days of [range], both ends included ([DailyRecordSync.updateDateRange]), as
     * CalendarViewModel.onRepetitiveItemUpdated calls it for the selected dates after a repetitive
     * item changed (guess: the days it was applied to are synced, as applyRepetitiveItem syncs its days).
     */
    suspend operator fun invoke(range: ClosedRange<Date>) =
        syncApi.updateDateRange(range.start, range.endInclusive)
}
