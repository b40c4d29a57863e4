@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package social.onboarding.datepickerletters

import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

// The compiled names the date picker state's saver (IndexedConsumer kind 15) reads Material3's DatePickerStateImpl
// by: it saves listOf(selected date, displayed month's start, first year, last year, display mode).

/** `selection()`: the selected date in UTC milliseconds, [DatePickerStateImpl.selectedDateMillis]. */
internal fun DatePickerStateImpl.selection(): Long? = selectedDateMillis

/** `displayState`: the displayed month as a state, the month of [DatePickerStateImpl.displayedMonthMillis]. */
internal val DatePickerStateImpl.displayState: State<CalendarMonth>
    get() = mutableStateOf(calendarModel.getMonth(displayedMonthMillis))

/** `token`: the month's start in UTC milliseconds, [CalendarMonth.startUtcTimeMillis]. */
internal val CalendarMonth.token: Long get() = startUtcTimeMillis

/** `range`: the years the picker offers, [DatePickerStateImpl.yearRange]. */
internal val DatePickerStateImpl.range: IntRange get() = yearRange

/** `mode()`: the display mode's raw value (picker or input), [DatePickerStateImpl.displayMode]. */
internal fun DatePickerStateImpl.mode(): Int = displayMode.value
