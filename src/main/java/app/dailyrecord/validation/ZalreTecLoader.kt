/*
 * Stores a body measure, starts a background save and health sync for it, then answers every body
 * measure from timestamp 0 to the range end of now. invoke deletes one measure and answers the
 * measures that remain.
 */
package app.dailyrecord.validation

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.HealthConnectRepository
import app.sync3.UserRepository2
import app.notifications4.toRangeEnd
import java.util.Date

class ZalreTecLoader(
    private val repository: UserRepository2,
    private val syncer: HealthConnectRepository
) {
    suspend fun fetchMeasureHistory(measure: ZalreTec): Response<List<ZalreTec>> {
        return try {
            // A store error is rethrown so the catch turns it into Response.Error before anything
            // is launched or fetched.
            repository.storeZalreTec(measure).let { response ->
                when (response) {
                    is Response.Success<*> -> { }
                    is Response.Error -> throw response.failure
                }
            }

            // Save and sync in the background without waiting for it
            CoroutineScope(Dispatchers.IO).launch {
                // This scope is not the caller's, so fetchMeasureHistory neither awaits nor
                // cancels this work, and the sync runs only if saveZalreTec succeeds.
                repository.saveZalreTec(measure).let { response ->
                    when (response) {
                        is Response.Success<*> -> { }
                        is Response.Error -> return@launch
                    }
                }
                syncer.syncBodyMeasures(arrayListOf(measure))
            }

            val endTimestamp = Date().toRangeEnd().time
            val res = repository.fetchBodyMeasures(0L, endTimestamp)
            // A fetch failure still yields Success with an empty list, and the fetch does not wait
            // for the background save above.
            val measurements = when (res) {
                is Response.Success -> res.data
                is Response.Error -> emptyList()
            }

            Response.Success(measurements)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Deletes [measure] (the body-measure half of a check-in, DeleteCheckInUseCase) and answers the
     * measures that remain, as DeleteWeightUseCase does for weights.
     */
    suspend operator fun invoke(measure: ZalreTec): Response<List<ZalreTec>> =
        when (val deleted = repository.deleteZalreTec(measure)) {
            is Response.Success -> repository.fetchBodyMeasures(0L, Date().toRangeEnd().time)
            is Response.Error -> deleted
        }
}
