package app.social.report

/** A report's reason as the "socialReportSent" analytics event names it ([value]). */
enum class ReportReason(val value: String) {
    SPAM("spam"),
    OFFENSIVE("offensive"),
    DANGEROUS("dangerous"),
    EATING_DISORDER("eating_disorder"),
    OFF_TOPIC("off_topic"),
    OTHER("other"),
}
