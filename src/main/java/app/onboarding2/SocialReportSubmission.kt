/*
 * Bundles a report's target, its reason and optional details, compared by all three.
 */
package app.onboarding2

data class SocialReportSubmission(val target: SocialReportTarget, val reason: app.onboarding2.ReportReason, val details: String?)
