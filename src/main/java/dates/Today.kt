package dates

import java.util.Date

/** The current date and time (the shopping list's range restarts at today). */
fun getToday(): Date = Date()
