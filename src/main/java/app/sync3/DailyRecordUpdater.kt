/*
 * Refreshes an in-memory list of daily records with versions fetched for a date range. The caller
 * passes the list through a Ref.ObjectRef, and update replaces entries in place in
 * recordsRef.element, so the caller sees the changes through the same reference after update
 * returns. Entries dated on checkDate are never replaced.
 */
package app.sync3

import android.util.Log
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.notifications4.fetchDateWithFormatddMMyyyy
import kotlin.jvm.internal.Ref
import java.util.Date

class DailyRecordUpdater (
    private val owner: DailyRecordRepository2,
    private val user: User,
    private val startDate: Date,
    private val endDate: Date,
    private val recordsRef: Ref.ObjectRef<ArrayList<DailyRecord>>,
    private val checkDate: Date
) {

    /**
     * A failed fetch leaves the list unchanged, and each fetched record replaces at most one
     * entry.
     */
    suspend fun update() {
        val responseNewDailyRecordToUpdate = owner.dailyRecordSync.fetchDailyRecordsInRange(user.userID,startDate,endDate)
        when (responseNewDailyRecordToUpdate) {
            is Response.Error -> {}
            is Response.Success<*> -> {
                val fetchedRecords = responseNewDailyRecordToUpdate.data as List<DailyRecord>

                // Take a fetched record with id A and a list holding A dated on checkDate at
                // position 0 and A dated on another day at position 1: the search skips position 0
                // and matches position 1.
                for (newDailyRecordToUpdate in fetchedRecords) {
                    Log.d("DAILYRECORDUPDATING ", "newDailyRecordToUpdate ${newDailyRecordToUpdate.dailyRecordID} startDate ${startDate} enddate ${endDate} ")

                    // Primer registro con el mismo IDDailyRecord cuya fecha no coincide con el checkDate
                    val index = recordsRef.element.indexOfFirst { dailyrecord ->
                        dailyrecord.dailyRecordID == newDailyRecordToUpdate.dailyRecordID &&
                            dailyrecord.realRegistrationDate.fetchDateWithFormatddMMyyyy() != checkDate.fetchDateWithFormatddMMyyyy()
                    }

                    // Solo se reemplaza en su misma posición si el registro actual no tiene comidas
                    if (index != -1) {
                        // When the check below fails, the existing entry stays and the fetched
                        // record is dropped; when it passes, the fetched record takes the same
                        // position.
                        val dailyrecord = recordsRef.element[index]
                        if (g_2.h0(dailyrecord.mealProgress.meals).isEmpty()) {
                            recordsRef.element[index] = newDailyRecordToUpdate
                        }
                    }
                }
            }
        }

    }
}
