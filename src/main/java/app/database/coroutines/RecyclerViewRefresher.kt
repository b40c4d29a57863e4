/*
 * A Runnable that tells the RecyclerView's adapter to redraw every item; when no adapter is set,
 * the safe call does nothing.
 */
package app.database.coroutines

import androidx.recyclerview.widget.RecyclerView

internal class RecyclerViewRefresher(private val recyclerView: RecyclerView, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> recyclerView.adapter?.notifyDataSetChanged()
            else -> recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
