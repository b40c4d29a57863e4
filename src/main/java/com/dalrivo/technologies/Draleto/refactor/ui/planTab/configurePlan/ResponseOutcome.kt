package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Hands a finished [Response] on to the callback for its outcome (NumberOfMealsFragment's saved
 * meal proportions): [onSuccessWithId] with the data, [onFailureWithId] with the failure. Guess:
 * the id argument is a request id this Response does not carry, so it is null; a [Response] is
 * never in progress, so [onLoadingWithId] is not called.
 */
fun <T> Response<T>.whenComplete(
    onSuccessWithId: (T, Any?) -> Unit,
    onFailureWithId: (Throwable) -> Unit,
    onLoadingWithId: (Boolean, Any?) -> Unit,
) {
    when (this) {
        is Response.Success -> onSuccessWithId(data, null)
        is Response.Error -> onFailureWithId(failure)
    }
}
