/*
 * Builds a map describing a failed call (time, current user's ID, connectivity, exception text and
 * the caller's api label) and passes it to sendApiErrorsReport. Any Exception raised along the way
 * is returned as Response.Error rather than thrown.
 */
package xi

import app.format.SupportHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2

class ErrorReporter(

    private val logRemote: FeedbackRepository,
    private val userSource: UserRepository2,
    private val draletoUtilsRefactor: SupportHelper
) {
    suspend fun reportError(exception: Exception, api: String): Response<Boolean> {
        return try {

            // A null current user throws here and comes back as Response.Error, so no report is
            // sent.
            val currentUser = userSource.getCurrentUser()!!

            val exceptionMap = hashMapOf(
                "date" to Date(),
                "userID" to currentUser.userID,
                "isOnline" to draletoUtilsRefactor.isConnectedViaKnownTransport(),
                "exception" to exception.toString(),
                "exception message" to exception.message.toString(),
                "api" to api
            )
            logRemote.sendApiErrorsReport(exceptionMap)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
