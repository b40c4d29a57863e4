package app.core

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** Builds the Response.Error that a call returns instead of throwing. */
object ResponseFactory {

    /**
     * The error for [exception]. [cause] is the failure reported to the caller, normally the
     * exception itself; [message] is an optional text for the user.
     */
    fun fromException(exception: Throwable, cause: Throwable = exception, message: String? = null): Response.Error =
        Response.Error(cause, message ?: "")
}
