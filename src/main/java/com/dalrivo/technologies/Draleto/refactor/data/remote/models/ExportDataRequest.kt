/*
 * Defines the payload for a full export and a companion of stateless date formatters that turn
 * java.util.Date values into display and file-name strings. Each formatter copies its date into a
 * fresh Calendar from Calendar.getInstance, so results follow the device's default time zone, then
 * reads the year, month and day fields. The range formatters first compare dateKey of both dates
 * to pick a single-date form. Otherwise they compare title-cased month names to choose between a
 * shared-month form and a cross-month form.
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
 * Bundles what one export needs in a single object: meals, daily records, shopping categories, the
 * strings model, and language, text size and date range passed as plain Strings.
 */
data class ExportDataRequest(
    val currentMeals: List<CurrentMeal>,
    val language: String,
    val textSize: String,
    val dateRange: String,
    val dailyRecords: List<DailyRecordExportData>,
    val shoppingListCategories: List<ShoppingListCategoryExportData>,
    val strings: StringsRequest
) {
    companion object {

        /**
         * Yields year-month-day with unpadded numbers, e.g. 5 March 2024 gives 2024-3-5, so
         * "2024-10-1" sorts before "2024-9-1" as text.
         */
        fun fetchDateFormat(date: Date, context: Context): String{
            val calendar = Calendar.getInstance()
            calendar.time= date
            val dayNumber = calendar.get(Calendar.DAY_OF_WEEK)
            val dayLongName = getLongDayName(dayNumber, context)

            // Calendar.MONTH counts from 0, hence the +1, so March prints as 3.
            val monthNumber = calendar.get(Calendar.MONTH)+1
            val dayMonth = calendar.get(Calendar.DAY_OF_MONTH)
            return ("${calendar.get(Calendar.YEAR)}-$monthNumber-$dayMonth")
        }

        /**
         * Returns the month name from getStringArrayItem at the zero-based month index, then the
         * day of month, with no year.
         */
        fun fetchDateFormatFullName(date: Date, context: Context): String{
            val calendar = Calendar.getInstance()
            calendar.time= date
            val dayNumber = calendar.get(Calendar.DAY_OF_WEEK)
            val dayLongName = getLongDayName(dayNumber, context)

            val monthNumber = calendar.get(Calendar.MONTH)
            val monthLongName = getStringArrayItem(monthNumber, context)
            val dayMonth = calendar.get(Calendar.DAY_OF_MONTH)
            return "$monthLongName $dayMonth"
        }

        /**
         * Builds a range title; when dateKey matches for both dates, only the start month name and
         * day are shown, e.g. the month name and 7.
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

                // Months are compared by title-cased name and the year is ignored, so days 3 to 9
                // in one month give "<month> 3-9", while 28 March to 2 April gives "<start month>
                // 28-<end month> 2".
                return if (endMonthName == startMonthName){
                    "$startMonthName ${startDay}-${endDay}"
                }else{
                    "$startMonthName ${startDay}-${endMonthName} ${endDay}"
                }
            }
        }

        /**
         * Builds a file name behind a fixed prefix; it follows fetchDateTitle's branches but takes
         * month names from getStringArrayItem instead of getMonthName.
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
                return if (endMonthName == startMonthName){
                    "Acme Plan $startMonthName $startDay-${endDay}"
                }else{
                    "Acme Plan $startMonthName $startDay-${endMonthName}${endDay}"
                }
            }
        }
    }
}
