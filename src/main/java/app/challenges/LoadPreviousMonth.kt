package app.challenges

/**
 * Cambia al mes anterior.
 */
data class LoadPreviousMonth(val profileId: String) : ChallengeEvent
