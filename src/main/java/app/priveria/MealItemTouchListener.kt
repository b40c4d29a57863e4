package app.priveria

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.tasks.SwitchRunnable
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import kotlin.math.abs

/**
 * The long-press gestures of a planner meal item row ([MealItemViewHolder2], its content container):
 * held for the long-press timeout the row starts a drag (SwitchRunnable kind 25, [PlanAdapter.animatorX]),
 * held longer it shows the item's popup (kind 24, [PlanAdapter.animatorY]); moving past the touch slop,
 * lifting or cancelling removes what is still pending (MealItemViewHolder2.clearCallbacks). A plain tap
 * is left to the container's click listener. Guess: the popup waits twice the long-press timeout, and a
 * lift after either long press is consumed so that it opens nothing else.
 */
class MealItemTouchListener(
    private val viewHolder: MealItemViewHolder2,
    private val adapter: PlanAdapter,
    private val item: MealItemAdapter,
    private val holder: MealItemViewHolder2,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                viewHolder.initialX = event.rawX
                viewHolder.initialY = event.rawY
                viewHolder.isSwiping = false
                viewHolder.clearCallbacks()
                val dragStart = SwitchRunnable(viewHolder, adapter, holder, 25)
                val popup = SwitchRunnable(viewHolder, adapter, item, 24)
                adapter.animatorX = dragStart
                adapter.animatorY = popup
                adapter.timerHandler.postDelayed(dragStart, adapter.longPressDelay)
                adapter.timerHandler.postDelayed(popup, adapter.longPressDelay * 2)
                false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.rawX - viewHolder.initialX)
                val dy = abs(event.rawY - viewHolder.initialY)
                // A move past the slop before the long press is a scroll: nothing pending may fire.
                if (!viewHolder.dragging && (dx > viewHolder.touchSlop || dy > viewHolder.touchSlop)) {
                    viewHolder.clearCallbacks()
                }
                false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewHolder.clearCallbacks()
                val longPressed = viewHolder.isSwiping || viewHolder.dragging
                viewHolder.isSwiping = false
                viewHolder.dragging = false
                longPressed
            }

            else -> false
        }
    }
}
