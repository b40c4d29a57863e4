/*
 * Sets the trailing boolean of one card at a fixed index to the given value and keeps every other
 * field. Kind 0 expects a NutrientsMinerals at that index, and any other kind expects a
 * NutrientGroupCard; any other element type throws on the cast. The list is copied and reassigned
 * instead of edited in place, because the state holds a read-only List and observers see the
 * change only through the new value.
 */
package app.calendar.pager

import androidx.compose.runtime.MutableState
import nutrition.model.NutrientGroupCard
import nutrition.model.NutrientsMinerals

class NutrientCheckedUpdater(private val index: Int, private val itemsState: MutableState<List<Any>>, private val kind: Int) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        when (this.kind) {
            0 -> {
                val list = itemsState.value.toMutableList()
                val old = list[index] as NutrientsMinerals
                list[index] =
                        NutrientsMinerals(
                                old.id,
                                old.icon,
                                old.title,
                                old.metric,
                            old.nutrientsProgress,
                                old.minerals,
                                enabled
                        )
                itemsState.value = list
            }
            else -> {
                val list = itemsState.value.toMutableList()
                val old = list[index] as NutrientGroupCard
                list[index] =
                        NutrientGroupCard(
                                old.id,
                                old.icon,
                                old.title,
                                old.metric,
                            old.nutrientsProgress,
                                old.vitaminsTarget,
                                enabled
                        )
                itemsState.value = list
            }
        }
    }
}
