/*
 * Runs a recipes screen with three tabs, recommended recipes ("For You"), favourites and the
 * user's own recipes, plus a search mode, and switches between them by toggling which layout is
 * visible in setMode and onTabSelected. Filters, sort choices, fetched recipes and search state
 * live in activity-scoped view models, chiefly RecipeSearchViewModel, so they outlive a single
 * view. The fragment observes their LiveData and flows and redraws a list by building a fresh
 * adapter in showRecipes or showMyRecipes, while the For You list keeps one adapter over
 * recipeItems, whose first rows are a filter header and a recipe header. onCreateView must build
 * the binding first; onViewCreated then runs setupViews, setupObservers and setupListeners in that
 * order, and only when a daily record and core data exist. Click, result, swipe and observer
 * classes are handed this fragment and an integer index, and the one-line members near the end
 * expose its logic under the names those classes call.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.recipes

import app.compose.PlanRecipeAdapter as RecipeListAdapter
import app.sync3.AnalyticsLogger as FitiaAnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import bindings.FragmentRecipesBinding
import bindings.LoadingViewBinding
import bindings.SortPopupBinding
import app.measurement.CodecSupportProvider
import bottomsheets.RecipeBottomSheetFactory
import app.util.UnitConverter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FavoritesSearchRequestRecipeTab
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderFilter
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderRecipe
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.NoRecipes
import app.database.coroutines.DatabaseViewModel
import app.database.coroutines.FragmentKeyListener
import app.database.coroutines.OnTabSelectedHandler
import app.fuzzy.FuzzySearch as RecipeSearchFilter
import app.lambdas.MultiCallback as SimpleFunction
import history.SearchHistoryAdapter
import insets.ZeroInsetsListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.RecipeSearchListener
import listing.CancellationHandler
import listing.FunctionPredicate
import app.coroutines.UiHelpers
import app.fasting.DispatchingObserver
import app.meal.SortOption
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressViewModel
import results.ResultCallback
import search.SearchInputListener
import app.calories.BottomSheetFactory
import app.fasting.FunctionObserverAdapter as ObserverAdapter
import app.streak.alert.TouchHandler
import app.screen.InjectedFragment
import app.screen.RecipeSortComparator as RecipeItemFunction
import app.screen.RecipeSearchViewModel
import app.screen.RecipesClickListener
import app.screen.RecipesDataObserver
import app.screen.RecipesFragmentObserver as RecipesFragmentCallback
import app.screen.RecipesResultListener
import app.screen.RecipeFilterSheet
import androidx.core.os.bundleOf
import app.screen.SortHeaderClickListener
import app.screen.SortOptionClickListener
import app.notifications4.attachSwipeCallback
import app.notifications4.dpToPx
import app.notifications4.deepCopy as getRecipeDeepCopyInstance
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.hideKeyboard
import utils.hideKeyboardTransport
import app.notifications4.isFragmentUsable
import app.notifications4.isKeyboardVisible
import app.notifications4.loadUserData as reloadSharedUserData
import app.notifications4.setVisibleOrGone
import app.notifications4.showMessage
import utils.toMealDate
import app.ui.planner.MealTextWatcher

/**
 * The fragment is also a listener in its own right: it is passed to the search history adapter,
 * both list adapters, the MealTextWatcher and both swipe-refresh layouts, and it implements
 * onSearchTextSet, onSearchSubmitted and onRefresh for those callers.
 */
