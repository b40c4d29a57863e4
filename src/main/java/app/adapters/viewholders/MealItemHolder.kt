package app.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.recycler.MultiViewAdapter
import app.ui.binding.TextImageBinding

/**
 * A row of MultiViewAdapter's mode 3 (a food or recipe of the search results): the adapter binds [mealItem]
 * into [binding] and reads its context through [adapter]. [listener] is the results dialog the adapter was
 * made with (MealItemListener), kept untyped here; guess from MultiViewAdapter, the only caller.
 */
class MealItemHolder(
    val adapter: MultiViewAdapter,
    val binding: TextImageBinding,
    val listener: Any?,
) : RecyclerView.ViewHolder(binding.root) {
    /** The food or recipe this row shows; set on every bind. */
    var mealItem: Any? = null
}
