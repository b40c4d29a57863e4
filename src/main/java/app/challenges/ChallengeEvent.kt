package app.challenges

/** What the group challenge (ranking) screen asks its view model to do. */
sealed interface ChallengeEvent : RankingEvent
