package app.meal

/**
 * Where a general report comes from (SocialReportSubmitter): [label] is the origin sent with the
 * report and shown in its title and description.
 */
enum class ProportionsTextBinding(val label: String) {
    SOCIAL_POST("social_post"),
    SOCIAL_COMMENT("social_comment"),
    SOCIAL_GROUP("social_group"),
    SOCIAL_PROFILE("social_profile"),
}
