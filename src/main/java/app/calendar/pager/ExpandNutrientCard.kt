/*
 * Replaces the item at the index with a new NutrientDashboardItem of the same type, with true as
 * its second argument. It publishes a copied list and then sets the rebuild flag.
 */
package app.calendar.pager

import androidx.compose.runtime.MutableState
import nutrition.model.NutrientDashboardItem

class ExpandNutrientCard(private val index: Int, private val itemsState: MutableState<List<Any>>, private val rebuildFlag: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        val current = itemsState.value.toMutableList()
        val old = current[this.index] as NutrientDashboardItem
        current[this.index] = NutrientDashboardItem(old.type, true)
        itemsState.value = current
        rebuildFlag.value = true
    }
}
