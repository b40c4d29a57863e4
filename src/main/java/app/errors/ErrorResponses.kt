package app.errors

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * The Response.Error that a repository or use case returns from its catch block instead of
 * throwing: the caught [failure] with no message for the user.
 */
fun Throwable.toErrorResponse(failure: Throwable): Response.Error = Response.Error(failure)
