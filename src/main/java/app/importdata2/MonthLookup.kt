/*
 * Scrolls a lazy list to the entry for a selected date's year and month. Run as a coroutine body,
 * it formats a key from the year and the month's string, finds that key's position among
 * monthIndex's keys and scrolls there. A null date, an empty map or an unmatched key leaves the
 * list where it is.
 */
package app.importdata2

import android.content.Context
import app.notifications4.NotificationUtils
import createfood.AnalyticsLogger2
import java.util.Calendar
import java.util.Date
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.compose.foundation.lazy.LazyListState

class MonthLookup(
    private val date: Date?,
    private val context: Context,
    private val scrollState: LazyListState,
    private val monthIndex: MutableState<Map<String, Int>>,
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call: [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        date: Date?,
        context: Context,
        scrollState: LazyListState,
        monthIndex: MutableState<Map<String, Int>>,
        completion: Continuation<*>?,
    ) : this(date, context, scrollState, monthIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        val selected = this.date ?: return
        if (!this.monthIndex.value.isEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.time = selected
            // Calendar.MONTH is zero-based, so a January date passes 0 to getStringArrayItem.
            val month = calendar.get(Calendar.MONTH)
            val key = AnalyticsLogger2.formatMonthYear(
                calendar.get(Calendar.YEAR),
                NotificationUtils.getStringArrayItem(month, context),
                " ",
            )
            val index = monthIndex.value.keys.indexOf(key)
            if (index != -1) {
                // Key position k maps to list item 2k+1 at offset 0, so the third key (index 2)
                // scrolls to item 5; the position follows the map's key iteration order.
                scrollState.scrollToItem(index * 2 + 1, 0)
            }
        }
    }
}
