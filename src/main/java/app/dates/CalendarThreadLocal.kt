package app.dates

import java.util.Calendar

/** One Calendar per thread for the date helpers that set its time and read fields (DateFormatter). */
val calendarThreadLocal: ThreadLocal<Calendar> = ThreadLocal.withInitial { Calendar.getInstance() }
