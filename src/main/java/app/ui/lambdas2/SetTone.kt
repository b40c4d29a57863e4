/*
 * Coach memory event wrapping one CoachStateKey in its tone field.
 */
package app.ui.lambdas2

data class SetTone(val tone: CoachStateKey) : CoachMemoryEvent
