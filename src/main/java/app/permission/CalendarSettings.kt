package app.permission

/**
 * The colours of the planner's day sheet (DaySheetContent hands them on to CalendarMonthsContent as its
 * [ScreenColors]): the same theme colours under the name the sheet takes them by.
 */
typealias CalendarSettings = ScreenColors
