package mealplan.builder

import app.notifications4.DateUtils
import app.planner.DailyRecordEntry
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Calendar
import java.util.Date

/**
 * The days from [startDate] to [endDate] (both included) of the user [userId], keyed by their
 * dailyRecordID, as DailyRecordSync.createMissingDailyRecords generates them before looking each
 * one up: [currentRecord] for its own day, else a new empty day (DailyRecord.create, marked
 * generated) with [currentFoodVersion] as its food version. Guess: without the user at hand the
 * new days carry no targets or meals (the plan's fill, DailyRecord.fillEmptyDailyRecords, needs
 * the user); no plan items are built (entries hold null).
 */
fun DailyRecord.Companion.generateEmptyDailyRecord(
    startDate: Date,
    endDate: Date,
    userId: String,
    currentRecord: DailyRecord?,
    currentFoodVersion: Int?,
): Map<String, DailyRecordEntry> =
    emptyRecordsOfRange(startDate, endDate, userId, listOfNotNull(currentRecord), currentFoodVersion)

/**
 * The days from [startDate] to [endDate] (both included) of the user [userId], keyed by their
 * dailyRecordID: the record of [storedRecords] for that day, else a new empty day (DailyRecord.create,
 * marked generated). Guess: nothing in the tree shows what [languageCode] changes in an empty day,
 * so it is not read.
 */
fun DailyRecord.Companion.generateEmptyDailyRecordFasting(
    startDate: Date,
    endDate: Date,
    userId: String,
    storedRecords: List<DailyRecord>,
    @Suppress("UNUSED_PARAMETER") languageCode: String,
): Map<String, DailyRecordEntry> =
    emptyRecordsOfRange(startDate, endDate, userId, storedRecords, null)

/** One entry per day of the range: the known record of that day, else a new generated one. */
private fun emptyRecordsOfRange(
    startDate: Date,
    endDate: Date,
    userId: String,
    knownRecords: List<DailyRecord>,
    foodVersion: Int?,
): Map<String, DailyRecordEntry> {
    val byId = knownRecords.associateBy { it.dailyRecordID }
    val entries = LinkedHashMap<String, DailyRecordEntry>()
    val day = Calendar.getInstance().apply { time = startDate }
    val end = Calendar.getInstance().apply { time = endDate }
    while (!day.after(end) || isSameDay(day, end)) {
        val id = DailyRecord.generateDailyRecordID(day.time, userId)
        val record = byId[id] ?: DailyRecord.create(dailyRecordID = id, registrationDate = day.time, isGenerated = true)
            .also { it.foodMigrationVersion = foodVersion }
        entries[id] = DailyRecordEntry(null, record)
        if (isSameDay(day, end)) break
        day.add(Calendar.DAY_OF_YEAR, 1)
    }
    return entries
}

private fun isSameDay(first: Calendar, second: Calendar): Boolean =
    first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

/**
 * Whether one of these dates falls on the day of [dayKey] (a DateUtils.toDateKey key), as
 * loadDailyRecordsLambda keeps the stored records whose day is one of the requested dates.
 */
internal operator fun Collection<Date>.contains(dayKey: String): Boolean =
    any { DateUtils.toDateKey(it) == dayKey }
