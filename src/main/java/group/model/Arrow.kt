package group.model

/** How a member moved in the leaderboard since the last ranking. */
enum class Arrow {
    NEW,
    UP,
    DOWN,
    HOLD
}
