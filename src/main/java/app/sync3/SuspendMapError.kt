package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Runs [block] and answers what it returns; an exception thrown inside becomes Response.Error with
 * it, so the repository calls wrapped in it (MealRepository.createFoodWithAI) never throw.
 */
suspend inline fun <T> suspendMapError(block: () -> Response<T>): Response<T> =
    try {
        block()
    } catch (e: Exception) {
        Response.Error(e)
    }
