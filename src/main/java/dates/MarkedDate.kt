package dates

import app.notifications4.DateUtils
import java.util.Date

/**
 * Whether a calendar cell's day is the marked one, today: the planner's week calendar gives it the
 * colour the other calendars give today (2131100768, MealPlanCalendar and ShareTemplateScreens).
 */
fun isMarkedDate(date: Date): Boolean = DateUtils.isToday(date)
