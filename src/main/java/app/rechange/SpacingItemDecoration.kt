package app.rechange

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notifications4.dpToPx

/**
 * The spacing of the app's lists, by [kind]: 1 the suggestion pager's pages and 2 the meal
 * planner's day cards (a gap before each item but the first, the lists run sideways); 3 and the
 * default, a wheel (WheelRecyclerView, the onboarding WheelPicker): the first item gets room above
 * and the last room below, half the list's height less half the item's, so that either can be
 * scrolled to the middle.
 */
class SpacingItemDecoration(private val kind: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (kind) {
            1, 2 -> if (position > 0) outRect.left = dpToPx(if (kind == 1) PAGE_GAP_DP else DAY_GAP_DP)
            else -> {
                if (view.measuredHeight == 0) {
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    )
                }
                val edge = ((parent.height - parent.paddingTop - parent.paddingBottom - view.measuredHeight) / 2).coerceAtLeast(0)
                if (position == 0) outRect.top = edge
                if (position == state.itemCount - 1) outRect.bottom = edge
            }
        }
    }

    private companion object {
        const val PAGE_GAP_DP = 8
        const val DAY_GAP_DP = 4
    }
}
