/*
 * Sends the shopping list request in the caller's context, then hands the response to onResult
 * through ResponseDispatcher on the main dispatcher.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.instacart.ShoppingListInstaCartRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendShoppingListTask(
    private val viewModel: PlanViewModel,
    private val body: ShoppingListInstaCartRequest,
    private val onResult: (Response<*>) -> Unit,
) {
    suspend fun run() {
        val result = viewModel.sendToInstaCartUseCase.sendToInstaCart(body)
        // If the send throws, this step is skipped and onResult is never called.
        withContext(Dispatchers.Main) {
            ResponseDispatcher(onResult, result).dispatch()
        }
    }
}
