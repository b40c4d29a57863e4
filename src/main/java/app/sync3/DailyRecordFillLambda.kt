/*
 * Creates missing daily records one calendar day at a time, from startDate up to the day
 * containing currentTime. startDate is a shared Ref, so the caller can see the last date the loop
 * reached. A day counts as existing when its start-of-day timestamp is in existingRecordsMap or
 * existingTimestamps; otherwise repository.createDailyRecord builds the record. A failure on one
 * day is reported and skipped, and cancellation ends the loop. If the scope is no longer active
 * afterwards, a timeout is logged to the crash reporter.
 */
package app.sync3

import android.util.Log
import app.notifications4.DateUtils
import app.reporting.CrashReporterProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.HashSet

suspend fun dailyRecordFill(scope: CoroutineScope,
                            startDate: Ref.ObjectRef<Date>,
                            currentTime: Long,
                            old: ArrayList<DailyRecordModel>,
                            existingRecordsMap: Map<Long, *>,
                            existingTimestamps: HashSet<Long>,
                            repository: UserRepository,
                            plans: ArrayList<*>,
                            query: User,
                            prefs: PreferencesModel) {
    // Day starts are compared, so any time within the last day includes it: starting Monday 15:00
    // with currentTime Wednesday 09:00 visits Monday, Tuesday and Wednesday.
    while (DateUtils.startOfDay(startDate.element).time <= currentTime) {
        val fillDateTimestamp = DateUtils.startOfDay(startDate.element).time
        try {
            old.any { DateUtils.startOfDay(it.registrationDate).time == fillDateTimestamp }
            // Keys must be start-of-day milliseconds to match.
            val alreadyExists = existingRecordsMap.containsKey(fillDateTimestamp) ||
                    existingTimestamps.contains(fillDateTimestamp)
            if (!alreadyExists) {
                println("CREATING NEW DAILY RECORD (Default fill loop) for ${startDate.element}")
                repository.createDailyRecord(
                    old,
                    plans,
                    startDate.element,
                    query,
                    prefs
                )
            }
            startDate.element = DateUtils.addDays(1, startDate.element)
        } catch (e: Exception) {
            // Cancellation stops the loop without being reported as a per-day error, and startDate
            // stays on the day being processed.
            if (e is CancellationException) break
            e.printAndReport(e)
            Log.e(
                "DailyRecordFillLoop",
                "Error en bucle de relleno para ${startDate.element}, saltando al siguiente día.",
                e
            )
            // Advancing here too keeps a day that always fails from being retried forever.
            startDate.element = DateUtils.addDays(1, startDate.element)
        }
    }
    // A scope that is still active means the loop ended by reaching currentTime.
    if (scope.coroutineContext.isActive) {
        Log.d( "DailyRecordFillLoop","Bucle de relleno completado.")
        return
    }
    Log.w(
        "DailyRecordFillLoop",
        "Timeout alcanzado durante el bucle de relleno."
    )
    CrashReporterProvider.getCrashReporter().log(
        "Timeout en DailyRecordFillLoop. Última fecha intentada: ${startDate.element}"
    )
}
