package app.usecase

import app.planner.DailyRecordEntry
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date
import mealplan.builder.generateEmptyDailyRecord
import mealplan.builder.generateEmptyDailyRecordFasting

/*
 * The call forms PlanDataLoader2.loadPlanData uses for the plan's days; they hand on to the forms of
 * mealplan.builder (EmptyDailyRecordRange.kt).
 */

/**
 * The days from [startDate] to [endDate] of the user [userId] for a fasting user, keyed by their
 * dailyRecordID: the stored record of [listDailyrecordsNotEmptyDB] for that day, else a new empty
 * day. Guess: [isPremium] changes nothing in an empty day, so it is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun DailyRecord.Companion.generateEmptyDailyRecordFasting(
    startDate: Date,
    endDate: Date,
    userId: String,
    listDailyrecordsNotEmptyDB: List<DailyRecord>,
    isPremium: Boolean,
): Map<String, DailyRecordEntry> =
    generateEmptyDailyRecordFasting(startDate, endDate, userId, listDailyrecordsNotEmptyDB, languageCode = "")

/**
 * The days from [startDate] to [endDate] of the user [userId], keyed by their dailyRecordID:
 * [maxDate] (today's stored record) for its own day, else a new empty day with its food version.
 * Guess: [isPremium] changes nothing in an empty day, so it is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun DailyRecord.Companion.generateEmptyDailyRecord(
    startDate: Date,
    endDate: Date,
    userId: String,
    maxDate: DailyRecord?,
    isPremium: Boolean,
): Map<String, DailyRecordEntry> =
    generateEmptyDailyRecord(startDate, endDate, userId, currentRecord = maxDate, currentFoodVersion = maxDate?.foodMigrationVersion)
