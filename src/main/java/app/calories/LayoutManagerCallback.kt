package app.calories

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment
import java.util.Collections

/**
 * Drag and drop of the meal rows on the number-of-meals screen (NumberOfMealsFragment attaches it
 * for premium users): a row is dragged up or down, its meal type moves in the adapter's list and
 * the two meals swap their day position (order) in the screen's user, which the screen saves with
 * the proportions. Guess: the new order is written to the screen's user as the rows move.
 */
class LayoutManagerCallback(private val fragment: NumberOfMealsFragment) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = fragment.adapter ?: return false
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val mealTypes = adapter.mealsIds
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        if (from >= mealTypes.size || to >= mealTypes.size) return false
        val proportions = fragment.user?.diet?.mealProportions
        val moved = proportions?.firstOrNull { it.mealType == mealTypes[from] }
        val other = proportions?.firstOrNull { it.mealType == mealTypes[to] }
        if (moved != null && other != null) {
            val order = moved.order
            moved.order = other.order
            other.order = order
        }
        Collections.swap(mealTypes, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
