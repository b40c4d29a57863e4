package app.planner

/**
 * What the last change to a day of the plan was (copy, paste, replace, delete, clear); the plan
 * offers to undo it with [DailyRecordLastAction.getActionText] as the message.
 */
enum class DayUpdateType {
    COPY,
    PASTE_DAY,
    PASTE_MEAL,
    REPLACED,
    DELETE_MEAL,
    CLEAR_DAY,
    CLEAR_DAY_BUILDER,
}
