/*
 * Removes one selected date from the repetitive items among a day's regular items. It keeps only
 * the repetitive entries, fetches the stored repetitive items once through the repository, matches
 * them by UID, strips the selected day (time removed, then converted by DateUtils) from each
 * match's datesUTC, and sends all changed items to updateRepetitiveRegularItems in one call.
 */
package app.meals.sync

import android.util.Log
import app.sync3.AuthRepository2
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class RepetitiveItemDateCleaner(
    val mealRepository: AuthRepository2
) {
    /**
     * Guess: MealPlanBuilder.addRepetitiveRegularPlan's call once the day's repetitive items were
     * copied into its record (same date and item list): [removeDateFromRepetitiveItems].
     */
    suspend fun handleRegularPlans(selectedDate: Date, regularItems: List<RegularItem>) =
        removeDateFromRepetitiveItems(selectedDate, regularItems)

    suspend fun removeDateFromRepetitiveItems(
        selectedDate: Date,
        regularItems: List<RegularItem>
    ) {
        // Any exception is caught and printed here, so callers get no signal that the update
        // failed.
        try {
            val repetitiveItems = regularItems.filter { it.isRepetitiveRegularItem }
            Log.d("regularItems", "RegularItemsTodELETE " + repetitiveItems)
            // Returning early skips the repository fetch when none of the items are repetitive.
            if (repetitiveItems.isEmpty()) return

            // Fetch all repetitive items once
            val listOfRepetitiveUIDs = repetitiveItems.map { it.repetitiveRegularItemUID }
            val repetitiveItemsFromFirestore: List<RepetitiveRegularItem> =
                mealRepository.fetchRepetitiveRegularItems()

            // UIDs with no matching fetched item are dropped by mapNotNull; find takes the first
            // item with that UID, so a duplicated UID yields the same object twice.
            val itemsToUpdate = listOfRepetitiveUIDs.mapNotNull { uid ->
                val item = repetitiveItemsFromFirestore.find { it.uid == uid }
                item?.let {
                    val dateWithoutTime = DateUtils.removeTime(selectedDate)
                    val dateUTC = DateUtils.convertToUtc(dateWithoutTime)
                    println("dateUTC $dateUTC")
                    val updatedDates = it.datesUTC.toMutableList()
                    // Only the first element equal to dateUTC is removed; if it is absent, the
                    // list is unchanged but the item is still updated.
                    updatedDates.remove(dateUTC)
                    it.datesUTC = updatedDates
                    CoroutineScope(Dispatchers.IO).launch {
                        mealRepository.saveRepetitiveRegularItem(it)
                    }
                    it
                }
            }

            // Update all affected items together
            mealRepository.updateRepetitiveRegularItems(itemsToUpdate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
