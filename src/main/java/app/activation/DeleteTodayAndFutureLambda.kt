/*
 * Launches a delete_today_and_future sync through the binding's daily record sync for each stored
 * date.
 */
package app.activation

import app.sync3.DailyRecordSync
import app.compose2.AnimationBinding
import com.google.common.reflect.g0
import java.util.ArrayList
import java.util.Date

private class DeleteTodayAndFutureLambda(
    private val dates: ArrayList<Date>,
    private val binding: AnimationBinding
) {
    suspend fun invoke() {
        // Dates are synced one after another in list order, so an empty list launches nothing.
        for (date in dates) {
            (binding.dailyRecordSync as DailyRecordSync).launchSync(date, "delete_today_and_future")
        }
    }
}
