/*
 * Files a user's report about a social post, comment, group or profile as a general report to a
 * fixed support recipient list. submitReport first loads the current user. It then maps the target
 * to an origin type and an id line, and builds a one-line title and a key=value description. Both
 * go to the feedback repository, and its Response is returned unchanged.
 */
package app.social.report

import app.meal.ProportionsTextBinding
import app.onboarding2.ReportReason
import app.onboarding2.CommentTarget
import app.onboarding2.GroupTarget
import app.onboarding2.PostTarget
import app.onboarding2.ProfileTarget
import app.onboarding2.SocialReportSubmission
import app.sync3.FeedbackRepository
import app.progress.usecase.WidgetWeightSource
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

class SocialReportSubmitter(
    private val reportApi: FeedbackRepository,
    private val userSource: WidgetWeightSource,
) {
    companion object {
        private val SUPPORT_RECIPIENTS = listOf("operations@support.example")
    }

    suspend fun submitReport(request: SocialReportSubmission): Response<String> {
        // With no user available the method returns a DataNotFound error and sends nothing.
        val currentUser = userSource.repository.getUser()
            ?: return Response.Error(Failure.DataNotFound("User not found"))
        // This when and the next one have no else branch, so a new target kind needs a branch in
        // both.
        val originType = when (request.target) {
            is PostTarget -> ProportionsTextBinding.SOCIAL_POST
            is CommentTarget -> ProportionsTextBinding.SOCIAL_COMMENT
            is GroupTarget -> ProportionsTextBinding.SOCIAL_GROUP
            is ProfileTarget -> ProportionsTextBinding.SOCIAL_PROFILE
        }
        val targetDescription = when (val target = request.target) {
            is PostTarget -> "post_id=${target.postId}"
            is CommentTarget -> "comment_id=${target.commentId}"
            is GroupTarget -> "group_id=${target.groupId}"
            is ProfileTarget -> "profile_id=${target.profileId}"
        }
        // Null details become an empty string, and the blank check below then leaves out the
        // details line.
        val details = request.details?.let { it.trim() } ?: ""
        // Example: a post reported as spam gets "Social report | ", then the post origin label,
        // then " | spam_or_scam".
        val title = buildString {
            append("Social report | ")
            append(originType.label)
            append(" | ")
            append(request.reason.reasonLabel())
        }
        val description = buildString {
            append("origin=").append(originType.label).appendLine()
            append("reason=").append(request.reason.reasonLabel()).appendLine()
            append("target=").append(targetDescription).appendLine()
            append("reporter_user_id=").append(currentUser.userID).appendLine()
            append("reporter_email=").append(currentUser.email).appendLine()
            append("reporter_name=").append(currentUser.name).appendLine()
            append("reporter_language=").append(currentUser.language).appendLine()
            append("reporter_country=").append(currentUser.country).appendLine()
            // Date() records the device's current time, written in Date's default toString format.
            append("reported_at=").append(Date()).appendLine()
            if (!details.isBlank()) {
                append("details=").append(details).appendLine()
            }
        }
        // trim removes the newline left by the last appendLine before the description is sent.
        return reportApi.sendGeneralReport(
            userType = originType.label,
            emails = SUPPORT_RECIPIENTS,
            subject = title,
            description = description.trim(),
        )
    }

    /**
     * Maps each reason to a fixed snake_case key, which is used in both the title and the
     * description.
     */
    private fun ReportReason.reasonLabel(): String {
        return when (this) {
            ReportReason.SpamOrScam -> "spam_or_scam"
            ReportReason.InappropriateContent -> "inappropriate_content"
            ReportReason.DangerousHealthAdvice -> "dangerous_health_advice"
            ReportReason.SelfHarmOrEatingDisorder -> "self_harm_or_eating_disorder"
            ReportReason.OffTopicForGroup -> "off_topic_for_group"
            ReportReason.Other -> "other"
        }
    }
}
