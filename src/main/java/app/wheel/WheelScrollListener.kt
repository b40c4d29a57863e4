/*
 * Scroll listener that ignores every scroll state change.
 */
package app.wheel

import androidx.recyclerview.widget.RecyclerView

class WheelScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit
}
