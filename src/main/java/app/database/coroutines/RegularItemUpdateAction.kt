/*
 * Holds the arguments for updating one regular item and, when update() is called, passes them to
 * the repository together with the view model's current text state and item map.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

class RegularItemUpdateAction(
    private val viewModel: DatabaseViewModel,
    private val mealTypeId: Int?,
    private val itemName: String,
    private val itemCode: String,
    private val isSelected: Boolean,
    private val regularItem: RegularItem,
    private val keepOrder: Boolean
) {
    suspend fun update() {
        // Both values are read when update() runs, and the cast throws if textState holds no
        // String at that moment.
        val str = viewModel.textState.value as String
        val date = viewModel.itemMap
    
        val repo = viewModel.regularItemRepository
        repo.updateRegularItem(mealTypeId, itemName, itemCode, isSelected, regularItem, str, date, keepOrder)
      
    }
}
