package app.failures

import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** [exception] as the error response that the services return; [cause] is the failure it carries. */
fun failureResponse(exception: Throwable, cause: Throwable = exception): Response.Error =
    ResponseFactory.fromException(exception, cause)

/** This throwable as the error response of a use case, carrying [cause]. */
fun Throwable.toResponseFailure(cause: Throwable = this): Response.Error = ResponseFactory.fromException(this, cause)

/** The check-in phase calls' failures: no signed-in user (or the server refused), or no phase in the reply. */
object MissingUserError : Exception("no user for the phase request")

object MissingPhaseError : Exception("the phase reply has no phase")

/** The services' error-response factory, under the package that some use cases import it from. */
typealias ResponseFactory = app.core.ResponseFactory
