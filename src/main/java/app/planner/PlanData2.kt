package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * The plan's loaded days as one immutable value, held by [PlanUIState]: the fastings, each day's
 * [DailyRecordEntry] by record id, the record ids of each formatted date, and the user.
 */
data class PlanData2(
    val fastings: List<Fast> = emptyList(),
    val dailyRecords: PersistentMap<String, DailyRecordEntry> = persistentMapOf(),
    var dailyRecordIdsByDate: Map<String, List<String>> = emptyMap(),
    val user: User? = null,
) {
    /** [dailyRecords], under the names the plan's readers use. */
    val map: Map<String, DailyRecordEntry> get() = dailyRecords
    val dataMap: Map<String, DailyRecordEntry> get() = dailyRecords
    val entriesMap: Map<String, DailyRecordEntry> get() = dailyRecords
    val dailyPlans: Map<String, DailyRecordEntry> get() = dailyRecords

    fun dailyRecordMap(): Map<String, DailyRecordEntry> = dailyRecords

    /** [dailyRecords] under the name the streak calendar (StreakScreens) reads the days by. */
    val records: Map<String, DailyRecordEntry> get() = dailyRecords

    /** [dailyRecords] under the names the streak and plan actions read (each entry's day is its `food`). */
    val foodEntries: Map<String, DailyRecordEntry> get() = dailyRecords
    fun buildDatesAndRecordsMap(): Map<String, DailyRecordEntry> = dailyRecords
    fun daysMap(): Map<String, DailyRecordEntry> = dailyRecords

    /**
     * Rebuilds what is derived from [dailyRecords] once records were put in or replaced (PlanDataRepository
     * does it on the copy before publishing it): the record ids of each day's week code, grouped as
     * PlanDataLoader first builds them.
     */
    fun recomputeDerived() {
        dailyRecordIdsByDate = dailyRecords.entries.groupBy(
            { entry -> DailyRecordWeek.format(entry.value.record.realRegistrationDate) },
            { entry -> entry.key },
        )
    }

    /** Readies a newly built plan (PlanDataLoader, before handing it to [PlanUIState]): its derived values. */
    fun prepare() = recomputeDerived()

    /**
     * Each loaded day's record, under its record id (as [dailyRecords]); InsertRechangeLambda's
     * streak check reviews the values (StreakBottomSheetData.streakBottomMustBeShown). The keys are record ids, not dates (guess: the name's
     * "by date" came from the per-day entries).
     */
    val dailyRecordsByDate: Map<String, com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord>
        get() = dailyRecords.mapValues { it.value.record }

    /** [dailyRecords] under the name the plan pager (app.plan2 PlanContent) pages through. */
    val days: Map<String, DailyRecordEntry> get() = dailyRecords

    /**
     * How many days the plan holds (the referral sheet states it, 1 when there is no plan data).
     * Guess: one loaded day per entry of [dailyRecords].
     */
    val dayCount: Int get() = dailyRecords.size

    /**
     * [dailyRecords] under the name the plan fragment's streak check (DailyRecordUpdater) reads; it
     * hands each entry's day ([DailyRecordEntry.mealType]) to the streak sheet. Guess: the loaded days.
     */
    fun mealMap(): Map<String, DailyRecordEntry> = dailyRecords
}
