/*
 * Coach memory event that carries a single string as its payload.
 */
package app.ui.lambdas2

data class SendFeedback(val text: String) : CoachMemoryEvent
