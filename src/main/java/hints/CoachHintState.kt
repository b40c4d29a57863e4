package hints

/** Whether the coach hint bubble (AiChatContent) is shown. Guess: the callers read only [isVisible]. */
data class CoachHintState(val isVisible: Boolean)
