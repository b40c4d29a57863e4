package coach

/**
 * A coach chat message as ChatBubbleRow draws it: the coach's [reply] and whether that reply is
 * still [isStreaming] in. Guess: the callers read only these two.
 */
data class CoachMessage(val reply: CoachReply?, val isStreaming: Boolean)

/** A coach reply's text, as markdown ([content], turned into styled text by parseMarkdown). */
data class CoachReply(val content: String)
