package app.adapters.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import app.migrations.AppPreferences
import app.notifications4.dpToPxInt
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFavoritesMealItemResponse

/**
 * The database tab's favourites and my-foods list (one adapter for both tabs): rows of
 * [DatabaseFavoritesMealItemResponse] in food rows, a tap opens the item through [fragment]
 * (onMealItemClick); any other row (the "DATABASE_FAVORITE_FOOTER" of the log-items mode) is a
 * blank space that keeps the last favourite clear of the save button (guess from the mode it shows in).
 */
class FavoritesAdapter(
    val context: Context,
    val isPremium: Boolean,
    var user: User,
    val fragment: DatabaseFragment,
) : ListAdapter<Any, RecyclerView.ViewHolder>(FavoritesDiff) {

    private val preferences by lazy { AppPreferences(context) }

    /**
     * The fragment refills one list in place and hands the same instance again; a copy is
     * submitted so the differ sees the new contents.
     */
    override fun submitList(list: List<Any>?, commitCallback: Runnable?) =
        super.submitList(list?.let { ArrayList(it) }, commitCallback)

    /** Shows [items] (FavoriteDeleteAction, after a favourite was removed), then runs [onCommitted]. */
    fun updateItems(items: ArrayList<Any>, onCommitted: () -> Any?) =
        submitList(items, Runnable { onCommitted() })

    /**
     * Shows [items] as the list's rows (DatabaseFragmentCallbacks case 8, the foods preselected for
     * logging); null entries are left out.
     */
    fun submitItems(items: List<*>) = submitList(items.filterNotNull(), null)

    /** A food the user just created goes first in the list. */
    fun updateFoodList(food: Food) {
        val updated = ArrayList<Any>(currentList)
        updated.add(0, DatabaseFavoritesMealItemResponse(FavoriteMealItem(food, food.registrationDate, null)))
        submitList(updated, null)
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is DatabaseFavoritesMealItemResponse) VIEW_TYPE_FAVORITE else VIEW_TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_FAVORITE) {
            FavoriteHolder(FragmentBinding.inflate(LayoutInflater.from(context), parent))
        } else {
            val space = View(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FOOTER_HEIGHT_DP.dpToPxInt())
            }
            object : RecyclerView.ViewHolder(space) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavoriteHolder) {
            val item = (getItem(position) as DatabaseFavoritesMealItemResponse).favoriteMealItem.mealItem
            holder.item = item
            bindMealItemRow(holder.binding, item, context, preferences, user.country)
        }
    }

    inner class FavoriteHolder(val binding: FragmentBinding) : RecyclerView.ViewHolder(binding.root) {
        /** The favourite the row shows; set on every bind. */
        var item: MealItem? = null

        init {
            binding.root.setOnClickListener { item?.let { fragment.onMealItemClick(it) } }
        }
    }

    companion object {
        const val VIEW_TYPE_FAVORITE = 0
        const val VIEW_TYPE_FOOTER = 1
        private const val FOOTER_HEIGHT_DP = 80

        /** Rows are the same favourite when they hold the same meal item; the footer is one row. */
        private object FavoritesDiff : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is DatabaseFavoritesMealItemResponse && newItem is DatabaseFavoritesMealItemResponse) {
                    oldItem.favoriteMealItem.mealItem === newItem.favoriteMealItem.mealItem
                } else {
                    oldItem == newItem
                }

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
