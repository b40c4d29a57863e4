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

    // The names that the tab's split-out listeners and observers (app.screen, TouchHandler) use
    // for the same views, numbered per view type in the layout's id order.
    val containerLayout1: ConstraintLayout get() = favoritesLayout
    val containerLayout2: ConstraintLayout get() = forYouLayout
    val containerLayout3: ConstraintLayout get() = myRecipesLayout
    val containerLayout4: ConstraintLayout get() = favoritesEmptyLayout
    val containerLayout5: ConstraintLayout get() = myRecipesEmptyLayout
    val containerLayout6: ConstraintLayout get() = searchLayout
    val containerLayout7: ConstraintLayout get() = favoritesSortButton
    val containerLayout8: ConstraintLayout get() = myRecipesSortButton
    val containerLayout9: ConstraintLayout get() = sortButton
    val containerLayout10: ConstraintLayout get() = myRecipesHeader
    val containerLayout11: ConstraintLayout get() = favoritesHeader
    val textView1: TextView get() = favoritesFilterButton
    val textView2: TextView get() = myRecipesFilterButton
    val textView3: TextView get() = favoritesCategoriesButton
    val textView4: TextView get() = myRecipesCategoriesButton
    val textView5: TextView get() = myRecipeSortLabel
    val textView6: TextView get() = recipeSortLabel
    val textView9: TextView get() = sortLabel
    val imageView4: ImageView get() = myRecipeSortArrowDown
    val imageView5: ImageView get() = myRecipeSortArrowUp
    val imageView6: ImageView get() = recipeSortArrowDown
    val imageView7: ImageView get() = recipeSortArrowUp
    val imageView8: ImageView get() = sortArrowDown
    val imageView9: ImageView get() = sortArrowUp
    val linearLayout1: LinearLayout get() = myRecipeSortArrow
    val linearLayout2: LinearLayout get() = recipeSortArrow
    val linearLayout3: LinearLayout get() = sortArrowLayout
    val progressBar1: ProgressBar get() = favoritesProgress
    val progressBar2: ProgressBar get() = myRecipesProgress
    val recyclerView2: RecyclerView get() = favoritesRecycler
    val recyclerView3: RecyclerView get() = myRecipesRecycler
    val refreshLayout1: SwipeRefreshLayout get() = favoritesRefresh
    val refreshLayout2: SwipeRefreshLayout get() = myRecipesRefresh
    val searchField: AppCompatEditText get() = searchEditText
    val shimmerLayout: ShimmerFrameLayout get() = searchShimmer
    val groupRecipeSearch: Group get() = contentGroup
    val rvSearchView: RecyclerView get() = searchHistoryRecycler

    override fun getRoot(): ConstraintLayout = rootView
}
