/*
 * Coach memory event wrapping one CoachMemoryItem; equality follows the wrapped item.
 */
package app.ui.lambdas2

data class OpenEditMemoryBottomSheet(val memory: CoachMemoryItem) : CoachMemoryEvent
