/*
 * Exposes the billing API's product list as a suspend callable that returns the Response.Success
 * produced by getProductsList.
 */
package app.subscription

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import kotlinx.coroutines.CoroutineScope

internal class FetchSevenDaysExtensionLambda(
    private val repository: CurrentPlanRepository,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): Response.Success<*> {
        return repository.billingApi.getProductsList()

    }
}
