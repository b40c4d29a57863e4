package weekcalendar

import java.util.Date

/** Guess: one day cell of the week calendar; a click hands its [date] on (BottomPaddingInsetsListener kind 1). */
data class CalendarDay(val date: Date)
