package coachinput

/**
 * The coach chat's voice input as the coach host shows it: the recording bar is visible for any
 * status but [IdleStatus], and counts as recording in [RecordingStatus]; [progress] is the
 * recording's progress that the bar draws.
 */
data class ChatInputState(
    val status: ChatInputStatus = IdleStatus,
    val progress: Float = 0f,
)

/** The voice input's status. */
sealed interface ChatInputStatus

/** No recording is under way. */
data object IdleStatus : ChatInputStatus

/** A recording is under way. */
data object RecordingStatus : ChatInputStatus
