package coach

/**
 * The message that the coach chat's input answers (ChatInputBar shows it as "@text" in its reply
 * preview). Guess: the callers read only its [text].
 */
data class ReplyTarget(val text: String)
