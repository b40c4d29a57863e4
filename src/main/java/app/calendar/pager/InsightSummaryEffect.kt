package app.calendar.pager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * The insight card's LaunchedEffect body that ProgressItemContent keys on the record id:
 * [LoadInsightSummary], which loads the summary with the loader in [loaderState] (the
 * rememberUpdatedState of the suspend loader), caches it under [key] and replaces the card at
 * [index] in [itemsState]; the content lambda holds these untyped.
 */
@Suppress("UNCHECKED_CAST")
fun InsightSummaryEffect(
    tracker: DailyRecorDTOProgressTracker?,
    date: LocalDate?,
    insightsCache: SnapshotStateMap<String, ObriLorSummary?>,
    key: String,
    index: Int,
    loaderState: State<Any?>,
    itemsState: MutableState<*>,
): suspend (CoroutineScope) -> Unit = LoadInsightSummary(
    tracker,
    date,
    insightsCache as SnapshotStateMap<String, ObriLorSummary>,
    key,
    index,
    loaderState as MutableState<suspend (Date?) -> ObriLorSummary?>,
    itemsState as MutableState<List<Any>>,
)
