/*
 * Forwards a single shopping-list update, bounded by the start and end dates, to the view model's
 * shopping use case. A null item is passed through as is, and the scope argument is ignored.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import kotlinx.coroutines.CoroutineScope
import java.util.Date

class ShoppingItemCoroutine(
    private val viewModel: PlanViewModel,
    private val startDate: Date,
    private val endDate: Date,
    private val shoppingItem: ShoppingListItem?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.shoppingUseCase.updateShoppingItem(startDate, endDate, shoppingItem)
    }
}
