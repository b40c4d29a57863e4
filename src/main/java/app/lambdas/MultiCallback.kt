/*
 * Maps one argument to a result chosen by id, casting the argument first so that a value of the
 * wrong type throws ClassCastException. Many ids do nothing beyond that cast and return Unit. The
 * others build a popup item from a View, return a rank item's id or a fixed label, or restore a
 * LazyListState from a saved list. Some build or look up item keys and content types, and the rest
 * wrap a recipe name in a new mutable list.
 */
package app.lambdas

import android.view.View
import androidx.compose.ui.text.input.TextFieldValue
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyPlanItems
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.LegacyPopupMenuItem
import rank.RankListItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.IntSize

class MultiCallback(val id: Int) : (Any?) -> Any? {

    /**
     * The id and state arguments are not kept, so every instance built this way runs case 13.
     */
    constructor(id: Int, state: u0.o) : this(13)

    override fun invoke(o: Any?): Any? = when (id) {
        0 -> {
            o as TextFieldValue
            Unit
        }
        1 -> {
            o as String
            Unit
        }
        2 -> LegacyPopupMenuItem.fromView(o as View)
        3 -> (o as RankListItem).id
        4 -> {
            o as RankListItem
            "RankListItem"
        }
        5 -> {
            o as String
            Unit
        }
        6 -> {
            o as String
            Unit
        }
        7 -> {
            o as IntSize
            Unit
        }
        8 -> {
            o as String
            Unit
        }
        9 -> {
            o as Boolean
            Unit
        }
        10 -> {
            o as androidx.activity.result.ActivityResult
            Unit
        }
        11 -> {
            o as androidx.compose.ui.layout.Placeable.PlacementScope
            Unit
        }
        12 -> {
            val list = o as List<*>
            // Expects a list whose first two elements are numbers: the first visible item index
            // and its scroll offset. For example, [4, 120] restores item 4 scrolled by 120 pixels,
            // and a shorter list throws IndexOutOfBoundsException.
            LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        13 -> {
            o as w0.d0_2
            Unit
        }
        14 -> {
            val entry = o as t5.c_2
            // Pairing the entry's runtime class with its key keeps equal keys from different entry
            // classes apart.
            Pair(entry::class, entry.key)
        }
        15 -> DailyPlanItems.itemKey(o as MealItem)
        16 -> DailyPlanItems.itemContentType(o as MealItem)
        // Ids 17, 18 and 20 through 28, and any id not listed (including negatives), return a
        // one-element list holding the recipe name, created anew on each call.
        17 -> mutableListOf((o as Recipe).name)
        18 -> mutableListOf((o as Recipe).name)
        19 -> {
            o as Int
            Unit
        }
        20 -> mutableListOf((o as Recipe).name)
        21 -> mutableListOf((o as Recipe).name)
        22 -> mutableListOf((o as Recipe).name)
        23 -> mutableListOf((o as Recipe).name)
        24 -> mutableListOf((o as Recipe).name)
        25 -> mutableListOf((o as Recipe).name)
        26 -> mutableListOf((o as Recipe).name)
        27 -> mutableListOf((o as Recipe).name)
        28 -> mutableListOf((o as Recipe).name)
        else -> mutableListOf((o as Recipe).name)
    }
}
