package app.scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted by the wheels right after a smooth scroll to [position] starts: it attaches [listener],
 * a one-shot scroll listener (ScrollListener kinds 5 and 7) that removes itself at the next idle
 * state and re-centres the wheel. Attaching it only once the scroll is running keeps the idle
 * state from before the scroll from reaching it.
 */
class ScrollRunnable(
    private val recyclerView: RecyclerView,
    val position: Int,
    private val listener: RecyclerView.OnScrollListener,
) : Runnable {
    override fun run() {
        recyclerView.addOnScrollListener(listener)
    }
}
