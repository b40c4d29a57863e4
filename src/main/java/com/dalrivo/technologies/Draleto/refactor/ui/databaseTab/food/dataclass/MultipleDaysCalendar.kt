/*
 * Builds the day lists for multi-day calendar pickers and merges the dates that already hold meals
 * or repeating items. Each builder walks a Calendar one month at a time, forward or backward,
 * between a start bound and an end bound. It emits one MultipleDaysCalendar for every day of each
 * month it visits, then groups the days by a "year month" label and, inside that, by a week key.
 * The two merging methods turn the UTC dates of RepetitiveRegularItem objects into local
 * day-truncated dates, combine them with records or meals that contain items, and drop duplicates.
 * generateId rebuilds the same id string the builders assign, so a Date can be matched to a built
 * day.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass

import android.content.Context
import android.util.Log
import app.mealplan.MealPlanBuilderViewModel
import app.notifications4.NotificationUtils
import app.notifications4.addDays
import app.notifications4.getDayOfWeekIndex
import app.notifications4.toSystemZoneFromUtc
import app.notifications4.truncateToDay
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import java.util.Calendar
import java.util.Date

/**
 * One selectable day. id is "day_month_year" with a one-based month. monthFullNameString holds the
 * zero-based month index as text (for example "2" for the third month), not a name.
 * numberWeekOfMonth is "week_month_year" and is the key a day is grouped under inside its month.
 * date keeps the time of day the builder started from. isEnabled is the only mutable field and
 * defaults to true.
 */
