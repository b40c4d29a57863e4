/*
 * Fetches the shopping list from the use case's repository and emits its data on success; on an
 * error it only prints a message.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

private suspend fun ShoppingListFetch(viewModel: PlanViewModel, emit: LiveDataScope<Any?>) {
    val it = viewModel.shoppingListUseCase.repository.getShoppingList()
    when (it) {
        is Response.Error -> {
            println("ocurrio un error al aobtener los alimentos del shopping list")
        }

        is Response.Success -> {
            emit.emit(it.data)
        }
    }


}
