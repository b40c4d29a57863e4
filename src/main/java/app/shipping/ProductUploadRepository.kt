/*
 * Wraps a product upload in a Response. The API call is launched on a new IO-dispatched scope that
 * is not tied to the caller. The method then suspends for two seconds and reports success.
 */
package app.shipping

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sync3.AnalyticsLogger
import app.sync3.MealRepository
import app.sync3.UserRepository2

class ProductUploadRepository(
    private val api: MealRepository,
    userRepository: UserRepository2,
    analyticsLogger: AnalyticsLogger
) {

    suspend fun uploadProduct(
        product: UploadedProduct,
        isRecurring: Boolean
    ): Response<Boolean> {
        return try {
            // The upload runs detached; success is reported after a fixed wait
            CoroutineScope(Dispatchers.IO).launch {
                api.uploadProduct(product, isRecurring)
            }
            // This delay is cancellable, so cancelling the caller during the wait throws
            // CancellationException, which the catch returns as Response.Error.
            delay(2000)
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
