package app.calendar

/** Guess: the date dialog's calendar state (plan2 ContentLambda) is [calendar.CalendarState], the one the plan screens hand on. */
typealias CalendarState = calendar.CalendarState
