package app.promo

/**
 * The app features that FeaturePromoManager tracks: whether each was used (its stored flag) and
 * which promo to show next. [NONE] is the reminder state's "no feature".
 */
enum class AppFeature {
    NONE,
    TEXT,
    VOICE,
    GESS,
    COACH_FIRST_DAY_BANNER,
    COACH_SUMMARY,
    COACH_ENGAGEMENT_REMINDER;

    companion object {
        /** Using the coach: the same flag ("featureUsedCoach") as its first-day banner. */
        val COACH: AppFeature get() = COACH_FIRST_DAY_BANNER
    }
}
