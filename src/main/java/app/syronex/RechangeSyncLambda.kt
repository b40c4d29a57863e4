/*
 * Runs the cleanup steps after rechanges are inserted across several dates, in a fixed order. It
 * syncs the favorite recipe, calls v_2.g0 for each date, deletes the repetitive regular items,
 * then removes dates from repetitive items in preferences. The favorite sync and the date removal
 * log and swallow their failures. The other steps are unguarded, so a throw there ends run early.
 */
package app.syronex

import android.util.Log
import app.notifications4.DateUtils
import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import java.util.Date
import kotlin.jvm.internal.Ref

class RechangeSyncLambda(
    private val datesToUpdate: LinkedHashSet<Date>,
    private val regularItems: List<RepetitiveRegularItem>,
    private val service: RepetitiveItemInserter,
    private val validateFlag: Ref.BooleanRef,
    private val tag: String,
    private val user: User,
    private val pairs: ArrayList<Pair<Date, List<Date>>>
) {

    suspend fun run() {
        // Dates are truncated only for this log line, and the loop below uses the original values.
        val uniqueDates = datesToUpdate.map { DateUtils.truncateToDay(it) }
        val itemIds = regularItems.map { it.uid }
        Log.d("INSERTRECHANGE", "postProcess start datesToUpdate=${uniqueDates} regularItemsToUpdate=${itemIds}")

        // Validate the favorite recipe if needed
        try {
            // validateFlag is a shared Ref, so run reads its value at the moment it executes.
            service.syncFavoriteRecipe(validateFlag = validateFlag.element, tag = tag, user2 = user)
        } catch (e: Exception) {
            Log.e("INSERTRECHANGE", "postProcess validateFavoriteRecipeIfNeeded failed", e)
        }

        // Update daily records for affected dates
        datesToUpdate.forEach { date ->
            v_2.g0(
                service.mealItemRepository,
                date,
                "insert_rechange_multiple_days"
            )
        }

        // Clean up repetitive items if any
        if (regularItems.isNotEmpty()) {
            // The items are deleted in bulk and then again one at a time.
            service.repetitiveDao.deleteRepetitiveRegularItems(regularItems)
            regularItems.forEach { merged ->
                service.repetitiveDao.deleteRepetitiveRegularItem(merged)
            }
        }

        try {
            pairs.forEach { (id, datesPass) ->
                service.preferencesRepository.removeDateFromRepetitiveItems(id, datesPass)
            }
        } catch (e: Exception) {
            Log.e("INSERTRECHANGE", "postProcess deleteDateRepetitiveRegularItem failed", e)
            e.printStackTrace()
        }

        Log.d("INSERTRECHANGE", "postProcess finished")
    }
}
