package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout

/**
 * View binding of fragment_recipes.xml: the For You, Favourites, My Recipes and search views of
 * the recipes tab. RecipesFragment looks the views up itself and builds the binding from them.
 */
class FragmentRecipesBinding(
    val rootView: ConstraintLayout,
    val myRecipesEmptyText: AppCompatTextView,
    val clearSearchButton: ImageButton,
    val favoritesLayout: ConstraintLayout,
    val forYouLayout: ConstraintLayout,
    val myRecipesLayout: ConstraintLayout,
    val favoritesEmptyLayout: ConstraintLayout,
    val myRecipesEmptyLayout: ConstraintLayout,
    val searchLayout: ConstraintLayout,
    val headerDivider: View,
    val createRecipeButton: FrameLayout,
    val contentGroup: Group,
    val actionIcon: ImageView,
    val secondaryIcon: ImageView,
    val favoritesFilterButton: TextView,
    val myRecipesFilterButton: TextView,
    val favoritesCategoriesButton: TextView,
    val myRecipesCategoriesButton: TextView,
    val searchIcon: ImageView,
    val favoritesSortButton: ConstraintLayout,
    val myRecipesSortButton: ConstraintLayout,
    val sortButton: ConstraintLayout,
    val myRecipesHeader: ConstraintLayout,
    val favoritesHeader: ConstraintLayout,
    val myRecipeSortArrow: LinearLayout,
    val myRecipeSortArrowDown: ImageView,
    val myRecipeSortArrowUp: ImageView,
    val myRecipeSortLabel: TextView,
    val loadingView: LoadingViewBinding,
    val favoritesProgress: ProgressBar,
    val myRecipesProgress: ProgressBar,
    val recipeSortArrow: LinearLayout,
    val recipeSortArrowDown: ImageView,
    val recipeSortArrowUp: ImageView,
    val recipeSortLabel: TextView,
    val recipesRecycler: RecyclerView,
    val favoritesRecycler: RecyclerView,
    val myRecipesRecycler: RecyclerView,
    val suggestionsRecycler: RecyclerView,
    val searchHistoryRecycler: RecyclerView,
    val sortArrowLayout: LinearLayout,
    val sortArrowDown: ImageView,
    val sortArrowUp: ImageView,
    val sortLabel: TextView,
    val searchShimmer: ShimmerFrameLayout,
    val favoritesRefresh: SwipeRefreshLayout,
    val myRecipesRefresh: SwipeRefreshLayout,
    val tabLayout: TabLayout,
    val searchEditText: AppCompatEditText,
    val searchMessage: TextView,
    val searchActionText: TextView,
    val favoritesFiltersLayout: ConstraintLayout,
    val myRecipesFiltersLayout: ConstraintLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
