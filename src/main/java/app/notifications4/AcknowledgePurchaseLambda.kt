package app.notifications4

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The touch callback of attachSwipeCallback: a swipe in [swipeDirection] calls [onSwipe] with the
 * row's position; rows can be dragged up and down, [onMove] getting the position they reach. A
 * dragged row is drawn larger with [increaseSizeDrag], or smaller with [reduceSizeDrag].
 */
class AcknowledgePurchaseLambda(
    swipeDirection: Int,
    private val context: Context,
    private val increaseSizeDrag: Boolean,
    private val reduceSizeDrag: Boolean,
    private val onMove: (Int) -> Unit,
    private val onSwipe: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, swipeDirection) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        onMove(target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwipe(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || viewHolder == null) return
        val scale = when {
            increaseSizeDrag -> 1.05f
            reduceSizeDrag -> 0.95f
            else -> 1f
        }
        viewHolder.itemView.scaleX = scale
        viewHolder.itemView.scaleY = scale
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.scaleX = 1f
        viewHolder.itemView.scaleY = 1f
    }
}
