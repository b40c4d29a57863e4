/*
 * Wraps a daily record in a function whose behavior depends on mode. Mode 0 tests a Date against
 * the record's day. Every other mode writes the record's document id and fixed status into a
 * Bundle and returns Unit.
 */
package app.syronex

import android.os.Bundle
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import mathutil.StringUtils2
import java.util.Date

class DailyRecordBundleFunction(
    private val dailyRecord: DailyRecord,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        return when (mode) {
            // The event is read as UTC and shifted to the system zone before both sides are cut to
            // the day.
            0 -> DateUtils.truncateToDay(DateUtils.toSystemZoneFromUtc(event as Date)) ==
                    DateUtils.truncateToDay(dailyRecord.realRegistrationDate)

            1 -> {
                val bundle = event as Bundle
                bundle.putString("doc_id", StringUtils2.truncate(100, dailyRecord.fetchDailyRecordDocument()))
                val fixedStatus = dailyRecord.mealProgress.fixedStatus ?: -1
                bundle.putInt("fixed", fixedStatus)
                Unit
            }

            else -> {
                val bundle = event as Bundle
                bundle.putString("doc_id", StringUtils2.truncate(100, dailyRecord.fetchDailyRecordDocument()))
                val fixedStatus = dailyRecord.mealProgress.fixedStatus ?: -1
                bundle.putInt("fixed", fixedStatus)
                Unit
            }
        }
    }
}
