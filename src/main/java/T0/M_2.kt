@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package T0

/**
 * `T0.M_2`, the compiled date picker's calendar model: it parses the typed date (CameraViewModel case 1, the date
 * input field) and gives the pager's months (ProgressContentLambda, PageRangeCollectorLambda): Material3's internal
 * [androidx.compose.material3.internal.CalendarModel].
 */
internal typealias M_2 = androidx.compose.material3.internal.CalendarModel
