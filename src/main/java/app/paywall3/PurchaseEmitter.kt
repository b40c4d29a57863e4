/*
 * Reports the completed purchase of productId, with its arguments, to the data store and emits the
 * returned Response unchanged, whether success or error, into the LiveData scope.
 */
package app.paywall3

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments

class PurchaseEmitter(
    private val viewModel: PayWallViewModel,
    private val arguments: PurchaseArguments,
    private val productId: String
) {
    suspend fun emit(liveDataScope: LiveDataScope<Response<*>>) {
        val response = viewModel.dataStore.onPurchaseCompleted(arguments, productId)
        liveDataScope.emit(response)
    }
}
