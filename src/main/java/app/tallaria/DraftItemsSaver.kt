package app.tallaria

import app.failures.toResponseFailure
import app.notifications4.startOfDay
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraftItemsSaver(
    private val client: DailyRecordSync,
    private val recordRepository: DailyRecordRepository2,
    private val mealRepository: MealRepository
) {
    /**
     * Copies each matching log's processed draft items onto the day's meals, saves them, starts a
     * background sync, and returns the day re-read from the repository.
     */
    suspend fun saveDraftItems(
        items: List<MealLog>,
        currentDailyRecord: DailyRecord
    ): Response<DailyRecord> {
        return try {
            // Meals with no log of the same meal type id keep their existing draft items; extra
            // logs with no matching meal are ignored.
            currentDailyRecord.mealProgress.meals.forEach { mealRegister ->
                items.firstOrNull { it.id == mealRegister.mealTypeModel.id }?.let { foundItem ->
                    mealRegister.draftItems = foundItem.draftMealItemsProcesed
                    println("NEW DRAFT ITEMS ${mealRegister.draftItems}")
                    // Saved per meal, so a failure partway leaves earlier meals already written.
                    mealRepository.saveMealDraftItems(currentDailyRecord, mealRegister)
                }
            }

            // Sync in the background on a separate scope; the caller does not wait for it
            CoroutineScope(Dispatchers.IO).launch {
                client.launchSync(
                    currentDailyRecord.realRegistrationDate.startOfDay,
                    "save_draft_items"
                )
            }
            // Read back right away, so the result need not include changes from the background
            // sync.
            when (val response = recordRepository.fetchDailyRecord(currentDailyRecord.realRegistrationDate)) {
                is Response.Success -> Response.Success(response.data!!)
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            // Any exception from saving or reading becomes an error response instead of
            // propagating.
            e.toResponseFailure(e)
        }
    }

    /**
     * The log sheet's save of its edited voice meal logs [items] into [record]
     * (SaveDailyRecordIfPresent): [saveDraftItems] with the [MealLog]s of [items]. Guess: a null
     * list saves no meal's drafts (as a list without matching logs), then syncs and re-reads.
     */
    suspend fun updateMealItems(items: List<*>?, record: DailyRecord): Response<DailyRecord> =
        saveDraftItems(items.orEmpty().filterIsInstance<MealLog>(), record)
}
