/*
 * Compares an element against a fixed regular item and returns a Boolean typed as Any?, so one
 * function type covers both id matches and serving checks.
 */
package app.taldaria

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults

// kind picks the check (0-3) or the serving call (4 and above) this function runs
class RegularItemPredicate(
    private val kind: Int,
    private val regularItem: RegularItem
) : (Any?) -> Any? {
    override fun invoke(element: Any?): Any? {
        // Negative kinds also fall to the else branch and call matchesServing.
        return when (kind) {
            // This casts without checking, so a non-MealItem element throws here, whereas kinds 1
            // to 3 return false for other types.
            0 -> (element as MealItem).uniqueID == regularItem.uniqueID
            1, 2, 3 -> element is RegularItemResults && element.regularItem.uniqueID == regularItem.uniqueID
            4 -> RegularItem.isTallariaBasicServing(regularItem, element as Serving)
            else -> RegularItem.matchesServing(regularItem, element as Serving)
        }
    }
}
