package app.onboarding2

/**
 * What a social report is about: a post, a comment, a group or a profile. The report route and its
 * submission carry it; [SocialReportTargetSerializerHolder] encodes it.
 */
sealed interface SocialReportTarget