class RecipesFragment: InjectedFragment(), SearchInputListener,
    RecipeSearchListener,
    CancellationHandler {

    /**
     * Set only by onCreateView, and only once every required view has been found; binding asserts
     * it non-null, so any read of binding before that throws a NullPointerException.
     */
    var _binding: FragmentRecipesBinding? = null
    val binding get() = _binding!!

    /**
     * Shared with the activity's other fragments through activityViewModels, so filter data, sort
     * choices, search history and fetched lists persist across tab switches and across recreations
     * of this fragment's view while the activity lives.
     */
    val recipeSearchViewModel: RecipeSearchViewModel by activityViewModels()
    val planViewModel: PlanViewModel by activityViewModels()
    val progressViewModel: ProgressViewModel by activityViewModels()
    val databaseViewModel: DatabaseViewModel by activityViewModels()
    /** The favourite recipes' search, removal and empty state (RecipesFragmentObserver). */
    val favoritesViewModel: RecipeFavorites by lazy { RecipeFavorites(this) }
    /**
     * The For You list adapter. It stays null until setupViews creates it, and every use goes
     * through ?., so calls made earlier, such as the first loadRecipesWithFilter, do nothing to
     * it.
     */
    var boockmarkAdapter: RecipesBookmarkAdapter? = null
    /**
     * Backing rows of the For You list, created on first use with a HeaderFilter at index 0 and a
     * HeaderRecipe at index 1; loadRecommendedFilterHeader notifies exactly those two positions.
     * Creating it reads recommendedFilter, so it must not be touched before onViewCreated has
     * confirmed that the daily record exists.
     */
    val recipeItems: ArrayList<Any> by lazy {
        arrayListOf<Any>(HeaderFilter(recommendedFilter), HeaderRecipe(null, false, ""))
    }
    /**
     * Handed to registerSearch with every logged search.
     */
    val searchedItems = ArrayList<Any>()
    val tabItems = ArrayList<Any>()
    /**
     * Marks an open remote search session: searchRecipes sets it when it starts a query, and
     * logSearchEvent registers the session and clears the flag, so a search is logged at most once
     * however many exits follow.
     */
    var isSearching = false
    /**
     * Fuzzy index over whichever list was drawn or searched last, favourites or my recipes. Each
     * draw replaces it, and searchFavorites passes the current one to the view model, so it has to
     * be rebuilt for the right tab before that call.
     */
    var recipeSearchFilter: RecipeSearchFilter<Recipe>? = null
    //ADAPTER
    lateinit var favoritesAdapter: RecipeListAdapter
    /**
     * Like favoritesAdapter above, recreated on every non-empty redraw of its list; the nullable
     * getters near the end check isInitialized because these stay unset until then.
     */
    lateinit var myRecipesAdapter: RecipeListAdapter
    lateinit var recipesAdapter: RecipeListAdapter
    /**
     * Cancelled every time a tab is selected in onTabSelected.
     */
    var searchJob: Job? = null
    /**
     * Created in setupViews; it must exist before anything calls replaceItems on it.
     */
    lateinit var mSearchViewHistoryAdapter: SearchHistoryAdapter
    /**
     * The recommended filter, computed once from the current daily record and user. Later filter
     * edits change recipeSearchViewModel.filterData, not this value, and
     * loadRecommendedFilterHeader stores it in the header as its recommended reference. The !!
     * assertions throw if either model is null at first access.
     */
    val recommendedFilter: FilterData by lazy {
        FilterData.buildFilterRecomended(
            mCurrentDailyRecordViewModelUpdated!!,
            mUserViewModel!!,
            requireContext()
        )
    }

    //SORT ARROWS
    val sortLayouts = ArrayList<LinearLayout>()
    /**
     * sortLayouts above and this list of dividers are filled by showSortPopup with the rows of the
     * popup just shown and are cleared at the start of each call, so recipeSortArrowsUnused acts
     * on the latest popup only.
     */
    val sortViews = ArrayList<View>()
    val filterItems = ArrayList<Any>()

    /**
     * Attached to the search field in setupListeners; it receives this fragment so it can call
     * back into it.
     */
    val textWatcher = MealTextWatcher(this)

    /**
     * Swaps the clear button and the search icon. A non-empty query shows the clear button and
     * makes the icon INVISIBLE; an empty or null one does the reverse. INVISIBLE keeps the hidden
     * view's space in the layout, unlike gone.
     */
    fun toggleClearButton() {
        val text = binding.searchEditText.text
        if (text != null && text.length > 0) {
            setVisibleOrGone(binding.clearSearchButton, true)
            binding.searchIcon.visibility = View.INVISIBLE
        } else {
            binding.clearSearchButton.visibility = View.INVISIBLE
            setVisibleOrGone(binding.searchIcon, true)
        }
    }

    /**
     * Resets the indicator colour. Then, for positions 0 to 2, it closes any search session with
     * "noAction", cancels searchJob, reloads the target list only if its layout is not already
     * showing, applies the tab's sort through setMode and shows only that tab's layout. Analytics
     * failures are caught and logged, so they cannot stop the switch. A null tab only gets the
     * colour reset, and other positions do nothing more.
     */
    fun onTabSelected(tab: TabLayout.Tab?) {
        // setMode(3) switches the indicator to another colour for search mode, so selecting a tab
        // has to put this colour back.
        val color = ContextCompat.getColor(requireContext(), 2131100010)
        binding.tabLayout.setSelectedTabIndicatorColor(color)
        if (tab == null) return
        when (tab.position) {
            0 -> {
                // Leaving search through a tab ends the open session and logs it once with
                // "noAction".
                logSearchEvent("noAction")
                searchJob?.cancel()
                setMode(0)
                setVisibleOrGone(binding.forYouLayout, true)
                setVisibleOrGone(binding.searchLayout, false)
                setVisibleOrGone(binding.favoritesLayout, false)
                setVisibleOrGone(binding.myRecipesLayout, false)
                val draletoAnalyticsManager = getDraletoAnalyticsManager()
                try {
                    Log.d("LogEvent", "========  setRecipeTabForYou ========== ")
                    val analytics = draletoAnalyticsManager.getFirebaseAnalytics()
                    val bundle = Bundle()
                    // Only the For You event attaches user properties; the other two tabs log an
                    // empty Bundle.
                    FitiaAnalyticsManager.putUserProperties(bundle, null)
                    analytics.logEvent("recipeTabForYou", bundle)
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
            }

            1 -> {
                logSearchEvent("noAction")
                searchJob?.cancel()
                // This is checked before setMode makes the layout visible. Coming from another tab
                // reloads the favourites, while an already showing favourites layout is left as it
                // is.
                if (binding.favoritesLayout.visibility != View.VISIBLE) {
                    searchFavoritesTab()
                }
                setMode(1)
                setVisibleOrGone(binding.forYouLayout, false)
                setVisibleOrGone(binding.searchLayout, false)
                setVisibleOrGone(binding.myRecipesLayout, false)
                setVisibleOrGone(binding.favoritesLayout, true)
                val draletoAnalyticsManager = getDraletoAnalyticsManager()
                try {
                    Log.d("LogEvent", "========  setRecipeTabFavorites ========== ")
                    draletoAnalyticsManager.getFirebaseAnalytics().logEvent("recipeTabFavorites", Bundle())
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
            }

            2 -> {
                logSearchEvent("noAction")
                searchJob?.cancel()
                // The same rule applies to my recipes: a reload happens only when its layout was
                // hidden before this selection.
                if (binding.myRecipesLayout.visibility != View.VISIBLE) {
                    searchMyRecipesTab()
                }
                setMode(2)
                setVisibleOrGone(binding.forYouLayout, false)
                setVisibleOrGone(binding.searchLayout, false)
                setVisibleOrGone(binding.favoritesLayout, false)
                setVisibleOrGone(binding.myRecipesLayout, true)
                val draletoAnalyticsManager = getDraletoAnalyticsManager()
                try {
                    Log.d("LogEvent", "========  setRecipeTabMyRecipes ========== ")
                    draletoAnalyticsManager.getFirebaseAnalytics().logEvent("recipeTabMyRecipes", Bundle())
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
            }
        }
    }

    /**
     * Puts the chosen text in the search field and moves the cursor to its end.
     * hideKeyboardTransport runs only when isKeyboardVisible returns false. No search starts from
     * here.
     */
    override fun onSearchTextSet(text: String) {
        binding.searchEditText.setText(text)
        // setSelection with the text's length places the cursor after the last character; a null
        // Editable gives 0.
        binding.searchEditText.setSelection(binding.searchEditText.text?.length ?: 0)
        if (!isKeyboardVisible(this)) {
            hideKeyboardTransport(this)
        }
    }

    /**
     * Unlike onSearchTextSet, this starts the search at once, and the true flag makes
     * searchRecipes hide the keyboard.
     */
    override fun onSearchSubmitted(text: String) {
        binding.searchEditText.setText(text)
        binding.searchEditText.setSelection(binding.searchEditText.text?.length ?: 0)

        searchRecipes(true)
    }

    /**
     * Inflates the layout and builds FragmentRecipesBinding by hand from its children. Some
     * lookups only require that a view exists and drop the result; the others become binding
     * arguments. If any lookup returns null, view creation fails with the name of the missing
     * resource instead of going on with a partial binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131624693, container, false)
        // Every required child is looked up in turn; the first missing id is reported below
        var id = 2131427701
        // The do-while(false) runs once. break@bind skips the return and falls through to the
        // throw, and id still holds the id whose lookup failed. For example, if the second lookup
        // returns null, id has already been set to 2131427707, and the message names that
        // resource.
        bind@ do {
            // The view only has to exist; the result is not passed to the binding.
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = 2131427707
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = 2131427708
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = 2131427718
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = 2131427719
            val myRecipesEmptyText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = 2131427721
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = 2131428017
            val clearSearchButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: break@bind
            id = 2131428258
            val favoritesLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131428262
            val forYouLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131428282
            val myRecipesLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131428285
            val favoritesEmptyLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131428287
            val myRecipesEmptyLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131428314
            val searchLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131428315
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131428722
            val headerDivider = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            id = 2131428997
            val createRecipeButton = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break@bind
            id = 2131429062
            val contentGroup = ViewBindings.findChildViewById<Group>(view, id) ?: break@bind
            id = 2131429091
            ViewBindings.findChildViewById<Guideline>(view, id) ?: break@bind
            id = 2131429237
            val actionIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131429459
            val secondaryIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131429462
            val favoritesFilterButton = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131429463
            val myRecipesFilterButton = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131429706
            val favoritesCategoriesButton = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131429707
            val myRecipesCategoriesButton = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131429558
            val searchIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131429714
            val favoritesSortButton = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131429715
            val myRecipesSortButton = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131429673
            val sortButton = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131430139
            val myRecipesHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131430141
            val favoritesHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131430180
            val myRecipeSortArrow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = 2131430181
            val myRecipeSortArrowDown = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131430182
            val myRecipeSortArrowUp = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131430183
            val myRecipeSortLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131430258
            val loadingRoot = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            // The loading child is an included layout, so it gets its own LoadingViewBinding
            // instead of being stored as a plain view.
            val loadingView = LoadingViewBinding.bind(loadingRoot)
            id = 2131430356
            val favoritesProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: break@bind
            id = 2131430357
            val myRecipesProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: break@bind
            id = 2131430365
            ViewBindings.findChildViewById<ProgressBar>(view, id) ?: break@bind
            id = 2131430592
            val recipeSortArrow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = 2131430593
            val recipeSortArrowDown = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131430594
            val recipeSortArrowUp = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131430596
            val recipeSortLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131430696
            val recipesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = 2131430707
            val favoritesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = 2131430708
            val myRecipesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = 2131430717
            val suggestionsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = 2131430720
            val searchHistoryRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = 2131430759
            val sortArrowLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = 2131430760
            val sortArrowDown = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131430761
            val sortArrowUp = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = 2131430762
            val sortLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131430875
            val searchShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, id) ?: break@bind
            id = 2131431021
            val favoritesRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: break@bind
            id = 2131431022
            val myRecipesRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: break@bind
            id = 2131431054
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id) ?: break@bind
            id = 2131431377
            val searchEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: break@bind
            id = 2131431855
            val searchMessage = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131431875
            val searchActionText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = 2131432035
            val favoritesFiltersLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = 2131432036
            val myRecipesFiltersLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind

            // The inflated root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            // The arguments are positional and must follow the FragmentRecipesBinding constructor
            // order exactly. Several views of the same type sit next to each other, so swapping
            // two would still compile and bind the wrong view.
            _binding = FragmentRecipesBinding(
                root, myRecipesEmptyText, clearSearchButton, favoritesLayout, forYouLayout,
                myRecipesLayout, favoritesEmptyLayout, myRecipesEmptyLayout, searchLayout, headerDivider,
                createRecipeButton, contentGroup, actionIcon, secondaryIcon, favoritesFilterButton,
                myRecipesFilterButton, favoritesCategoriesButton, myRecipesCategoriesButton, searchIcon,
                favoritesSortButton, myRecipesSortButton, sortButton, myRecipesHeader, favoritesHeader,
                myRecipeSortArrow, myRecipeSortArrowDown, myRecipeSortArrowUp, myRecipeSortLabel, loadingView,
                favoritesProgress, myRecipesProgress, recipeSortArrow, recipeSortArrowDown, recipeSortArrowUp,
                recipeSortLabel, recipesRecycler, favoritesRecycler, myRecipesRecycler, suggestionsRecycler,
                searchHistoryRecycler, sortArrowLayout, sortArrowDown, sortArrowUp, sortLabel, searchShimmer,
                favoritesRefresh, myRecipesRefresh, tabLayout, searchEditText, searchMessage, searchActionText,
                favoritesFiltersLayout, myRecipesFiltersLayout
            )
            return root
        } while (false)
        // getResourceName returns the full package:type/entry name of the failing id, so the
        // exception points at the layout entry itself.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Closes an open search session with "noAction" and clears the search sort in the shared view
     * model, so a later instance of this screen does not start search mode with the old sort.
     * logSearchEvent reads binding only while isSearching is true.
     */
    override fun onDestroy() {
        super.onDestroy()
        logSearchEvent("noAction")
        recipeSearchViewModel.searchSort = null
    }

    /**
     * Logs a screen view on every resume, including returns from sheets or other screens, not only
     * on first display.
     */
    override fun onResume() {
        super.onResume()
        getDraletoAnalyticsManager().logScreenView(
            "RecipesMainViewController",
            "RecipesMainViewController"
        )
    }


    /**
     * Without a daily record, the app restarts at SplashActivity and finishes this activity, and
     * nothing is set up. Otherwise the root's insets are handled. Views, observers and listeners
     * are set up and the launch arguments acted on only when isCoreDataAvailableToInit is true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mCurrentDailyRecordViewModelUpdated == null){
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            activity?.finish()
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, ZeroInsetsListener(28))

            // When this returns false, the screen keeps its inflated views and inset handling but
            // gets no adapters, observers or listeners.
            if (isCoreDataAvailableToInit()){

                databaseViewModel.initialize()

                // A plan without meals opens the subscription screen
                val meals = mCurrentDailyRecordViewModelUpdated?.mealProgress?.meals
                // Only a non-null, empty meal list navigates. Null meals skip the navigation, and
                // the setup below continues in either case.
                if (meals != null && meals.isEmpty()){
                    findNavController().navigate(R.id.openSubscriptionForInactiveUsersFragment, null, null)
                }

                // The order matters. setupViews creates the For You and history adapters and
                // registers the tab listener before the observers start delivering data, and the
                // tab listener must exist before openView selects a tab below.
                setupViews()

                setupObservers()

                setupListeners()

                // The flag is written back as false in the arguments, which stay with the
                // fragment, so a recreated view does not open the creation flow a second time.
                if((arguments?.getBoolean("FEATURE_CREATE_RECIPE",false)) == true){
                    binding.createRecipeButton.performClick()
                    arguments?.putBoolean("FEATURE_CREATE_RECIPE",false)
                }

                // openView is handled once and then cleared; "recipeTab" and "recipeForYou" need
                // nothing beyond the default For You tab. For example, "recipeFavorites" selects
                // tab 1, and the listener registered in setupViews runs onTabSelected, which loads
                // and shows the favourites.
                if ((arguments?.getString("openView","") ?: "") != ""){
                    val openView = arguments?.getString("openView","") ?: ""
                    if (openView != "recipeTab" && openView != "recipeForYou") {
                        when (openView) {
                            "recipeFoods" -> {
                                val bottomSheetFragment = BottomSheetFactory.create(
                                    mIsFromRecipeTab = true,
                                    mIsSharedPlan = false
                                )
                                bottomSheetFragment.show(parentFragmentManager, "")
                            }
                            "recipeFilter" -> {
                                // filterData is non-null here because setupViews has already run
                                // loadRecommendedFilterHeader, which fills it when it is missing.
                                val filter = CodecSupportProvider.createFilterFragment(
                                    isFromFavourite = false,
                                    filterDataSelected = recipeSearchViewModel.filterData!!,
                                    isFromMyRecipesView = false
                                )
                                filter.show(parentFragmentManager, "")
                            }
                            "recipeFavorites" -> {
                                binding.tabLayout.getTabAt(1)?.select()
                            }
                            "recipeMyRecipes" -> {
                                binding.tabLayout.getTabAt(2)?.select()
                            }
                        }
                    }
                    arguments?.putString("openView","")
                }
            }
        }
    }

    /**
     * Every clickable control shares RecipesClickListener, each with a distinct index from 0 to 12
     * that tells it which control fired. Result listeners are keyed by the strings the sheets
     * return their results under, and a new listener for a key replaces any earlier one for that
     * key.
     */
    override fun setupListeners() {

        binding.actionIcon.setOnClickListener(RecipesClickListener(this, 9))

        binding.searchActionText.setOnClickListener(RecipesClickListener(this, 1))

        binding.favoritesCategoriesButton.setOnClickListener(RecipesClickListener(this, 2))

        binding.myRecipesCategoriesButton.setOnClickListener(RecipesClickListener(this, 3))

        binding.favoritesSortButton.setOnClickListener(RecipesClickListener(this, 4))

        binding.myRecipesSortButton.setOnClickListener(RecipesClickListener(this, 5))

        binding.sortButton.setOnClickListener(RecipesClickListener(this, 6))

        binding.favoritesFilterButton.setOnClickListener(RecipesClickListener(this, 7))

        binding.myRecipesFilterButton.setOnClickListener(RecipesClickListener(this, 8))

        setFragmentResultListener("ARGS_CALLBACK_LANGUAGE", RecipesResultListener(this, 0))

        // FAVORITES FILTER
        binding.favoritesFiltersLayout.setOnClickListener(RecipesClickListener(this, 10))

        binding.myRecipesFiltersLayout.setOnClickListener(RecipesClickListener(this, 11))

        setFragmentResultListener("CALLBACK_AVAIALBLE_FOODS_CHANGES", RecipesResultListener(this, 1))
        setFragmentResultListener("CALLBACK_FILTER_RECIPES", RecipesResultListener(this, 2))
        setFragmentResultListener("CALLBACK_CLOSE_FRAGMENT", ResultCallback(14))

        // The watcher, touch handler and key listener on the search field all route back into this
        // fragment.
        binding.searchEditText.addTextChangedListener(textWatcher)
        binding.searchEditText.setOnTouchListener(TouchHandler(this, 10))
        binding.clearSearchButton.setOnClickListener(RecipesClickListener(this, 12))
        binding.searchEditText.setOnKeyListener(FragmentKeyListener(this, 1))
        binding.createRecipeButton.setOnClickListener(RecipesClickListener(this, 0))

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed. Each
        // favourites search response redraws the selected tab's list with isSort true, which first
        // resets that tab's sort and filters. On the For You tab a response is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            recipeSearchViewModel.favoritesSearchResponse.collect { response ->
                if (binding.tabLayout.selectedTabPosition == 2) {
                    showMyRecipes(response.favoritesToShow, true)
                } else if (binding.tabLayout.selectedTabPosition == 1) {
                    showRecipes(response.favoritesToShow, true)
                }
            }
        }
    }

    /**
     * Shows the favourites filter row when a favourites filter is set or its sort or category is
     * active. For example, with no filter and no sort but an active category, the row is still
     * shown.
     */
    fun updateMyRecipesFilterVisibility() {
        setVisibleOrGone(
            binding.favoritesFiltersLayout,
            recipeSearchViewModel.favoritesFilter != null || recipeSearchViewModel.isFavoritesSortActive || recipeSearchViewModel.isFavoritesCategoryActive
        )
    }

    /**
     * The same rule for the my-recipes filter row, read from the three my-recipes flags.
     */
    fun updateFavoritesFilterVisibility() {
        setVisibleOrGone(
            binding.myRecipesFiltersLayout,
            recipeSearchViewModel.myRecipesFilter != null || recipeSearchViewModel.isMyRecipesSortActive || recipeSearchViewModel.isMyRecipesCategoryActive
        )
    }

    /**
     * Builds a new popup on each call. It collects the popup's option rows and dividers,
     * highlights the current sort, expands the group the current sort belongs to and wires every
     * header and option. All option listeners receive the same popup and one shared selectedSort
     * box.
     */
    fun showSortPopup(anchor: View) {
        // This local binding shadows the fragment's binding for the rest of the method, so every
        // binding reference below means the popup's views.
        val binding = SortPopupBinding.inflate(LayoutInflater.from(requireContext()))

        // Option rows and dividers that get collapsed together
        sortLayouts.clear()
        sortLayouts.add(binding.caloriesHighToLow)
        sortLayouts.add(binding.caloriesLowToHigh)
        sortLayouts.add(binding.proteinHighToLow)
        sortLayouts.add(binding.proteinLowToHigh)
        sortLayouts.add(binding.carbsHighToLow)
        sortLayouts.add(binding.carbsLowToHigh)
        sortLayouts.add(binding.fatsHighToLow)
        sortLayouts.add(binding.fatsLowToHigh)
        sortLayouts.add(binding.timeHighToLow)
        sortLayouts.add(binding.timeLowToHigh)
        sortLayouts.add(binding.likesHighToLow)
        sortLayouts.add(binding.likesLowToHigh)
        // The recent and date headers start hidden.
        setVisibleOrGone(binding.recentHeader, false)
        setVisibleOrGone(binding.dateHeader, false)

        sortViews.clear()
        sortViews.add(binding.caloriesDivider)
        sortViews.add(binding.proteinDivider)
        sortViews.add(binding.carbsDivider)
        sortViews.add(binding.fatsDivider)
        sortViews.add(binding.likesDivider)
        sortViews.add(binding.timeDivider)

        // Outside touches dismiss the popup, and being focusable lets it take key events such as
        // back; the width is 200 dp converted to pixels.
        val popupWindow = PopupWindow(requireContext())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.width = dpToPx(200.0f)
        popupWindow.contentView = binding.root
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), 2131231136))

        // Negative x offset places the popup to the left of the anchor
        popupWindow.showAsDropDown(anchor, -binding.root.width, 0)

        val context = requireContext()
        // The selected key decides which header and label get the highlight colour. A leading
        // minus marks high to low, so "-protein" colours the protein header and its high-to-low
        // label, while a null or unlisted key highlights nothing.
        val selectedSortKey: String? = recipeSearchViewModel.sortSelected.value?.first?.key
        when (selectedSortKey) {
            "-calories" -> {
                binding.caloriesHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.caloriesHighToLowLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "calories" -> {
                binding.caloriesHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.caloriesLowToHighLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "-protein" -> {
                binding.proteinHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.proteinHighToLowLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "protein" -> {
                binding.proteinHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.proteinLowToHighLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "-carbs" -> {
                binding.carbsHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.carbsHighToLowLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "carbs" -> {
                binding.carbsHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.carbsLowToHighLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "-fat" -> {
                binding.fatsHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.fatsHighToLowLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "fat" -> {
                binding.fatsHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.fatsLowToHighLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "-total_time" -> {
                binding.timeHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.timeHighToLowLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "total_time" -> {
                binding.timeHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.timeLowToHighLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "-likes" -> {
                binding.likesHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.likesHighToLowLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
            "likes" -> {
                binding.likesHeader.setTextColor(ContextCompat.getColor(context, 2131100010))
                binding.likesLowToHighLabel.setTextColor(ContextCompat.getColor(context, 2131100010))
            }
        }

        // Calories sort click listeners
        binding.caloriesHeader.setOnClickListener(SortHeaderClickListener(binding, this, 0))
        // A shared mutable box holding the current option. Every SortOptionClickListener below
        // receives the same reference, so a change made through one listener is seen by all of
        // them.
        val selectedSort = Ref.ObjectRef<SortOption?>()
        selectedSort.element = recipeSearchViewModel.sortSelected.value?.first
        // A group's two options and its divider are made visible only when the current sort is one
        // of them; otherwise this method leaves them as they were inflated.
        if (selectedSort.element == SortOption.FromHigherToLowerCalories || selectedSort.element == SortOption.FromLowerToHigherCalories) {
            setVisibleOrGone(binding.caloriesHighToLow, true)
            setVisibleOrGone(binding.caloriesLowToHigh, true)
            setVisibleOrGone(binding.caloriesDivider, true)
        }
        // Each option gets a distinct index from 0 to 15 across the whole popup; the index, not
        // the view, tells the listener which option was picked.
        binding.caloriesHighToLow.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 7))
        binding.caloriesLowToHigh.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 11))

        // Protein sort
        binding.proteinHeader.setOnClickListener(SortHeaderClickListener(binding, this, 5))
        if (selectedSort.element == SortOption.FromLowerToHigherProtein || selectedSort.element == SortOption.FromHigherToLowerProteins) {
            setVisibleOrGone(binding.proteinHighToLow, true)
            setVisibleOrGone(binding.proteinLowToHigh, true)
            setVisibleOrGone(binding.proteinDivider, true)
        }
        binding.proteinHighToLow.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 12))
        binding.proteinLowToHigh.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 13))

        // Carbs sort click listeners
        binding.carbsHeader.setOnClickListener(SortHeaderClickListener(binding, this, 6))
        if (selectedSort.element == SortOption.FromHigherToLowerCarbs || selectedSort.element == SortOption.FromLowerToHigherCarbs) {
            setVisibleOrGone(binding.carbsHighToLow, true)
            setVisibleOrGone(binding.carbsLowToHigh, true)
            setVisibleOrGone(binding.carbsDivider, true)
        }
        binding.carbsHighToLow.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 14))
        binding.carbsLowToHigh.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 15))

        //Fats sort
        binding.fatsHeader.setOnClickListener(SortHeaderClickListener(binding, this, 7))
        if (selectedSort.element == SortOption.FromLowerToHigherFats || selectedSort.element == SortOption.FromHigherToLowerFats) {
            setVisibleOrGone(binding.fatsLowToHigh, true)
            setVisibleOrGone(binding.fatsHighToLow, true)
            setVisibleOrGone(binding.fatsDivider, true)
        }
        binding.fatsHighToLow.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 0))
        binding.fatsLowToHigh.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 1))

        //Time sort
        binding.timeHeader.setOnClickListener(SortHeaderClickListener(binding, this, 1))
        if (selectedSort.element == SortOption.FromHigherToLowerTime || selectedSort.element == SortOption.FromLowerToHigherTime) {
            setVisibleOrGone(binding.timeLowToHigh, true)
            setVisibleOrGone(binding.timeHighToLow, true)
            setVisibleOrGone(binding.timeDivider, true)
        }
        binding.timeHighToLow.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 2))
        binding.timeLowToHigh.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 3))

        //Likes sort
        binding.likesHeader.setOnClickListener(SortHeaderClickListener(binding, this, 2))
        if (selectedSort.element == SortOption.FromLowerToHigherLikes || selectedSort.element == SortOption.FromHigherToLowerLikes) {
            setVisibleOrGone(binding.likesLowToHigh, true)
            setVisibleOrGone(binding.likesHighToLow, true)
            setVisibleOrGone(binding.likesDivider, true)
        }
        binding.likesHighToLow.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 4))
        binding.likesLowToHigh.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 5))

        //Recent sort
        binding.recentHeader.setOnClickListener(SortHeaderClickListener(this, binding))
        if (selectedSort.element == SortOption.FromHigherToLowerRecentRecord || selectedSort.element == SortOption.FromLowerToHigherRecentRecord) {
            setVisibleOrGone(binding.dateLowToHigh, true)
            setVisibleOrGone(binding.dateHighToLow, true)
            setVisibleOrGone(binding.recentDivider, true)
        }
        binding.recentHighToLow.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 6))
        binding.recentLowToHigh.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 8))

        //Date sort
        binding.dateHeader.setOnClickListener(SortHeaderClickListener(binding, this, 4))
        if (selectedSort.element == SortOption.FromHigherToLowerDateRecord || selectedSort.element == SortOption.FromLowerToHigherDateRecord) {
            setVisibleOrGone(binding.dateHighToLow, true)
            setVisibleOrGone(binding.dateLowToHigh, true)
            setVisibleOrGone(binding.dateDivider, true)
        }
        binding.dateLowToHigh.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 9))
        binding.dateHighToLow.setOnClickListener(SortOptionClickListener(popupWindow, selectedSort, this, 10))

        // The extra header, option and divider are always hidden in this popup.
        setVisibleOrGone(binding.extraHeader, false)
        setVisibleOrGone(binding.extraOption, false)
        setVisibleOrGone(binding.extraDivider, false)
    }

    /**
     * Hides every option row and divider recorded by the last showSortPopup. Before any popup has
     * been shown, both lists are empty and nothing changes.
     */
    fun recipeSortArrowsUnused() {
        for (layout in sortLayouts) {
            setVisibleOrGone(layout, false)
        }
        for (view in sortViews) {
            setVisibleOrGone(view, false)
        }
    }

    /**
     * Puts the For You list in its loading state. Online, it builds a request from the current
     * filter, planner foods, selected sort and user; offline, only a message is shown and the list
     * stays in its loading state.
     */
    fun loadRecipesWithFilter() {
        // Null on the first call from setupViews, which runs before the adapter exists; setupViews
        // calls startRecipesLoading again once it has created the adapter.
        boockmarkAdapter?.startRecipesLoading()
        if (hasFragmentNetworkTransport(this)) {
            val filterChained = RecipeFilterRemoteRequest.createRecipeFilterRequestWithFilterData(
                recipeSearchViewModel.filterData!!,
                mCurrentDailyRecordViewModelUpdated!!,
                recipeSearchViewModel.getPlannerFoodsToFilter(mUserViewModel!!),
                recipeSearchViewModel.sortSelected.value?.first,
                mUserViewModel!!,
                requireContext()
            )
            // A new fetch is sent only when the request differs from the last one. An equal
            // request reuses the recipes the view model already holds, and nothing is drawn while
            // those are still null.
            if (filterChained != this.recipeSearchViewModel.lastFilterRequest) {
                this.recipeSearchViewModel.fetchRecipes(filterChained)
                return
            }
            val recipes = recipeSearchViewModel.recipes.value
            if (recipes != null) {
                addRecipesToAdapter(recipes)
            }
            return
        }
        showMessage(this, getString(2132085844))
    }

    /**
     * Prepares the search history list, the planner foods, the For You header and list, the tab
     * listener and a per-day open counter. The header is filled and the first fetch started before
     * the For You adapter exists, so the adapter begins with rows that already hold their header
     * data.
     */
    override fun setupViews() {
        binding.loadingView.container.visibility = View.INVISIBLE

        mSearchViewHistoryAdapter = SearchHistoryAdapter(requireContext(), this)

        binding.searchHistoryRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.searchHistoryRecycler.adapter = mSearchViewHistoryAdapter
        if (recipeSearchViewModel.getSearchHistory().isNotEmpty()){
            mSearchViewHistoryAdapter.replaceItems(recipeSearchViewModel.getSearchHistory())
        }

        // Swipe left on a history entry
        attachSwipeCallback(
            binding.searchHistoryRecycler,
            requireContext(),
            4,
            true,
            false,
            { SimpleFunction(19)(it) },
            RecipesFragmentCallback(this, 0)
        ).attachToRecyclerView(binding.searchHistoryRecycler)

        UiHelpers.observeLiveData(
            recipeSearchViewModel.fetchPlannerFoods(true),
            viewLifecycleOwner,
            RecipesDataObserver(this, 5)
        )

        // false rebuilds the header without a fetch; loadRecipesWithFilter on the next line does
        // the fetch instead.
        loadRecommendedFilterHeader(false)
        loadRecipesWithFilter()

        boockmarkAdapter = RecipesBookmarkAdapter(
            requireContext(),
            recipeItems,
            this,
            recipeSearchViewModel,
            progressViewModel,
            mUserViewModel!!
        )
        binding.recipesRecycler.adapter = boockmarkAdapter
        binding.recipesRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recipesRecycler.setHasFixedSize(true)
        boockmarkAdapter?.startRecipesLoading()

        // Starts in For You mode, which applies the For You sort from the view model.
        setMode(0)

        recipeSearchViewModel.loadInitialData()

        // Opening the tab sets isUnusedFeatureRecipeTab to false in the plan view model's
        // parameters and stores them back.
        val parameter = mPlanViewmodel.getUnusedFeaturesParameter()
        parameter.isUnusedFeatureRecipeTab = false
        mPlanViewmodel.updateUnusedFeaturesParameter(parameter)

        binding.tabLayout.addOnTabSelectedListener(OnTabSelectedHandler(this, 2))

        // Counts how many times the tab was opened per day
        val preferences = mSharedPreferences

        // Keys are day strings in dd-MM-yyyy form for the default locale, so every open on the
        // same day adds to the same entry; an entry at 2 becomes 3 on the next open that day.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val today = dateFormat.format(Date())

        // A mutable copy is taken so the map can be changed and then written back whole as JSON.
        val viewCountMap = preferences.getViewCountMap().toMutableMap()

        viewCountMap[today] = viewCountMap.getOrDefault(today, 0) + 1

        val json = Gson().toJson(viewCountMap)

        // apply writes in the background and does not report failures.
        val editor = preferences.prefs.edit()
        editor.putString("viewCountMap", json)
        editor.apply()

        Log.d("RECIPECOUNT", "VIEW COUNTS ${preferences.getViewCountMap()}")
    }

    /**
     * Loads the favourites and my recipes first, then observes the sort, the recipes, the filtered
     * lists and the menu, database and plan updates. Every observer is bound to
     * viewLifecycleOwner, so all of them are removed when the view is destroyed and registered
     * again with a new view.
     */
    override fun setupObservers() {
        searchFavoritesTab()
        searchMyRecipesTab()

        // ObserverAdapter wraps each callback with the same index 11, while the
        // RecipesFragmentCallback index differs for each source.
        recipeSearchViewModel.sortSelected.observe(viewLifecycleOwner, ObserverAdapter(RecipesFragmentCallback(this, 1), 11))
        recipeSearchViewModel.recipes.observe(viewLifecycleOwner, ObserverAdapter(RecipesFragmentCallback(this, 2), 11))

        // Both filter rows are set from the view model's stored flags, so they match state kept
        // from an earlier view.
        updateMyRecipesFilterVisibility()

        updateFavoritesFilterVisibility()

        recipeSearchViewModel.filteredFavorites.observe(viewLifecycleOwner, ObserverAdapter(RecipesFragmentCallback(this, 3), 11))
        recipeSearchViewModel.filteredMyRecipes.observe(viewLifecycleOwner, ObserverAdapter(RecipesFragmentCallback(this, 4), 11))
        mMenuSharedViewModels.menuUpdates.observe(viewLifecycleOwner, ObserverAdapter(RecipesFragmentCallback(this, 5), 11))
        databaseViewModel.databaseUpdates.observe(viewLifecycleOwner, ObserverAdapter(RecipesFragmentCallback(this, 6), 11))
        mPlanViewmodel.planUpdates.observe(viewLifecycleOwner, ObserverAdapter(RecipesFragmentCallback(this, 7), 11))
    }

    /**
     * Draws the favourites tab. A plain load (isSort false) stores the list in the view model; a
     * redraw after a search (isSort true) first resets the favourites sort, filter and category.
     * It then rebuilds the search index, picks the list, shows either the empty layout or a new
     * adapter with swipe support, and re-applies the category filter when the category is active.
     */
    fun showRecipes(recipes: List<Recipe>, isSort: Boolean) {

        if (!isSort) {
            this.recipeSearchViewModel.setFavorites(recipes)
        } else {
            resetFavoritesSort()
        }

        recipeSearchFilter = RecipeSearchFilter(
            recipeSearchViewModel.favoriteRecipes,
            recipeSearchViewModel.getSearchCandidates(),
            SimpleFunction(27)
        )

        // Show available recipes
        val recipesToShow: List<Recipe> = (
            if (this.recipeSearchViewModel.filteredFavorites.value != null && !isSort && this.recipeSearchViewModel.isFavoritesCategoryActive) {
                // The filtered favourites replace the given list only on a plain load with an
                // active category and a stored filtered value; any sort redraw shows the given
                // list as it is.
                println("recipe: with filtered")

                this.recipeSearchViewModel.filteredFavorites.value!!
            } else {
                println("recipe: only favorite")

                recipes
            })

        // Show no recipes found message if there's no recipes to show
        if (recipesToShow.isEmpty()) {
            setVisibleOrGone(binding.favoritesEmptyLayout, true)
            setVisibleOrGone(binding.favoritesRecycler, false)
            setVisibleOrGone(binding.favoritesRefresh, false)

            // On a plain load, an empty list hides the header; after a sort, the header follows
            // isFavoritesCategoryActive.
            if (!isSort) setVisibleOrGone(binding.favoritesHeader, false)
            else {
                setVisibleOrGone(binding.favoritesHeader, this.recipeSearchViewModel.isFavoritesCategoryActive)
            }
        } else {
            setVisibleOrGone(binding.favoritesHeader, true)

            setVisibleOrGone(binding.favoritesEmptyLayout, false)
            setVisibleOrGone(binding.favoritesRecycler, true)
            setVisibleOrGone(binding.favoritesRefresh, true)

            // Pull-to-refresh on this list reaches the fragment through onRefresh.
            binding.favoritesRefresh.setOnRefreshListener(this)

            // A new adapter is made on each draw and given two separate ArrayList copies of the
            // list, so it never shares the caller's list or one copy with the other.
            favoritesAdapter = RecipeListAdapter(
                requireContext(),
                mUserViewModel!!,
                ArrayList(recipesToShow),
                ArrayList(recipesToShow),
                this,
                mUserViewModel!!.country
            )

            binding.favoritesRecycler.adapter = favoritesAdapter
            binding.favoritesRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.favoritesRecycler.setHasFixedSize(true)

            // A new swipe helper is attached to the list on each draw, and its result goes to
            // RecipesFragmentCallback 9.
            attachSwipeCallback(
                binding.favoritesRecycler,
                requireContext(),
                4,
                true,
                false,
                { RecipeItemFunction(3)(it) },
                RecipesFragmentCallback(this, 9)
            ).attachToRecyclerView(binding.favoritesRecycler)
        }

        // Load filter and sort options
        if (this.recipeSearchViewModel.isFavoritesCategoryActive) {
            this.recipeSearchViewModel.applyFavoritesFilter(this.recipeSearchViewModel.filterData)
        }
    }

    /**
     * Logs the sort in analytics as a readable type, then stores it in the view model with true as
     * the second argument, where setMode passes false. A key outside the twelve listed yields a
     * bundle without a type. A null sort skips the logging but is still passed to setSortOption.
     */
    fun onSortSelected(sort: SortOption?) {
        getDraletoAnalyticsManager().apply {
            if (sort != null) {
                try {
                    val bundle = Bundle().apply {
                        when (sort.key) {
                            "-calories" -> {
                                putString("type","calories high to low")
                            }
                            "calories" -> {
                                putString("type","calories low to high")
                            }
                            "-protein" -> {
                                putString("type","protein high to low")
                            }
                            "protein" ->{
                                putString("type","protein low to high")
                            }
                            "-carbs" -> {
                                putString("type","carbohydrates high to low")
                            }
                            "carbs" ->{
                                putString("type","carbohydrates low to high")
                            }
                            "-fat" -> {
                                putString("type","fat high to low")
                            }
                            "fat" ->{
                                putString("type","fat low to high")
                            }
                            "-total_time" -> {
                                putString("type","time high to low")
                            }
                            "total_time" ->{
                                putString("type","time low to high")
                            }
                            "-likes" -> {
                                putString("type","likes high to low")
                            }
                            "likes" ->{
                                putString("type","likes low to high")
                            }
                        }
                    }

                    Log.d("LogEvent", "========  setRecipeTabSort $bundle ========== ")
                    getFirebaseAnalytics().logEvent("recipeTabSort", bundle)

                } catch (e : Exception){
                    Log.e("LogEvent", "fail", e)
                }
            }
        }

        recipeSearchViewModel.setSortOption(sort, true)
    }

    /**
     * Draws the my-recipes tab from the recipes whose author uid equals the current user's id; all
     * others are dropped before anything else happens. As in showRecipes, a plain load stores the
     * list and a sort redraw resets sort and filters first. An empty result hides the header in
     * both cases and picks one of two empty messages by isSort.
     */
    fun showMyRecipes(myRecipes: List<Recipe>, isSort: Boolean) {
        // Only recipes authored by the current user
        myRecipes.filter {
            it.author.authorUid == mUserViewModel!!.userID
        }.also { _myRecipes ->

            if (!isSort) {
                this.recipeSearchViewModel.setMyRecipes(_myRecipes)
            } else {
                resetMyRecipeSort()
            }

            recipeSearchFilter = RecipeSearchFilter(
                recipeSearchViewModel.myRecipes,
                recipeSearchViewModel.getSearchCandidates(),
                SimpleFunction(22)
            )

            // Show available recipes
            val recipesToShow = (if (this.recipeSearchViewModel.filteredMyRecipes.value != null && !isSort && this.recipeSearchViewModel.isMyRecipesCategoryActive) this.recipeSearchViewModel.filteredMyRecipes.value!! else _myRecipes)

            // Show my recipes
            if (recipesToShow.isEmpty()) {
                setVisibleOrGone(binding.myRecipesEmptyLayout, true)
                setVisibleOrGone(binding.myRecipesRecycler, false)
                setVisibleOrGone(binding.myRecipesRefresh, false)
                setVisibleOrGone(binding.myRecipesHeader, false)

                if (isSort) {
                    binding.myRecipesEmptyText.text = getString(2132085858)
                } else {
                    binding.myRecipesEmptyText.text = getString(2132085872)
                }

                println(" menu recipe setVisibility false")
            } else {
                println("menu recipe setVisibility 3")

                setVisibleOrGone(binding.myRecipesHeader, true)
                setVisibleOrGone(binding.myRecipesEmptyLayout, false)
                setVisibleOrGone(binding.myRecipesRecycler, true)
                setVisibleOrGone(binding.myRecipesRefresh, true)

                binding.myRecipesRefresh.setOnRefreshListener(this)
                myRecipesAdapter = RecipeListAdapter(
                    requireContext(),
                    mUserViewModel!!,
                    ArrayList(recipesToShow),
                    ArrayList(recipesToShow),
                    this,
                    mUserViewModel!!.country
                )

                binding.myRecipesRecycler.adapter = myRecipesAdapter
                binding.myRecipesRecycler.layoutManager =
                    LinearLayoutManager(requireContext())
                binding.myRecipesRecycler.setHasFixedSize(true)

                attachSwipeCallback(
                    binding.myRecipesRecycler,
                    requireContext(),
                    4,
                    true,
                    false,
                    { RecipeItemFunction(0)(it) },
                    RecipesFragmentCallback(this, 8)
                ).attachToRecyclerView(binding.myRecipesRecycler)
            }

            // Load filter and sort options
            if (this.recipeSearchViewModel.isMyRecipesCategoryActive) {
                this.recipeSearchViewModel.applyMyRecipesFilter(this.recipeSearchViewModel.filterData)
            }
        }
    }

    /**
     * Returns every favourites control to its default: the sort button is deselected, the
     * recipeSort label and arrows are reset, the filter and category buttons are deselected with
     * their default text, and all three view-model flags are cleared. The null filter is applied
     * last, after the flags have been cleared.
     */
    fun resetFavoritesSort() {
        binding.favoritesSortButton.isSelected = false

        binding.recipeSortLabel.text = getString(2132087872)

        setVisibleOrGone(binding.recipeSortArrowDown, false)
        setVisibleOrGone(binding.recipeSortArrowUp, false)
        setVisibleOrGone(binding.recipeSortArrow, false)

        recipeSearchViewModel.isFavoritesSortActive = false

        binding.favoritesFilterButton.isSelected = false
        binding.favoritesFilterButton.text = getString(2132084637)
        recipeSearchViewModel.favoritesFilter = null

        binding.favoritesCategoriesButton.isSelected = false
        recipeSearchViewModel.isFavoritesCategoryActive = false
        binding.favoritesCategoriesButton.text = getString(2132084408)

        recipeSearchViewModel.applyFavoritesFilter(null)
    }

    /**
     * The my-recipes counterpart. It resets the myRecipe sort label and arrows and the three
     * my-recipes flags, and again applies the null filter last.
     */
    fun resetMyRecipeSort() {
        binding.myRecipesSortButton.isSelected = false
        binding.myRecipeSortLabel.text = getString(2132087872)
        setVisibleOrGone(binding.myRecipeSortArrowDown, false)
        setVisibleOrGone(binding.myRecipeSortArrowUp, false)
        setVisibleOrGone(binding.myRecipeSortArrow, false)

        recipeSearchViewModel.isMyRecipesSortActive = false

        binding.myRecipesFilterButton.isSelected = false
        binding.myRecipesFilterButton.text = getString(2132084637)
        recipeSearchViewModel.myRecipesFilter = null

        binding.myRecipesCategoriesButton.isSelected = false
        recipeSearchViewModel.isMyRecipesCategoryActive = false
        binding.myRecipesCategoriesButton.text = getString(2132084408)

        recipeSearchViewModel.applyMyRecipesFilter(null)
    }

    /**
     * Modes 0, 1 and 2 show For You, favourites or my recipes, hide the history list and apply
     * that tab's stored sort; mode 3 enters search. Any other value changes nothing. Modes 0 to 2
     * leave searchLayout as it is, so onTabSelected hides it separately.
     */
    fun setMode(mode: Int) {
        when (mode) {
            0 -> {
                setVisibleOrGone(binding.forYouLayout, true)
                setVisibleOrGone(binding.favoritesLayout, false)
                setVisibleOrGone(binding.myRecipesLayout, false)
                setVisibleOrGone(binding.searchHistoryRecycler, false)

                binding.searchEditText.isCursorVisible = false
                recipeSearchViewModel.setSortOption(
                    recipeSearchViewModel.forYouSort,
                    false
                )
            }

            1 -> {
                setVisibleOrGone(binding.favoritesLayout, true)
                setVisibleOrGone(binding.forYouLayout, false)
                setVisibleOrGone(binding.myRecipesLayout, false)
                setVisibleOrGone(binding.searchHistoryRecycler, false)

                binding.searchEditText.isCursorVisible = false
                recipeSearchViewModel.setSortOption(
                    recipeSearchViewModel.favoritesSort,
                    false
                )
            }

            2 -> {
                setVisibleOrGone(binding.favoritesLayout, false)
                setVisibleOrGone(binding.forYouLayout, false)
                setVisibleOrGone(binding.myRecipesLayout, true)
                setVisibleOrGone(binding.searchHistoryRecycler, false)

                binding.searchEditText.isCursorVisible = false
                recipeSearchViewModel.setSortOption(
                    recipeSearchViewModel.myRecipesSort,
                    false
                )
            }

            // Search mode deselects all three tab views and recolours the indicator, so no tab
            // looks active. The cursor is made visible only in this mode, and the view model's
            // search sort is applied.
            3 -> {
                binding.tabLayout.getTabAt(0)?.view?.isSelected = false
                binding.tabLayout.getTabAt(1)?.view?.isSelected = false
                binding.tabLayout.getTabAt(2)?.view?.isSelected = false
                val color = ContextCompat.getColor(requireContext(), 2131100407)
                binding.tabLayout.setSelectedTabIndicatorColor(color)
                setVisibleOrGone(binding.favoritesLayout, false)
                setVisibleOrGone(binding.forYouLayout, false)
                setVisibleOrGone(binding.searchLayout, true)
                setVisibleOrGone(binding.myRecipesLayout, false)
                binding.searchEditText.isCursorVisible = true
                recipeSearchViewModel.setSortOption(
                    recipeSearchViewModel.searchSort,
                    false
                )
            }
        }
    }

    /**
     * Enters search mode, hides the other content and shows the shimmer, then starts a remote
     * query when online and the field holds text. With an empty field nothing is queried and the
     * shimmer stays; offline, a message is shown instead.
     */
    fun searchRecipes(isSearchAction: Boolean) {

        setMode(3)
        setVisibleOrGone(binding.searchHistoryRecycler, false)
        setVisibleOrGone(binding.searchLayout, true)
        setVisibleOrGone(binding.suggestionsRecycler, false)
        setVisibleOrGone(binding.favoritesLayout, false)
        setVisibleOrGone(binding.forYouLayout, false)
        setVisibleOrGone(binding.searchMessage, false)
        setVisibleOrGone(binding.searchShimmer, true)

        // Launch remote query if available
        if (hasFragmentNetworkTransport(this)) {
            // With a null Editable, trim() yields null and toString() on null gives the string
            // "null", which the next check rejects. Surrounding spaces are removed, so "  soup "
            // searches for "soup".
            val input = binding.searchEditText.text?.trim().toString()
            if (input.isNotEmpty() && input != "null") {
                if (isSearchAction) {
                    hideKeyboard(this)
                }

                // Set before the query starts, so a later tab change or destroy logs this search
                // exactly once.
                isSearching = true

                // The result LiveData is observed for the view's lifetime, and DispatchingObserver
                // receives the fragment and the trimmed input.
                UiHelpers.observeLiveData(
                    recipeSearchViewModel.searchRecipes(input),
                    viewLifecycleOwner,
                    DispatchingObserver(20, this, input)
                )
            }
            return
        }
        showMessage(
            this,
            getString(2132083361)
        )
    }

    /**
     * Shows the favourites spinner, then checks whether the search bar still holds the last
     * favourites query. If it does, a cached result for that query is redrawn, a stale one is
     * searched again and a missing one loads the favourites, and the spinner is hidden at once.
     * Otherwise the favourites are loaded through RecipesDataObserver 4. For example, with "soup"
     * in the bar and both the response and the cached result for "soup", the cached list is
     * redrawn as a sort redraw.
     */
    fun searchFavoritesTab() {
        setVisibleOrGone(binding.favoritesRecycler, false)
        setVisibleOrGone(binding.favoritesProgress, true)

        // An empty search bar never matches, so with no query this always goes to the full load
        // below.
        if (
            recipeSearchViewModel.favoritesSearchResponse.value.querySearched == binding.searchEditText.text.toString() && !binding.searchEditText.text.isNullOrEmpty()
        ) {
            recipeSearchFilter = RecipeSearchFilter(
                recipeSearchViewModel.favoriteRecipes,
                recipeSearchViewModel.getSearchCandidates(),
                SimpleFunction(18)
            )
            val searchResult = recipeSearchViewModel.favoritesSearchResult
            if (searchResult != null) {
                if (searchResult.querySearched == recipeSearchViewModel.favoritesSearchResponse.value.querySearched) {
                    showRecipes(searchResult.favoritesToShow, true)
                } else {
                    searchFavorites()
                }
            } else {
                UiHelpers.observeLiveData(
                    recipeSearchViewModel.loadFavorites(),
                    viewLifecycleOwner,
                    RecipesDataObserver(this, 3)
                )
            }
            // Hidden right after the call, even when the data arrives later through an observer.
            setVisibleOrGone(binding.favoritesProgress, false)
            setVisibleOrGone(binding.favoritesRecycler, true)
            return
        }
        UiHelpers.observeLiveData(
            recipeSearchViewModel.loadFavorites(),
            viewLifecycleOwner,
            RecipesDataObserver(this, 4)
        )
    }

    /**
     * The my-recipes counterpart of searchFavoritesTab. It also compares the bar against the
     * favourites search response, which both tabs share, but it reads the cached
     * myRecipesSearchResult and draws with showMyRecipes.
     */
    fun searchMyRecipesTab() {
        setVisibleOrGone(binding.myRecipesRecycler, false)
        setVisibleOrGone(binding.myRecipesProgress, true)

        if (
            recipeSearchViewModel.favoritesSearchResponse.value.querySearched == binding.searchEditText.text.toString() && !binding.searchEditText.text.isNullOrEmpty()
        ) {
            recipeSearchFilter = RecipeSearchFilter(
                recipeSearchViewModel.myRecipes,
                recipeSearchViewModel.getSearchCandidates(),
                SimpleFunction(17)
            )
            val searchResult = recipeSearchViewModel.myRecipesSearchResult
            if (searchResult != null) {
                if (searchResult.querySearched == recipeSearchViewModel.favoritesSearchResponse.value.querySearched) {
                    showMyRecipes(searchResult.favoritesToShow, true)
                } else {
                    searchFavorites()
                }
            } else {
                UiHelpers.observeLiveData(
                    recipeSearchViewModel.loadFavorites(),
                    viewLifecycleOwner,
                    RecipesDataObserver(this, 0)
                )
            }
            setVisibleOrGone(binding.myRecipesProgress, false)
            setVisibleOrGone(binding.myRecipesRecycler, true)
            return
        }
        UiHelpers.observeLiveData(
            recipeSearchViewModel.loadFavorites(),
            viewLifecycleOwner,
            RecipesDataObserver(this, 1)
        )
    }

    /**
     * Builds a search request from the bar's text over the selected tab's list (my recipes on tab
     * 2, favourites otherwise) and posts it to favoritesSearchRequest. Tab 1 sets both search
     * flags, tab 2 only the created-by-user flag, and tab 0 neither.
     */
    fun searchFavorites() {
        val searchBarContents = binding.searchEditText.text.toString()

        val myRecipesIdsReference = if(binding.tabLayout.selectedTabPosition == 2){
            recipeSearchViewModel.myRecipes
        } else {
            recipeSearchViewModel.favoriteRecipes
        }

        val recipeTabFavoritesRequest =
            FavoritesSearchRequestRecipeTab(
                querySearch = searchBarContents,
                itemsToSearch = myRecipesIdsReference
            )
        recipeTabFavoritesRequest.haveToSearchFavorites = binding.tabLayout.selectedTabPosition == 1
        recipeTabFavoritesRequest.haveToSearchCreatedByUser =
            binding.tabLayout.selectedTabPosition == 1 || binding.tabLayout.selectedTabPosition == 2

        // Assigned before the request changes, so the index for this tab is already in place when
        // the request is acted on.
        this.recipeSearchViewModel.searchFilter = recipeSearchFilter

        recipeSearchViewModel.favoritesSearchRequest.value = recipeTabFavoritesRequest
    }

    /**
     * With non-empty items and a usable fragment, if any item is a Recipe, the rows matched by the
     * predicate are removed, a new HeaderRecipe with the current sort and the filter header's
     * title is appended, every item follows and loading stops. Items with no Recipe among them
     * keep the list loading. Empty items or an unusable fragment replace the matched rows with
     * NoRecipes.
     */
    fun addRecipesToAdapter(items: List<Any>) {
        if (items.isNotEmpty() && isFragmentUsable(this, this)) {
            val localList = ArrayList<Any>()
            localList.addAll(items)
            boockmarkAdapter?.let { adapter ->
                val sort = recipeSearchViewModel.sortSelected.value?.first

                val filterData = localList.filterIsInstance<Recipe>()
                if (filterData.isNotEmpty()) {
                    // The adapter's items must be an ArrayList, or this cast throws
                    // ClassCastException.
                    val currentList = adapter.items as ArrayList<Any>
                    // The header title comes from the HeaderFilter row's filter data; with no such
                    // row or no data it is null, and the header gets an empty title.
                    val filterItem = currentList.firstOrNull { it is HeaderFilter } as HeaderFilter?
                    val mealProgresRecommend = filterItem?.mFilterDataForYou?.fetchTitleHeader(
                        adapter.user,
                        adapter.context
                    )

                    currentList.removeIf(FunctionPredicate(RecipeItemFunction(14), 0))
                    //Insert Header options
                    currentList.add(HeaderRecipe(sort, false, mealProgresRecommend ?: ""))
                    //Insert items
                    currentList.addAll(localList)

                    adapter.isLoading = false
                    // notifyDataSetChanged redraws every row, since rows were removed and added in
                    // bulk.
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.startRecipesLoading()
                }
            }
        } else {
            boockmarkAdapter?.let { adapter ->
                val currentList = adapter.items as ArrayList<Any>
                currentList.removeIf(FunctionPredicate(RecipeItemFunction(16), 2))
                currentList.add(NoRecipes)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Registers the open search session once, with the bar's text, the user's country, premium
     * state, database language and searchedItems; without a session it does nothing. The flag is
     * cleared before registerSearch, so a throw from the !! reads still ends the session. Every
     * call in this file passes "noAction".
     */
    fun logSearchEvent(action: String) {
        if(isSearching){
            isSearching = false

            recipeSearchViewModel.registerSearch(
                binding.searchEditText.text.toString(),
                mUserViewModel?.country!!,
                Date(),
                action,
                mUserViewModel!!.isPremium,
                mUserViewModel!!.databaseLanguage,
                searchedItems
            )
        }
    }

    /**
     * Rebuilds the For You headers from recipeSearchViewModel.filterData. Without filter data, it
     * builds the recommended filter, initialises its tags and takes the title and chips from its
     * default labels; with filter data, it builds the chips itself. It then sets the span count,
     * writes title and chips into the two header rows, notifies positions 0 and 1 and fetches when
     * showRecipe is true.
     */
    fun loadRecommendedFilterHeader(showRecipe: Boolean) {
        val filterChips = ArrayList<String>()
        val fetchTitleHeader: String
        if (recipeSearchViewModel.filterData == null) {
            recipeSearchViewModel.filterData = FilterData.buildFilterRecomended(
                mCurrentDailyRecordViewModelUpdated!!,
                mUserViewModel!!,
                requireContext()
            )
            recipeSearchViewModel.filterData!!.initTagList(
                mUserViewModel!!,
                requireContext()
            )
            val labelsKey = recipeSearchViewModel.filterData!!.fetchLabelsDefault(
                mUserViewModel!!,
                mCurrentDailyRecordViewModelUpdated!!,
                requireContext()
            )

            fetchTitleHeader = labelsKey.first
            filterChips.addAll(labelsKey.second)
        } else {
            // For the calorie chip, a lower bound of 999 or more shows only the top value with a
            // plus, followed by the unit text. Otherwise the chip reads "from - to", where an
            // upper bound of 999 or more becomes the top value with a plus. In kJ, the top value
            // and the bounds go through UnitConverter and are rounded.
            val minCalories = recipeSearchViewModel.filterData!!.rangeCalories.first.toInt()
            // The chip's top value, 1000, converted to kJ when isKJ() is true.
            val maxCalories = (if (isKJ()) UnitConverter.caloriesToKilojoules(1000.0) else 1000.0).roundToInt()
            val rangeCaloriesChips = if (minCalories >= 999) {
                "$maxCalories+ ${getMKcalToShow()}"
            } else {
                val from = if (isKJ()) {
                    UnitConverter.caloriesToKilojoules(recipeSearchViewModel.filterData!!.rangeCalories.first).roundToInt()
                } else {
                    recipeSearchViewModel.filterData!!.rangeCalories.first.toInt()
                }
                val to: Any = if (isKJ()) {
                    if (recipeSearchViewModel.filterData!!.rangeCalories.second.toInt() >= 999) "$maxCalories+"
                    else UnitConverter.caloriesToKilojoules(recipeSearchViewModel.filterData!!.rangeCalories.second).roundToInt()
                } else {
                    if (recipeSearchViewModel.filterData!!.rangeCalories.second.toInt() >= 999) "$maxCalories+"
                    else recipeSearchViewModel.filterData!!.rangeCalories.second
                }
                "$from - $to ${getMKcalToShow()}"
            }
            filterChips.add(rangeCaloriesChips)

            // A timeDuration of 30, for example, gives "< 30 min".
            val timeFilter = "< ${recipeSearchViewModel.filterData!!.timeDuration} min"
            filterChips.add(timeFilter)

            if (recipeSearchViewModel.filterData!!.recipeTags.isNotEmpty()) {
                // random() picks one tag on each rebuild, so the tag shown can change between
                // calls.
                val randomIngredientFilter = recipeSearchViewModel.filterData!!.recipeTags.random()
                filterChips.add(randomIngredientFilter.itemName)
                fetchTitleHeader = recipeSearchViewModel.filterData!!.fetchTitleHeader(
                    mUserViewModel!!,
                    requireContext()
                )
            } else {
                fetchTitleHeader = ""
            }

            // Counts the tags beyond the one shown: three tags give "+ 2", one tag gives no extra
            // chip, and an empty list gives -1, which is skipped.
            val tagFiltered = recipeSearchViewModel.filterData!!.recipeTags.size - 1
            if (tagFiltered > 0) {
                val ingredientFilter2 = "+ $tagFiltered"
                filterChips.add(ingredientFilter2)
            }
        }

        // The span count is the filter's totalItems capped at 4, so 6 items give 4 and 2 items
        // give 2; 3 is used only when no filter data exists.
        val spanCount = if (recipeSearchViewModel.filterData == null) {
            3
        } else {
            if (recipeSearchViewModel.filterData!!.totalItems() < 4) recipeSearchViewModel.filterData!!.totalItems() else 4
        }

        // The header rows are found by type and edited in place, and their fixed positions are
        // then notified.
        val filterItem = recipeItems.firstOrNull { it is HeaderFilter } as HeaderFilter?
        val mealTitle = recipeItems.firstOrNull { it is HeaderRecipe } as HeaderRecipe?

        mealTitle?.mealTitle = fetchTitleHeader

        filterItem?.mFilterDataForYou = recipeSearchViewModel.filterData
        filterItem?.mFilterStrings = filterChips
        filterItem?.mItemCountFilters = spanCount
        filterItem?.mRecomendedFilter = recommendedFilter

        // notifyItemChanged relies on the filter header being at position 0 and the recipe header
        // at position 1, as recipeItems starts out; a null adapter makes both calls no-ops.
        boockmarkAdapter?.notifyItemChanged(0)
        boockmarkAdapter?.notifyItemChanged(1)

        if (showRecipe) {
            loadRecipesWithFilter()
        }
    }

    /**
     * Opens the recipe sheet only when a daily record exists. It ends the search session without
     * registering it, then adds the recipe id, the result of getRecipeDeepCopyInstance, the daily
     * record's date as a meal date, the favourite-button state and the share flag to the sheet's
     * existing arguments.
     */
    fun showWeightRecipeDetail(recipe: Recipe) {
        if (mCurrentDailyRecordViewModelUpdated != null) {
            isSearching = false

            val recipeBottomSheet = RecipeBottomSheetFactory.newInstance(viewSource = "recipesTab")
            val recipeNewInstance = recipe.getRecipeDeepCopyInstance()
            // If newInstance sets no arguments, this is null, run is skipped and the sheet opens
            // without these keys.
            val newBundle = recipeBottomSheet.arguments
            newBundle?.run {
                putString("ARGS_OBJECT_ID", recipe.objectId)
                putSerializable("MEAL_ITEM", recipeNewInstance)
                putSerializable(
                    "DATE_TO_ADD_IN_PLAN",
                    mCurrentDailyRecordViewModelUpdated!!.registrationDate
                        .toMealDate()
                )
                // True on the favourites and my-recipes tabs, false on For You.
                putBoolean(
                    "IS_BUTTON_FAVORITE_STATE_ACTIVE",
                    binding.tabLayout.selectedTabPosition == 1 || binding.tabLayout.selectedTabPosition == 2
                )
                putBoolean("IS_PLAN_SHARE", recipe.isObvaBexShare)
            }
            recipeBottomSheet.arguments = newBundle

            recipeBottomSheet.show(parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
        }
    }

    // The names that the tab's split-out listeners and observers (app.screen, MealTextWatcher,
    // TouchHandler, OnTabSelectedHandler, ClickHandler) call these members by.

    /** The search index of the list the search bar filters (favourites or my recipes). */
    @Suppress("UNCHECKED_CAST")
    var fuzzySearch: RecipeSearchFilter<*>?
        get() = recipeSearchFilter
        set(value) { recipeSearchFilter = value as RecipeSearchFilter<Recipe>? }

    /** The For You list's adapter. */
    val adapter get() = boockmarkAdapter

    fun handleRecipesTabSelected(tab: TabLayout.Tab?) = onTabSelected(tab)

    /** Keeps the clear button and the search icon in step with the search text. */
    fun refreshSearchViews() = toggleClearButton()

    /**
     * A mode outside 0 to 3 does nothing, as in setMode.
     */
    fun updateSearchLayout(mode: Int) = setMode(mode)

    /** Searches the favourites or my recipes again with the search bar's text. */
    fun refreshRecipes() = searchFavorites()

    /**
     * Same as refreshRecipes: both names post a new search request for the selected tab.
     */
    fun filterRecipes() = searchFavorites()

    /**
     * isSort true makes showRecipes reset the favourites sort and filters before drawing.
     */
    fun updateFavorites(recipes: List<Recipe>, isSort: Boolean) = showRecipes(recipes, isSort)

    /**
     * Only recipes authored by the current user reach the list, whatever is passed in.
     */
    fun updateRecipeList(recipes: List<Recipe>, isSort: Boolean) = showMyRecipes(recipes, isSort)

    /** A sort button opens the sort popup under it. */
    fun showSection(anchor: View) = showSortPopup(anchor)

    /**
     * Nothing opens while the daily record is null.
     */
    fun openRecipe(recipe: Recipe) = showWeightRecipeDetail(recipe)

    // The names the For You rows' taps (ClickHandler 24-26) read.
    fun recipesViewModel() = recipeSearchViewModel

    /**
     * The lazy defers resolving the activity view model until the first read and returns the same
     * instance after that.
     */
    val planViewModelLazy: Lazy<PlanViewModel> = lazy { planViewModel }


    /** The For You filter changed: its header is rebuilt, and the recipes fetched again when [showRecipe]. */
    fun refreshRecipes(showRecipe: Boolean) = loadRecommendedFilterHeader(showRecipe)

    /** The filter sheet answered (RecipesResultListener): as [refreshRecipes]. Guess: the header rebuild and refetch. */
    fun updateEmptyState(showRecipe: Boolean) = refreshRecipes(showRecipe)

    // The lists' adapters as RecipesFragmentObserver reads them: null until their list is first shown.
    val primaryRecipesAdapter: RecipeListAdapter? get() = if (::favoritesAdapter.isInitialized) favoritesAdapter else null

    /**
     * Stays null until showMyRecipes has drawn a non-empty list, since an empty result creates no
     * adapter.
     */
    val secondaryRecipesAdapter: RecipeListAdapter? get() = if (::myRecipesAdapter.isInitialized) myRecipesAdapter else null

    val selectionRecipesAdapter: RecipeListAdapter? get() = if (::recipesAdapter.isInitialized) recipesAdapter else null

    /** The create-recipe sheet's state (options sheet, loading) lives in the activity's DatabaseViewModel, as on the database tab. */
    fun createRecipeViewModel() = databaseViewModel

    /** A favourites sort/filter changed: its filter row is shown or hidden (the favourites-driven check). */
    fun refreshPrimaryFilters() = updateMyRecipesFilterVisibility()

    /** A my-recipes sort/filter changed: its filter row is shown or hidden. */
    fun refreshSecondaryFilters() = updateFavoritesFilterVisibility()

    /** The search session flag logSearchEvent reads (isSearching); clearing the search ends it. */
    var isSearchActive: Boolean
        get() = isSearching
        set(value) { isSearching = value }

    /**
     * The favourites' filter row (RecipesClickListener 10): opens the filter sheet on the
     * favourites' filter (the recommended one while none is set); the sheet answers with
     * CALLBACK_FILTER_RECIPES.
     */
    fun openFilterSheet() {
        // bundleOf accepts the filter only as a type a Bundle can hold and otherwise throws
        // IllegalArgumentException; when both sources are null, null is stored under the key.
        RecipeFilterSheet().apply {
            arguments = bundleOf(
                "FILTER_DATA_SELECTED" to (recipeSearchViewModel.favoritesFilter ?: recipeSearchViewModel.filterData),
                "mFromFavorites" to true
            )
        }.show(parentFragmentManager, "")
    }

    /** The my-recipes' filter row (RecipesClickListener 11): opens the sort popup under that row. */
    fun openSortSheet() = showSortPopup(binding.myRecipesFiltersLayout)

    /**
     * The language changed (ARGS_CALLBACK_LANGUAGE): the For You header is rebuilt and, with
     * [showRecipe], the recipes fetched again. Guess: the reload is [loadRecommendedFilterHeader].
     */
    fun loadData(showRecipe: Boolean) = loadRecommendedFilterHeader(showRecipe)

    /**
     * The available foods changed (CALLBACK_AVAIALBLE_FOODS_CHANGES): the user's data is reloaded in
     * the activity's shared user view model, as the other screens do after they change the user.
     */
    fun loadUserData() = reloadSharedUserData(this)

    /**
     * Pull to refresh on the favourites or my recipes list (both layouts take this fragment as their
     * listener). Guess: the open tab's list is searched again with the search bar's text, as
     * [refreshRecipes] does, and the spinners stop, since no other code clears them.
     */
    override fun onRefresh() {
        // The spinners are stopped right after the request is posted, not when the results arrive.
        searchFavorites()
        binding.favoritesRefresh.isRefreshing = false
        binding.myRecipesRefresh.isRefreshing = false
    }

    /** Guess: a premium user's For You header (and, with [showRecipe], its recipes) is rebuilt after the premium state was read. */
    fun refreshPremiumState(showRecipe: Boolean) = loadRecommendedFilterHeader(showRecipe)
}
