package app.meal

/**
 * What the user joined to use, as stored in the onboarding objective's useCase: [key] is the
 * stored value ("planner" or "trackCalories").
 */
enum class UseCaseType(val key: String) {
    PLANNER("planner"),
    TRACK_CALORIES("trackCalories")
}
