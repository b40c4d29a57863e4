/*
 * Keeps the loaded plan in a session-only state flow and fills it in two passes: a bulk load over
 * a window from five years back to 90 days ahead, merged with today's daily record, then hydration
 * that fetches full records and patches them into entries already in the cache. refresh decides
 * whether a load is needed and skips overlapping runs through isRefreshing, and preloadPlanData
 * starts it in the repository's own IO scope. Hydration only edits a plan that is already cached,
 * so the bulk load must publish to cache before hydrateStoredRecords runs.
 */
package app.data.plan

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.notifications4.DateUtils
import app.planner.DailyRecordEntry
import app.planner.PlanUIState
import app.usecase.DailyRecordLoader
import app.usecase.PlanDataLoader
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class PlanDataRepository(
    private val remoteSource: PlanDataLoader,
    private val responseSource: DailyRecordLoader
) {
    // Estado efímero por sesión
    val cache: MutableStateFlow<PlanUIState?> = MutableStateFlow(null)
    val cacheFlow: StateFlow<PlanUIState?> = cache.asStateFlow()
    var isRefreshing = false
        private set
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        Mutex()
    }


    // Carga los registros completos del rango y actualiza el cache
    suspend fun hydrateRange(stage: String, startDate: Date, endDate: Date): Int {
        val start = DateUtils.normalizeDate(startDate)
        val end = DateUtils.normalizeDate(endDate)
        // An inverted range yields 0 without a fetch, for example the past pass when the priority
        // window already begins at the range start.
        if (start.time > end.time) return 0

        val t = System.currentTimeMillis()
        val fullRecords = remoteSource.fetchRecordsById(startDate, endDate)
        if (fullRecords.isEmpty()) {
            Log.d(
                "BASIC_PLAN_DATA_TIME",
                "HYDRATE_RANGE stage=$stage records=0 time=${System.currentTimeMillis() - t}ms"
            )
            return 0
        }

        // Actualiza el cache sin tocar la base local
        cache.update { state ->
            val immutable = state?.planDataImmutable
            // There is nothing to patch while no plan is loaded, so returning the state unchanged
            // leaves the flow as it is.
            if (state == null || immutable == null) return@update state

            val updatedRecords = immutable.dailyRecords.builder().apply {
                fullRecords.forEach { (id, record) ->
                    val entry = get(id) ?: return@forEach
                    put(id, entry.copy(record = record))
                }
            }.build()

            val updatedPlanData = immutable.copy(dailyRecords = updatedRecords)
            // Derived values are recomputed on the copy before it is published, so collectors
            // never see new records with stale derived data.
            updatedPlanData.recomputeDerived()
            state.copy(planDataImmutable = updatedPlanData)
        }

        Log.d(
            "BASIC_PLAN_DATA_TIME",
            "HYDRATE_RANGE stage=$stage records=${fullRecords.size} time=${System.currentTimeMillis() - t}ms"
        )
        return fullRecords.size
    }

    suspend fun hydrateStoredRecords(rangeStart: Date, rangeEnd: Date) {
        val tAll = System.currentTimeMillis()
        val today = Date()
        val start = DateUtils.normalizeDate(rangeStart)
        val end = DateUtils.normalizeDate(rangeEnd)

        // The priority window is today ±7 days clipped to the requested range. For a range from
        // five years back to 90 days ahead it becomes today-7 to today+7. If the range starts
        // after today-7, rangeStart is kept.
        val priorityStart = DateUtils.addDays(-7, today).let { candidate ->
            if (start.time < DateUtils.normalizeDate(candidate).time) candidate else rangeStart
        }
        val priorityEnd = DateUtils.addDays(7, today).let { candidate ->
            if (end.time > DateUtils.normalizeDate(candidate).time) candidate else rangeEnd
        }

        val priorityCount = hydrateRange("PRIORITY_7D", priorityStart, priorityEnd)

        // The remaining passes cover the days just outside the priority window. In the example
        // above, past runs from rangeStart to today-8 and future from today+8 to rangeEnd.
        val pastEnd = DateUtils.addDays(-1, priorityStart)
        val futureStart = DateUtils.addDays(1, priorityEnd)

        val pastCount = hydrateRange("REMAINING_PAST", rangeStart, pastEnd)
        val futureCount = hydrateRange("REMAINING_FUTURE", futureStart, rangeEnd)

        Log.d(
            "BASIC_PLAN_DATA_TIME",
            "HYDRATE_STORED_RECORDS total=${System.currentTimeMillis() - tAll}ms " +
                "priority=$priorityCount past=$pastCount future=$futureCount"
        )
    }

    /**
     * Starts filling the cache in the repository's own scope, so the menu's start does not wait
     * for it; a cache that already holds records, or a refresh under way, is left as it is.
     */
    fun preloadPlanData() {
        scope.launch { refresh(false) }
    }

    suspend fun refresh(force: Boolean) {
        if (isRefreshing) {
            return
        }

        // A call that is not forced loads only when the cache has no plan or an empty record map.
        val needsFullLoad = force || cache.value?.planDataImmutable?.dailyRecords.isNullOrEmpty()
        if (!needsFullLoad) return

        isRefreshing = true
        val previous = cache.value
        try {
            if (force) {
                // A forced reload clears the cache first, so observers see no plan until the new
                // one is set.
                cache.value = null
            }
            fetchDailyRecords()
        } catch (e: Exception) {
            // Failures are swallowed so the finally block always clears isRefreshing.
            // A failed or cancelled reload puts back the plan that a forced reload cleared.
            if (cache.value == null) cache.value = previous
            if (e is CancellationException) throw e
            e.printStackTrace()
        } finally {
            isRefreshing = false
        }
    }

    private suspend fun fetchDailyRecords() {
        Log.d("BASIC_PLAN_DATA_TIME", "START FETCHING DATA ")
        val t = System.currentTimeMillis()

        // The window starts five years before now, moved to the first day of that month, and ends
        // 90 days after now.
        val calendarStart = Calendar.getInstance().apply {
            add(Calendar.YEAR, -5)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val rangeStart = calendarStart.time
        val rangeEnd = DateUtils.addDays(90, Date())

        val (_, planData) = remoteSource.loadPlanData(rangeStart, rangeEnd)
        val dailyRecordResult = responseSource.getOrCreateDailyRecord(Date())
        // An error while getting today's record is not fatal. The plan is still published, only
        // without the merge.
        val dailyRecord = when (dailyRecordResult) {
            is Response.Success -> dailyRecordResult.data
            is Response.Error -> null
        }

        var merged = planData
        val immutablePlanData = merged.planDataImmutable
        if (immutablePlanData != null && dailyRecord != null) {
            val recordId = dailyRecord.dailyRecordID
            // Today's record replaces or adds the entry under its id. It keeps that entry's
            // existing plan items or starts with an empty list, and the map returned by put
            // becomes the new dailyRecords.
            val updatedRecords = immutablePlanData.dailyRecords.put(
                recordId,
                DailyRecordEntry(
                    planItems = immutablePlanData.dailyRecords[recordId]?.entries ?: ArrayList(),
                    dailyRecord = dailyRecord
                )
            )

            val updatedPlanData = immutablePlanData.copy(dailyRecords = updatedRecords)
            updatedPlanData.recomputeDerived()
            merged = merged.copy(planDataImmutable = updatedPlanData)
        }
        // The plan is published before hydration, since hydrateRange only patches a plan already
        // in the cache.
        cache.value = merged

        hydrateStoredRecords(rangeStart, rangeEnd)
        Log.d("BASIC_PLAN_DATA_TIME", "ENDING FETCHING DATA ${System.currentTimeMillis() - t}ms")
    }

    /**
     * Whether a plan is loaded in [cache]; app.sync3.AuthRepository sets it to false when it clears
     * the cache at logout. Guess: a plain flag; nothing in the tree sets it to true or reads it.
     */
    var isLoaded = false
}
