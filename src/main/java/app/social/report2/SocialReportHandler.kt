/*
 * Submits a social report through the view model's submitter. On success it logs a
 * socialReportSent analytics event with the report's reason and target type as app.social.report
 * enum values, then clears the submitting flag and any error. On failure it clears the submitting
 * flag and sets the error_sending string resource, which SocialReportUiState exposes through
 * isError.
 */
package app.social.report2

import android.os.Bundle
import app.onboarding2.CommentTarget
import app.onboarding2.GroupTarget
import app.onboarding2.PostTarget
import app.onboarding2.ProfileTarget
import app.onboarding2.SocialReportSubmission
import app.onboarding2.ReportReason as SocialReportReason
import app.social.report.ReportReason
import app.social.report.ReportTargetType
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update

class SocialReportHandler(private val viewModel: SocialReportViewModel, private val report: SocialReportSubmission){
    // Submission
    suspend fun submit() {
        val response = viewModel.reportSubmitter.submitReport(report)
        when (response) {
            is Response.Success -> {
                // This when is used as a value with no else branch, so each onboarding reason
                // needs exactly one matching report reason here or the code does not compile.
                val reportReason = when (report.reason) {
                    SocialReportReason.SpamOrScam -> ReportReason.SPAM
                    SocialReportReason.InappropriateContent -> ReportReason.OFFENSIVE
                    SocialReportReason.DangerousHealthAdvice -> ReportReason.DANGEROUS
                    SocialReportReason.SelfHarmOrEatingDisorder -> ReportReason.EATING_DISORDER
                    SocialReportReason.OffTopicForGroup -> ReportReason.OFF_TOPIC
                    SocialReportReason.Other -> ReportReason.OTHER
                }
                // This is also an exhaustive when expression, so these four target classes must
                // cover every possible report target.
                val reportType = when (report.target) {
                    is PostTarget -> ReportTargetType.POST
                    is CommentTarget -> ReportTargetType.COMMENT
                    is ProfileTarget -> ReportTargetType.PROFILE
                    is GroupTarget -> ReportTargetType.GROUP
                }
                val bundle = Bundle()
                // Both analytics keys hold the enum's value string, not its constant name.
                bundle.putString("reason", reportReason.value)
                bundle.putString("type", reportType.value)
                viewModel.analytics.logEvent(bundle, "socialReportSent")
                viewModel.state.update { it.copy(isSubmitting = false, errorMessageRes = null) }
            }
            is Response.Error -> {
                viewModel.state.update { it.copy(isSubmitting = false, errorMessageRes = R.string.error_sending) }
            }
        }
    }
}
