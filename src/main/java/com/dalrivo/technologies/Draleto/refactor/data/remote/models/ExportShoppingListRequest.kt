/*
 * Defines the payload for exporting only a shopping list, plus a companion of date formatters. The
 * four helpers repeat ExportDataRequest's companion step for step. Each loads its Date into a new
 * default-zone Calendar and reads its fields. The range helpers branch first on equal dateKey
 * values and then on equal title-cased month names. The helpers keep no state and need no setup or
 * call order.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import android.content.Context
import utils.dateKey
import app.notifications4.DateUtils.getLongDayName
import app.notifications4.DateUtils.getMonthName
import app.notifications4.NotificationUtils.getStringArrayItem
import app.notifications4.toTitleCase
import java.util.Calendar
import java.util.Date

/**
 * Unlike ExportDataRequest, carries no meals or daily records, only shopping categories alongside
 * the same language, text size, date range and strings fields.
 */
data class ExportShoppingListRequest(
    val language: String,
    val textSize: String,
    val dateRange: String,
    val shoppingListCategories: List<ShoppingListCategoryExportData>,
    val strings: StringsRequest
) {
    companion object {

        /**
         * Joins numeric year, month and day with hyphens; 31 December 2023 becomes 2023-12-31, and
         * 1 January 2024 becomes 2024-1-1.
         */
        fun fetchDateFormat(date: Date, context: Context): String{
            val calendar = Calendar.getInstance()
            calendar.time= date
            val dayNumber = calendar.get(Calendar.DAY_OF_WEEK)
            val dayLongName = getLongDayName(dayNumber, context)

            // Adding 1 shifts Calendar's zero-based month to ordinary numbering, so January is 1,
            // not 0.
            val monthNumber = calendar.get(Calendar.MONTH)+1
            val dayMonth = calendar.get(Calendar.DAY_OF_MONTH)
            return ("${calendar.get(Calendar.YEAR)}-$monthNumber-$dayMonth")
        }

        /**
         * Yields the month name, then the day, e.g. the name at index 11 and 25 for 25 December;
         * with no year, dates a year apart give equal strings.
         */
        fun fetchDateFormatFullName(date: Date, context: Context): String{
            val calendar = Calendar.getInstance()
            calendar.time= date
            val dayNumber = calendar.get(Calendar.DAY_OF_WEEK)
            val dayLongName = getLongDayName(dayNumber, context)

            // Passed to getStringArrayItem without the +1 that fetchDateFormat adds.
            val monthNumber = calendar.get(Calendar.MONTH)
            val monthLongName = getStringArrayItem(monthNumber, context)
            val dayMonth = calendar.get(Calendar.DAY_OF_MONTH)
            return "$monthLongName $dayMonth"
        }

        /**
         * Returns one date when both dateKey values match. Otherwise it returns a start-end span
         * whose form depends on whether both months title-case to the same name.
         */
        fun fetchDateTitle(startDate: Date, endDate: Date, context: Context): String{
            if (dateKey(startDate).equals(dateKey(endDate))){
                val startCalendar = Calendar.getInstance();
                startCalendar.time = startDate;
                val startMonthName = toTitleCase(getMonthName(startCalendar.get(Calendar.MONTH), context))
                val startDay = startCalendar.get(Calendar.DAY_OF_MONTH).toString()
                return "$startMonthName $startDay"
            }else{
                val startCalendar = Calendar.getInstance();
                startCalendar.time = startDate;
                val startMonthName = toTitleCase(getMonthName(startCalendar.get(Calendar.MONTH), context))
                val startDay = startCalendar.get(Calendar.DAY_OF_MONTH)

                val endCalendar = Calendar.getInstance();
                endCalendar.time = endDate;
                val endMonthName = toTitleCase(getMonthName(endCalendar.get(Calendar.MONTH), context))
                val endDay = endCalendar.get(Calendar.DAY_OF_MONTH)

                // Only names are compared, so 10 March 2023 to 20 March 2024 takes the
                // shared-month form and prints the month name followed by 10-20.
                return if (endMonthName == startMonthName){
                    "$startMonthName ${startDay}-${endDay}"
                }else{
                    "$startMonthName ${startDay}-${endMonthName} ${endDay}"
                }
            }
        }

        /**
         * Uses the same branching as fetchDateTitle, behind a fixed label and with
         * getStringArrayItem names; e.g. a one-day range on the 14th yields the label, the month
         * name and 14.
         */
        fun fetchFileName(startDate: Date, endDate: Date, context: Context): String{
            if (dateKey(startDate).equals(dateKey(endDate))){
                val startCalendar = Calendar.getInstance();
                startCalendar.time = startDate;
                val startMonthName = toTitleCase(getStringArrayItem(startCalendar.get(Calendar.MONTH), context))
                val startDay = startCalendar.get(Calendar.DAY_OF_MONTH)

                return "Acme Plan $startMonthName $startDay"
            }else{
                val startCalendar = Calendar.getInstance()
                startCalendar.time = startDate;
                val startMonthName = toTitleCase(getStringArrayItem(startCalendar.get(Calendar.MONTH), context))
                val startDay = startCalendar.get(Calendar.DAY_OF_MONTH)

                val endCalendar = Calendar.getInstance();
                endCalendar.time = endDate;
                val endMonthName = toTitleCase(getStringArrayItem(endCalendar.get(Calendar.MONTH), context))
                val endDay = endCalendar.get(Calendar.DAY_OF_MONTH)
                // The shared-month case writes the start day, a hyphen and the end day after a
                // single month name, e.g. days 3 and 9 give the label, the name and 3-9.
                return if (endMonthName == startMonthName){
                    "Acme Plan $startMonthName $startDay-${endDay}"
                }else{
                    "Acme Plan $startMonthName $startDay-${endMonthName}${endDay}"
                }
            }
        }
    }
}
