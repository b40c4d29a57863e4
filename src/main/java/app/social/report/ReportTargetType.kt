package app.social.report

/** What was reported, as the "socialReportSent" analytics event names it ([value]). */
enum class ReportTargetType(val value: String) {
    POST("post"),
    COMMENT("comment"),
    PROFILE("profile"),
    GROUP("group"),
}
