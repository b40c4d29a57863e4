package app.onboarding2

/** Why the user reports a post, comment, group or profile, in the order the reason list shows them. */
enum class ReportReason {
    SpamOrScam,
    InappropriateContent,
    DangerousHealthAdvice,
    SelfHarmOrEatingDisorder,
    OffTopicForGroup,

    /** Asks for the user's own words before the report is sent. */
    Other,
}
