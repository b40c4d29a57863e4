package responses

import app.failures.toResponseFailure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * This throwable as the error response of a loader (app.failures.toResponseFailure); [data] is
 * the partial result the caller had, which an error response does not carry (the nutrient detail
 * loader passes null).
 */
@Suppress("UNUSED_PARAMETER")
fun Throwable.toFailureResponse(data: Any? = null): Response.Error = toResponseFailure()
