/*
 * Coach memory event carrying one string; two are equal when their values match.
 */
package app.ui.lambdas2

data class SetMemoryBottomSheetText(val value: String) : CoachMemoryEvent
