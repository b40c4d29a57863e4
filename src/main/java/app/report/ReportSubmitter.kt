package app.report

/**
 * What a report sheet hands its report to (SwitchedAction kind 12: the typed reason of a post,
 * comment, group or profile report, then the sheet's step goes to Completed): the report view
 * model, [app.social.report2.SocialReportViewModel], through its submit.
 */
typealias ReportSubmitter = app.social.report2.SocialReportViewModel
