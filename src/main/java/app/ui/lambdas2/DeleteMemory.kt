/*
 * Coach memory event holding one CoachMemoryItem, compared by value as a data class.
 */
package app.ui.lambdas2

data class DeleteMemory(val memory: CoachMemoryItem) : CoachMemoryEvent
