/*
 * Saves a daily record locally, then in the background optionally pushes it to the remote source
 * and starts a sync for the record's registration date. The returned response reflects only the
 * local save, and remote failures are only printed.
 */
package app.dailyrecord

import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DailyRecordSaver(
    private val remoteSource: DailyRecordRepository2,
    private val localSource: DailyRecordSync
) {
    suspend fun saveRecord(
        record: DailyRecord,
        extras: HashMap<String, Any>?,
        remoteSync: Boolean
    ): Response<Boolean> {
        return try {
            when (val result = remoteSource.updateDailyRecordLocal(record)) {
                is Response.Success -> {
                    result.data
                    // A fresh scope is created on each call, so this work is not tied to the
                    // caller's lifecycle and Success(true) is returned before it runs. Exceptions
                    // thrown inside it are not caught by the surrounding try.
                    CoroutineScope(Dispatchers.IO).launch {
                        if (remoteSync) {
                            when (val remoteUpdate = remoteSource.updateDailyRecordRemote(record, extras)) {
                                is Response.Success<*> -> {
                                }
                                is Response.Error -> {
                                    remoteUpdate.failure.printStackTrace()
                                    println(remoteUpdate.failure)
                                }
                            }
                        }
                        val realDate = record.realRegistrationDate
                        // The sync runs whether the remote update was skipped, succeeded or
                        // failed.
                        localSource.launchSync(realDate, entryPoint = "update_daily_record_local_and_remote")
                    }
                    Response.Success(true)
                }

                is Response.Error -> {
                    Response.Error(result.failure)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the local update call become an Error response instead of
            // propagating.
            Response.Error(e)
        }
    }
}
