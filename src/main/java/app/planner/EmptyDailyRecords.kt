package app.planner

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

/**
 * The days of the plan from [startDate] to [endDate] as app.usecase.PlanDataLoader.loadPlanData
 * builds them (kept out of package app.usecase, whose PlanDataLoader2 calls another form by name):
 * each day keyed by its dailyRecordID (the key PlanDataRepository.hydrateRange matches fetched
 * records by), holding [storedRecords]' record for that day, else [currentRecord] when it is that
 * day, else a default day for the user ([DailyRecord.fillEmptyDailyRecords]). New days take the
 * food version of [currentRecord]. No plan items are built here (entries hold null, as
 * CalendarUpdateCollector's). The loader passes an empty list as [extra]; nothing in the tree says
 * what a non-empty one holds, so it is not read.
 */
fun DailyRecord.Companion.generateEmptyDailyRecord(
    context: Context,
    startDate: Date,
    endDate: Date,
    user: User,
    currentRecord: DailyRecord,
    storedRecords: Map<String, DailyRecord>,
    @Suppress("UNUSED_PARAMETER") extra: List<Any?>,
): Map<String, DailyRecordEntry> =
    fillEmptyDailyRecords(
        listOf(currentRecord) + storedRecords.values,
        startDate,
        endDate,
        user,
        context,
        currentRecord.foodMigrationVersion
    ).associate { it.dailyRecordID to DailyRecordEntry(null, it) }
