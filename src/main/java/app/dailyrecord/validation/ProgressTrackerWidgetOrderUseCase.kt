/*
 * Gives the progress tracker its repository operations: saving two card-order lists, observing the
 * stored weight history and the current user, and turning a weight range into date-labelled
 * points. The save methods catch and log any exception, so callers never see a failed write. The
 * user flow swaps any error for a null user, whether it fails while being built or while being
 * collected. The weight-range flow runs its upstream on the IO dispatcher and maps each emitted
 * list into sorted label/value pairs.
 */
package app.dailyrecord.validation

import android.util.Log
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable
import app.helpers.AppHelper
import app.meal.AppConfig
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ProgressTrackerWidgetOrderUseCase(
    private val repository: UserRepository2
) {

    suspend fun updateWidgetOrder(list: MutableList<String>) {
            try {
                // Mutates the caller's list and drops only the first "addMore";
                // ProgressWidgetListBuilder puts that entry back at the end when it orders the
                // cards.
                list.remove("addMore")
                repository.saveProgressCardsOrder(list)
            } catch (error: Exception) {
                Log.e("Error","UpdateProgressTrackerWidgetOrderUseCase",error)
            }
        }

    /**
     * Saves through saveCardsOrder, not saveProgressCardsOrder, and keeps the list unchanged,
     * including any "addMore" entry.
     */
    suspend fun saveWidgetOrder(list: List<String>) {
            try {
                repository.saveCardsOrder(list)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }

    suspend fun observeWeightHistory(): Flow<List<WeightModel>>  {
            // Room re-runs getAllWeights each time the WEIGHTMODEL table is invalidated and emits
            // the new list, outside a transaction (false).
            return CoroutinesRoom.createFlow(repository.weightDao.weightDao.database, false, arrayOf("WEIGHTMODEL"), Callable<List<WeightModel>> { repository.weightDao.getAllWeights() })
        }

    fun observeUserFlow(): Flow<User?> =
        try {
            repository.sessionStore.observeUsers()
                .catch { throwable ->
                    Log.e("User_Flow", "fail",throwable)
                    // After an upstream failure the flow emits one null and completes instead of
                    // rethrowing.
                    emit(null)
                }
        } catch (throwable: Exception) {
            // Catches exceptions thrown while obtaining the flow itself, before anything is
            // collected.
            Log.e("User_Flow", "fail",throwable)
            flow { emit(null) }
        }

    fun observeWeightsBetween(start: Long, end: Long): Flow<List<FormattedWeight>> {
        // The formatter is built once per call, using the app's selected locale.
        val outFmt = DateTimeFormatter.ofPattern("dd-MM-yyyy", AppHelper.getLocale(AppConfig.selectedLocale))
            return repository.fetchWeightBetweenSkipLocal(start,end)
                .flowOn(Dispatchers.IO)
                .map { list ->
                    list.mapNotNull {
                        // Entries with a null value are dropped by mapNotNull.
                        it.value?.let { w ->
                            val label = Instant.ofEpochMilli(w.realRegistrationDate.time)
                                .atZone(ZoneId.systemDefault())
                                .toLocalDate()
                                .format(outFmt)
                            label to w.value.toFloat()
                        }
                    }.sortedBy { it.first }.map { FormattedWeight(it.first, it.second ) }
                }
        }

    // ---------------------------------------------------------------- few20nb: members its callers use

    /** [observeWeightHistory] under the name FlowCollectorCoroutine loads the weights by. */
    suspend fun loadFlow(): Flow<List<WeightModel>> = observeWeightHistory()
}
