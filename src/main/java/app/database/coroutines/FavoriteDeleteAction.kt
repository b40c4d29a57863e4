/*
 * Deletes one favorite from the database screen. The displayed item at the given position is
 * removed remotely through the database view model when it wraps a Food or Recipe with a firestore
 * id. The same position is then dropped from the adapter's list, the matching entry leaves
 * currentMealItems, and the fuzzy search is rebuilt over what remains. Finally the favorites
 * adapter is refreshed and a banner confirms the removal. The position must index the same item in
 * both displayedItems and mealsItems.
 */
package app.database.coroutines

import androidx.recyclerview.widget.RecyclerView
import app.adapters.viewholders.FavoritesAdapter
import app.fuzzy.FuzzySearch
import app.mealplan.SwitchSupplier
import app.notifications4.showAnchoredBanner
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFavoritesMealItemResponse

/**
 * Removes a favorite meal item from the list at [position] and refreshes the favorites view.
 */
class FavoriteDeleteAction(
    private val fragment: DatabaseFragment,
    private val mealsItems: ArrayList<Any>,
    private val position: Int,
    private val recyclerView: RecyclerView,
    private val favoriteItem: FavoriteMealItem,
    private val listTag: String,
    private val listName: String,
) : () -> Unit {


    override fun invoke() {
        // Other item types, and items without a firestore id, skip the remote calls, but the local
        // removal below still runs.
        when (val item = fragment.displayedItems[position]) {
            is DatabaseFavoritesMealItemResponse -> {
                val mealItem = item.favoriteMealItem.mealItem
                if (mealItem is Food) {
                    mealItem.firestoreId?.let { firestoreId ->
                        fragment.databaseViewModel.renameFavorite(firestoreId, mealItem.name)
                        // Food favorites are keyed by id and name: objectId 42 with name Rice
                        // gives 42_Rice.
                        val uid = mealItem.objectId + "_" + mealItem.name
                        fragment.databaseViewModel.removeFavorite(uid, firestoreId, null, false)
                    }
                } else if (mealItem is Recipe) {
                    mealItem.firestoreId?.let { firestoreId ->
                        fragment.databaseViewModel.renameFavorite(firestoreId, mealItem.name)
                        // Recipe favorites are keyed by objectId alone and also pass allowPublic.
                        val uid = mealItem.objectId
                        fragment.databaseViewModel.removeFavorite(
                            uid,
                            firestoreId,
                            mealItem.allowPublic,
                            false
                        )
                    }
                }
            }
        }

        // removeAt shifts later items down by one; an out-of-range position throws.
        mealsItems.removeAt(position)

        // The first entry whose mealItem equals the removed one is taken; with no match, the
        // search is left unchanged.
        val itemToDelete = fragment.currentMealItems.find { it.mealItem == favoriteItem.mealItem }
        itemToDelete?.let { item ->
            println("food to delete -> ${item.mealItem.name}")
            fragment.currentMealItems.remove(item)
            // The new FuzzySearch sees the list without the deleted item.
            fragment.progressAnimator = FuzzySearch(
                items = fragment.currentMealItems,
                favoriteItems = fragment.databaseViewModel.favoriteItems,
                displayMapper = MealItemLabelMapper(
                    fragment,
                    listTag,
                    listName,
                    1
                )
            )
        }

        val adapter = recyclerView.adapter
        // Only a FavoritesAdapter is refreshed; any other adapter keeps its old items.
        when (adapter) {
            is FavoritesAdapter -> {
                adapter.updateItems(
                    mealsItems,
                    SwitchSupplier(16)
                )
            }
        }

        val message = fragment.getString(R.string.remove_from_favorite_alert_message)
        showAnchoredBanner(
            fragment,
            fragment.binding!!.rootCoordinator,
            message,
            R.drawable.ic_delete_favorite,
            false,
            null,
            50,
            null,
        )
    }
}
