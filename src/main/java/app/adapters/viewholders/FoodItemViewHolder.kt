/*
 * Handles taps on a food row in the database list. When the bound item is a Food, it logs a
 * tapFood analytics event with the name, optional brand and current search query. For any item, it
 * then works out the item's 1-based rank among meal items and passes both to the fragment's
 * onMealItemAdd.
 */
package app.adapters.viewholders

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sync3.AnalyticsLogger
import app.databinding.FragmentBinding
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

class  FoodItemViewHolder (
    val adapter: MealItemAdapter2,
    val binding: FragmentBinding,
    private val listener: DatabaseFragment,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Set by bind; a tap before bind has run throws because the lateinit is still unset.
     */
    lateinit var item: MealItem

    init {
        binding.root.setOnClickListener(this)
    }

    fun bind(item: MealItem) {
        this.item = item
    }

    override fun onClick(v: View?) {
        if (item is Food) {
            val food = item as Food

            // A null query becomes an empty string, so the event always carries a query value.
            val query = adapter.databaseViewModel.searchQuery.value.orEmpty()

            val analyticsLogger = adapter.analyticsManager
            // Logging errors are caught and printed so the add below still runs.
            try {
                val bundle = Bundle()
                bundle.putString("name", food.name)
                if (!food.brand.isNullOrEmpty()) {
                    bundle.putString("brand", food.brand)
                }
                bundle.putString("query", query)
                AnalyticsLogger.addDefaultParams(bundle, null)
                Log.d("logEvent", " ========= logevent setTapFood $bundle =========== ")
                analyticsLogger.eventLogger.logEvent(bundle, "tapFood")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val position = bindingAdapterPosition
        // Stays 0 when the holder is detached. For example, position 3 with two MealItems among
        // rows 0 to 2 gives 3.
        var itemCount = 0

        if (position != RecyclerView.NO_POSITION) {
            // Rank of this item among the meal items that precede it, starting at 1
            itemCount = adapter.displayedItems.take(position).count { it is MealItem } + 1
        }

        listener.onMealItemAdd(
            item = item,
            isFrinSearch = false,
            adapterPosition = itemCount
        )
    }
}
