package swipe

import androidx.recyclerview.widget.RecyclerView
import app.database.coroutines.FavoriteDeleteAction
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFavoritesMealItemResponse

/**
 * The swipe handler of DatabaseFragment's favourites/created list (attachSearchSwipeHelper, kind 6):
 * a favourite swiped away at a position of [items] (the list the adapter shows) is removed from the
 * favourites by [FavoriteDeleteAction], with the two labels the list's fuzzy filter is rebuilt with
 * ([listTag], [listName]). Any other row (the log-items footer) is put back in place.
 * Guess: the swipe removes at once; FavoriteDeleteAction confirms it with its banner.
 */
class SearchSwipeHandler(
    private val fragment: DatabaseFragment,
    private val items: ArrayList<Any>,
    private val recyclerView: RecyclerView,
    private val listTag: String,
    private val listName: String,
    val kind: Int,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val row = items.getOrNull(position)
        if (row is DatabaseFavoritesMealItemResponse) {
            FavoriteDeleteAction(fragment, items, position, recyclerView, row.favoriteMealItem, listTag, listName).invoke()
        } else {
            recyclerView.adapter?.notifyItemChanged(position)
        }
    }
}
