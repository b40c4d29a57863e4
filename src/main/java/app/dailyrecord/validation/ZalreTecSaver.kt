/*
 * Saves one body measure and, only after a successful save, syncs it through syncer; failures are
 * printed and not passed on.
 */
package app.dailyrecord.validation

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import app.sync3.CheckInRepository
import app.sync3.HealthConnectRepository
import app.sync3.UserRepository2

class ZalreTecSaver(
    checkInRepository: CheckInRepository,
    private val repository: UserRepository2,
    private val syncer: HealthConnectRepository
) {
    suspend fun saveMeasure(measure: ZalreTec) {
        try {
            val response = repository.saveZalreTec(measure)
            when (response) {
                is Response.Success<*> -> {
                    syncer.syncBodyMeasures(arrayListOf(measure))
                }
                is Response.Error -> throw response.failure
            }
        } catch (e: Exception) {
            // Save errors are rethrown into this catch, so saveMeasure returns normally whether or
            // not the measure was saved or synced.
            e.printStackTrace()
        }
    }
}
