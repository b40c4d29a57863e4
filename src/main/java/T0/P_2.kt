@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package T0

/**
 * `T0.P_2`, a month of the compiled date picker (year, month, days, offset of its first day, start in
 * UTC ms): the month shown when a year is picked (ComposeCallbackAdapter branch 13) and the first
 * month of the pager (ProgressContentLambda): Material3's internal [androidx.compose.material3.internal.CalendarMonth].
 */
internal typealias P_2 = androidx.compose.material3.internal.CalendarMonth
