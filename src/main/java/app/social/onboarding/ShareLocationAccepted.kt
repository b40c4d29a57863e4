package app.social.onboarding

/**
 * The social onboarding's answer to sharing the location (MemoryActionLambda kind 3 sends it with
 * [accepted] false when the prompt is closed).
 */
data class ShareLocationAccepted(val accepted: Boolean)
