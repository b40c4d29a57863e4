package app.ui.lambdas2

/**
 * The coach chat's connection events: ONLINE and OFFLINE push the matching state on the chat's
 * back stack once, RECONNECT pops an OFFLINE top (app.onboarding3.FlowObserver kind 14).
 */
enum class ChatActionType {
    ONLINE,
    OFFLINE,
    RECONNECT,
    /** Guess: asks the coach chat to reload, as CreateMemoryNoteLambda sends it after the first memory note. */
    REFRESH,
}

/** The connection event as the chat's observer casts it (guess: the same type as [ChatActionType]). */
typealias ChatAction = ChatActionType