data class MultipleDaysCalendar(
    val id: String,
    val position: Int,//dayofweek,
    val dayString: String,
    val monthFullNameString: String,
    val numberWeekOfMonth: String,
    val date: Date, var isEnabled: Boolean = true
) {
    companion object {
        /**
         * Returns the daily records that either fall on a day listed by any repetitive item or
         * contain at least one meal item. Empty inputs give an empty list. With no repetitive
         * items, only records that have items remain.
         */
        fun fetchDailyrecordsNotEmptyWithRepetitiveRegularItems(
            dailyrecords: MutableList<DailyRecord>,
            repetitiveRegularItems: MutableList<RepetitiveRegularItem>
        ): List<DailyRecord> {
            //get dates utc from regular items
            val datesUDC: MutableList<Date> = mutableListOf()
            // Every date of every item is collected, so an item that lists three dates adds all
            // three.
            repetitiveRegularItems.forEach {
                datesUDC.addAll(it.datesUTC)
            }
            //mapping date system utc to --> date yyyyMMdd
            val dates: List<Date> = datesUDC.map { dateUTC ->
                toSystemZoneFromUtc(dateUTC).truncateToDay()
            }
            //get daily records without empty
            val dailyRecordsWithoutSuggestions: MutableList<DailyRecord> = mutableListOf()
            // This pass ignores dates: a record is kept when any of its meals yields at least one
            // item from fetchMealItems.
            dailyrecords.forEach { dailyRecord ->
                //fetch meal items
                val mealItemsResultToRemove = dailyRecord.mealProgress.meals.flatMap { meal ->
                    meal.fetchMealItems()
                }
                //checking if no items in dailyrecord
                if (mealItemsResultToRemove.isNotEmpty()) {
                    dailyRecordsWithoutSuggestions.add(dailyRecord)
                }
            }

            //filter dailyrecords by date system
            val dailyRecordsWithoutEmpty: List<DailyRecord> =
                dailyrecords.filter { dailyRecord ->
                    dates.contains(dailyRecord.realRegistrationDate.truncateToDay())
                }

            // The date-matched records go first, followed by the records that have items, each
            // group in input order.
            val combinedList = mutableListOf<DailyRecord>()
            combinedList.addAll(dailyRecordsWithoutEmpty)
            combinedList.addAll(dailyRecordsWithoutSuggestions)

            // distinct compares with DailyRecord equality and keeps the first occurrence. A record
            // that both matches a date and has items therefore appears once, in the date-matched
            // position.
            return combinedList.distinct()
        }

        //GET CALENDAR DAYS FROM THE START DATE UP TO THE END DATE
        fun fetchCalendarDays(
            context: Context,
            isPlanBuilder: Boolean = false,
            planViewModel: PlanViewModel?,
            mealPlanBuilderViewModel: MealPlanBuilderViewModel?,
            multipleDaysCalendarType: MultipleDayCalendarType? = null
        ): Map<String, Map<String, List<MultipleDaysCalendar>>> {
            // Returns a month-then-week grouping running forward from the start bound to the end
            // bound. Months come out in chronological order.
            val calendarDays: MutableList<MultipleDaysCalendar> = mutableListOf()
            val startCalendar = Calendar.getInstance()
            // TEMPLATE starts from dateFromOffset(-30). Every other case, including the ninety-day
            // plan branch, starts from the current moment.
            startCalendar.time =
                if (multipleDaysCalendarType == MultipleDayCalendarType.TEMPLATE) dateFromOffset(-30) else if (mealPlanBuilderViewModel != null && planViewModel != null && planViewModel.isNinetyDayRange) Date() else Date()
            val endCalendar = Calendar.getInstance()
            // TEMPLATE ends three months after now. When both view models are present and
            // isNinetyDayRange is set, the end is addDays(90, Date()). Any other combination,
            // including a single null view model, ends twelve months after now.
            if (multipleDaysCalendarType != null && multipleDaysCalendarType == MultipleDayCalendarType.TEMPLATE) endCalendar.add(
                Calendar.MONTH,
                3
            ) 
            else { if (mealPlanBuilderViewModel != null && planViewModel != null) {
                if (planViewModel.isNinetyDayRange){
                    endCalendar.time = addDays(90, Date()) 
                }else{
                endCalendar.add(
                    Calendar.MONTH,
                    12
                ) }
            }else
                endCalendar.add(
                    Calendar.MONTH,
                    12
                ) }
            println(
                "startCalendar $startCalendar endCalendar ${endCalendar.time}"
            )
            // Each pass fills the whole month the calendar is in, so the first month also includes
            // days before the start date. The check uses the calendar's current day, which after
            // the first pass is the clamped day reached by the month step. Example: if the end is
            // day 15 of a 30-day month, stepping from day 31 of the previous month lands on day
            // 30, which is after the end, so that month is not filled.
            while (startCalendar <= endCalendar) {
                val currentMonth = startCalendar.get(Calendar.MONTH)
                // Both limits are read before any day is set, so they describe the month the
                // calendar is currently in.
                val startDay = startCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                val endDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                for (day in startDay..endDay) {
                    // Setting only the day keeps the year, month and time of day. Each emitted
                    // date therefore carries the clock time of the start value, not midnight.
                    startCalendar.set(Calendar.DAY_OF_MONTH, day)
                    // This is set before WEEK_OF_MONTH is read, so week numbers count from Monday.
                    // The minimal days of the first week still come from the default locale, so a
                    // short leading week may be numbered 0 or 1.
                    startCalendar.firstDayOfWeek = Calendar.MONDAY
                    // getTime returns a new Date on each call, so each entry keeps its own day
                    // even though the same Calendar keeps changing.
                    val calendarDay = MultipleDaysCalendar(
                        id = "${day}_${currentMonth + 1}_${startCalendar.get(Calendar.YEAR)}",
                        position = getDayOfWeekIndex(startCalendar.time),
                        dayString = day.toString(),
                        monthFullNameString = "${currentMonth}",
                        numberWeekOfMonth = "${startCalendar.get(Calendar.WEEK_OF_MONTH)}_${currentMonth + 1}_${
                            startCalendar.get(
                                Calendar.YEAR
                            )
                        }",
                        date = startCalendar.time,
                    )
                    calendarDays.add(calendarDay)

                }

                // The step starts from the last day just filled. Calendar clamps to the shorter
                // month, so day 31 becomes day 30, or the last day of February.
                startCalendar.add(Calendar.MONTH, 1)
            }

            // Agrupar por mes y año
            val groupedByMonth = calendarDays.groupBy {
                // A fresh Calendar in the default zone reads the month back from the stored date.
                // The key is the year followed by whatever NotificationUtils.getStringArrayItem
                // returns for the zero-based month. groupBy keeps keys in first-seen order.
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = it.date
                val month = dayCalendar.get(Calendar.MONTH)
                "${dayCalendar.get(Calendar.YEAR)} ${NotificationUtils.getStringArrayItem(month, context)}"
            }

            // Convertir el formato de agrupación a Map<String, Map<String,
            // List<MultipleDaysCalendar>>>
            return groupedByMonth.mapValues { (_, monthList) ->
                // Agrupar cada lista de MultipleDaysCalendar por semana
                monthList.groupBy {
                    // Inside a month, weeks keep first-seen order, which is ascending by day. The
                    // key repeats month and year, so it is unique across the whole result.
                    it.numberWeekOfMonth
                }
            }
        }
        //GET CALENDAR DAYS FROM THE CURRENT MONTH BACK TO 1800 DAYS AGO
        fun fetchCalendarDaysCheckIn(
            context: Context,
            isPlanBuilder: Boolean = false,
        ): Map<String, Map<String, List<MultipleDaysCalendar>>> {
            // Walks backward from the current month to 1800 days before now. The result lists the
            // newest month first, with days ascending inside each month.
            val calendarDays: MutableList<MultipleDaysCalendar> = mutableListOf()
            val startCalendar = Calendar.getInstance()
            startCalendar.add(Calendar.MONTH, 0)

            val endCalendar = Calendar.getInstance()
            // -1800 days is roughly four years and eleven months.
            val offset = -1800
            endCalendar.time = addDays(offset, Date())
            println(
                "startCalendar $startCalendar endCalendar ${endCalendar.time}"
            )
            // The current month is filled whole, including the days after today. Earlier months
            // are then filled while the calendar's current day is not before the end bound. The
            // oldest month is filled only if its clamped day, at the current time of day, is on or
            // after the end date.
            while (startCalendar >= endCalendar) {
                val currentMonth = startCalendar.get(Calendar.MONTH)
                val startDay = startCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                val endDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                for (day in startDay..endDay) {
                    startCalendar.set(Calendar.DAY_OF_MONTH, day)
                    startCalendar.firstDayOfWeek = Calendar.MONDAY
                    val calendarDay = MultipleDaysCalendar(
                        id = "${day}_${currentMonth + 1}_${startCalendar.get(Calendar.YEAR)}",
                        position = getDayOfWeekIndex(startCalendar.time),
                        dayString = day.toString(),
                        monthFullNameString = "${currentMonth}",
                        numberWeekOfMonth = "${startCalendar.get(Calendar.WEEK_OF_MONTH)}_${currentMonth + 1}_${
                            startCalendar.get(
                                Calendar.YEAR
                            )
                        }",
                        date = startCalendar.time,
                    )
                    calendarDays.add(calendarDay)
                }

                // The step back starts from the last day just filled. From day 28 of a 28-day
                // February, the previous month is reached on day 28, not on its last day.
                startCalendar.add(Calendar.MONTH, -1)
            }

            // Agrupar por mes y año
            val groupedByMonth = calendarDays.groupBy {
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = it.date
                val month = dayCalendar.get(Calendar.MONTH)
                "${dayCalendar.get(Calendar.YEAR)} ${NotificationUtils.getStringArrayItem(month, context)}"
            }

            // Convertir el formato de agrupación a Map<String, Map<String,
            // List<MultipleDaysCalendar>>>
            return groupedByMonth.mapValues { (_, monthList) ->
                // Agrupar cada lista de MultipleDaysCalendar por semana
                monthList.groupBy {
                    it.numberWeekOfMonth
                }
            }
        }

        //GET CALENDAR DAYS FROM THE CURRENT MONTH BACK TO 60 MONTHS AGO
        fun fetchCalendarDraleto(
            context: Context,
        ): Map<String, Map<String, List<MultipleDaysCalendar>>> {
            // Same backward walk and grouping as the check-in builder, but the lower bound is
            // counted in months instead of days.
            val calendarDays: MutableList<MultipleDaysCalendar> = mutableListOf()
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            // The bound is sixty calendar months before now, at the same time of day.
            endCalendar.add(
                Calendar.MONTH,
                -60
            )
            // Stops once stepping back lands on a day before the bound. The month holding the
            // bound is filled only when the clamped day is not earlier than the bound.
            while (startCalendar >= endCalendar) {
                val currentMonth = startCalendar.get(Calendar.MONTH)
                val startDay = startCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                val endDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                for (day in startDay..endDay) {
                    startCalendar.set(Calendar.DAY_OF_MONTH, day)
                    startCalendar.firstDayOfWeek = Calendar.MONDAY
                    val calendarDay = MultipleDaysCalendar(
                        id = "${day}_${currentMonth + 1}_${startCalendar.get(Calendar.YEAR)}",
                        position = getDayOfWeekIndex(startCalendar.time),
                        dayString = day.toString(),
                        monthFullNameString = "${currentMonth}",
                        numberWeekOfMonth = "${startCalendar.get(Calendar.WEEK_OF_MONTH)}_${currentMonth + 1}_${
                            startCalendar.get(
                                Calendar.YEAR
                            )
                        }",
                        date = startCalendar.time,
                    )
                    calendarDays.add(calendarDay)
                }

                // Steps back from the month's last day, and clamping applies as in the other
                // backward builders.
                startCalendar.add(Calendar.MONTH, -1)
            }

            // Agrupar por mes y año
            val groupedByMonth = calendarDays.groupBy {
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = it.date
                val month = dayCalendar.get(Calendar.MONTH)
                "${dayCalendar.get(Calendar.YEAR)} ${NotificationUtils.getStringArrayItem(month, context)}"
            }

            // Convertir el formato de agrupación a Map<String, Map<String,
            // List<MultipleDaysCalendar>>>
            return groupedByMonth.mapValues { (_, monthList) ->
                // Agrupar cada lista de MultipleDaysCalendar por semana
                monthList.groupBy {
                    it.numberWeekOfMonth
                }
            }
        }

        //map mealitems to dates
        fun mapMealWithDates(
            meals: List<Meal>,
            repetitiveRegularItems: MutableList<RepetitiveRegularItem>,
            mealID: Int,
        ): List<Date> {
            //filter dates regular items
            val filteredRegularDates = repetitiveRegularItems.filter { regularItem ->
                regularItem.selectedMealTypes.contains(mealID)
            }
            //get dates utc from regular items
            val datesUDC: MutableList<Date> = mutableListOf()
            // Only items whose selectedMealTypes contain mealID get here. Every date they list is
            // collected.
            filteredRegularDates.forEach {
                datesUDC.addAll(it.datesUTC)
            }
            //mapping date system utc to --> date yyyyMMdd
            val datesSelectedREgularItems: List<Date> = datesUDC.map { dateUTC ->
                toSystemZoneFromUtc(dateUTC).truncateToDay()
            }

            //get meals of this type with items
            val mealsFiltered: List<Meal> = meals.filter { meal ->
                meal.mealTypeModel.id == mealID && meal.fetchMealItems().isNotEmpty()
            }

            //map meals to their registration date
            val datesSelected: List<Date> = mealsFiltered.map { meal ->
                meal.realRegistrationDate.truncateToDay()
            }

            // Regular-item days go first, then the registration days of meals of type mealID that
            // hold items. Both are truncated to the day, so the same day from either source
            // compares equal.
            val combinedList = mutableListOf<Date>()
            combinedList.addAll(datesSelectedREgularItems)
            combinedList.addAll(datesSelected)

            // distinct keeps the first occurrence, so a day found in both sources stays in its
            // regular-item position. The result is empty when neither source has entries for
            // mealID.
            return combinedList.distinct()
        }
        //GET CALENDAR DAYS FROM TWO MONTHS AGO TO SIX MONTHS AHEAD, used to generate shopping lists
        fun fetchShoppingListCalendarDates(
            context: Context
        ): Map<String, Map<String, List<MultipleDaysCalendar>>> {
            // Covers nine months: the two before the current one, the current one, and the six
            // after it, in chronological order.
            val calendarDays: MutableList<MultipleDaysCalendar> = mutableListOf()
            val startCalendar = Calendar.getInstance()
            startCalendar.add(Calendar.MONTH, -2)

            val endCalendar = Calendar.getInstance()
            endCalendar.add(
                Calendar.MONTH,
                6
            )
            Log.d("CalendarShoppingList", "endCalendar ${endCalendar.time}")
            // The first check compares the start moment two months back with the end moment six
            // months ahead, both at the current time of day.
            while (startCalendar <= endCalendar) {
                Log.d("CalendarShoppingList", "startCalendar ${startCalendar.time}")
                val currentMonth = startCalendar.get(Calendar.MONTH)
                val startDay = startCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                val endDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                for (day in startDay..endDay) {
                    startCalendar.set(Calendar.DAY_OF_MONTH, day)
                    startCalendar.firstDayOfWeek = Calendar.MONDAY
                    val calendarDay = MultipleDaysCalendar(
                        id = "${day}_${currentMonth + 1}_${startCalendar.get(Calendar.YEAR)}",
                        position = getDayOfWeekIndex(startCalendar.time),
                        dayString = day.toString(),
                        monthFullNameString = "${currentMonth}",
                        numberWeekOfMonth = "${
                            startCalendar.get(
                                Calendar.WEEK_OF_MONTH
                            )
                        }_${currentMonth + 1}_${
                            startCalendar.get(
                                Calendar.YEAR
                            )
                        }",
                        date = startCalendar.time,
                    )
                    calendarDays.add(calendarDay)
                }
                // Going back to day 1 before the month step avoids the clamping the other builders
                // meet. Each later check compares the first of the next month, so the month that
                // holds the end date is always filled.
                startCalendar.set(Calendar.DAY_OF_MONTH, 1)
                startCalendar.add(Calendar.MONTH, 1)
            }

            // Agrupar por mes y año
            val groupedByMonth = calendarDays.groupBy {
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = it.date
                val month = dayCalendar.get(Calendar.MONTH)
                "${dayCalendar.get(Calendar.YEAR)} ${NotificationUtils.getStringArrayItem(month, context)}"
            }

            // Convertir el formato de agrupación a Map<String, Map<String,
            // List<MultipleDaysCalendar>>>
            return groupedByMonth.mapValues { (_, monthList) ->
                // Agrupar cada lista de MultipleDaysCalendar por semana
                monthList.groupBy {
                    it.numberWeekOfMonth
                }
            }
        }

        //GET CALENDAR DAYS FROM THE CURRENT MONTH BACK TO 1800 DAYS AGO
        fun fetchTrackerCalendarDaysCheckIn(
            context: Context,
            isPlanBuilder: Boolean = false,
        ): Map<String, Map<String, List<MultipleDaysCalendar>>> {
            // Builds the same result as fetchCalendarDaysCheckIn: a backward walk from the whole
            // current month to 1800 days ago, newest month first.
            val calendarDays: MutableList<MultipleDaysCalendar> = mutableListOf()
            val startCalendar = Calendar.getInstance()
            startCalendar.add(Calendar.MONTH, 0)

            val endCalendar = Calendar.getInstance()
            val offset = -1800
            endCalendar.time = addDays(offset, Date())
            println(
                "startCalendar $startCalendar endCalendar ${endCalendar.time}"
            )
            // The loop bounds and clamping behave as in the check-in builder.
            while (startCalendar >= endCalendar) {
                val currentMonth = startCalendar.get(Calendar.MONTH)
                val startDay = startCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                val endDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                for (day in startDay..endDay) {
                    startCalendar.set(Calendar.DAY_OF_MONTH, day)
                    startCalendar.firstDayOfWeek = Calendar.MONDAY
                    val calendarDay = MultipleDaysCalendar(
                        id = "${day}_${currentMonth + 1}_${startCalendar.get(Calendar.YEAR)}",
                        position = getDayOfWeekIndex(startCalendar.time),
                        dayString = day.toString(),
                        monthFullNameString = "${currentMonth}",
                        numberWeekOfMonth = "${startCalendar.get(Calendar.WEEK_OF_MONTH)}_${currentMonth + 1}_${
                            startCalendar.get(
                                Calendar.YEAR
                            )
                        }",
                        date = startCalendar.time,
                    )
                    calendarDays.add(calendarDay)
                }

                // Steps back from the last day just filled, so the day may be clamped when moving
                // into a shorter month.
                startCalendar.add(Calendar.MONTH, -1)
            }

            // Agrupar por mes y año
            val groupedByMonth = calendarDays.groupBy {
                val dayCalendar = Calendar.getInstance()
                dayCalendar.time = it.date
                val month = dayCalendar.get(Calendar.MONTH)
                "${dayCalendar.get(Calendar.YEAR)} ${NotificationUtils.getStringArrayItem(month, context)}"
            }

            // Convertir el formato de agrupación a Map<String, Map<String,
            // List<MultipleDaysCalendar>>>
            return groupedByMonth.mapValues { (_, monthList) ->
                // Agrupar cada lista de MultipleDaysCalendar por semana
                monthList.groupBy {
                    it.numberWeekOfMonth
                }
            }
        }

        /**
         * Gives the same "day_month_year" string the builders store in id, read in the default
         * time zone. For example, day 7 of the eleventh month gives "7_11_" followed by the year.
         * A date built in the same zone therefore maps back to the id of its day.
         */
        fun generateId(date: Date): String {
            val dayCalendar = Calendar.getInstance()
            dayCalendar.time = date
            return "${dayCalendar.get(Calendar.DAY_OF_MONTH)}_${dayCalendar.get(Calendar.MONTH) + 1}_${dayCalendar.get(Calendar.YEAR)}"
        }

    }
}
