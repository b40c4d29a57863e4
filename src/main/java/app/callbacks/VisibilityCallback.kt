package app.callbacks

/**
 * The coach chat's visibility callback (ChatContent builds it with a text message and kind 18): AcknowledgeAction,
 * whose kinds outside 0 to 17 log that message's visibility.
 */
typealias VisibilityCallback = app.assistant.AcknowledgeAction
