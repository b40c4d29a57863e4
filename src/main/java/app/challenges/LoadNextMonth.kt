package app.challenges

/**
 * Cambia al siguiente mes.
 */
data class LoadNextMonth(val profileId: String) : ChallengeEvent
