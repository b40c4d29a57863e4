/*
 * Uploads the user's self-reported attribution survey. It loads the current user, builds the
 * upload map from the survey responses, the user and the selection string, and sends it through
 * FeedbackRepository. Every failure path is turned into Response.Error instead of being thrown.
 */
package app.mealplan4

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.ReportedAtributionSealed
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2

class SetSelfReportedAttributionUseCase(
    private val attributionRepository: FeedbackRepository,
    private val userRepository: UserRepository2
) {

    suspend fun setSelfReportedAttribution(responses: List<ReportedAtributionSealed>, selections: String): Response<Boolean> {
        return try {

            var user = userRepository.getCurrentUser()
            if (user == null) {
                // Without a current user no survey map can be built, so this is treated as an
                // error.
                throw Failure.ErrorWithMessage("no user")
            }
            var hashMapDialogReport = ReportedAtributionSealed.generateHashmapToUploadSurvey(responses, user!!, selections)
            println(hashMapDialogReport)
            // The map builder may return null; that is reported as an error instead of sending an
            // empty report.
            if (hashMapDialogReport == null) {
                throw Failure.ErrorWithMessage("hashmap null")
            }

            println("SetSelfReportedAttributionUseCase")

            when (val response = attributionRepository.sendAttributionDialogReport(parameters = hashMapDialogReport)) {
                is Response.Success -> {
                    Response.Success(true)
                }

                is Response.Error -> {
                    // Rethrowing sends the repository failure through the catch blocks below, so
                    // it is logged and wrapped the same way as local errors.
                    throw response.failure
                }

            }
        } catch (e: Exception) {
            Log.e("SetSelfReportedAttributionUseCase", "fail", e)
            Response.Error(e)
        } catch (e: Failure) {
            Log.e("SetSelfReportedAttributionUseCase", "fail", e)
            Response.Error(e)
        }
    }
}
