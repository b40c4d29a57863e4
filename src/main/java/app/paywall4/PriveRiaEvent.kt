package app.paywall4

/**
 * What happened in the family-plan flow, as the shared paywall state publishes it and the paywall
 * screens react to it: the screen to open (join as master or member), the outcome of a join, or
 * why it could not happen. Passed between screens as a Serializable argument.
 */
enum class PriveRiaEvent {
    FAMILY_PLAN_JOIN_MASTER,
    FAMILY_PLAN_JOIN_MEMBER,
    FAMILY_PLAN_SUCCESS_JOINED,
    FAMILY_PLAN_ALREADY_MEMBER,
    FAMILY_PLAN_ALREADY_PREMIUM,
    FAMILY_PLAN_FULL,
    FAMILY_PLAN_KICKED,
    FAMILY_PLAN_GENERIC_ERROR,
    ;

    /**
     * The family-plan nav graph's route that the join screen starts at for this event (the routes
     * RecipeDetailActions registers). Guess: the events with no screen of their own (already a
     * member, kicked, generic error) start at the master join screen, the join sheet's default.
     */
    val startDestination: String
        get() = when (this) {
            FAMILY_PLAN_JOIN_MEMBER -> "priveRiaJoinMember"
            FAMILY_PLAN_SUCCESS_JOINED -> "priveRiaJoinSuccess"
            FAMILY_PLAN_ALREADY_PREMIUM -> "priveRiaAlreadyPremium"
            FAMILY_PLAN_FULL -> "priveRiaFull"
            else -> "priveRiaJoinMaster"
        }
}
