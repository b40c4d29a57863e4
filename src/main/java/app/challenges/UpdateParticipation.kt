package app.challenges

/**
 * Solicita cambiar si el usuario participa en el ranking.
 */
data class UpdateParticipation(val profileId: String, val participatesInRanking: Boolean) : ChallengeEvent
