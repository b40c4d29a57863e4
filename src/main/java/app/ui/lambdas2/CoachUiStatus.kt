package app.ui.lambdas2

/**
 * Whether the coach memory sheet is closed ([None]), adding a new memory ([Creating]) or editing
 * [Editing.memory]; the coach settings state keeps it while the sheet is open.
 */
sealed interface CoachUiStatus {
    data object None : CoachUiStatus
    data object Creating : CoachUiStatus
    data class Editing(val memory: CoachMemoryItem) : CoachUiStatus

    companion object {
        /** The closed sheet, as the memory-note lambdas name it. */
        val IDLE: CoachUiStatus get() = None
    }
}
