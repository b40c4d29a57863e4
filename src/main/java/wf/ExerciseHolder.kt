package wf

import androidx.recyclerview.widget.RecyclerView
import app.recycler.MultiViewAdapter
import app.ui.binding.ItemCompareBinding

/** Row holder of MultiViewAdapter's exercise list (view type 5): the adapter it belongs to and the row's binding. */
class ExerciseHolder(
    val adapter: MultiViewAdapter,
    val binding: ItemCompareBinding,
) : RecyclerView.ViewHolder(binding.root)
