package app.challenges

/**
 * Pide la siguiente página del ranking del mes mostrado.
 */
data object LoadMoreLeaderboard : ChallengeEvent
