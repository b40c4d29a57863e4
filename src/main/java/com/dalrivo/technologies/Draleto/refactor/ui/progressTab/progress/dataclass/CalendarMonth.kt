/*
 * Immutable data holder with a millisecond timestamp, a LocalDate, two day numbers, two month
 * flags and value equality.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import java.time.LocalDate

data class CalendarMonth(
    val mCurrentDateMilis: Long,
    val mSelectedDate: LocalDate,
    val mCurrentMonth: Boolean,
    val mCurrentDay: Int,
    val mSelectedDay: Int,
    val mSelectedMonth: Boolean
)
