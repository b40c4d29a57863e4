package listing

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh listener under the name RecipesFragment implements it by: the fragment hands
 * itself to its favourites' and my recipes' SwipeRefreshLayouts (setOnRefreshListener(this)).
 */
typealias CancellationHandler = SwipeRefreshLayout.OnRefreshListener
