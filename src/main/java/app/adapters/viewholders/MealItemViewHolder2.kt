/*
 * Forwards a tap anywhere on the row to the fragment's onMealItemClick with the item set by bind.
 * With a null listener the tap does nothing, and bind must run before any tap.
 */
package app.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

class  MealItemViewHolder2 (
    val adapter: MealItemAdapter2,
    val binding: FragmentBinding,
    private val listener: DatabaseFragment?
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    lateinit var item: MealItem

    init {
        binding.root.setOnClickListener(this)
    }

    fun bind(item: MealItem) {
        this.item = item
    }

    override fun onClick(v: View?) {
        listener?.onMealItemClick(this.item)
    }
}
