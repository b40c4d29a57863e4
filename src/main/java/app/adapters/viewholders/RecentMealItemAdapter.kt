package app.adapters.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * A plain list of meal items in food rows: the database tab's recently logged foods (the first
 * entries of DatabaseViewModel.liveDataMealItems) and the items of a recent meal on the add-to-plan
 * sheet. A tap opens the item through [fragment] (onMealItemClick); without a fragment rows only show.
 */
class RecentMealItemAdapter(
    val context: Context,
    var user: User,
    val fragment: DatabaseFragment?,
    val country: String,
) : RecyclerView.Adapter<RecentMealItemAdapter.RowHolder>() {

    val items = ArrayList<Any>()

    private val preferences by lazy { AppPreferences(context) }

    /** Shows [list] in place of the current rows. */
    fun setItems(list: List<*>) {
        items.clear()
        items.addAll(list.filterNotNull())
        notifyDataSetChanged()
    }

    /** The database tab's form of [setItems] (the first entries, up to the tab's limit). */
    fun updateItems(list: ArrayList<*>) = setItems(list)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(FragmentBinding.inflate(LayoutInflater.from(context), parent))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position] as MealItem
        holder.item = item
        bindMealItemRow(holder.binding, item, context, preferences, country)
    }

    inner class RowHolder(val binding: FragmentBinding) : RecyclerView.ViewHolder(binding.root) {
        /** The item the row shows; set on every bind. */
        var item: MealItem? = null

        init {
            binding.root.setOnClickListener { item?.let { fragment?.onMealItemClick(it) } }
        }
    }
}
