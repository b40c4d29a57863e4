package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * The Result-style calls FoodExchangeHandler makes on a [Response] (updateTimesExchanged's answer,
 * fetchDailyRecord's record): [action] runs with the failure of an Error, and the response is
 * handed on unchanged.
 */
internal inline fun <T> Response<T>.onFailure(action: (Throwable) -> Unit): Response<T> {
    if (this is Response.Error) action(failure)
    return this
}

/** [onSuccess] with the data of a Success, [onFailure] with the failure of an Error, as Result.fold. */
internal inline fun <T, R> Response<T>.fold(onSuccess: (T) -> R, onFailure: (Throwable) -> R): R =
    when (this) {
        is Response.Success -> onSuccess(data)
        is Response.Error -> onFailure(failure)
    }
