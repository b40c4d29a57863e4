/*
 * Fetches an insight summary for a day, caches it under the given key and writes it into the card
 * at a fixed list index. The date comes from the tracker's registration date, or else from the
 * selected day. The loader is read from its state when the coroutine runs, so the newest loader is
 * used. In both outcomes the list is copied and the InsightCard at the index is rebuilt, so the
 * element there must be an InsightCard and the index must be in range.
 */
package app.calendar.pager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import app.notifications4.DateUtils
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import nutrition.model.InsightCard

class LoadInsightSummary(private val tracker: DailyRecorDTOProgressTracker?, private val date: LocalDate?, private val insightsCache: SnapshotStateMap<String, ObriLorSummary>, private val key: String, private val index: Int, private val loaderState: MutableState<suspend (Date?) -> ObriLorSummary?>, private val itemsState: MutableState<List<Any>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
                // Falls back to the selected date when the tracker has no registration date
                val registrationDate: Date = this.tracker?.realRegistrationDate ?: run {
                    // With neither a tracker date nor a selected day, the coroutine returns and
                    // leaves the list and cache unchanged.
                    val it = this.date ?: return
                    DateUtils.toDate(it)
                }
                val loader = this.loaderState.value
                val summary = loader.invoke(registrationDate) as ObriLorSummary?

                if (summary != null) {
                    insightsCache.put(key, summary)
                    val updated = itemsState.value.toMutableList()
                    val old = (updated[this.index] as InsightCard)
                    // A null title or summary becomes an empty string, for example title null and
                    // summary "x" gives copy("", "x").
                    updated[this.index] = InsightCard(old.id, old.content.copy(summary.title ?: "", summary.summary ?: ""))
                    itemsState.value = updated
                } else {
                    val updated = itemsState.value.toMutableList()
                    val old = (updated[this.index] as InsightCard)
                    updated[this.index] = InsightCard(old.id, old.content.copy())
                    itemsState.value = updated
                }
    }
}
