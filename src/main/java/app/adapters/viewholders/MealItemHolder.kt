package app.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.barcode.callbacks.MealItemListener
import app.recycler.MultiViewAdapter
import app.ui.binding.TextImageBinding
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * A row of MultiViewAdapter's mode 3 (a food or recipe a barcode matched): the adapter binds [mealItem]
 * into [binding] and reads its context through [adapter]. [listener] is the food list sheet the adapter was
 * made with; guess from MultiViewAdapter, the only caller.
 */
class MealItemHolder(
    val adapter: MultiViewAdapter,
    val binding: TextImageBinding,
    val listener: MealItemListener?,
) : RecyclerView.ViewHolder(binding.root) {
    /** The food or recipe this row shows; set on every bind. */
    var mealItem: Any? = null

    init {
        // A tap on a food row hands that food to the list sheet. Guess: the sheet lists foods only.
        binding.root.setOnClickListener { (mealItem as? Food)?.let { listener?.onFoodSelected(it) } }
    }
}
