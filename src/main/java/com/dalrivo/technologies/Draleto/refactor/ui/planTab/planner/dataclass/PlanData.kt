package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass
import com.dalrivo.technologies.Draleto.R

import androidx.annotation.Keep
import app.notifications4.DateUtils
import app.onboarding3.SectionComparatorFactory
import app.planner.DailyRecordEntry
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Represents a collection of plan-related data including fasting schedules, daily records, and user information.
 * This class also provides methods for organizing and retrieving information related to these data entities.
 *
 * Properties:
 * @property fastings A list of [Fast] objects representing different fasting plans or schedules.
 * @property dailyRecordIDWithDailyRecordHashMap A map where each key is a daily record ID (String),
 *               and the value is the corresponding [DailyRecordEntry].
 * @property user The user associated with the plan data, represented by a [User] object.
 * @property dailyrecordsNotEmpty A list of non-empty daily records ([DailyRecord]).
 */
@Keep
data class PlanData(
    val fastings: List<Fast>,
    val dailyRecordIDWithDailyRecordHashMap: Map<String, DailyRecordEntry>,
    val user: User,
    var dailyrecordsNotEmpty: List<DailyRecord> = listOf()
) : Serializable {

    // List to store daily records grouped by weeks
    var dailyRecordsByWeek: ArrayList<DailyRecordWeek> = arrayListOf()

    // Map where the daily record ID of each week's first day is connected to the daily records of that week
    var dailyRecordIDByDailyRecordPlanDataList: Map<String, List<DailyRecordEntry>> =
        HashMap()

    // Variable to store the number of connected daily records, null for premium users
    var dailyRecordsConnected: Int? = null

    /**
     * Initializes the [PlanData] instance:
     * - Sorts the daily records by week.
     * - If the user is not premium, calculates the number of connected daily records.
     */
    init {
        // Sort the daily records by week when the object is initialized
        dailyRecordsByWeek = sortDailyRecordsByWeek()

        // If the user does not have a premium account, calculate the connected daily records
        if (!user.isPremium) {
            // Sum up the daily records that are connected
            dailyRecordsConnected =
                dailyRecordIDWithDailyRecordHashMap.values.sumOf { if(it.dailyRecord.isConnected) 1 else 0 }
            // This count is left null for premium users, so readers must treat null as "not
            // counted" rather than as zero.
            println("dailyRecordsConnected ${dailyRecordsConnected}")
        }
    }

    /**
     * Fetches the current week's daily records based on the provided [DailyRecord] object.
     *
     * @param dailyRecord The daily record whose week will be used.
     * @return A list of [DailyRecord] objects representing the daily records for the whole week.
     */
    fun fetchCurrentWeek(dailyRecord: DailyRecord): ArrayList<DailyRecord> {
        // Get the week year code (a unique identifier for the week) based on the daily record's date
        val dailyRecordWeekCode = DailyRecordWeek.getWeekYearCode(dailyRecord.realRegistrationDate)

        // Filter and return the daily records that belong to the same week
        return ArrayList(
            dailyRecordsByWeek
                .firstOrNull{ it.weekYearCode == dailyRecordWeekCode } // Find the corresponding week
                ?.dailyRecordPlanData
                ?.map { it.dailyRecord }// Map to the list of daily records
                ?: mutableListOf() // Return an empty list if no matching week is found
        )
    }

    /**
     * Fetches a specific [DailyRecord] based on a given date.
     *
     * @param date The [Date] of the daily record to fetch.
     * @return The [DailyRecord] corresponding to the given date.
     */
    fun fetchDailyRecordWithDate(date: Date): DailyRecord {
        // Find the index of the daily record by its week based on the provided date
        val dailyRecordIndex = fetchIndexOfDailyRecordByWeekWithDate(date)
        // Return the daily record that matches the exact date
        return dailyRecordsByWeek[dailyRecordIndex].dailyRecordPlanData.firstOrNull {
            // The date and each record's registration date are passed through the same DateUtils.R
            // before comparing, so both sides are compared in the same form. If the week index is
            // -1 this lookup throws, and if no record in the week matches, the !! throws a
            // NullPointerException.
            DateUtils.startOfDay(it.dailyRecord.realRegistrationDate).equals(
                DateUtils.startOfDay(date)
            )
        }!!.dailyRecord
    }

    /**
     * Fetches the daily records grouped by week.
     *
     * @return A list of [DailyRecordWeek] objects representing weeks with their corresponding daily records.
     */
    fun fetchDailyRecordsByWeek(): List<DailyRecordWeek> {
        // This regroups from scratch on every call rather than returning the cached
        // dailyRecordsByWeek, and as a side effect it also replaces
        // dailyRecordIDByDailyRecordPlanDataList.
        return sortDailyRecordsByWeek()
    }

    /**
     * Finds the index of a specific [DailyRecord] in the list of daily records grouped by week.
     *
     * @param dailyRecord The daily record whose index will be found.
     * @return The index of the week containing the daily record, or -1 if not found.
     */
    fun fetchIndexOfDailyRecordByWeek(dailyRecord: DailyRecord): Int {
        // Get the week year code for the given daily record
        val dailyRecordWeekCode = DailyRecordWeek.getWeekYearCode(dailyRecord.realRegistrationDate)
        // Find and return the index of the week that matches the code
        return dailyRecordsByWeek.indexOfFirst { it.weekYearCode == dailyRecordWeekCode }
    }

    /**
     * Finds the index of a week based on a given date.
     *
     * @param date The [Date] to find the index of the corresponding week.
     * @return The index of the week containing the given date, or -1 if not found.
     */
    fun fetchIndexOfDailyRecordByWeekWithDate(date: Date): Int {
        // Get the week year code for the given date
        val dailyRecordWeekCode = DailyRecordWeek.getWeekYearCode(date)
        // Find and return the index of the week that matches the code
        return dailyRecordsByWeek.indexOfFirst { it.weekYearCode == dailyRecordWeekCode }
    }

    /**
     * Gets the list of filtered daily records, where the daily record's registration date is greater or equal
     * to the user's account creation date. The records are then sorted.
     *
     * @return A filtered and sorted list of [DailyRecord] objects.
     */
    val dailyRecordIDByDailyRecordPlanDataListFiltered: List<DailyRecord>
        get() {
            // Both the account creation date and each record date go through DateUtils.startOfDay, so the
            // cutoff is applied consistently to both sides. A record registered on the creation
            // date itself is kept because the comparison uses >= 0.
            val userAccountCreationDate = DateUtils.startOfDay(user.accountCreationDate)

            // The list is rebuilt from the backing map on every access, so the result reflects the
            // map at the time it is read rather than a cached copy.
            val dailyRecordDates = dailyRecordPlanData.map { it.dailyRecord }
                .filter {
                    DateUtils.startOfDay(it.realRegistrationDate)
                        .compareTo(userAccountCreationDate) >= 0 // Filter by registration date
                }

            // Unlike the map variant below, this result is reordered by the comparator from
            // SectionComparatorFactory(15).
            return dailyRecordDates.sortedWith(
                SectionComparatorFactory(15)
            ) // Return filtered list
        }

    /**
     * Gets a filtered map of [DailyRecordEntry] objects, where the daily record's registration date is greater
     * or equal to the user's account creation date.
     *
     * @return A filtered map of daily record entries, where the key is the daily record ID and the value is the [DailyRecordEntry] object.
     */
    val dailyRecordIDWithDailyRecordHashMapFiltered: Map<String, DailyRecordEntry>
        get() {
            // This uses the same cutoff rule as dailyRecordIDByDailyRecordPlanDataListFiltered,
            // but it keeps the map keyed by record ID and applies no sorting.
            val userAccountCreationDate = DateUtils.startOfDay(user.accountCreationDate)

            // Map.filter returns a new map, so the unfiltered source map is left unchanged.
            val filteredMap =
                dailyRecordIDWithDailyRecordHashMap.filter { (_, entry) ->
                    DateUtils.startOfDay(entry.dailyRecord.realRegistrationDate)
                        .compareTo(userAccountCreationDate) >= 0 // Filter by registration date
                }
            return filteredMap
        }

    /**
     * Returns daily records from the [dailyRecordIDWithDailyRecordHashMap].
     *
     * @return A list of [DailyRecordEntry] objects from the map.
     */
    val dailyRecordPlanData: ArrayList<DailyRecordEntry>
        get() {
            // Step 1: Collect the entries of the map
            val dailyRecords =
                dailyRecordIDWithDailyRecordHashMap.values
                    .map {
                        // This identity map only copies the values. The ArrayList below gives each
                        // caller its own mutable list.
                        it
                    }.toList() // Collect the values in a list
            // Step 2: Convert to ArrayList and return
            return ArrayList(dailyRecords)
        }

    /**
     * Groups daily records by the week they belong to, based on their registration dates.
     *
     * @param dataList The list of [DailyRecordEntry] objects to group.
     * @return A map where the key is the daily record ID of the week's first day (Monday) and the value is a list of daily records for that week.
     */
    fun groupDailyRecordsByWeek(dataList: List<DailyRecordEntry>): HashMap<String, MutableList<DailyRecordEntry>> {
        val weekMap = HashMap<String, MutableList<DailyRecordEntry>>()

        // Iterate through the daily records and group them by week
        dataList.forEach { dailyRecord ->
            val date = dailyRecord.dailyRecord.realRegistrationDate
            // A new Calendar is created for each record, so shifting it back to the week start
            // never changes the record's own date. The !! throws if a record has no registration
            // date.
            val calendar = Calendar.getInstance().apply {
                time = date!!
                // Setting firstDayOfWeek does not change DAY_OF_WEEK, so the explicit offset table
                // below is what actually anchors each week to Monday.
                firstDayOfWeek = Calendar.MONDAY // Set Monday as the start of the week
            }

            // Adjust the day of the week to find the start of the week
            val daysToStartOfWeek = when (calendar[Calendar.DAY_OF_WEEK]) {
                // The offsets count days back to Monday. For example, a Sunday is moved back 6
                // days and a Wednesday 2 days.
                Calendar.MONDAY -> 0
                Calendar.TUESDAY -> 1
                Calendar.WEDNESDAY -> 2
                Calendar.THURSDAY -> 3
                Calendar.FRIDAY -> 4
                Calendar.SATURDAY -> 5
                Calendar.SUNDAY -> 6
                else -> 0
            }

            // Move the calendar back to the start of the week
            calendar.add(Calendar.DAY_OF_MONTH, -daysToStartOfWeek)

            // Generate a key for the week from its first day and the user ID
            val weekKey =
                DailyRecordModel.generateDailyRecordIDModel(calendar.time, user.userID)

            // Group daily records by week
            if (weekMap.containsKey(weekKey)) {
                // Because the key comes from the Monday date plus the user ID, all records from
                // Monday to Sunday of one calendar week share a single key.
                weekMap[weekKey]?.add(dailyRecord)
            } else {
                weekMap[weekKey] = mutableListOf(dailyRecord)
            }

        }

        // Update the map of daily records grouped by week
        dailyRecordIDByDailyRecordPlanDataList = weekMap

        // The same map instance is stored in the property and also returned, so a caller that
        // mutates the result also changes dailyRecordIDByDailyRecordPlanDataList.
        return weekMap
    }

    /**
     * Groups the daily records by week and returns the weeks sorted.
     *
     * @return A sorted list of [DailyRecordWeek] objects, each containing a week's worth of daily records.
     */
    fun sortDailyRecordsByWeek(): ArrayList<DailyRecordWeek> {
        // Create a map to group daily records by week year code
        val dailyRecordMap = mutableMapOf<String, MutableList<DailyRecordEntry>>()

        // Loop through the daily records and group them by their week year code
        dailyRecordPlanData.forEach { dailyRecord ->
            val dailyRecordWeekCode =
                DailyRecordWeek.getWeekYearCode(dailyRecord.dailyRecord.realRegistrationDate)
            // Records are grouped by week-year code in the map's iteration order. Order within a
            // week is not sorted here, so it follows the order of the source map's values.
            if (dailyRecordMap.containsKey(dailyRecordWeekCode)) {
                dailyRecordMap[dailyRecordWeekCode]?.add(dailyRecord) // Add the daily record to the week's list
            } else {
                // The first record seen for a week creates that week's list. Later records for the
                // same week are appended to it.
                dailyRecordMap[dailyRecordWeekCode] =
                    mutableListOf(dailyRecord) // Create a new list for the week
            }
        }

        // Also group the daily records by the ID of each week's first day
        groupDailyRecordsByWeek(dailyRecordPlanData)

        // Create and return a sorted list of DailyRecordWeek objects
        return ArrayList(
            dailyRecordMap.map { entry ->
                DailyRecordWeek(
                    weekYearCode = entry.key,
                    dailyRecordPlanData = ArrayList(
                        entry.value
                    )
                )
            }.sortedWith(
                SectionComparatorFactory(14)
            )
        )
    }
}
