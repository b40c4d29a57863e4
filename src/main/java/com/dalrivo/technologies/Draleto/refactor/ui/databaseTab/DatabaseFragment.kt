@file:Suppress("EXPOSED_PROPERTY_TYPE")
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import com.google.android.material.tabs.TabLayout
import app.adapters.viewholders.FavoritesAdapter
import adapters.FilterAdapter
import app.adapters.viewholders.MealItemAdapter2
import app.adapters.viewholders.RecentMealItemAdapter
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.food.model.MultipleFoodArg
import banner.BannerController
import bundles.BundleUtils as ClockUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import app.mealplan.GlobalLayoutActions
import app.database.coroutines.DatabaseResultHandler as ActivityResultHandler
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment2
import app.database.coroutines.DatabaseFragmentLambda
import app.database.coroutines.DatabaseFragmentAction
import app.database.coroutines.DatabaseTimer
import app.database.coroutines.DatabaseViewModel
import app.database.coroutines.IngredientSelectionViewModel
import app.database.coroutines.DelayedSnackbarLambda
import app.database.coroutines.DelayedSnackbarLauncherLambda
import app.database.coroutines.SearchResultObserver
import app.database.coroutines.SearchTextWatcher
import app.database.coroutines.showFoodDescription
import app.ui.binding.MainScreenBinding
import databinding.MenuWeightBinding
import app.notifications4.RecipeNameFormatter
import app.notifications4.dpToPxInt
import app.notifications4.hideKeyboard
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import fasting.FastingCallback
import java.util.ArrayList
import java.util.Date
import app.database.coroutines.FoodNotFoundLogger
import java.util.UUID
import kotlinx.coroutines.Job
import app.coroutines.observeWith
import app.plan.coroutines.PlanViewModel
import app.taldaria.SharePlanViewModel
import app.recipe.IngredientSelectionViewModel as RecipeIngredientSelectionViewModel
import app.recycler.ClickHandler
import app.recycler.MultiTypeAdapter
import sections.SectionAdapter
import app.nutrition.tasks.TallariaLogViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.activity.result.contract.ActivityResultContracts
import adapters.FavoritesAndCreatedAdapter
import adapters.RecentMealItemsAdapter
import adapters.RecentMealsAdapter
import adapters.RemoteItemsAdapter
import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoritesSearchRequest
import common.ValueProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseDatabaseFragment
import grouping.CategoryGrouper
import launcher.ResultLauncher
import app.measurement.RecipeBottomSheet
import searchhistory.SearchViewHistoryAdapter
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import utils.createSwipeHelper
import app.notifications4.showAlertDialog
import app.notifications4.vibrateClickFragment
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import callbacks.ListCommitCallback
import app.database.coroutines.DatabaseObserver
import database.DefaultSwipeCallback
import app.database.coroutines.MealSelectionHandler
import app.dialogs.PremiumInfoDialogFragment
import app.notifications4.attachSwipeCallback
import handlers.DefaultSwipeAction
import app.coroutines.observeLiveData
import app.migrations.AppPreferences
import app.meal.fragment.QuickItemBottomSheet
import bundles.BundleUtils as PreferenceWriter
import swipe.SearchSwipeHandler
import app.ui.lambdas.ProgressState
import app.database.coroutines.ClickActionListener
import app.ui.binding.BannerBinding
import meal.BaseViewModelUtils
import meal.MealTagDatabase
import app.vibration.VibrationType
import app.vibration.vibrateClickFragment
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFavoritesMealItemResponse
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFavoritesOtherTypeResponse
import app.notifications4.dpToPx
import app.obrilor.ComparatorFactory
import android.app.Dialog
import app.database.coroutines.DialogShowListener
import app.database.coroutines.MealItemLabelMapper
import app.database.coroutines.SearchTextUpdater2
import app.database.coroutines.updateSearchText
import app.fuzzy.FuzzySearch
import app.measurement.BelderiaBottomSheet
import app.notifications4.deepCopySerializable
import app.notifications4.hasActiveNetworkTransport as isConnectedToNetwork
import app.notifications4.isKeyboardVisible
import app.notifications4.selectCurrentMeal
import app.notifications4.setTextWithoutWatcher
import app.paywall.ExpandedBottomSheetDialog
import app.permission.KeyboardHeightProviderWithOutActivity
import app.permission.MenuCollector
import app.permission.UserSession
import app.sync3.AnalyticsLogger
import app.ui3.sendFragmentResult
import barcode.MineralRecommendations
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.io.Serializable
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.delay
import premium.UiHelpers
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.notifications4.setBottomNavigationVisible
import android.os.Build
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import fasting.dialog.CompoundButtonListener
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import database.ClearPopupCollector
import app.streak.alert.TouchHandler
import app.database.coroutines.DatabaseClickListener
import app.database.coroutines.DatabaseFragmentCallbacks
import database.DatabaseResultListener
import app.database.coroutines.FragmentKeyListener
import database.FreeScansCollector
import app.database.coroutines.FunctionDispatcher
import database.HiddenFavoritesCollector
import database.LoadingStateCollector
import database.MealCollector
import app.database.coroutines.OnTabSelectedHandler
import database.PlanFavoriteCollector
import database.QueryCollector
import database.RevealedFavoritesCollector
import database.SearchClearedCollector
import database.SearchResultsCollector
import database.SingleItemResultCollector
import database.SyncStatusCollector
import database.ViewLifecycleCollector
import filters.SortFilter
import app.calories.FunctionObserver as CallbackObserver
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.FragmentResults as FunctionObserverAdapter
import app.database.coroutines.ScrollPaginationListener
import viewbinding.TabItemBinding
import app.notifications4.ViewExtensions
import app.adapters.viewholders.SearchSectionTitle
import app.adapters.viewholders.SearchRecentMealItem
import app.adapters.viewholders.ShowMoreRecentMealItems
import app.adapters.viewholders.SearchDatabaseLoadingItem
import app.meal.LanguageConstants
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChooseYourLanguageItem
import extensions.getLanguageLabel

/**
 * A BaseBottomSheet that can run as a dialog or inline; its base class supplies the setupViews,
 * setupObservers and setupListeners hooks overridden below, and removeSearchHistory,
 * onSuggestionClick, onTabChanged and onKeyboardHeightChanged are the overrides it gives its
 * MenuCollector and FastingCallback supertypes.
 */
class DatabaseFragment : BaseFragment2(), MenuCollector, FastingCallback {


    /**
     * Shared with the activity; in this class setupViews only calls setActive(false) on it.
     */
    private val mainViewModel: TallariaLogViewModel by activityViewModels()


    /**
     * Activity-scoped plan view model that carries the compare state: setupRecyclerViews resets
     * its selection, the remote adapter receives its selected items, and both compare branches
     * count compareItems to decide on the premium limit.
     */
    val compareViewModel: PlanViewModel by activityViewModels()
    val catalogViewModel: SharePlanViewModel by activityViewModels()
    /** The recipe's ingredient edits, which the add-foods-to-recipe mode sends its picks to (DatabaseClickListener reads .value). */
    val userViewModel: Lazy<RecipeIngredientSelectionViewModel> = activityViewModels()

    /**
     * Set in onCreateView. The binding getter below throws a NullPointerException while this is
     * still null, so any view code must run after onCreateView.
     */
    private var _binding: MainScreenBinding? = null
    val binding: MainScreenBinding
        get() = _binding!!

    private lateinit var filterAdapter: FilterAdapter
    private lateinit var searchHistoryAdapter: MultiTypeAdapter
    /**
     * Random for each instance. onCreate adds it to ingredientSelectionViewModel.selectedIds and
     * onDestroy takes it out again, so the entry lives exactly as long as this fragment does.
     */
    val fragmentTag: String = UUID.randomUUID().toString()
    /**
     * Read from the KEY_SHOULD_LOG_TO_DAILY argument in setupViews; false when the key is missing.
     */
    var isFoodSelected: Boolean = false

    var primarySection: SectionAdapter? = null
    var secondarySection: SectionAdapter? = null



    /**
     * The same list object as favoriteItems, not a copy; searchFavorites searches it whenever it
     * is called with a null request.
     */
    val currentMealItems: ArrayList<FavoriteMealItem> get() = favoriteItems




    /**
     * Built on first use by DatabaseFragmentLambda kind 20. searchFoods casts the value to
     * RecipeNameFormatter and passes it to getMealItems, so the lambda must return that type or
     * the cast throws.
     */
    private val favoritesLazy = lazy(DatabaseFragmentLambda(this, 20))


    /**
     * Gate for updateButtonsForKeyboard, which returns at once while this is false; onDestroy and
     * onDestroyView set it back to false.
     */
    var isKeyboardVisible = false

    /**
     * Plan target taken from the arguments in setupViews, null when absent. The recipe and
     * quick-item sheets receive both values when set, the recent-meals query receives the meal id,
     * and showBarcodeOrBelderiaDialog picks the meal whose type id matches it.
     */
    var dateToAddInPlan: Date? = null
    var mealIdToAddInPlan: Int? = null

    var bannerController: BannerController? = null


    val lazyCreatedLoader: Lazy<Boolean> = lazy { DatabaseFragmentLambda(this, 12)() as Boolean }







    private val arrowUpDrawable = lazy(DatabaseFragmentLambda(this, 19))


    /**
     * Cleared whenever a search is restored on the database tab, in handleSearchEvent and in
     * updateSearchMode.
     */
    var isRecipeSheetPending: Boolean = false





    val filterLazy: Lazy<Boolean> = lazy { DatabaseFragmentLambda(this, 5)() as Boolean }



    var hasPendingUpdate = false


    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires;
     * ActivityResultHandler kind 0 receives its results, and intentLauncher exposes this launcher.
     */
    private val dataScope = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))


    /**
     * Marks the toolbar container as selected while a my-foods meal-tag filter is stored.
     * getSelectedMealTag returns null for an empty, unmatched or UNKNOWN name, which clears the
     * mark.
     */
    fun updateSecondTabIndicator() {
        binding.toolbarContainer.isSelected = getSelectedMealTag(true) != null
    }

    /**
     * The same check for the favourites meal-tag filter, shown on the footer container;
     * saveMealTagFilter and applySortAndFilter refresh both indicators after every change.
     */
    fun updateFirstTabIndicator() {
        binding.footerContainer.isSelected = getSelectedMealTag(false) != null
    }



    companion object {
        /**
         * Key values here differ from the constant names, so bundles must be built with these
         * constants rather than with strings written after the names.
         */
        const val KEY_SHOULD_LOG_TO_DAILY = "ARGS_IS_FROM_FLOATING_BUTTON"
        const val KEY_IS_EMPTY_STATE = "ARGS_IS_FROM_ADDING_BUTTON"

        /** Argument keys of the flags that the isFromX properties read. */
        const val ARGS_IS_FRIN_PLAN_FRAGMENT = "ARGS_IS_FRIN_PLAN_FRAGMENT"
        const val ARGS_IS_FROM_BELDERIA = "ARGS_IS_FROM_BELDERIA"
        const val ARGS_IS_PLAN_SYNC_FRAGMENT = "ARGS_IS_PLAN_SYNC_FRAGMENT"
        const val IS_FROM_BARCODE = "IS_FROM_BARCODE"
        const val ARGS_IS_FRIN_SYNC_PLAN_FRAGMENT = "ARGS_IS_FRIN_SYNC_PLAN_FRAGMENT"
        /**
         * Its value is the same key that showRecipeBottomSheet writes for compare mode, so the
         * flag reaches the recipe sheet under one name.
         */
        const val ARGS_IS_COMPARE = "IS_FROM_COMPARE_FOODS"
        const val ARGS_IS_FROM_DRALETO = "ARGS_IS_FROM_DRALETO"
        const val ARGS_IS_FROM_RECIPE = "ARGS_IS_FROM_RECIPE"
        /**
         * Read by isFromLogiTems, the log-items flow that always opens the default tab, appends
         * footer rows and skips several resets.
         */
        const val ARGS_IS_FROM_chooseItem = "ARGS_IS_FROM_LOG_ITEM"
        const val ARGS_IS_FROM_DRALETO_BELDERIA = "ARGS_IS_FROM_DRALETO_BELDERIA"


        // Bit 0 set keeps the current text instead of restoring the last query;
        // bit 1 set hides the keyboard when no query is restored.
        @JvmStatic
        fun updateSearchState(fragment1: DatabaseFragment, flags: Int) {
            // Worked cases: flags 2 gives clearText true and hideKeyboard true, so the keyboard
            // stays, the last query is restored and searched; flags 3 gives clearText false, so
            // the keyboard is hidden and the typed text, if any, is searched with z false.
            val clearText: Boolean = (flags and 1) == 0
            val hideKeyboard: Boolean = (flags and 2) != 0

            if (hideKeyboard && !clearText) {
                fragment1.hideKeyboard()
            }
            // The result list is hidden first; the restore branch below shows secondaryList
            // instead once it has searched.
            setVisibleOrGone(fragment1.binding.resultList, false)

            // State 3 on the database tab empties the remote adapter and allMealItems before any
            // new rows arrive.
            fragment1.applyTabState(3)
            // Restoring needs a stored last query, no cleared-search mark in the view model and
            // bit 0 clear. Every other case falls to the branch that searches what the field
            // already holds.
            if (!fragment1.databaseViewModel.hasClearedSearch && fragment1.databaseViewModel.lastSearchQuery.isNotEmpty() && clearText) {
                fragment1.binding.searchField.run {
                    val previousText = fragment1.databaseViewModel.lastSearchQuery
                    // The watcher is taken off around setText, so writing the restored query does
                    // not reach searchTextWatcher, and it is put back right after.
                    removeTextChangedListener(fragment1.searchTextWatcher)
                    setText(previousText)
                    addTextChangedListener(fragment1.searchTextWatcher)
                }
                // Puts the cursor after the restored text.
                fragment1.binding.searchField.setSelection(fragment1.binding.searchField.text.toString().length)
                fragment1.updateSearchControls()
                val text = fragment1.binding.searchField.text.toString()
                // True for any non-empty text, whitespace included, since a non-blank string is
                // never empty.
                if ((text.isNotEmpty() || text.isNotBlank())) {
                    fragment1.setFilterFlags(false, false, false)
                    // z true with the restored text as origin lets searchFoods reuse the cached
                    // remote results when the remote adapter last showed this same query.
                    searchFoods(fragment1, true, text)
                    setVisibleOrGone(fragment1.binding.resultList, false)
                    setVisibleOrGone(fragment1.binding.secondaryList, true)
                }
            } else {
                // An empty field does nothing here. Otherwise z is false, so searchFoods always
                // goes to the network instead of reusing cached results.
                if (fragment1.binding.searchField.text.toString().isNotEmpty()) {
                    fragment1.setFilterFlags(false, false, false)
                    searchFoods(fragment1, false)
                }
            }
        }

        /**
         * Starts a database search for the field's text. It clears allMealItems and cancels the
         * previous searchJob, may reuse cached remote results, stops with a toast when offline,
         * shows local recent matches with loading rows on the database tab, then starts a new IO
         * job and observes getMealItems, whose SearchResultObserver receives the job, the text,
         * the history flag and the local matches.
         */
        @JvmStatic
        fun searchFoods(fragment: DatabaseFragment, z: Boolean, origin: String? = null, searchHistory: Boolean = false) {
            val view = fragment.binding.progressBar
            setVisibleOrGone(view, false)

            fragment.binding.let {
                setVisibleOrGone(it.secondaryList, false)
            }

            fragment.allMealItems.clear()
            // Only the latest search keeps a running job; the one before it is cancelled here,
            // before anything else is started.
            fragment.searchJob?.cancel(null)

            // Cache path, taken only for z true outside dialog mode, not from search history, and
            // when the remote adapter's searchQuery equals origin. Example: the adapter showed
            // "rice", origin is "rice" and remoteResults is not empty, so those results are drawn
            // again with no network call.
            if (z &&
                !fragment.showsDialog &&
                !searchHistory &&
                fragment.rvListRemote.searchQuery == origin
            ) {
                if (fragment.databaseViewModel.remoteResults.isNotEmpty()) {
                    setVisibleOrGone(fragment.binding.progressBar, false)
                    fragment.binding.secondaryList.scrollToPosition(0)
                    setVisibleOrGone(fragment.binding.bottomSheet.root, false)
                    setVisibleOrGone(fragment.binding.secondaryList, true)
                    // With a null origin nothing is redrawn here, but the method still returns
                    // after showing the list.
                    origin?.let { showSearchResults(fragment, fragment.databaseViewModel.remoteResults, searchHistory, it) }
                    return
                }
            }

            val context = fragment.binding.rootCoordinator.context
            // Offline, the toast is the only result: the local matches are not shown either, since
            // they are computed after this check.
            if (!isConnectedToNetwork(context)) {
                val string2 = fragment.getString(2132085841)
                fragment.showToast(string2)
                return
            }


            val text = fragment.binding.searchField.text.toString()
            // Recent items whose normalized name contains the normalized text; an empty list for
            // blank text.
            val list = fragment.findLocalMatches(text)

            // The immediate local display happens only on the database tab and only for non-blank
            // text.
            val shouldHandleTab = !text.isBlank() &&
                    fragment.binding.tabLayout.selectedTabPosition == 0

            if (shouldHandleTab) {
                setVisibleOrGone(view, false)

                fragment.binding.secondaryList.let {
                    it.scrollToPosition(0)
                }

                fragment.binding.bottomSheet.let {
                    setVisibleOrGone(it.root, false)
                }

                fragment.binding.secondaryList.let {
                    setVisibleOrGone(it, true)
                }


                val o = emptyList<MealItem>()
                // An empty remote list with loading true draws the database section title and four
                // placeholder rows under the local matches until the real results come.
                fragment.displaySearchResults(o, searchHistory, text, list, true)
            }

            if (fragment.binding.rootCoordinator == null) return

            // Milliseconds since searchStartTime, written to the log only.
            Log.d(
                "SEARCH_PRODUCT",
                "llamando elastic MILISECONDS ${ClockUtils.currentTimeMillis() - fragment.searchStartTime.time}"
            )


            // The job runs on Dispatchers.IO in its own scope, not the fragment's; keeping its
            // handle in searchJob is what lets the next search cancel it.
            val overseasDatabaseFragment = CoroutineScope(Dispatchers.IO).launch { DelayedSnackbarLauncherLambda(fragment)() }

            fragment.searchJob = overseasDatabaseFragment

            val databaseViewModel1 = fragment.databaseViewModel
            val recipeNameFormatter = fragment.favoritesLazy.value as RecipeNameFormatter
            val mUserViewModel = fragment.getMUserViewModel()

            // Remote results are requested only while the user view model and its country are
            // known; otherwise no remote request is made at all.
            if (mUserViewModel != null && mUserViewModel.country != null) {
                val liveData = databaseViewModel1.getMealItems(text, recipeNameFormatter)
                // The observer is tied to viewLifecycleOwner rather than to the fragment itself.
                liveData.observeWith(
                    fragment.viewLifecycleOwner,
                    SearchResultObserver(overseasDatabaseFragment, fragment, text, searchHistory, list)
                )
            }
        }

        /**
         * Redraws the remote list with finished results (loading false). The local flag lands in
         * displaySearchResults' result parameter and searchHistory in its local-match list, where
         * null makes it compute the matches again.
         */
        @JvmStatic
        fun showSearchResults(
            fragment: DatabaseFragment,
            itemWebsite: List<MealItem>,
            local: Boolean,
            origin: String,
            searchHistory: List<MealItem>? = null
        ) {
            fragment.displaySearchResults(itemWebsite, local, origin, searchHistory, false)
        }

        /**
         * Reacts to a tab selection: sets the indicator colour, then per tab logs a noAction event
         * with an empty query, so logDatabaseAction falls back to currentQuery, and opens the
         * tab's content. A null tab or another position only gets the colour.
         */
        @JvmStatic
        fun handleSearchEvent(fragment: DatabaseFragment, event: TabLayout.Tab?) {
            fragment.binding.tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    2131099993
                )
            )
            when (event?.position) {
                0 -> {
                    fragment.logSearchAction("noAction", "", true)
                    val text = fragment.binding.searchField.text.toString().trim()
                    if (text.isNotEmpty()) {
                        // Storing the trimmed typed text as lastSearchQuery is what makes
                        // updateSearchState with flags 2 restore and search it again.
                        fragment.databaseViewModel.let { vm ->
                            vm.lastSearchQuery = text
                        }
                        fragment.applyTabState(3)
                        setVisibleOrGone(fragment.binding.fragmentHost, true)
                        updateSearchState(fragment, 2)
                        fragment.isRecipeSheetPending = false
                        return
                    }
                    if (fragment.databaseViewModel.lastSearchQuery.isNotEmpty()) {
                        fragment.applyTabState(3)
                        setVisibleOrGone(fragment.binding.fragmentHost, true)
                        updateSearchState(fragment, 2)
                        fragment.isRecipeSheetPending = false
                    } else {
                        // No typed and no stored query: the recents view of the database tab is
                        // shown.
                        fragment.setupObservers2()
                    }
                }
                1 -> {
                    fragment.logSearchAction("noAction", "", true)
                    fragment.refreshFavoritesView()
                }

                2 -> {
                    fragment.logSearchAction("noAction", "", true)
                    fragment.refreshCreatedTab(false)
                }
            }
        }

        /**
         * Shows the countries as a drop-down popup under anchor. The content is measured before
         * showing so its width can set the offset: a measured width of 400 px opens the popup 300
         * px to the left of the anchor, with a fixed height of 800 px.
         */
        @JvmStatic
        fun showCountryMenu(
            context: Context,
            items: List<CountryMenuItem>,
            anchor: View
        ) {

            val menuWeightBinding = MenuWeightBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )

            val menu = menuWeightBinding.root
            menu.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )

            val popupWindow = (PopupWindow(context)).apply {
                isOutsideTouchable = true // This will dismiss the popup when touching outside the window
                isFocusable = true
                contentView = menu // Assign the prepared view to the popup
                height = 800 // Define the popup height
                setBackgroundDrawable(ContextCompat.getDrawable(context, 2131232165))

                Log.d("menuWeightBinding.root.width", menuWeightBinding.root.measuredWidth.toString())
                // Measured before the rows are added below, so the width used here is that of the
                // menu as inflated.
                showAsDropDown(anchor, -menuWeightBinding.root.measuredWidth *3/4, 10)
            }


            // Rows are added after the popup is already showing; any views the layout held are
            // cleared first.
            menuWeightBinding.itemsContainer.removeAllViews()
            items.forEach { item ->
                val lin = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(12.dpToPxInt(), 5.dpToPxInt(), 12.dpToPxInt(), 5.dpToPxInt())
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE


                }

                val icon = ImageView(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(26.dpToPxInt(), 26.dpToPxInt())

                    // A drawable of -1 marks a row with no icon: no image is set, and the title
                    // block below hides the icon view.
                    if (item.drawable != -1)
                        setImageResource(item.drawable)

                    adjustViewBounds = true
                }

                val titleItem = (TextView(context)).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(7.dpToPxInt(), 0, 0, 0)
                    }
                    text = item.title
                    gravity = Gravity.CENTER_VERTICAL
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    if (item.drawable == -1) setVisibleOrGone(icon, false)
                }

                lin.addView(icon)
                lin.addView(titleItem)

                // Disabled rows are only dimmed to 30% opacity; they still get the same click
                // handler as enabled rows.
                if (!item.isEnabled)
                    lin.alpha = 0.3f // Makes the view semi-transparent

                lin.setOnClickListener(
                    ClickHandler(6, item, popupWindow)
                )

                menuWeightBinding.itemsContainer.addView(lin)
            }
        }


        /**
         * Hides the keyboard and opens the food detail in the fragment's lifecycleScope. The
         * arguments reach showFoodDescription by position in its own order, not this signature's,
         * so any change to that function's parameters must be matched here.
         */
        @JvmStatic
        fun launchFoodAction(
            fragment: DatabaseFragment,
            food: Food,
            isShortcutActivity: Boolean,
            fromScreen: String? = null,
            isNavigateToDescription: Boolean = false,
            fromBarcode: String? = null,
            fromCamera: MultipleFoodArg? = null,
            isMyRecipe: Boolean = false,
            idMuscle: Int? = null,
            setFromCountry: Boolean = false,
            isShowingRecent: Boolean = true
        ) {
            fragment.hideKeyboard()
            fragment.lifecycleScope.launch {
                fragment.showFoodDescription(
                    isNavigateToDescription,
                    fromBarcode,
                    fromCamera,
                    isMyRecipe,
                    idMuscle,
                    setFromCountry,
                    isShowingRecent,
                    isShortcutActivity,
                    food,
                    fromScreen
                )
            }
        }

        /**
         * Runs the remote list's search again, as after its adapter got a new user
         * (DatabaseFragmentCallbacks case 2). Guess: the same refresh as [updateSearchState] with the
         * same flags (3 keeps the typed text and searches it again).
         */
        @JvmStatic
        fun refreshRemoteList(fragment: DatabaseFragment, flags: Int) = updateSearchState(fragment, flags)

        /**
         * The country flag button's menu (DatabaseClickListener's last case, [filterOptions] at the
         * filter anchor): the countries as [showCountryMenu] lists them.
         */
        @JvmStatic
        fun showFilterOptions(context: Context, items: List<CountryMenuItem>, anchor: View) =
            showCountryMenu(context, items, anchor)
    }


    /**
     * Lambda kinds 7, 9 and 10 held as values; the lifecycle overrides below do not invoke them.
     */
    val onCreatedAction = DatabaseFragmentLambda(this, 7)

    val onDestroyAction = DatabaseFragmentLambda(this, 9)

    val onResumeAction = DatabaseFragmentLambda(this, 10)


    /**
     * One instance for the fragment's life, so the same object can be removed and re-added by
     * setupListeners, updateSearchState and onDestroyView.
     */
    val searchTextWatcher = SearchTextWatcher(this)

    /**
     * Start point for the elapsed-time log in searchFoods.
     */
    var searchStartTime = Date()

    init {
        // Registered during construction, as registerForActivityResult requires;
        // ActivityResultHandler kind 1 receives its results.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    }

    /**
     * Launcher handled by ActivityResultHandler kind 2; scanFoodLauncher exposes it.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    /**
     * Fallback query for logDatabaseAction when it is called with an empty query.
     */
    var currentQuery: String = ""

    var suggestions = mutableListOf<String>()

    /**
     * Set by searchFoods and cancelled at the start of the next search.
     */
    var searchJob: Job? = null

    /**
     * Set in setupViews and registered on the root's view tree as a global layout listener.
     */
    var layoutListener: GlobalLayoutActions? = null


    init {
        DatabaseTimer(this, 0)
    }

    private val enableActions = DatabaseTimer(this, 1)


    /**
     * Created in setupRecyclerViews; reading either adapter earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvListRecentMealItemsAdapter: RecentMealItemsAdapter
    lateinit var rvListRecentMealsAdapter: RecentMealsAdapter

    /**
     * Name-sorted copy of the current favourites or created items, filled by showFavoritesList and
     * showMyFoodsList; the category grouper and searchFavorites both read it.
     */
    val favoriteItems: ArrayList<FavoriteMealItem> = arrayListOf()
    val backupItems: ArrayList<Any> = arrayListOf()
    var favoritesTouchHelper: ItemTouchHelper? = null
    var myFoodsTouchHelper: ItemTouchHelper? = null

    var animation: Animation? = null
    /**
     * When set, updateRecentMealOptions never shows the create options.
     */
    var isCreateHidden = false
    var isFilterClickBlocked = false
    var isCategoryPopupSuppressed = false
    /**
     * showRecipeBottomSheet resets it to false before opening the sheet.
     */
    var isOpeningDetail: Boolean = false
    /**
     * Rebuilt each time showFavoritesList or showMyFoodsList refreshes favoriteItems.
     */
    var categoryGrouper: CategoryGrouper? = null
    val screenName: String = ""
    /**
     * When set, updateRecentMealOptions changes visibility without the delayed transition.
     */
    var disableTransitions: Boolean = false

    lateinit var fabProvider: ValueProvider
    lateinit var filterProvider: ValueProvider
    lateinit var categoryProvider: ValueProvider
    /**
     * Shared transition; updateRecentMealOptions sets it to 150 ms before each use.
     */
    val transition = AutoTransition()
    lateinit var resultLauncher: ResultLauncher<Intent>
    lateinit var searchProvider: ValueProvider

    /**
     * Creates the adapters of the remote, favourites-and-created, recent items, recent meals and
     * search-history lists, all lateinit until here, and limits both recent lists to 5 entries.
     * Every mUserViewModel!! read throws if the user view model is missing.
     */
    fun setupRecyclerViews() {
        databaseViewModel.recentMealItemsLimit = 5
        databaseViewModel.recentMealsLimit = 5
        val context = binding!!.root.context
        mUserViewModel!!.isPremium
        val userViewModel = mUserViewModel!!
        val country = mUserViewModel!!.country
        // The compare selection is reset before the remote adapter receives that same selection
        // list, so it starts with nothing selected.
        compareViewModel.compareData.state.selectedItems.reset()
        val compareState = compareViewModel.compareData.state
        // Does nothing when the tab layout has no tab at index 3.
        binding!!.tabLayout.getTabAt(3)?.select()
        getHasBelderiaPlan()

        // The last argument lets the adapter open the vitamin info dialog.
        rvListRemote = RemoteItemsAdapter(
            context,
            userViewModel,
            this,
            country,
            this,
            compareState.selectedItems,
            draletoAnalyticManager,
            databaseViewModel,
            this,
            { showDialogVitaminInfo() }
        )
        binding!!.rvRemote.layoutManager = LinearLayoutManager(binding!!.root.context)
        // No item animator: displaySearchResults redraws this list wholesale with
        // notifyDataSetChanged.
        binding!!.rvRemote.itemAnimator = null
        binding!!.rvRemote.adapter = rvListRemote

        rvListFavoritesAndCreated = FavoritesAndCreatedAdapter(
            binding!!.root.context,
            mUserViewModel!!.isPremium,
            mUserViewModel!!,
            this
        )
        binding!!.rvFavoritesAndCreated.apply {
            layoutManager = LinearLayoutManager(binding!!.root.context)
            adapter = rvListFavoritesAndCreated
        }

        rvListRecentMealItemsAdapter = RecentMealItemsAdapter(
            binding!!.root.context,
            mUserViewModel!!,
            this,
            mUserViewModel!!.country
        )
        binding!!.rvRecentMealItems.apply {
            layoutManager = LinearLayoutManager(binding!!.root.context)
            itemAnimator = null
            adapter = rvListRecentMealItemsAdapter
        }

        rvListRecentMealsAdapter = RecentMealsAdapter(
            binding!!.root.context,
            mUserViewModel!!,
            this,
            mUserViewModel!!.country
        )
        binding!!.rvRecentMeals.apply {
            layoutManager = LinearLayoutManager(binding!!.root.context)
            itemAnimator = null
            adapter = rvListRecentMealsAdapter
        }

        mSearchViewHistoryAdapter = SearchViewHistoryAdapter(requireContext(), this)
        binding!!.rvSearchHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
            adapter = mSearchViewHistoryAdapter
        }

        // History rows are set only when the stored history has entries; otherwise the adapter
        // keeps what it starts with.
        if (databaseViewModel.getSearchHistory().isNotEmpty()) {
            mSearchViewHistoryAdapter.setItems(databaseViewModel.getSearchHistory())
        }

        // Swipe-left handling for the search history list
        createSwipeHelper(binding!!.rvSearchHistory, requireContext(), 4, true, false, { _ -> }, { position, _ ->
            mSearchViewHistoryAdapter.notifyItemChanged(position)
        })
            .attachToRecyclerView(binding!!.rvSearchHistory)

        // Short animations for the favourites and created list: 80 ms for adds and removes, 170 ms
        // for moves and changes.
        val animator = DefaultItemAnimator().apply {
            addDuration = 80
            removeDuration = 80
            moveDuration = 170
            changeDuration = 170
        }
        binding!!.rvFavoritesAndCreated.itemAnimator = animator
    }

    /**
     * Marks the favourites sort button while any sort other than newest first is stored. A stored
     * name that is not a SortFilter entry, the empty default included, falls back to NEWEST and
     * leaves the button unmarked.
     */
    fun updateFavoriteFilterButton() {
        val selected = sharedPreferences.prefs.getString("FAVORITE_FILTER_SELECTED", "") ?: ""
        // An unknown stored value falls back to the newest-first filter
        val filter = try {
            SortFilter.valueOf(selected)
        } catch (e: Exception) {
            SortFilter.NEWEST
        }
        val isOn = filter.labelRes != R.string.category_newest
        binding!!.btnFavoritesFilter.isSelected = isOn
    }

    /**
     * The same check for the my-foods sort, read from its own preference key.
     */
    fun updateMyFoodsFilterButton() {
        val selected = sharedPreferences.prefs.getString("MY_FOODS_FILTER_SELECTED", "") ?: ""
        // An unknown stored value falls back to the newest-first filter
        val filter = try {
            SortFilter.valueOf(selected)
        } catch (e: Exception) {
            SortFilter.NEWEST
        }
        val isOn = filter.labelRes != R.string.category_newest
        binding!!.btnMyFoodsFilter.isSelected = isOn
    }

    /**
     * Opens the recipe detail sheet. newInstance sets the base arguments and the rest are added to
     * the bundle it created; if that sheet had no bundle, arguments?.apply yields null and none of
     * these keys is set.
     */
    fun showRecipeBottomSheet(
        recipe: Recipe,
        cameFromRecentMeal: Boolean,
        mealId: Int?,
        isFromSearch: Boolean
    ) {
        hideKeyboard(this)
        vibrateClickFragment(this, sharedPreferences.isPhoneVibrationEnabled())
        val bottomSheet = RecipeBottomSheet.newInstance(
            ifHasBelderiaPlan = getHasBelderiaPlan(),
            source = "database",
            mealId = mealId,
            isFromFrin = isFromFrin,
            isFromSearch = isFromSearch
        )
        isOpeningDetail = false
        bottomSheet.arguments = bottomSheet.arguments?.apply {
            putString("ARGS_OBJECT_ID", recipe.objectId)
            dateToAddInPlan?.let { putSerializable("DATE_TO_ADD_IN_PLAN", it) }
            mealIdToAddInPlan?.let { putInt("MEAL_ID_TO_ADD_IN_PLAN", it) }
            putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", isFromPlan)
            // Tabs 1 and 2 are the favourites and created lists, so a recipe opened from either
            // starts with the favourite state on.
            putBoolean(
                "IS_BUTTON_FAVORITE_STATE_ACTIVE",
                binding!!.tabLayout.selectedTabPosition == 1 || binding!!.tabLayout.selectedTabPosition == 2
            )
            putBoolean("IS_FROM_RECENT_MEAL", cameFromRecentMeal)
            putBoolean("IS_FROM_FAVORITE_DATABASE", databaseViewModel.isFromFavorites)
            putBoolean("ARGS_IS_FROM_ADDING_BUTTON_TALLARIA", isFromBelderia)
            putSerializable("MEAL_ITEM", recipe)
            putBoolean("ARGS_IS_FROM_FAVORITES", databaseViewModel.isFromFavorites)
            // unlockedRecipeIds.value must be set, as the !! throws otherwise. ARGS_IS_UNLOCKED is
            // written only when some id is unlocked, and then says whether this recipe's id is
            // among them.
            if (databaseViewModel.unlockedRecipeIds.value!!.isNotEmpty()) {
                putBoolean("ARGS_IS_UNLOCKED", databaseViewModel.unlockedRecipeIds.value!!.any { it == recipe.objectId })
            }

            putBoolean("IS_PLAN_SHARE", recipe.isObvaBexShare)
            putBoolean("IS_FROM_COMPARE_FOODS", isCompareMode)

        }
        Log.d("obvaBexShare_item", recipe.isObvaBexShare.toString())

        bottomSheet.show(parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
    }

    /**
     * Shows the recent-meal options for a recent meal outside the Frin flow, animated over 150 ms
     * unless disableTransitions is set. Example: isRecentMeal true with isFromFrin true takes the
     * false branch and hides the recent options.
     */
    fun updateRecentMealOptions(isRecentMeal: Boolean) {
        transition.setDuration(150L)
        if (!disableTransitions) TransitionManager.beginDelayedTransition(binding!!.contentLayout, transition)

        val showRecentOptions = isRecentMeal && !isFromFrin

        when (showRecentOptions) {
            true -> {
                // Each view is toggled only when its state differs from the wanted one.
                if (binding!!.recentMealOptions.visibility != View.VISIBLE) binding!!.recentMealOptions.setVisibleOrGone(true)
                if (binding!!.searchOptions.visibility == View.VISIBLE) binding!!.searchOptions.setVisibleOrGone(false)
                if (binding!!.createOptions.visibility == View.VISIBLE) binding!!.createOptions.setVisibleOrGone(false)
                if (binding!!.selectionOptions.visibility == View.VISIBLE) binding!!.selectionOptions.setVisibleOrGone(false)
            }
            false -> {
                binding!!.recentMealOptions.setVisibleOrGone(false)
                // Create is only offered outside the Belderia, compare, Belderia-plan and plan-sync
                // flows, and only when it has not been hidden explicitly.
                val showCreate = !isCreateHidden && !isFromBelderia && !isCompareMode && !getHasBelderiaPlan() && !isFromObvaBex
                // While selection options are showing, the create options are left as they are.
                if (binding!!.selectionOptions.visibility != View.VISIBLE) {
                    refreshCreateOptions()
                    binding!!.createOptions.setVisibleOrGone(showCreate)
                }
            }
        }
    }

    /**
     * Shows a non-cancelable limit dialog whose buttons depend on isFreelancer. Without it, accept
     * deletes the category together with its foods and the third button opens the category editor;
     * with it, the main button opens the editor.
     */
    fun showCategoryLimitDialog(category: String) {
        if (!mUserViewModel!!.isFreelancer) {
            showAlertDialog(
                alertDataObject = AlertDialobOject(
                    title = getString(R.string.modal_exceeded_limit), titleDesc = getString(R.string.modal_index_exceeded_limit),
                    primaryButtonText = getString(R.string.general_acept_android),
                    secondaryButtonText = getString(R.string.general_cancel_android),
                    cancelButtonText = getString(R.string.general_cancel_android),
                    tertiaryButtonText = getString(R.string.general_modify_category_android),
                    onPrimaryButtonClicked = { deleteCategory(category, deleteFoodMeal = true, moveToCategory = false, isUncategorized = false) },
                    onSecondaryButtonClicked = {},
                    onTertiaryButtonClicked = { openCategoryEditor() }, onCancelled = {},
                    isCancelable = false, showTertiaryButton = true
                )
            )
        } else {
            showAlertDialog(
                alertDataObject = AlertDialobOject(
                    title = getString(R.string.modal_exceeded_limit), titleDesc = "",
                    primaryButtonText = getString(R.string.modal_premium_unlock_max_categories),
                    secondaryButtonText = getString(R.string.general_cancel_android),
                    onPrimaryButtonClicked = { openCategoryEditor() }, onSecondaryButtonClicked = {},
                    onTertiaryButtonClicked = {},
                    isCancelable = false, showTertiaryButton = false
                )
            )
        }
    }

    /**
     * Fills the favourites tab from data. Only the non-empty branch refreshes favoriteItems and
     * categoryGrouper; the search below always runs on favoriteItems with the field's text, and
     * loading is cleared at the end.
     */
    fun showFavoritesList(data: ArrayList<FavoriteMealItem>) {
        val allMealLabel: String = getString(R.string.all_meals_sub_category_name)
        val uncategorizedName: String = getString(R.string.uncategorized_sub_category_name)
        binding!!.loadingView.setVisibleOrGone(false)
        binding!!.rvFavoritesAndCreated.setVisibleOrGone(true)
        val allData = ArrayList<FavoriteMealItem>().apply { addAll(data) }
        // The empty view shows only when there is nothing to list and no text is typed; an empty
        // list during a search goes on to the search.
        if (allData.isEmpty() && binding!!.searchField.text.isEmpty()) {
            binding!!.emptyFavoritesView.setVisibleOrGone(true)
        } else {
            binding!!.emptyFavoritesView.setVisibleOrGone(false)
            // Plain String order, which puts upper case before lower case: "Banana" sorts ahead of
            // "apple".
            val sorted = allData.sortedWith(compareBy { it.mealItem.name })
            favoriteItems.clear()
            favoriteItems.addAll(sorted)
            // Group labels: a null category becomes the all-meals group, an empty one the
            // uncategorized group, and any other name stands for itself.
            categoryGrouper = CategoryGrouper(favoriteItems, databaseViewModel.getCategories()) { category ->
                when {
                    category == null -> allMealLabel
                    category.isEmpty() -> uncategorizedName
                    else -> category
                }
            }
        }
        searchFavorites(
            FavoritesSearchRequest(
                querySearch = binding!!.searchField.text.toString(),
                itemsToSearch = favoriteItems.toList(),
                isGeneralList = false
            )
        )
        databaseViewModel.setLoading(false)
    }

    /**
     * Fills the created tab, keeping only foods the user created and recipes whose author uid
     * equals the user's id; other item types are dropped. With nothing kept and no text typed it
     * shows the empty view, clears loading and returns before searching.
     */
    fun showMyFoodsList(data: ArrayList<FavoriteMealItem>) {
        val allMealLabel: String = getString(R.string.all_meals_sub_category_name)
        val uncategorizedName: String = getString(R.string.uncategorized_sub_category_name)
        binding!!.loadingView.setVisibleOrGone(false)
        binding!!.rvFavoritesAndCreated.setVisibleOrGone(true)
        val filteredData = data.filter {
            when (val mealItem = it.mealItem) {
                is Food -> mealItem.isCreatedByUser
                is Recipe -> mealItem.author.authorUid == mUserViewModel!!.userID
                else -> false
            }
        }
        if (filteredData.isEmpty() && binding!!.searchField.text.isEmpty()) {
            binding!!.categoriesView.setVisibleOrGone(false)
            binding!!.emptyMyFoodsView.setVisibleOrGone(true)
            binding!!.rvFavoritesAndCreated.setVisibleOrGone(false)
            databaseViewModel.setLoading(false)
            return
        }
        binding!!.emptyMyFoodsView.setVisibleOrGone(false)
        val sorted = filteredData.sortedWith(compareBy { it.mealItem.name })
        favoriteItems.clear()
        favoriteItems.addAll(sorted)
        categoryGrouper = CategoryGrouper(favoriteItems, databaseViewModel.getCategories()) { category ->
            when {
                category == null -> allMealLabel
                category.isEmpty() -> uncategorizedName
                else -> category
            }
        }

        searchFavorites(
            FavoritesSearchRequest(
                querySearch = binding!!.searchField.text.toString(),
                itemsToSearch = favoriteItems.toList(),
                isGeneralList = false
            )
        )
        databaseViewModel.setLoading(false)
    }

    var isFreeBannerShown = false

    var adapter: ItemTouchHelper? = null
    var recentFoodsAdapter: ItemTouchHelper? = null
    var favoritesItemTouchHelper: ItemTouchHelper? = null

    val databaseViewModel: DatabaseViewModel by activityViewModels()

    /** Where a food sheet opened from this tab sends the ingredient it adds, tagged with [fragmentTag]. */
    val ingredientSelectionViewModel: IngredientSelectionViewModel by activityViewModels()

    val expandAnimator = AutoTransition()

    // Search toggle icons: plus while the keyboard is closed, minus while it is open.
    val plusIcon: Drawable? by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.image_button_search_plus__ic) }
    val minusIcon: Drawable? by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.image_button_search_icon_minus_ic) }


    /**
     * Opens the favourites tab. The adapter's list is cleared first, the filter runs only on a
     * non-empty list, and a previous favourites search is reused when it was for the current text
     * and allMealItems still holds rows.
     */
    fun refreshFavoritesView() {
        rvListFavoritesAndCreated.submitList(null, ListCommitCallback(25))
        binding!!.rvFavoritesAndCreated.removeAllViews()

        val favoritesList = databaseViewModel.favoriteMealItems.value
        val isEmpty = favoritesList.isNullOrEmpty()

        if (!isEmpty) applyFavoritesFilter(favoritesList!!)
        stateFilterSearchChips(false, true, false)
        applyTabState(1)
        println("hide recycleViewFavorites")
        // Compare mode gets no swipe actions on this list.
        if (!isCompareMode) attachSearchSwipeHelper(binding!!.rvFavoritesAndCreated, displayedItems)
        val searchText = binding!!.searchField.text.toString()
        // Reuse case, e.g. the last favourites query was "oat", the field still reads "oat" and
        // allMealItems has rows: the empty view is hidden and the search runs again on
        // favoriteItems.
        if (databaseViewModel.favoriteSearchResponse.value.querySearched.isNotEmpty() && databaseViewModel.favoriteSearchResponse.value.querySearched == searchText && allMealItems.isNotEmpty()) {
            setVisibleOrGone(binding!!.emptyFavoritesView, false)
            searchFavorites(null)
            refreshListVisibility()
        } else {
            setVisibleOrGone(binding!!.emptyFavoritesView, isEmpty)
            refreshListVisibility()
        }

    }


        /**
         * Opens the quick-item sheet for a new item. Its arguments are replaced by the second
         * bundle before show, so the sheet receives the plan date, meal id and plan flag from that
         * bundle.
         */
        fun showAddFoodDialog() {
            val args = Bundle()

                val dialog = QuickItemBottomSheet()
                dialog.arguments = args
                args.putBoolean("actualizarAlimento", false)
                args.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", false)

                val bundle = Bundle()
                dateToAddInPlan?.let { date -> bundle.putSerializable("DATE_TO_ADD_IN_PLAN", date) }
                bundle.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", isFromPlan)
                mealIdToAddInPlan?.let { id -> bundle.putInt("MEAL_ID_TO_ADD_IN_PLAN", id) }

                dialog.arguments = bundle
                dialog.show(parentFragmentManager, "")

        }

    /**
     * Opens the created tab. forceRefresh true skips reusing the last favourites search and always
     * sets the empty view and list visibility before searching again.
     */
    fun refreshCreatedTab(forceRefresh: Boolean) {
        rvListFavoritesAndCreated.submitList(null, ListCommitCallback(25))
        binding!!.rvFavoritesAndCreated.removeAllViews()
        stateFilterSearchChips(false, false, true)
        applyTabState(2)

        val myFoodsList = databaseViewModel.favoriteMealItems.value
        val isEmpty = myFoodsList.isNullOrEmpty()

        if (!isEmpty) applyMyFoodsFilter(myFoodsList!!)
        if (!isCompareMode) attachSearchSwipeHelper(binding!!.rvFavoritesAndCreated, displayedItems)
        val searchText = binding!!.searchField.text.toString()
        if (databaseViewModel.favoriteSearchResponse.value.querySearched.isNotEmpty() && databaseViewModel.favoriteSearchResponse.value.querySearched == searchText && !forceRefresh) {
            setVisibleOrGone(binding!!.emptyFavoritesView, false)
            searchFavorites(null)
        } else {
            setVisibleOrGone(binding!!.emptyFavoritesView, isEmpty)
            refreshListVisibility()
            searchFavorites(null)
        }
    }


    /**
     * Set from the ADD_FOOD_TO_RECIPE argument in setupViews. It changes the search hint, keeps
     * the bottom navigation hidden in onResume, gates the save button and hides the filter
     * controls.
     */
    var hasPendingRequest = false
    /**
     * Read from the KEY_IS_EMPTY_STATE argument in setupViews.
     */
    var isEmptyStateShown = false
    /**
     * False while the keyboard is open and true after it closes, as updateButtonsForKeyboard sets
     * it.
     */
    var isFirstLoad = false

    /**
     * Rows of the remote search list as displaySearchResults builds them: titles, recent matches,
     * placeholders, meal items and marker strings mixed, which is why the element type is Any.
     */
    val allMealItems = arrayListOf<Any>()
    /**
     * Rows of the favourites and created list, rebuilt in place by applySortAndFilter and handed
     * to the swipe helper, so swipes see the same positions as the adapter.
     */
    val displayedItems = arrayListOf<Any>()
    /**
     * Given to the recent-meals swipe handler; buildFilterAdapter builds its fuzzy search from a
     * copy of it.
     */
    val favoritesSwipeList = arrayListOf<Any>()
    /**
     * Given to the recent-foods swipe handler.
     */
    val selectedItems = arrayListOf<Any>()


    /**
     * Created in setupRecyclerViews; reading it earlier throws.
     */
    lateinit var rvListFavoritesAndCreated: FavoritesAdapter

    /**
     * Opens the database tab's recents: marks tab 0 in the view model, observes the meal items
     * and, outside compare mode and without a Belderia plan, the recent meals, then puts right
     * swipes on both recent lists.
     */
    fun setupObservers2() {
        stateFilterSearchChips(true, false, false)
        applyTabState(0)
        // Tab index 0 is the first tab; the recent-meals observer is added only outside compare
        // mode and without a Belderia plan.
        databaseViewModel.liveDataMealItems().observeLiveData(viewLifecycleOwner, DatabaseObserver(this, 0))
        if (!isCompareMode && !getHasBelderiaPlan()) {
            databaseViewModel.liveDataRecentMeals(mealIdToAddInPlan).observeLiveData(viewLifecycleOwner, DatabaseObserver(this, 1))
        }

        if (!isCompareMode) {
            val recentMealsView = binding!!.rvRecentMeals
            // The previous helper is detached before a new one is made, so repeated calls leave
            // one helper on each list. Direction 8 is ItemTouchHelper.RIGHT.
            recentFoodsAdapter?.attachToRecyclerView(null)
            println("swipe_direction: 8 ")
            recentFoodsAdapter = recentMealsView.attachSwipeCallback(
                binding!!.rootCoordinator.context,
                8,
                false,
                true,
                MealSelectionHandler(favoritesSwipeList, this, recentMealsView, 0),
                DefaultSwipeAction(27)
            )
            recentFoodsAdapter?.attachToRecyclerView(recentMealsView)

            val recentFoodsView = binding!!.rvRecentFoods
            favoritesItemTouchHelper?.attachToRecyclerView(null)
            println("swipe_direction: 8 ")
            favoritesItemTouchHelper = recentFoodsView.attachSwipeCallback(
                binding!!.rootCoordinator.context,
                8,
                false,
                true,
                MealSelectionHandler(selectedItems, this, recentFoodsView, 1),
                DefaultSwipeAction(28)
            )
            favoritesItemTouchHelper?.attachToRecyclerView(recentFoodsView)
        }

    }

    /**
     * Stores the chosen meal-tag filter for one list and refreshes its label and both indicators.
     * A null tag stores an empty name, which getSelectedMealTag reads back as no filter: DINNER
     * stores "DINNER", null brings back the all label.
     */
    fun saveMealTagFilter(
        isMyFoods: Boolean,
        mealTag: MealTagDatabase?
    ) {
        val value = mealTag?.name.orEmpty()
        if (isMyFoods) {
            PreferenceWriter.putString(sharedPreferences.prefs, "MY_FOODS_MEAL_TAG_FILTER_SELECTED", value)
            binding!!.tvMyFoodsFilter.text = getFilterLabel(true)
        } else {
            PreferenceWriter.putString(sharedPreferences.prefs, "FAVORITE_MEAL_TAG_FILTER_SELECTED", value)
            binding!!.tvFavoritesFilter.text = getFilterLabel(false)
        }
        updateFirstTabIndicator()
        updateSecondTabIndicator()
    }

    fun checkTutorialDatabaseTab() {
        if (databaseViewModel.getSearchCountTimes() >= 20) {
            (databaseViewModel.tutorialUseCase.repository.preferences as AppPreferences).prefs.getBoolean("isTutorialDatabaseTabDone", false)
        }
    }

    /**
     * The flag is written before the dialog shows, so the dialog appears at most once for the
     * stored preferences, even if it is never finished.
     */
    fun showCountryPopupOnce() {
        val flag = databaseViewModel.countryPopupReader.preferences.prefs.getBoolean("POPUP_COUNTRY_WAS_SHOWN", false)
        if (!flag) {
            (databaseViewModel.countryPopupWriter.preferences as AppPreferences).prefs.edit().putBoolean("POPUP_COUNTRY_WAS_SHOWN", true).apply()
            PremiumInfoDialogFragment().show(parentFragmentManager, "")
        }
    }

    /**
     * Keyboard height from keyboardHeightProvider, whose listener onResume sets to this fragment.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        updateButtonsForKeyboard(height)
    }

    /**
     * i is the keyboard height: above 0 counts as open, 0 or less as closed. Nothing happens
     * without a user view model or while isKeyboardVisible is false; otherwise the buttons change
     * and the search toggle icon follows.
     */
    fun updateButtonsForKeyboard(i: Int) {
        if (getMUserViewModel() == null || !isKeyboardVisible) return
        expandAnimator.setDuration(100L)
        // Leaving this block early still updates the search toggle icon below.
        run buttons@{
            if (i > 0) {
                binding!!.searchField.isCursorVisible = true
                isFirstLoad = false

                // Free users get an animated change of the buttons row unless the free banner is
                // already shown.
                if ((!getMUserViewModel()!!.isPremium) && !isFreeBannerShown) {
                    TransitionManager.beginDelayedTransition(binding!!.buttonsContainer, expandAnimator)
                }


                println("checkVisibilityButtonsWhenKeyboardIsOpen")
                // For free users an open keyboard hides the top buttons, the tabs and the results.
                if ((!getMUserViewModel()!!.isPremium)) {
                    setVisibleOrGone(binding!!.topButtonsLayout, false)
                    setVisibleOrGone(binding!!.tabsLayout, false)
                    setVisibleOrGone(binding!!.resultsLayout, false)

                }


                android.util.Log.d("ShowFreeButton","showFreeBtn 1-> " + (((!getMUserViewModel()!!.isPremium))))

                if (hasPendingRequest || isFromObvaBex || isFromBelderia || isCompareMode) {
                    if (getMUserViewModel()!!.isPremium) {
                        // Premium users opened from a pending request, plan sync, Belderia or compare
                        // mode keep their current buttons; free users go on to the free-button
                        // logic below.
                        return@buttons
                    }
                }

                println("keyboard open ----")
                // Example: a premium user on the plain database screen with the free banner hidden
                // leaves the block here, so only the toggle icon changes.
                if (binding!!.freeBannerLayout.visibility != View.VISIBLE && getMUserViewModel()!!.isPremium) return@buttons
                if ( binding!!.messageLayout.visibility == View.VISIBLE) setVisibleOrGone(binding!!.messageLayout, false)
                android.util.Log.d("ShowFreeButton","showFreeBtn before-> " + (((!getMUserViewModel()!!.isPremium))))
                if (binding!!.btnFree.visibility != View.VISIBLE ){
                    android.util.Log.d("ShowFreeButton","showFreeBtn -> " + (((!getMUserViewModel()!!.isPremium))))
                    val free = !getMUserViewModel()!!.isPremium
                    // This path only ever shows the free button, and only for users without
                    // premium; it is hidden in the closed-keyboard branch.
                    if (free ) setVisibleOrGone(binding!!.btnFree, free)
                }

            } else {
                binding!!.searchField.isCursorVisible = false

                if ((!getMUserViewModel()!!.isPremium) && !isFreeBannerShown) {
                    TransitionManager.beginDelayedTransition(binding!!.buttonsContainer, expandAnimator)
                }


                println("checkVisibilityButtonsWhenKeyboardIsClosed")
                // The tabs return only when the screen was opened as the plain database tab, with
                // no pending request, Belderia, compare mode, Belderia plan or plan sync.
                val isFromDatabase = !hasPendingRequest && !isFromBelderia && !isCompareMode && !getHasBelderiaPlan() && !isFromObvaBex

                if (isFromFrin) {
                    setVisibleOrGone(binding!!.btnFree, false)
                }

                // An empty field with no results showing gives up its focus and brings the tabs
                // back, but only in the plain database flow.
                if (binding!!.searchField.text.isNullOrEmpty()) {
                    if (binding!!.resultsLayout.visibility != View.VISIBLE) {
                        resetSearchInput()
                        setVisibleOrGone(binding!!.tabsLayout, isFromDatabase)
                    }
                }

                isFirstLoad = true
                if (hasPendingRequest || isFromObvaBex || isFromBelderia || isCompareMode) {
                    if (getMUserViewModel()!!.isPremium) {
                        return@buttons
                    }
                }


                if ( binding!!.messageLayout.visibility == View.VISIBLE) setVisibleOrGone(binding!!.messageLayout, false)



                // The free button goes away once the field is empty.
                if (binding!!.searchField.text.isNullOrEmpty()) setVisibleOrGone(binding!!.btnFree, false)

                if (isFromFrin) resetSearchInput()

            }
        }
        // Open keyboard: the minus icon, turned 90 degrees; closed: the plus icon at 0. The icons
        // are lazy drawables, so a null one leaves the old image in place.
        if (i > 0) {
            binding!!.btnToggleSearch.rotation = 90f
            minusIcon?.apply { binding!!.btnToggleSearch.setImageDrawable(this) }
        } else {
            binding!!.btnToggleSearch.rotation = 0f
            plusIcon?.apply { binding!!.btnToggleSearch.setImageDrawable(this) }
        }
    }

    /**
     * Replaces the left-swipe helper on view (direction 4, ItemTouchHelper.LEFT) with one whose
     * SearchSwipeHandler works on list; the old helper is detached first. The two string resources
     * are handed to the handler.
     */
    fun attachSearchSwipeHelper(
        view: RecyclerView,
        list: ArrayList<Any>
    ) {
        val string = getString(2132082717)
        val s = getString(2132084637)
        adapter?.attachToRecyclerView(null)
        var n = 4
        "swipe_direction: $n ".also { println(it) }
        adapter = view.attachSwipeCallback(binding!!.rootCoordinator.context, n, true, false, DefaultSwipeCallback(1), SearchSwipeHandler(this, list, view, string, s, 6))
        adapter?.attachToRecyclerView(view)
    }


    /**
     * Fallback list for applySortAndFilter when it is called without a list.
     */
    private val favoriteMealItems = ArrayList<Any>()

    /**
     * Switches the containers for a screen state: 0 database recents, 1 favourites, 2 created, 3
     * active search. State 3 only acts while tab 0 is selected, and any other number changes
     * nothing but the final refreshViews.
     */
    fun applyTabState(tab: Int) {
        when (tab) {
            0 -> {
                binding!!.resultList.setVisibleOrGone(false)
                binding!!.primaryList.setVisibleOrGone(false)
                binding!!.searchContainer.setVisibleOrGone(false)
                binding!!.tabContainer.setVisibleOrGone(false)
                binding!!.bottomSheet.root.setVisibleOrGone(false)
                binding!!.fragmentHost.setVisibleOrGone(false)
                binding!!.composeHost.setVisibleOrGone(false)
                databaseViewModel.setComposeVisible(false)
                binding!!.emptyContainer.setVisibleOrGone(false)
                binding!!.loadingContainer.setVisibleOrGone(false)
                binding!!.scrollContent.setVisibleOrGone(true)
                // The hint tells whether the search adds to a pending request.
                binding!!.searchField.hint = getString(if (hasPendingRequest) R.string.labelSearchPendingRequest else R.string.litLabelSearchRemote)
                updateContentVisibility(false)
            }
            1 -> {
                binding!!.resultList.setVisibleOrGone(false)
                binding!!.secondaryList.setVisibleOrGone(false)
                binding!!.primaryList.setVisibleOrGone(true)
                binding!!.searchContainer.setVisibleOrGone(false)
                binding!!.tabContainer.setVisibleOrGone(false)
                binding!!.bottomSheet.root.setVisibleOrGone(false)
                binding!!.scrollContent.setVisibleOrGone(false)
                binding!!.composeHost.setVisibleOrGone(false)
                databaseViewModel.setComposeVisible(false)
                binding!!.verifiedSwitchContainer.setVisibleOrGone(false)
                binding!!.fragmentHost.setVisibleOrGone(true)

                binding!!.loadingContainer.setVisibleOrGone(false)
                binding!!.searchField.hint = getString(R.string.databaseHintSearch)
                // With an empty field the search bar controls are refreshed for no query.
                if (binding!!.searchField.text.isNullOrEmpty()) updateContentVisibility(false)
            }
            2 -> {
                binding!!.resultList.setVisibleOrGone(false)
                binding!!.secondaryList.setVisibleOrGone(false)
                binding!!.primaryList.setVisibleOrGone(true)
                binding!!.searchContainer.setVisibleOrGone(false)
                binding!!.tabContainer.setVisibleOrGone(false)
                binding!!.bottomSheet.root.setVisibleOrGone(false)
                binding!!.scrollContent.setVisibleOrGone(false)
                binding!!.composeHost.setVisibleOrGone(false)
                databaseViewModel.setComposeVisible(false)
                binding!!.verifiedSwitchContainer.setVisibleOrGone(false)
                binding!!.fragmentHost.setVisibleOrGone(true)

                binding!!.emptyContainer.setVisibleOrGone(false)
                binding!!.searchField.hint = getString(R.string.labelSearchMyFood)
                if (binding!!.searchField.text.isNullOrEmpty()) updateContentVisibility(false)
            }
            3 -> {
                binding!!.searchField.isCursorVisible = true
                if (binding!!.tabLayout.selectedTabPosition == 0) {
                    // Clears the remote rows and allMealItems so old results do not stay under a
                    // new query.
                    rvListRemote.clearAll()
                    allMealItems.clear()
                    refreshViews()
                    binding!!.searchContainer.setVisibleOrGone(false)
                    binding!!.tabContainer.setVisibleOrGone(false)
                    binding!!.scrollContent.setVisibleOrGone(false)
                    binding!!.fragmentHost.setVisibleOrGone(true)
                    binding!!.emptyContainer.setVisibleOrGone(false)
                    binding!!.loadingContainer.setVisibleOrGone(false)
                    binding!!.verifiedSwitchContainer.setVisibleOrGone(false)
                    binding!!.bottomSheet.root.setVisibleOrGone(false)
                    binding!!.primaryList.setVisibleOrGone(false)
                    if (binding!!.searchField.text.isNullOrEmpty()) updateContentVisibility(false)
                }
            }
        }
        refreshViews()
    }

    /**
     * Records which list the tab shows: the default search (tab 0), the favourites (tab 1) or the
     * foods the user created (tab 2). updateSearchMode reopens that list when the view comes back.
     */
    fun stateFilterSearchChips(defaultTab: Boolean, favoritesTab: Boolean, createdTab: Boolean) {
        databaseViewModel.defaultTabSelected = defaultTab
        databaseViewModel.favoritesTabSelected = favoritesTab
        databaseViewModel.createdTabSelected = createdTab
    }

    /**
     * Stores three search-mode flags on the view model. setupViews seeds them from
     * areVerifiedFoodsOnly, isGeneralSearch and isUserRelated in that order, and both search paths
     * of updateSearchState clear all three first.
     */
    fun setFilterFlags(excludeBlocked: Boolean, isAddTrackerModality: Boolean, isLogItemsModality: Boolean) {
        databaseViewModel.excludeBlocked = excludeBlocked
        databaseViewModel.isAddTrackerModality = isAddTrackerModality
        databaseViewModel.isLogItemsModality = isLogItemsModality
    }

    /**
     * The verified switch is offered only when the showVerifiedSwitch preference is on; its
     * checked state comes from switchBDVerified, which defaults to on.
     */
    fun updateVerifiedSwitch() {
        if (sharedPreferences.prefs.getBoolean("showVerifiedSwitch", false)) {
            binding!!.verifiedSwitchContainer.setVisibleOrGone(true)

            val isVerifiedOn = sharedPreferences.prefs.getBoolean("switchBDVerified", true)
            binding!!.verifiedSwitch.isChecked = isVerifiedOn
        } else binding!!.verifiedSwitchContainer.setVisibleOrGone(false)
    }

    /**
     * Shows a popup menu of menuItems under anchorView after a click vibration. Rows are built
     * like those of showCountryMenu, with an extra badge icon for premium features and the theme
     * colour on icons that ask for it.
     */
    fun showPopupMenu(context: Context, menuItems: ArrayList<PopupMenuItem>, anchorView: View) {
        vibrateClickFragment(VibrationType.CLICK)
        val bindingModal = BannerBinding.inflate(LayoutInflater.from(context))

        val popupWindow = PopupWindow(context).apply {
            isOutsideTouchable = true
            isFocusable = true
            contentView = bindingModal.root
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.card_background_modal))
        }

        // Read before any layout pass, so the width is 0 and the popup opens at the anchor's left
        // edge.
        val anchorViewWigth = -bindingModal.root.width

        popupWindow.showAsDropDown(anchorView, anchorViewWigth, 0)

        (bindingModal.root as ViewGroup).apply {
            removeAllViews()
            menuItems.forEach { item ->
                val horizontalLayout = LinearLayout(context)
                val layout = LinearLayout.LayoutParams(
                    MATCH_PARENT,  // Ocupa todo el ancho
                    WRAP_CONTENT  // Se ajusta al contenido verticalmente
                )
                horizontalLayout.setPadding(12.dpToPx(),10.dpToPx(),12.dpToPx(),10.dpToPx())
                horizontalLayout.layoutParams = layout
                horizontalLayout.orientation = LinearLayout.HORIZONTAL

                horizontalLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                val icono = ImageView(context).apply {
                    val squareSize = 16.dpToPx()

                    layoutParams = LinearLayout.LayoutParams(squareSize, 20.dpToPx())
                    if (item.drawable != -1) setImageResource(item.drawable)

                    if (item.applyCurrentTheme) {
                        setColorFilter(ContextCompat.getColor(context, R.color.primary))
                    }

                    adjustViewBounds = true
                }

                val icon2 = ImageView(context).apply {
                    val squareSize = 15.dpToPx()
                    val params = LinearLayout.LayoutParams(squareSize, squareSize)
                    // The negative left margin pulls the badge back over the row's main icon.
                    params.setMargins((-12).dpToPx(), 10.dpToPx(), 0, 0)
                    layoutParams = params
                    setImageResource(R.drawable.dintenactive)
                    adjustViewBounds = true
                }

                val text = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        WRAP_CONTENT, // Ancho ajustado al contenido
                        WRAP_CONTENT  // Altura ajustada al contenido
                    ).apply {
                        setMargins(7.dpToPx(), 0, 0, 0) // Margen izquierdo
                    }
                    setText(item.title)
                    gravity = Gravity.CENTER_VERTICAL
                }

                // INVISIBLE keeps the 16 dp icon slot, so titles stay aligned with rows that have
                // an icon.
                if (item.drawable == -1 ) icono.visibility = View.INVISIBLE

                horizontalLayout.addView(icono)
                if (item.isPremiumFeature) horizontalLayout.addView(icon2)
                horizontalLayout.addView(text)

                // Disabled rows are dimmed but keep the ClickActionListener below.
                if(!item.isEnabled) {
                    icono.alpha = 0.3f
                    text.alpha = 0.3f
                }

                horizontalLayout.setOnClickListener(ClickActionListener(item, this@DatabaseFragment, popupWindow, 0))
                addView(horizontalLayout)
            }
        }
    }

    /**
     * Filters, sorts and shows the favourites or created list and stores the sort name. option is
     * null when clearOption is set, else selectedOption, else the header text of the current tab
     * (titleText on tab 1, subtitleText otherwise), and it is matched against the five sort
     * labels.
     */
    fun applySortAndFilter(selectedOption: String?, listToSort: ArrayList<Any>?, showLoading: Boolean, clearOption: Boolean) {
        val option = if (clearOption) null else selectedOption ?: if ( binding!!.tabLayout.selectedTabPosition == 1) binding!!.titleText.text.toString() else binding!!.subtitleText.text.toString()
        val baseList = listToSort ?: favoriteMealItems
        // The third tab shows only the items created by the user
        val onlyMyLists = binding!!.tabLayout.getTabAt(2)?.isSelected == true
        // On the created tab only the user's own foods and recipes stay; clearOption also resets
        // the header text of the list in use.
        val filteredList = if (onlyMyLists) {

            if(clearOption) binding!!.subtitleText.text = getString(R.string.databaseTitle)

            baseList.filter { item ->
                val meal = (item as FavoriteMealItem).mealItem
                when (meal) {
                    is Food -> meal.isCreatedByUser
                    is Recipe -> meal.author.authorUid == mUserViewModel!!.userID
                    else -> false
                }
            }
        } else {
            if(clearOption) binding!!.titleText.text = getString(R.string.databaseTitle)
            baseList
        }

        val selectedMealTag = getSelectedMealTag(onlyMyLists)
        // With a meal tag selected only recipes carrying that tag stay; foods and other items are
        // dropped, and UNKNOWN keeps nothing. Without a tag the list passes unchanged.
        val filteredItemTag = selectedMealTag?.let { t1 ->
            filteredList.filter { (it as FavoriteMealItem).mealItem.let { mealItem ->
                val recipe = mealItem as? Recipe ?: return@let false
                when (t1) {
                    MealTagDatabase.BREAKFAST -> recipe.recipeTags.hasBreakfastTag
                    MealTagDatabase.MID_MORNING_SNACK -> recipe.recipeTags.hasMidMorningTag
                    MealTagDatabase.LUNCH -> recipe.recipeTags.hasLunchTag
                    MealTagDatabase.MID_AFTERNOON_SNACK -> recipe.recipeTags.hasMidAfternoonTag
                    MealTagDatabase.DINNER -> recipe.recipeTags.hasDinnerTag
                    MealTagDatabase.UNKNOWN -> false
                }
            } }
        } ?: filteredList

        val sortAndFilterOptions = BaseViewModelUtils.sortOptions
        // Each label stores a sort name for the active list and sorts with a ComparatorFactory
        // kind: label 1 stores A_TO_Z with kind 15, 2 Z_TO_A with 17, 3 NEWEST with 18, 4 OLDEST
        // with 16, 5 RECENT with 19.
        val sortedList = when  {
            option == getString(R.string.labelSortOption1) -> {
                if(onlyMyLists){
                    sharedPreferences.setMyFoodsFilterSelected("A_TO_Z")
                } else {
                    sharedPreferences.setFavoriteFilterSelected("A_TO_Z")
                }
                filteredItemTag.sortedWith(ComparatorFactory(15))
            }
            option == getString(R.string.labelSortOption2) -> {
                if (onlyMyLists){
                    sharedPreferences.setMyFoodsFilterSelected("Z_TO_A")
                }  else   {
                    sharedPreferences.setFavoriteFilterSelected("Z_TO_A")
                }
                filteredItemTag.sortedWith(ComparatorFactory(17))
            }
            option == getString(R.string.labelSortOption3) -> {
                if (onlyMyLists)
                {
                    sharedPreferences.setMyFoodsFilterSelected("NEWEST")
                } else {
                    sharedPreferences.setFavoriteFilterSelected("NEWEST")
                }
                filteredItemTag.sortedWith(ComparatorFactory(18))
            }
            option == getString(R.string.labelSortOption4) -> {
                if(onlyMyLists){
                    sharedPreferences.setMyFoodsFilterSelected("OLDEST")
                } else {
                    sharedPreferences.setFavoriteFilterSelected("OLDEST")
                }
                filteredItemTag.sortedWith(ComparatorFactory(16))
            }
            option == getString(R.string.labelSortOption5) -> {
                if(onlyMyLists){
                    sharedPreferences.setMyFoodsFilterSelected("RECENT")
                } else {
                    sharedPreferences.setFavoriteFilterSelected("RECENT")
                }
                filteredItemTag.sortedWith(ComparatorFactory(19))
            }
            else -> {
                // No label matched, e.g. clearOption gave a null option: "UNKOWN" is stored and
                // the order is kept.
                if (onlyMyLists) {
                    sharedPreferences.setMyFoodsFilterSelected("UNKOWN")
                } else{
                    sharedPreferences.setFavoriteFilterSelected("UNKOWN")
                }
                filteredItemTag
            }
        }

        // The indicators and filter buttons are refreshed after the new names are stored, so they
        // read the new values.
        updateFirstTabIndicator()
        updateMyFoodsFilterButton()
        updateFavoriteFilterButton()

        updateSecondTabIndicator()

        displayedItems.clear()

        // displayedItems is rebuilt in place, so the swipe helper holding the same list sees the
        // new rows.
        displayedItems.addAll(sortedList.map { DatabaseFavoritesMealItemResponse(it as FavoriteMealItem) })
        // The log-items flow ends the list with a footer row.
        if (isFromLogiTems) displayedItems.add(DatabaseFavoritesOtherTypeResponse("DATABASE_FAVORITE_FOOTER"))
        if (sortedList.isNotEmpty()) {
            binding!!.primaryList.setVisibleOrGone(true)
            binding!!.bottomSheet.root.setVisibleOrGone(false)
            binding!!.searchContainer.setVisibleOrGone(false)
            binding!!.tabContainer.setVisibleOrGone(false)
        } else { //sortedList.isEmpty()
            binding!!.primaryList.setVisibleOrGone(false)
            // An empty result from a cleared sort or a tag filter shows the bottom sheet, with the
            // empty container on favourites or the loading container on created; otherwise the
            // search container shows on created and the tab container on favourites.
            if (clearOption || selectedMealTag != null){
                binding!!.bottomSheet.root.setVisibleOrGone(true)
                binding!!.searchContainer.setVisibleOrGone(false)
                binding!!.tabContainer.setVisibleOrGone(false)
                binding!!.emptyContainer.setVisibleOrGone(!onlyMyLists)
                binding!!.loadingContainer.setVisibleOrGone(onlyMyLists)
            } else {
                binding!!.bottomSheet.root.setVisibleOrGone(false)
                binding!!.searchContainer.setVisibleOrGone(onlyMyLists)
                binding!!.tabContainer.setVisibleOrGone(!onlyMyLists)
            }

        }
        // The list is submitted with ProgressState kind 2, which receives showLoading.
        rvListFavoritesAndCreated.submitList(displayedItems, ProgressState(showLoading, this, 2))
    }






    lateinit var searchTextUpdater: SearchTextUpdater2

    /**
     * Each lazy below reads one flag the first time its property is read and keeps it.
     * requireArguments throws IllegalStateException when the fragment was created without
     * arguments. The lazy names do not match their keys; go by the key.
     */
    private val categoryLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FRIN_PLAN_FRAGMENT, false)
    }
    private val carbLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_BELDERIA, false)
    }
    private val fatLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_PLAN_SYNC_FRAGMENT, false)
    }
    private val fiberLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(IS_FROM_BARCODE, false)
    }
    private val calorieLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FRIN_SYNC_PLAN_FRAGMENT, false)
    }
    private val createdLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_COMPARE, false)
    }
    private val isFromDraletoLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_DRALETO, false)
    }
    private val isFromRecipeLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_RECIPE, false)
    }
    private val isFromLogiTemsLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_chooseItem, false)
    }
    private val hasBelderiaPlanLazy: Lazy<Boolean> = lazy {
        requireArguments().getBoolean(ARGS_IS_FROM_DRALETO_BELDERIA, false)
    }

    /******************* COMMON *******************/
    fun searchFavorites(request: FavoritesSearchRequest?) {
        // A null request searches the field's current text over currentMealItems.
        val localRequest = request ?: FavoritesSearchRequest(
            querySearch = binding.searchField.text.toString(),
            itemsToSearch = currentMealItems.toList()
        )

        // Tab 1 searches favourites and user-created items, tab 2 only user-created ones, tab 0
        // neither. Example: tab 2 gives haveToSearchFavorites false and haveToSearchCreatedByUser
        // true.
        localRequest.haveToSearchFavorites = binding.tabLayout.selectedTabPosition == 1
        localRequest.haveToSearchCreatedByUser =
            binding.tabLayout.selectedTabPosition == 1 || binding.tabLayout.selectedTabPosition == 2

        val vm: DatabaseViewModel = databaseViewModel

        // Sincronizamos el motor y el query actual en el VM
        vm.searchEngine = progressAnimator
        // The engine and query are stored before searchRequests changes, so both are in place when
        // the new request is published.
        localRequest.querySearch?.let { vm.setSearchQuery(it) }

        // Actualizamos el estado del "cerebro"
        vm.searchRequests.value = localRequest
    }

    /******************* FILTER *******************/


    var progressAnimator: FuzzySearch<FavoriteMealItem>? = null

    /**
     * The label of the meal tag stored for one list, or the all label when none is stored.
     */
    fun getFilterLabel(isMyFoodsTab: Boolean): String {
        return getSelectedMealTag(isMyFoodsTab)
            ?.let { getString(it.labelRes) }
            ?: getString(R.string.meal_tag_all)
    }

    /**
     * Returns the stored tag when its name matches an entry exactly; an empty, unmatched or
     * UNKNOWN name gives null. Example: "LUNCH" gives LUNCH, while "lunch" gives null.
     */
    fun getSelectedMealTag(isMyFoodsTab: Boolean): MealTagDatabase? {
        val selectedName =
            if (isMyFoodsTab) {
                sharedPreferences.prefs.getString("MY_FOODS_MEAL_TAG_FILTER_SELECTED", "") ?: ""
            } else {
                sharedPreferences.prefs.getString("FAVORITE_MEAL_TAG_FILTER_SELECTED", "") ?: ""
            }

        return MealTagDatabase.entries
            .firstOrNull { it.name == selectedName && it != MealTagDatabase.UNKNOWN }
    }



    /**
     * Read from ARGS_IS_FRIN_PLAN_FRAGMENT.
     */
    val isFromPlan: Boolean
        get() = categoryLazy.value


    /**
     * Read from ARGS_IS_FRIN_SYNC_PLAN_FRAGMENT.
     */
    val isFromFrin: Boolean
        get() = calorieLazy.value

    val isFromDraleto: Boolean
        get() = isFromDraletoLazy.value

    val isFromRecipe: Boolean
        get() = isFromRecipeLazy.value

    /**
     * Read from ARGS_IS_COMPARE.
     */
    val isCompareMode: Boolean
        get() = createdLazy.value

    val isFromBarcode: Boolean
        get() = fiberLazy.value

    val isFromLogiTems: Boolean
        get() = isFromLogiTemsLazy.value

    /**
     * Read from ARGS_IS_FROM_DRALETO_BELDERIA.
     */
    fun getHasBelderiaPlan(): Boolean =
        hasBelderiaPlanLazy.value

    /** The Belderia flag of the arguments. */
    val isFromBelderiaArgument: Boolean
        get() = carbLazy.value

    /**
     * [isFromBelderiaArgument] until a caller sets it (MultiSheetCallback clears it once the pending items
     * were saved or dropped).
     */
    var isFromBelderia: Boolean
        get() = isFromBelderiaSet ?: isFromBelderiaArgument
        set(value) { isFromBelderiaSet = value }
    /**
     * Null until isFromBelderia is assigned; from then on it wins over the argument.
     */
    private var isFromBelderiaSet: Boolean? = null

    /**
     * Removes the first history entry equal to query from both the adapter and the stored history;
     * an absent query changes nothing. The position comes from the view model's list, so the
     * adapter's list and the history must be in the same order.
     */
    override fun removeSearchHistory(query: String) {
        val position = databaseViewModel.getSearchHistory().indexOf(query)
        if (position != -1) {
            (mSearchViewHistoryAdapter.listener as ArrayList<*>).removeAt(position)
            mSearchViewHistoryAdapter.notifyItemRemoved(position)

            val currentList = databaseViewModel.getSearchHistory()
            currentList.removeAt(position)
            databaseViewModel.saveSearchHistory(currentList)
        }
    }

    /**
     * Created in onCreate with the activity; onResume sets this fragment as its listener, and
     * onDestroy clears the listener and dismisses it.
     */
    lateinit var keyboardHeightProvider: KeyboardHeightProviderWithOutActivity
    /** The ObvaBex flag of the arguments. */
    val isFromObvaBexArgument: Boolean
        get() = fatLazy.value

    /** [isFromObvaBexArgument] until a caller sets it (MultiSheetCallback clears it with [isFromBelderia]). */
    var isFromObvaBex: Boolean
        get() = isFromObvaBexSet ?: isFromObvaBexArgument
        set(value) { isFromObvaBexSet = value }
    /**
     * Null until isFromObvaBex is assigned; from then on it wins over the argument.
     */
    private var isFromObvaBexSet: Boolean? = null



    /**
     * Puts the suggestion in the field without firing the watcher, then flags 3 hide the keyboard
     * and search that text with z false.
     */
    override fun onSuggestionClick(query: String) {
        binding.searchField.setTextWithoutWatcher(searchTextWatcher, query)
        binding.searchField.setSelection(
            (binding.searchField.text?.length ?: 0)
        )
        updateSearchState(this, 3)
    }


    /******************* TAB *******************/

    fun updateSearchMode() {
        // Restores the tab saved by stateFilterSearchChips. The log-items flow always opens the
        // database recents. Otherwise exactly one set flag picks tab 0, 1 or 2; no flag with a
        // stored query restores the search; anything else falls back to the database recents.
        if (isFromLogiTems) {
            applyTabState(0)
            setupObservers2()
        }
        if (!isFromLogiTems) {
            if (databaseViewModel.defaultTabSelected == true
                && databaseViewModel.favoritesTabSelected == false
                && databaseViewModel.createdTabSelected == false
                && !isFromLogiTems
            ) {
                applyTabState(0)
                setupObservers2()
                checkTutorialDatabaseTab()
            } else if (databaseViewModel.defaultTabSelected == false
                && databaseViewModel.favoritesTabSelected == true
                && databaseViewModel.createdTabSelected == false
                && !isFromLogiTems
            ) {
                applyTabState(1)
                binding.tabLayout.getTabAt(1)?.select()
                refreshFavoritesView()
            } else if (databaseViewModel.defaultTabSelected == false
                && databaseViewModel.favoritesTabSelected == false
                && databaseViewModel.createdTabSelected == true
                && !isFromLogiTems
            ) {
                applyTabState(2)
                binding.tabLayout.getTabAt(2)?.select()
                refreshCreatedTab(false)
            } else if (databaseViewModel.searchQuery.value.orEmpty().isNotEmpty()
                && databaseViewModel.defaultTabSelected == false
                && databaseViewModel.favoritesTabSelected == false
                && databaseViewModel.createdTabSelected == false
                && !isFromLogiTems
            ) {
                // No tab chosen but a stored query: flags 2 restore and search it, then
                // updateSearchText runs on the main thread.
                applyTabState(3)
                updateSearchState(this, 2)
                isRecipeSheetPending = false
                CoroutineScope(Dispatchers.Main).launch {
                    updateSearchText()
                }
            } else {
                applyTabState(0)
                setupObservers2()
                checkTutorialDatabaseTab()
            }
            if (!isFromLogiTems) {
                checkTutorialDatabaseTab()
            }
        }
    }

    /**
     * Does nothing; tab selection reaches the listener that setupViews adds to the tab layout.
     */
    override fun onTabChanged(position: Int) { }

    /**
     * Handles a tap on a listed item. Outside compare mode it opens the item's detail; in compare
     * mode it either asks for the premium view or hands the item back, and then closes the dialog.
     */
    fun onMealItemClick(item: MealItem) {
        val isVibration = sharedPreferences.isPhoneVibrationEnabled()
        vibrateClickFragment(isVibration)
        if (isKeyboardVisible()) {
            hideKeyboard()
        }

        // Outside compare mode, tapping an item only opens it for viewing (isVisualizeMode =
        // true). Food, non-Belderia recipes and quick items get deep copies, so edits in the sheet do
        // not reach the listed object.
        if (!isCompareMode) {
            when (item) {
                is Food -> {
                    val foodCopy: Food = deepCopySerializable(item)

                    launchFoodAction(
                        fragment = this,
                        food = foodCopy,
                        isShortcutActivity = true
                    )
                }

                is Recipe if item.isBelderiaRecipe -> {
                    // This guarded branch comes before the plain Recipe branch, so Belderia
                    // recipes never reach showRecipeBottomSheet.
                    BelderiaBottomSheet.newInstance(mealItem = item, isFromMealPlan = isFromPlan, isVisualizeMode = true, isFromFrin = isFromFrin).show(
                        parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
                }

                is Recipe -> {
                    val recipeCopy = deepCopySerializable<Recipe>(item)
                    showRecipeBottomSheet(
                        recipe = recipeCopy,
                        cameFromRecentMeal = true,
                        mealId = null,
                        isFromSearch = true
                    )
                }

                is QuickItem -> {
                    val bundle = Bundle()

                    val quickItemBottomSheet = QuickItemBottomSheet()
                    quickItemBottomSheet.arguments = bundle
                    bundle.putBoolean("actualizarAlimento", false)
                    bundle.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", false)

                    val bundle1 = Bundle().apply {
                        putSerializable("MEAL_ITEM", deepCopySerializable(item))
                        putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", isFromPlan)
                        dateToAddInPlan?.let {
                            putSerializable("DATE_TO_ADD_IN_PLAN", it)
                        }
                        mealIdToAddInPlan?.let {
                            putInt("MEAL_ID_TO_ADD_IN_PLAN", it)
                        }
                        putBoolean("IS_FROM_RECENT_MEAL", true)
                    }
                    quickItemBottomSheet.arguments = bundle1
                    quickItemBottomSheet.show(parentFragmentManager, "")
                }
            }
        } else {
            // Users without premium may have one item in the compare list: with one or more
            // already there, the premium view is requested through a fragment result instead.
            // Premium users have no such limit.
            if (compareViewModel.compareItems.size >= 1 && !mUserViewModel!!.isPremium) {
                val args = bundleOf("COMPARE_FOOD_SHOW_PREMIUM_VIEW", true)
                sendFragmentResult(
                    bundle = args,
                    fragment = this,
                    requestKey = "COMPARE_FOOD_SHOW_PREMIUM_VIEW"
                )
                dialog?.dismiss()
                return
            }

            val args = Bundle().apply {
                putSerializable("MEAL_ITEM_TO_COMPARE", item)
            }
            sendFragmentResult(
                bundle = args,
                fragment = this,
                requestKey = "ADD_COMPARE_MEAL_ITEM"
            )
            dialog?.dismiss()
        }
    }

    /**
     * With the keyboard up it is hidden first and the selection runs 500 ms later on the main
     * thread; the return keeps it from also running now.
     */
    fun onMealItemAdd(item: MealItem, isFrinSearch: Boolean, adapterPosition: Int) {
        val isVibration = sharedPreferences.isPhoneVibrationEnabled()
        vibrateClickFragment(isVibration)
        if (isKeyboardVisible()) {
            hideKeyboard()
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                handleMealItemSelection(item, isFrinSearch, adapterPosition)
            }
            return
        }
        handleMealItemSelection(item, isFrinSearch, adapterPosition)
    }


    /**
     * Handles the add action of a listed item. Outside compare mode foods are logged to analytics
     * and opened, Belderia recipes open their sheet, other recipes the recipe sheet, and other
     * item types do nothing. In compare mode the item goes to the compare list under the same
     * restaurant and premium limits.
     */
    fun handleMealItemSelection(mealItem: MealItem, isFrinSearch: Boolean, adapterPosition: Int) {
        if (!isCompareMode) {
            when (mealItem) {
                is Food -> {
                    Log.d("cookinState", mealItem.cookingState.toString())
                    if (!isFrinSearch && mealItem.restaurantsFromDraleto) {
                        draletoAnalyticManager.setRestaurantFoodTap()
                    }
                    // One new id per tap, sent with the analytics event and passed to the food
                    // sheet as fromScreen, so both carry the same value.
                    val trackId = UUID.randomUUID().toString()
                    if (!isFrinSearch) {
                        val query = rvListRemote.searchQuery
                        // The event is sent only for searches that set the remote adapter's query.
                        if (query != null) {
                            val user = mUserViewModel!!
                            try {
                                val bundle = Bundle().apply {
                                    putString("name", mealItem.name)
                                    putString("brand", mealItem.brand)
                                    putString("class", mealItem.category)
                                    putBoolean("premium", user.isPremium)
                                    putBoolean("isRestaurantFromDraleto", mealItem.restaurantsFromDraleto)
                                    putString("trackID", trackId)
                                    putString("query", query)
                                    putInt("position", adapterPosition)
                                    // Inside apply, this is the bundle, so the country goes into
                                    // the same event bundle.
                                    AnalyticsLogger.putCountry(this, user.country)
                                }
                                // A missing user counts as false and sends the regular tap event.
                                val logSearchTap = UserSession.currentUser?.isGeneralSearchReloaded() == true

                                if (logSearchTap) {
                                    draletoAnalyticManager.setTapCellSearchTest(bundle)
                                } else {
                                    draletoAnalyticManager.setTapCellSearch(bundle)
                                }
                            } catch (e: Exception) {
                                // An analytics failure is only printed and never stops the food
                                // from opening.
                                e.printStackTrace()
                            }
                        }
                    }

                    // Restaurant foods need premium or a Belderia plan. Otherwise an upsell sheet is
                    // shown and nothing is added.
                    if (mealItem.restaurantsFromDraleto && !mUserViewModel!!.isPremium && !getHasBelderiaPlan()) {
                        UiHelpers.createMealItemFragment(true).show(parentFragmentManager, "")
                        return
                    }
                    val foodCopy: Food = mealItem
                    // Unlike onMealItemClick, the listed object itself is passed, not a copy.
                    // Example: a search tap at position 3 with isFrinSearch false passes trackId
                    // as fromScreen, 3 as idMuscle and isNavigateToDescription false; a Frin
                    // search passes nulls and true.
                    launchFoodAction(
                        fragment = this,
                        food = foodCopy,
                        isShortcutActivity = false,
                        fromScreen = if(isFrinSearch) null  else  trackId,
                        isNavigateToDescription = isFrinSearch,
                        idMuscle = if(isFrinSearch) null else  adapterPosition
                    )
                }

                is Recipe if mealItem.isBelderiaRecipe -> {
                    BelderiaBottomSheet.newInstance(mealItem = mealItem, isFromMealPlan = isFromPlan, isFromFrin = isFromFrin).show(
                        parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
                }

                is Recipe -> {
                    Log.d("isObvaBexShare", mealItem.isObvaBexShare.toString() )
                    showRecipeBottomSheet(
                        recipe = mealItem,
                        cameFromRecentMeal = false,
                        mealId = if (isFrinSearch) null else adapterPosition,
                        isFromSearch = isFrinSearch
                    )
                }
            }
        } else {
            if (mealItem is Food && mealItem.restaurantsFromDraleto && !mUserViewModel!!.isPremium && !getHasBelderiaPlan()) {
                UiHelpers.createMealItemFragment(true).show(parentFragmentManager, "")
                return
            }
            if (compareViewModel.compareItems.size >= 1 && !mUserViewModel!!.isPremium) {
                val args = bundleOf("COMPARE_FOOD_SHOW_PREMIUM_VIEW", true)
                sendFragmentResult(
                    bundle = args,
                    fragment = this,
                    requestKey = "COMPARE_FOOD_SHOW_PREMIUM_VIEW"
                )
                dialog?.dismiss()
                return
            }

            val args = Bundle().apply {
                // Throws ClassCastException for an item that is not Serializable.
                putSerializable("MEAL_ITEM_TO_COMPARE", mealItem as Serializable)
            }
            sendFragmentResult(
                bundle = args,
                fragment = this,
                requestKey = "ADD_COMPARE_MEAL_ITEM"
            )
            dialog?.dismiss()
        }
    }


    /******************* BARCODE *******************/
    fun showBarcodeOrBelderiaDialog() {
        // Opens the barcode and Belderia sheet. The target meal is the one whose type id equals
        // mealIdToAddInPlan; with no such meal, including a null id, selectCurrentMeal picks one
        // from the day's meals.
        val context = requireContext()
        // Barcode and Belderia lookup needs a network connection. Offline, only a toast is shown.
        if (isConnectedToNetwork(context)) {
            // The meal matching the target meal id, otherwise the current meal of the day
            val mealToAddItem: Meal? =
                mCurrentDailyRecordViewModel?.mealProgress?.meals
                    ?.firstOrNull { it.mealTypeModel.id == mealIdToAddInPlan }
                    ?: mCurrentDailyRecordViewModel?.mealProgress?.meals?.let { selectCurrentMeal(it) }
            if (isKeyboardVisible()) {
                hideKeyboard()
            }

            // The tutorial is marked as shown before the sheet opens.
            sharedPreferences.setTutorialShown(true)
            MineralRecommendations.newInstance(
                isFromBelderia = getHasBelderiaPlan(),
                isFromRecipe = false,
                isFromPlan = isFromPlan,
                isFromFrin = isFromFrin,
                isFromBelderiaSearch = isFromBelderia,
                mealToAddItem = mealToAddItem,
                isCompareMode = isCompareMode,
                isObvaBex = false
            ).show(parentFragmentManager, "BarcodeAndBelderiaDatabase")

        } else {
            showToast(getString(R.string.msg_whithout_internet))
        }
    }


    /**
     * Rebuilds headerAnimator, a fuzzy search over a snapshot of favoritesSwipeList, so later
     * changes to that list do not reach it until this runs again. An empty list leaves
     * headerAnimator null.
     */
    fun buildFilterAdapter() {
        val items =
            favoritesSwipeList

        if (items.isEmpty()) {
            headerAnimator = null
            return
        }

        val referenceString1 =
            getString(R.string.fuzzy_search_filter1)

        val referenceString2 =
            getString(R.string.fuzzy_search_filter2)

        val itemsCopy =
            items.toList()

        // The mapper gets the filter2 string first and filter1 second; keep that order.
        val mapper = MealItemLabelMapper(this, referenceString2, referenceString1, 0)

        headerAnimator = FuzzySearch(
            itemsCopy,
            databaseViewModel.getFavoriteItems(),
            mapper
        )
    }

    /******************* LIFECYCLE *******************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the fullscreen dialog style for the log-items, compare, Frin and Draleto flows
        // here, since DialogFragment.setStyle has to run before the dialog is created; it also
        // makes the keyboard height provider and registers fragmentTag.
        super.onCreate(savedInstanceState)

        if (isFromLogiTems || isCompareMode || isFromFrin || isFromDraleto) {
            println("isFromLogiTEMS")
            setStyle(STYLE_NORMAL, R.style.FullscreenTransparentDialog)
        }

        keyboardHeightProvider = KeyboardHeightProviderWithOutActivity(requireActivity())
        // The newest database screen is first, so the ingredients its food sheets add come to it.
        ingredientSelectionViewModel.selectedIds.value = listOf(fragmentTag) + ingredientSelectionViewModel.selectedIds.value
    }

    /**
     * Builds the dialog as an ExpandedBottomSheetDialog, keeps it in mBottomSheetDialog and lets
     * DialogShowListener kind 0 handle its show event.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val bottomSheetDialog = ExpandedBottomSheetDialog(
            this,
            context,
            theme,
            12
        )
        mBottomSheetDialog = bottomSheetDialog

        bottomSheetDialog.setOnShowListener(
            DialogShowListener(0, this, bottomSheetDialog)
        )
        return bottomSheetDialog
    }





    /**
     * Inflates without attaching to container, since the fragment manager adds the returned root
     * itself; the binding is kept for the getter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = MainScreenBinding.inflate(inflater, container, false)
        _binding = inflatedBinding
        val root = inflatedBinding.root
        return root
    }


    /**
     * Reattaches the keyboard listener, shows the bottom navigation outside the Belderia,
     * pending-request and Frin flows, hides the action bar, sets the verified container and logs
     * the screen view.
     */
    override fun onResume() {
        super.onResume()
        keyboardHeightProvider.keyboardHeightListener = this
        if (!isFromBelderia && !hasPendingRequest && !isFromFrin) {
            setBottomNavigationVisible(true)
        }

        (activity as AppCompatActivity?)?.supportActionBar?.hide()

        // The verified switch is only shown on the first tab while no results list is visible
        if (getSharedPreferences().prefs.getBoolean("showVerifiedSwitch", false) && !databaseViewModel.showingResults) {
            // If the preference is on but results are showing or another tab is selected, the
            // container keeps whatever visibility it had.
            if (binding.resultList.visibility != View.VISIBLE && binding.tabLayout.selectedTabPosition == 0) {
                binding.contentContainer.setVisibleOrGone(true)
            }
        } else binding.contentContainer.setVisibleOrGone(false)

        getDraletoAnalyticManager().logScreenView("DataBaseViewController","DataBaseViewController")

    }





    /**
     * Logs a final noAction event, takes the keyboard provider down and hides its moved view, then
     * resets one list and removes fragmentTag, undoing onCreate's registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        logSearchAction("noAction","",true)
        keyboardHeightProvider.keyboardHeightListener = null
        keyboardHeightProvider.viewToMove?.setVisibleOrGone(false)
        keyboardHeightProvider.viewToMove = null
        keyboardHeightProvider.dismiss()
        isKeyboardVisible = false

        // Unless isFromLogiTems is set, one list is reset to empty: pendingItems when opened from
        // Belderia, the view model's recentItems otherwise.
        if (!isFromLogiTems){
            if (isFromBelderia) pendingItems= arrayListOf()
            else databaseViewModel.recentItems = ArrayList<Any>()
        }
        println("ONDESTRO DATABASE")
        ingredientSelectionViewModel.removeSelected(fragmentTag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isKeyboardVisible = false
        // Removing the watcher keeps it from running on this view after it is destroyed.
        binding.searchField.removeTextChangedListener(searchTextWatcher)
    }







    private val favoritesList by lazy { arrayListOf<User>() }
    private val createdList by lazy { arrayListOf<User>() }

    private val displayed_items = arrayListOf<Any?>()


    /**
     * Built on first read; getString there requires the fragment to be attached by then.
     * setupViews and setupFlagState look up a country by id here, and a country that is not listed
     * leaves the flag button unchanged.
     */
    val countryItems by lazy {
        mutableListOf(
            CountryMenuItem(
                "",
                getString(R.string.txt_global),
                R.drawable.blackworld
            ),
            CountryMenuItem("USA", getString(R.string.txt_usa), R.drawable.estados_unidos),
            CountryMenuItem("Spain", getString(R.string.txt_spain), R.drawable.espana),
            CountryMenuItem(
                "Mexico",
                getString(R.string.txt_mexico),
                R.drawable.mexico
            ),
            CountryMenuItem("Argentina", "Argentina", R.drawable.argentina),
            CountryMenuItem("Brasil", "Brasil", R.drawable.brasil),
            CountryMenuItem("Peru", "Peru", R.drawable.peru),
            CountryMenuItem("Chile", "Chile", R.drawable.chile),
            CountryMenuItem("Paraguay", "Paraguay", R.drawable.paraguay),
            CountryMenuItem("Uruguay", "Uruguay", R.drawable.uruguay),
            CountryMenuItem(
                "Colombia",
                getString(R.string.txt_colombia),
                R.drawable.colombia
            ),
            CountryMenuItem(
                "Venezuela",
                getString(R.string.txt_venezuela),
                R.drawable.venezuela
            ),
            CountryMenuItem(
                "Costa Rica",
                getString(R.string.txt_costarica),
                R.drawable.costa_rica
            ),
            CountryMenuItem("Ecuador", "Ecuador", R.drawable.ecuador),
            CountryMenuItem(
                "El Salvador",
                getString(R.string.txt_elsalvador),
                R.drawable.el_salvador
            ),
            CountryMenuItem(
                "Guatemala",
                getString(R.string.txt_guatemala),
                R.drawable.guatemala
            ),
            CountryMenuItem("Honduras", "Honduras", R.drawable.honduras),
            CountryMenuItem("Nicaragua", "Nicaragua", R.drawable.nicaragua),
            CountryMenuItem("Panama", "Panama", R.drawable.panama),
            CountryMenuItem("China", getString(R.string.txt_china), R.drawable.china)
        )
    }

    /**
     * Resolved from binding on first read, so it must not be read before onCreateView.
     */
    private val filterChipContainers by lazy {
        listOf(
            binding.nutrientFilters.filterCalories,
            binding.nutrientFilters.filterProtein,
            binding.nutrientFilters.filterCarbs,
            binding.nutrientFilters.filterFat
        )
    }

    private var myFoodsItemTouchHelper: ItemTouchHelper? = null



    /**
     * Prepares the view for the launch flow: styles the header, sets up the three tabs, counts the
     * visit, reads the arguments into fields, restores the tab, builds the lists, then shows or
     * hides filters, the drag handle and backgrounds by flow, and finally loads the initial data.
     */
    override fun setupViews() {
        println("ENTRA A SETUPVIEWS")
        // The Belderia, log-items and Draleto flows get the sky colour and a header top margin of
        // 15, a raw pixel value.
        if (isFromBelderia || isFromLogiTems || isFromDraleto) {
            binding.root.background =
                ContextCompat.getDrawable(requireContext(), R.color.sky_draleto_sync)
            binding.headerBackground.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.sky_draleto_sync)
            )
            val layoutParams = binding.headerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 15
            binding.headerView.layoutParams = layoutParams
        }
        // Runs after the block above, so in the recipe flow purple wins over the sky colour.
        if (isFromRecipe) {
            binding.root.background =
                ContextCompat.getDrawable(requireContext(), R.color.draleto_purple)
            binding.headerBackground.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.draleto_purple)
            )
        }
        // Pestañas de alimentos, mis recetas y mis alimentos
        val foodsTab = binding.tabLayout.getTabAt(0)
        val foodsTabBinding = TabItemBinding.inflate(LayoutInflater.from(requireContext()))
        foodsTab?.customView = foodsTabBinding.container as LinearLayout
        (foodsTabBinding.icon as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.dalrivo.technologies.Draleto.R.drawable.ic_real_food_selected
            )
        )
        (foodsTabBinding.label as TextView).text = getString(com.dalrivo.technologies.Draleto.R.string.food_text)


        val recipesTab = binding.tabLayout.getTabAt(1)
        val recipesTabBinding = TabItemBinding.inflate(LayoutInflater.from(requireContext()))
        recipesTab?.customView = recipesTabBinding.container as LinearLayout
        (recipesTabBinding.icon as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.dalrivo.technologies.Draleto.R.drawable.ic_recipe_selected
            )
        )
        (recipesTabBinding.label as TextView).text = getString(com.dalrivo.technologies.Draleto.R.string.my_recipes)


        val myFoodsTab = binding.tabLayout.getTabAt(2)
        val myFoodsTabBinding = TabItemBinding.inflate(LayoutInflater.from(requireContext()))
        myFoodsTab?.customView = myFoodsTabBinding.container as LinearLayout
        (myFoodsTabBinding.icon as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.dalrivo.technologies.Draleto.R.drawable.ic_my_foods_selected
            )
        )
        (myFoodsTabBinding.label as TextView).text = getString(com.dalrivo.technologies.Draleto.R.string.my_foods)

        // Tab selections go to OnTabSelectedHandler kind 0, added after the custom tab views are
        // in place.
        binding.tabLayout.addOnTabSelectedListener(OnTabSelectedHandler(this, 0))

        ViewExtensions.setVisible(binding.loadingView, false)

        databaseViewModel.setSearchActive(false)
        // The visit count is raised by one: a stored 4 becomes 5.
        val temp = databaseViewModel.getSearchScreenCount() + 1
        databaseViewModel.setSavedTimesInBuscarFragment(temp)

        // Keyboard visibility changes go to FunctionDispatcher kind 0.
        observeKeyboardVisibility(binding.root) { FunctionDispatcher(0)(it) }

        mainViewModel.setActive(false)

        // Recents load only when no pending request is set and neither getIsFromFrin nor
        // getHasBelderiaPlan holds. hasPendingRequest is still its initial false here on a fresh
        // instance, because arguments are read further down.
        if (!hasPendingRequest && !isFromFrin && !getHasBelderiaPlan()) {
            databaseViewModel.setLoadRecents(true)
        }

        // Free-use limits are loaded only for users without premium.
        if (!mUserViewModel!!.isPremium) {
            databaseViewModel.loadFreeLimits()
        }

        println(databaseViewModel.getSearchScreenCount().toString())

        animation = AnimationUtils.loadAnimation(
            binding.root.context,
            R.anim.scale_in
        )

        /** ###### Search filters ###### */
        // Inicializar labels de los chips
        // Leer el valor guardado de SharedPreferences
        val savedFavoriteFilter =
            sharedPreferences.prefs.getString("FAVORITE_FILTER_SELECTED", "") ?: ""
        // The sort labels use the same NEWEST fallback as the filter buttons for a stored name
        // that is not a SortFilter entry.
        val favoriteFilter = try {
            SortFilter.valueOf(savedFavoriteFilter)
        } catch (e: Exception) {
            SortFilter.NEWEST
        }
        binding.favoritesFilterLabel.text = getString(favoriteFilter.labelRes)
        val savedMyFoodsFilter =
            sharedPreferences.prefs.getString("MY_FOODS_FILTER_SELECTED", "") ?: ""
        val myFoodsFilter = try {
            SortFilter.valueOf(savedMyFoodsFilter)
        } catch (e: Exception) {
            SortFilter.NEWEST
        }
        binding.myFoodsFilterLabel.text = getString(myFoodsFilter.labelRes)
        binding.tvFavoritesFilter.text = getFilterLabel(false)
        binding.tvMyFoodsFilter.text = getFilterLabel(true)

        updateFavoriteFilterButton()
        updateMyFoodsFilterButton()

        updateFirstTabIndicator()
        updateSecondTabIndicator()

        // In dialog mode the view model's search flags are reset to verified foods only;
        // setFilterFlags below copies them.
        if (showsDialog) {
            println("SETTING IN DIALOG")
            databaseViewModel.isGeneralSearch = false
            databaseViewModel.isUserRelated = false
            databaseViewModel.areVerifiedFoodsOnly = true
            databaseViewModel.searchMode = ""
        }


        arguments?.let {
            // From API 33 the typed getSerializable is used; older versions cast the result, which
            // gives null for a value that is not a Date.
            val date = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("DATE_TO_ADD_IN_PLAN", Date::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("DATE_TO_ADD_IN_PLAN") as? Date
            }
            date?.let {
                dateToAddInPlan = date
            }
            // containsKey keeps an absent id as null instead of getInt's default of 0.
            mealIdToAddInPlan = if (it.containsKey("MEAL_ID_TO_ADD_IN_PLAN"))
                it.getInt("MEAL_ID_TO_ADD_IN_PLAN") else
                null
            hasPendingRequest = it.getBoolean("ADD_FOOD_TO_RECIPE", false)
            isFoodSelected = it.getBoolean(KEY_SHOULD_LOG_TO_DAILY, false)
            isEmptyStateShown = it.getBoolean(KEY_IS_EMPTY_STATE, false)
            println("ADDING_FOOD: $hasPendingRequest")
        }

        // Copies the view model's three flags, whether or not dialog mode reset them above.
        setFilterFlags(
            databaseViewModel.areVerifiedFoodsOnly,
            databaseViewModel.isGeneralSearch,
            databaseViewModel.isUserRelated
        )
        // Order: the verified switch, then the tab restore, then the list adapters
        // (displayedItemsHolder), then the filter controls.
        updateVerifiedSwitch()
        updateSearchMode()
        displayedItemsHolder()
        // Plan sync together with a Belderia plan hides all filter controls. Otherwise they show only
        // when there is no pending request and neither Belderia flag is set.
        if (getHasBelderiaPlan() && isFromObvaBex) {
            ViewExtensions.setVisible(binding.filtersRow, false)
            ViewExtensions.setVisible(binding.filtersDivider, false)
            ViewExtensions.setVisible(binding.foodGroupsButton, false)
        } else {
            val condition = !hasPendingRequest && !getHasBelderiaPlan() && !isFromBelderia
            ViewExtensions.setVisible(binding.filtersRow, condition)
            ViewExtensions.setVisible(binding.filtersDivider, condition)
            ViewExtensions.setVisible(binding.foodGroupsButton, condition)
        }
        // Global layout changes go to GlobalLayoutActions kind 1, kept in layoutListener.
        layoutListener = GlobalLayoutActions(this, 1)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Runs setupObservers2 again; its detach-before-attach keeps a single swipe helper on each
        // recent list.
        favoritesSwipeListHolder()

        // PARA MOSTRAR LA BANDERA DEL PAIS AL INICIAR EL FRAGMENT
        val item = countryItems.firstOrNull { it.id == mUserViewModel?.country }
        // No matching country leaves the button's default image.
        item?.let {
            val drawableId = it.drawable
            binding.countryFlagButton.setImageResource(drawableId)
        }

        // The sheet flows (plan, Belderia plan, pending request, compare, plan sync) count as a
        // bottom sheet except in the log-items flow; the drag handle shows for them outside the
        // recipe flow.
        val isBottomSheet =
            (isFromPlan || getHasBelderiaPlan() || hasPendingRequest || isCompareMode || isFromObvaBex) && !isFromLogiTems

        println("isBottomSheet $isBottomSheet  isFromLogItem ${isFromLogiTems}")
        ViewExtensions.setVisible(
            binding.sheetHeader.handleContainer as FrameLayout,
            isBottomSheet && !isFromRecipe
        )

        // Sheet flows, and the Draleto flow outside log items, get the dark background with the
        // sky header.
        if ((isBottomSheet || (isFromDraleto && !isFromLogiTems))) {
            binding.root.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.scrollbeat_dark)
            binding.headerBackground.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dalrivo.technologies.Draleto.R.color.sky_draleto_sync
                )
            )
        }

        // Compare mode hides the favourites button and every filter control, overriding the filter
        // visibility set above.
        if (isCompareMode) {
            ViewExtensions.setVisible(binding.favoritesButton, false)
            ViewExtensions.setVisible(binding.filtersRow, false)
            ViewExtensions.setVisible(binding.filtersDivider, false)
            ViewExtensions.setVisible(binding.foodGroupsButton, false)
        }

        // Cambiar mensaje del SearchBar si isAddingFood es true
        if (hasPendingRequest) binding.searchField.hint = getString(R.string.search_your_foods)

        // The view model's initial load comes last, after every flag and view is in place.
        databaseViewModel.loadInitialData()
    }

    /**
     * Starts the collectors and observers. The collectors run in the fragment's lifecycleScope,
     * not the view's, while the LiveData observers use viewLifecycleOwner. The log-items flow
     * skips the free-scan collector, the plan flow skips the recipe pre-selection, and dialog mode
     * collects single-item results instead of search results.
     */
    override fun setupObservers() {

        if (!isFromLogiTems) {
            lifecycleScope.launch(block = FreeScansCollector(this, null))
        }

        lifecycleScope.launch(block = QueryCollector(this, null))

        lifecycleScope.launch(block = MealCollector(this, null))

        lifecycleScope.launch(block = SearchClearedCollector(this, null))

        lifecycleScope.launch(block = ClearPopupCollector(this, null))

        lifecycleScope.launch(block = PlanFavoriteCollector(this, null))

        lifecycleScope.launch(block = RevealedFavoritesCollector(this, null))

        // Each observer hands its value to DatabaseFragmentCallbacks of the given kind through
        // CallbackObserver kind 7.
        compareViewModel.selectedFavoriteButtonGroup.observe(
            viewLifecycleOwner,
            CallbackObserver(DatabaseFragmentCallbacks(this, 3), 7)
        )

        lifecycleScope.launch(block = HiddenFavoritesCollector(this, null))

        databaseViewModel.selectedMealGroup.observe(
            viewLifecycleOwner,
            CallbackObserver(DatabaseFragmentCallbacks(this, 4), 7)
        )

        if (!isFromPlan) {
            mMenuSharedViewModels.recipeForLogPreSelection.observe(
                viewLifecycleOwner,
                CallbackObserver(DatabaseFragmentCallbacks(this, 5), 7)
            )
        }

        databaseViewModel.selectedButtonGroup.observe(
            viewLifecycleOwner,
            CallbackObserver(DatabaseFragmentCallbacks(this, 6), 7)
        )

        databaseViewModel.favoritesSearch.observe(
            viewLifecycleOwner,
            CallbackObserver(DatabaseFragmentCallbacks(this, 7), 7)
        )

        databaseViewModel.foodsLogPreSelection.observe(
            viewLifecycleOwner,
            CallbackObserver(DatabaseFragmentCallbacks(this, 8), 7)
        )

        // Fragment results under ARGS_MEAL_CALLBACK go to DatabaseResultListener kind 0.
        FunctionObserverAdapter.setResultListener(
            this,
            "ARGS_MEAL_CALLBACK",
            DatabaseResultListener(this, 0)
        )
        /** Handling results */
        if (dialog != null) {
            lifecycleScope.launch(block = SingleItemResultCollector(this, null))
        } else {
            lifecycleScope.launch(block = SearchResultsCollector(this, null))
        }

        lifecycleScope.launch(block = SyncStatusCollector(this, null))

        lifecycleScope.launch(block = LoadingStateCollector(this, null))
    }

    /**
     * Connects the views to their handlers by kind number. Nutrient chips, shortcuts and the
     * subscription button are debounced to one click per 500 ms, and fragment results under four
     * more keys go to DatabaseResultListener kinds 1 to 4.
     */
    override fun setupListeners() {
        binding.titleButton.setOnClickListener(DatabaseClickListener(this, 0))

        binding.backButton.setOnClickListener(DatabaseClickListener(this, 6))

        binding.filterToggleButton.setOnClickListener(DatabaseClickListener(this, 7))

        binding.favoritesButton.setOnClickListener(DatabaseClickListener(this, 8))

        ViewExtensions.setDebouncedClickListener(
            500L, binding.nutrientFilters.filterCalories as LinearLayout, this,
            DatabaseFragmentCallbacks(this, 14)
        )
        ViewExtensions.setDebouncedClickListener(
            500L, binding.nutrientFilters.filterProtein as LinearLayout, this,
            DatabaseFragmentCallbacks(this, 15)
        )
        ViewExtensions.setDebouncedClickListener(
            500L, binding.nutrientFilters.filterCarbs as LinearLayout, this,
            DatabaseFragmentCallbacks(this, 16)
        )
        ViewExtensions.setDebouncedClickListener(
            500L, binding.nutrientFilters.filterFat as LinearLayout, this,
            DatabaseFragmentCallbacks(this, 17)
        )

        binding.countryFlagButton.setOnClickListener(DatabaseClickListener(this, 9))

        binding.searchField.setOnTouchListener(TouchHandler(this, 4))

        FunctionObserverAdapter.setResultListener(
            this,
            "ARGS_CALLBACK_LANGUAGE",
            DatabaseResultListener(this, 1)
        )


        binding.searchField.setOnKeyListener(FragmentKeyListener(this, 0))

        // Removing before adding keeps a single watcher on the field if this runs more than once.
        binding.searchField.removeTextChangedListener(searchTextWatcher)
        binding.searchField.addTextChangedListener(searchTextWatcher)

        binding.clearSearchButton.setOnClickListener(DatabaseClickListener(this, 1))

        // Both lists get a scroll listener: kind 0 for the remote list, kind 1 for favourites and
        // created.
        binding.rvRemote.addOnScrollListener(ScrollPaginationListener(this, 0))

        binding.rvFavoritesAndCreated.addOnScrollListener(ScrollPaginationListener(this, 1))


        binding.nutrientsModeButton.setOnClickListener(DatabaseClickListener(this, 2))

        binding.sortDirectionButton.setOnClickListener(DatabaseClickListener(this, 3))

        binding.myUploadsFilterButton.setOnClickListener(DatabaseClickListener(this, 4))

        binding.foodGroupsButton.setOnClickListener(DatabaseClickListener(this, 5))

        binding.verifiedSwitch.setOnCheckedChangeListener(CompoundButtonListener(this, 2))

        ViewExtensions.setDebouncedClickListener(500L, binding.foodShortcut, this, DatabaseFragmentCallbacks(this, 9))
        ViewExtensions.setDebouncedClickListener(500L, binding.recipeShortcut, this, DatabaseFragmentCallbacks(this, 10))
        ViewExtensions.setDebouncedClickListener(500L, binding.logItemsShortcut, this, DatabaseFragmentCallbacks(this, 11))
        ViewExtensions.setDebouncedClickListener(500L, binding.generalShortcut, this, DatabaseFragmentCallbacks(this, 12))

        FunctionObserverAdapter.setResultListener(
            this,
            "ARGS_DISMISS_CALLBACK",
            DatabaseResultListener(this, 2)
        )

        FunctionObserverAdapter.setResultListener(
            this,
            "CALLBACK_FORCE_CLOSE_DATABASE",
            DatabaseResultListener(this, 3)
        )

        viewLifecycleOwner.lifecycleScope.launch(block = ViewLifecycleCollector(this, null))

        FunctionObserverAdapter.setResultListener(
            this,
            "USER_IS_PREMIUM_AFTER_PURCHASE",
            DatabaseResultListener(this, 4)
        )

        ViewExtensions.setDebouncedClickListener(
            500L, binding.subscriptionButton, this,
            DatabaseFragmentCallbacks(this, 13)
        )
    }





    var selectedTabIndex: Int = 0


    /**
     * Built in setupRecyclerViews. Its searchQuery is the keyword displaySearchResults last set;
     * searchFoods compares it to reuse cached results, and the tap analytics send it as the query.
     */
    lateinit var rvListRemote: MealItemAdapter2

    var localFoodAdapter: RecentMealItemAdapter? = null

    lateinit var mSearchViewHistoryAdapter: MultiTypeAdapter

    var favoritesAndCreatedAdapter: FavoritesAdapter? = null

    var isCalendarOpen = false

    /**
     * Set by buildFilterAdapter; null while favoritesSwipeList is empty.
     */
    var headerAnimator: FuzzySearch<Any>? = null






    /**
     * Items picked in the Belderia flow; their count drives the save button, and onDestroy empties
     * the list in that flow.
     */
    var pendingItems: ArrayList<MealItem> = ArrayList()

    val arrowDownDrawable by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.arrow_down) }

    /**
     * Words that, typed as the whole query while the database language is ES, suggest the English
     * database; itemLazy plays the same role the other way. Example: "can" with ES matches, "cans"
     * does not, since the match is exact on the trimmed, lowercased text.
     */
    val adapterLazy = lazy { setOf("adapter", "teaspoons","tablespoons","pinch","can","bowl") }

    val itemLazy = lazy { setOf("item", "used teaspoon","used tablespoon","pizca","lata","bol") }

    lateinit var launcher: ActivityResultLauncher<Array<String>>

    /**
     * updatePremiumBanner only checks that this list is not empty, which holds for these four
     * fixed entries.
     */
    val emptyStateLazy = lazy {
        listOf(
            Triple(2, "User 2 name", 2),
            Triple(3, "User 3 name", 3),
            Triple(4, "User 4 name", 4),
            Triple(5, "User 5 name", 5)
        )
    }


    /**
     * Puts query at the front of the stored history and shows the new history; an empty query is
     * ignored and a query already present is added again.
     */
    fun addToSearchHistory(query: String) {
        if (query.isNotEmpty()) {
            val currentHistory = databaseViewModel.getSearchHistory()
            currentHistory.add(0, query)
            databaseViewModel.saveSearchHistory(currentHistory)

            // Actualizar el adapter directamente
            mSearchViewHistoryAdapter.replaceItems(currentHistory)
        }
    }

    /**
     * Rebuilds the remote search list. allMealItems gets, in order, an optional language banner
     * row, the local-matches section, the database title, four placeholders while loading, the
     * remote items and a footer marker for log items. The adapter then shows up to its language
     * item count plus show-more and footer markers, and a language alert may follow.
     */
    fun displaySearchResults(
        keywordItems: List<MealItem>,
        result: Boolean = false,
        keyword: String,
        allRemoteSearchItem: List<MealItem>?,
        loading: Boolean
    ) {
        val normalizedKeyword = binding!!.searchField.text.toString().trim().lowercase()

        binding!!.productRegistrationRoot.root.setVisibleOrGone(false)
        allMealItems.clear()

        Log.d("APP_LANGUAGE", "Choose your own language ${getSharedPreferences().prefs.getBoolean(
            "chooseYourOwnLanguageBannerHasBeenClosed",false)} requireShowSearchLanguage ${getSharedPreferences().isRequireShowSearchLanguage()}")

        // The language banner row is considered only while that banner was never closed and the
        // preference asks for it.
        if (!getSharedPreferences().prefs.getBoolean("chooseYourOwnLanguageBannerHasBeenClosed",false) &&
            getSharedPreferences().isRequireShowSearchLanguage()) {
            val cleanedKeyword = normalizedKeyword.lowercase().trim()

            // Detecta si la búsqueda pertenece al otro idioma de la base de datos
            val (match, correctLanguage) = getMUserViewModel()?.databaseLanguage.let { selectedLang ->
                if (selectedLang == "ES") {
                    val isMismatch = adapterLazy.value.contains(cleanedKeyword)
                    Pair(isMismatch, LanguageConstants.EN)
                } else {
                    // A null database language is not "ES", so it lands here and suggests ESP.
                    val isMismatch = itemLazy.value.contains(cleanedKeyword)
                    Pair(isMismatch, LanguageConstants.ESP)
                }
            }

            if (match) {
                val analyticsManager = getDraletoAnalyticManager()
                // Each event has its own try, so a failure on the first still sends the second.
                try {
                    Log.d("LogEvent", " ====== languageMisMatchSearch =====")
                    analyticsManager.getEventLogger().sendEvent(Bundle(), "languageMisMatchSearch")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val bannerAnalyticsManager = getDraletoAnalyticManager()
                try {
                    Log.d("LogEvent", " ====== languageMisMatchBannerShow =====")
                    bannerAnalyticsManager.getEventLogger().sendEvent(Bundle(), "languageMisMatchBannerShow")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                allMealItems.add(ChooseYourLanguageItem(binding!!.searchField.text.toString().trim(),
                    correctLanguage
                ))
            }
        }

        // Without a passed list, the matches are computed again from the normalized field text.
        val localSearchItems = allRemoteSearchItem ?: getKeywordItems(normalizedKeyword)


        if (localSearchItems.isNotEmpty()){
            // Example: 5 local matches give a title ending in "(5)", two SearchRecentMealItem rows
            // and one ShowMoreRecentMealItems holding the other 3.
            allMealItems.add(SearchSectionTitle("${getString(R.string.database_from_your_recent_items).uppercase()} (${localSearchItems.size})"))
            allMealItems.addAll(localSearchItems.take(2).map {
                SearchRecentMealItem(it)
            })

            if (localSearchItems.size > 2) {
                val extra = localSearchItems.drop(2)
                allMealItems.add(ShowMoreRecentMealItems(extra, 0))
            }
        }

        // The database title appears only when there are remote items or placeholders under it.
        if (keywordItems.isNotEmpty() || loading) {
            allMealItems.add(SearchSectionTitle(getString(R.string.database_search_in_our_database).uppercase()))
        }

        if (loading){
            repeat(4) {
                allMealItems.add(SearchDatabaseLoadingItem(it))
            }
        }

        allMealItems.addAll(keywordItems)

        binding!!.fragmentHost.setVisibleOrGone(true)

        if (isFromLogiTems) {
            allMealItems.add("footerBlank")
        }

        updateVerifiedSwitch()

        val isValueFound = binding!!.searchField.text.isNotEmpty()

        if (isValueFound) updateContentVisibility(true)

        val adapter = rvListRemote
        // adapter.isLoading is true when no placeholders are shown and no request is pending; it
        // adds the footerKey row at the end.
        val showLoading = !hasPendingRequest && !loading

        adapter.allItems.clear()
        adapter.displayedItems.clear()

        adapter.searchQuery = keyword
        adapter.isLoading = showLoading
        adapter.isSearching = allMealItems.contains(adapter.footerBlankKey)
        adapter.isShowMoreExpanded = false

        // allItems holds only content rows; the markers are added back after the cut below.
        adapter.allItems.addAll(allMealItems.filterNot { it == adapter.footerKey ||  it == adapter.footerBlankKey || it == adapter.showMoreKey })

        val languageItemCount = adapter.getLanguageItemCount()

        // Si hay muchos elementos → se pliega y se guarda footer
        if (adapter.allItems.size > languageItemCount) {
            // Example: a language item count of 5 with 15 content rows shows the first 5 and then
            // the show-more marker; with 5 rows or fewer every row shows and no marker is added.
            adapter.isFooterCollapsed = true
            adapter.isShowMoreExpanded = false
        } else {
            adapter.isFooterCollapsed = false
            adapter.isShowMoreExpanded = false
        }


        // Contenido visible inicial
        adapter.displayedItems.apply {
            // isShowMoreExpanded was just set false, so the list is either cut to the language
            // item count or complete.
            clear()
            addAll(
                if (adapter.isShowMoreExpanded)
                    adapter.allItems
                else if (adapter.isFooterCollapsed)
                    adapter.allItems.take(languageItemCount)
                else
                    adapter.allItems
            )
            if (adapter.isFooterCollapsed) add(adapter.showMoreKey)
            if (adapter.isLoading) add(adapter.footerKey)
            if (adapter.isSearching) add(adapter.footerBlankKey)
        }


        // A full redraw, which is why the remote list has no item animator.
        adapter.notifyDataSetChanged()

        Log.d(
            "SEARCH_PRODUCT",
            "RECYCLER VIEW SET ${Date()}"
        )

        // The premium banner is refreshed with every result set.
        updatePremiumBanner()


        val userLanguage = LanguageConstants.entries.firstOrNull {
            it.code == getMUserViewModel()?.databaseLanguage
        }
        // Sin idioma reconocido se pasa el id del recurso tal cual
        val incompleteLabel: Any = if (userLanguage != null) {
            getLanguageLabel(userLanguage.libelle, requireContext())
        } else {
            R.string.database_language_default
        }


        // The dictionary alert runs only when the preference does not ask for the language banner,
        // so the two never both apply to one search.
        if (!getSharedPreferences().isRequireShowSearchLanguage()) {
            val enmMap = databaseViewModel.getDumbKeywords("EN")
            val espMap = databaseViewModel.getDumbKeywords("ES")
            if (enmMap.contains(normalizedKeyword) && getSharedPreferences().prefs.getBoolean(
                    "SHOW_LANGUAGE_DATABASE_ALERT",true)) {
                val selectedLanguage = getMUserViewModel()?.databaseLanguage
                // isCalendarOpen stops a second alert while one is open; both buttons clear it
                // again.
                if (selectedLanguage == "EN" && !isCalendarOpen) {
                    isCalendarOpen = true
                    val title = getString(R.string.db_preference_alert_title)
                    val message = getString(
                        R.string.db_preference_alert_msg,
                        normalizedKeyword,
                        incompleteLabel
                    )
                    val buttonMain = getString(R.string.carousel_cancel)
                    val buttonSecondary = getString(R.string.tour_next)

                    showAlertDialog(
                        AlertDialobOject(
                            title,
                            message,
                            R.drawable.improve_image,
                            buttonMain,
                            buttonSecondary,
                            "",
                            "",
                            {
                                isCalendarOpen = false
                            },
                            {
                                isCalendarOpen = false
                            },
                            {},
                            {},
                            false,
                            false
                        )
                    )
                }
            }
            if (espMap.contains(normalizedKeyword) && getSharedPreferences().prefs.getBoolean(
                    "SHOW_LANGUAGE_DATABASE_ALERT",true)
            ) {
                val selectedLanguage = getMUserViewModel()?.databaseLanguage
                if (selectedLanguage == "ES" && !isCalendarOpen) {
                    isCalendarOpen = true
                    val title = getString(R.string.db_preference_alert_title)
                    val message = getString(
                        R.string.db_preference_alert_msg,
                        normalizedKeyword,
                        incompleteLabel
                    )
                    val buttonMain = getString(R.string.carousel_cancel)
                    val buttonSecondary = getString(R.string.tour_next)

                    showAlertDialog(
                        AlertDialobOject(
                            title,
                            message,
                            R.drawable.improve_image,
                            buttonMain,
                            buttonSecondary,
                            "",
                            "",
                            {
                                isCalendarOpen = false
                            },
                            {
                                isCalendarOpen = false
                            },
                            {},
                            {},
                            false,
                            false
                        )
                    )

                }
            }

            // A caller passing result true clears the flag at the end, even right after an alert
            // opened above.
            if (result) {
                isCalendarOpen = false
            }
        }
    }

    fun updateActionButtons() {
        // In Belderia mode only pending items count. Otherwise selected items count, and only outside
        // the log-items flow. Either way, a pending request is required.
        binding!!.submitButton.setVisibleOrGone(
            hasPendingRequest && (if (isFromBelderia) pendingItems.isNotEmpty() else (databaseViewModel.selectedItems.isNotEmpty() && !isFromLogiTems))
        )
        // Example: in the Belderia flow with a pending request and 3 pending items, the button
        // shows the save label followed by (3); the text is updated even while the button is
        // hidden.
        binding!!.submitButton.text =  "${getString(R.string.button_save_changes)} (${(if (isFromBelderia) pendingItems else databaseViewModel.selectedItems).size})"
        // In the log-items flow a pending request also sets the view model's search flag.
        if (isFromLogiTems && hasPendingRequest) {
            databaseViewModel.setSearchFlag(true)
        }
        if (hasPendingRequest){
            binding!!.descriptionText.setVisibleOrGone(false)
        }
    }

    /**
     * Shows the cancel button while the field has text and the country icon while it is empty. The
     * cancel button's end margin becomes 10 dp in the Belderia, plan-sync or barcode flows and
     * whenever it is hidden; otherwise it keeps its margin.
     */
    fun updateSearchControls(){
        binding!!.btnSearchCancel.setVisibleOrGone(
            binding!!.searchField.text.toString().length > 0
        )
        binding!!.ivCountry.setVisibleOrGone(
            binding!!.searchField.text.toString().length == 0
        )
        if (isFromBelderia || isFromObvaBex){
            val marginParams = binding!!.btnSearchCancel.layoutParams as ConstraintLayout.LayoutParams
            marginParams.marginEnd = dpToPx(10f)
            binding!!.btnSearchCancel.layoutParams = marginParams
        }
        if (isFromBarcode){
            val marginParams = binding!!.btnSearchCancel.layoutParams as ConstraintLayout.LayoutParams
            marginParams.marginEnd = dpToPx(10f)
            binding!!.btnSearchCancel.layoutParams = marginParams
        }
        if (binding!!.btnSearchCancel.visibility != View.VISIBLE){
            val marginParams = binding!!.btnSearchCancel.layoutParams as ConstraintLayout.LayoutParams
            marginParams.marginEnd = dpToPx(10f)
            binding!!.btnSearchCancel.layoutParams = marginParams
        }
    }

    /**
     * Shows the favourite icon outside the log-items flow and without a Belderia plan when barcode
     * is on or isFreelancer is set, or when Belderia is on outside compare and Frin. Both
     * conditions pick the side icon, Belderia alone the front icon, the first condition alone the
     * used icon.
     */
    fun updateFavoriteIcon() {
        val isBarcode = databaseViewModel.repository.localDataSource.preferences.isBarcodeActivated()
        val isPremium = getMUserViewModel()?.isFreelancer ?: false
        val isPremiumCondition = isBarcode || isPremium

        val isBelderiaCondition = getSharedPreferences().isBelderiaActivated() &&
                !isCompareMode &&
                !isFromFrin

        val condition = !isFromLogiTems && !getHasBelderiaPlan() && (isPremiumCondition || isBelderiaCondition)

        binding!!.favoriteIcon.setVisibleOrGone(condition)

        if (isPremiumCondition && isBelderiaCondition) {
            binding!!.favoriteIcon.setImageResource(R.drawable.ic_favorite_side_fill_menu)
        } else if (!isPremiumCondition && isBelderiaCondition) {
            binding!!.favoriteIcon.setImageResource(R.drawable.ic_favorite_front_fill_menu)
        } else if (isPremiumCondition && !isBelderiaCondition) {
            binding!!.favoriteIcon.setImageResource(R.drawable.ic_favorite_used_fill_menu)
        }
    }

    /**
     * Premium users never see the banner. Others see it without a Belderia plan, in the log-items
     * flow or outside dialog mode; setHasRecipes mirrors whether it shows, and setContent draws it
     * anew on each call.
     */
    fun updatePremiumBanner(){
        if (getMUserViewModel()!!.isPremium == true) {
            binding!!.composeHost.setVisibleOrGone(false)
            databaseViewModel.setHasRecipes(false)
        } else if (!getHasBelderiaPlan() && emptyStateLazy.value.isNotEmpty() && (isFromLogiTems||!getShowsDialog())) {
            binding!!.composeHost.setVisibleOrGone(true)
            databaseViewModel.setHasRecipes(true)
            binding!!.composeHost.setContent {
                PremiumBannerContent()
            }
        }else {
            binding!!.composeHost.setVisibleOrGone(false)
            databaseViewModel.setHasRecipes(false)
        }
    }


    /**
     * Logs a search that found nothing useful and how the user went on from it ([type]: noAction,
     * reported, createWithAI, noResults) with the shown results; [fromAction] is false when only
     * the no-results timer fired.
     */
    fun logDatabaseAction(type: String, query: String, fromAction: Boolean) {
        // Without a user view model nothing is logged. An empty query is replaced by currentQuery,
        // and the logger gets the user's country, premium state and both languages with the
        // current time, then runs at once.
        val user = mUserViewModel ?: return
        FoodNotFoundLogger(
            databaseViewModel, query.ifEmpty { currentQuery }, user.country, Date(), type, user.isPremium,
            user.databaseLanguage, user.language
        ).run()
    }

    /**
     * Each of these names forwards its arguments unchanged to logDatabaseAction.
     */
    fun trackAction(type: String, query: String, fromAction: Boolean) = logDatabaseAction(type, query, fromAction)
    fun trackEvent(type: String, query: String, fromAction: Boolean) = logDatabaseAction(type, query, fromAction)
    fun trackFooterAction(type: String, query: String, fromAction: Boolean) = logDatabaseAction(type, query, fromAction)
    fun logSearchAction(type: String, query: String, fromAction: Boolean) = logDatabaseAction(type, query, fromAction)
    fun logSearchEvent(type: String, query: String, fromAction: Boolean) = logDatabaseAction(type, query, fromAction)

    /** [Companion.updateSearchState] on this screen; no flags means all defaults (bits 0 and 1 set). */
    fun updateSearchState(flags: Int = 3) = Companion.updateSearchState(this, flags)
    /**
     * Flags 3: hide the keyboard and search the typed text.
     */
    fun resetSearchState() = updateSearchState()
    fun updateSearchLayout(flags: Int) = updateSearchState(flags)

    /** Searches the database for [query] (the remote results are reused when they are for it). */
    fun performSearch(query: String) = searchFoods(this, true, query)
    /**
     * z false: always a fresh request, never the cached remote results.
     */
    fun searchProductsInAlgolia() = searchFoods(this, false)

    /** The plan view model holds the day's record that items are added to. */
    fun getDailyRecordViewModel() = mPlanViewmodel
    /**
     * The plan's target meal type from the arguments; null when none was passed.
     */
    val selectedMealTypeId: Int? get() = mealIdToAddInPlan
    fun isFromPlanner() = isFromPlan
    fun isAddingFoodToRecipe() = isFromRecipe
    fun onPremiumPurchased() = updatePremiumBanner()

    /** The message bar shown last, kept so it can be dismissed. */
    var currentSnackbar: com.google.android.material.snackbar.Snackbar? = null

    /** Set once the screen's start delay has run out (TaskRunnable kind 20). */
    var delayPassed = false

    /** The rows of the favourites and created lists as their adapter shows them (position for position). */
    val databaseItems: ArrayList<Any> get() = displayedItems

    /**
     * The recent items whose name holds [text] (both normalized as the fuzzy search does), shown
     * under "from your recent items" while the remote search runs. Guess: a plain substring match.
     */
    fun findLocalMatches(text: String): List<MealItem> {
        // A text that normalizes to blank returns an empty list without reading the recent items.
        val keyword = FuzzySearch.normalize2(text).trim()
        if (keyword.isEmpty()) return emptyList()
        return databaseViewModel.getRecentItems().filter { FuzzySearch.normalize2(it.name).contains(keyword) }
    }

    /** [findLocalMatches] for the keyword of a search with no local list passed. */
    fun getKeywordItems(keyword: String): List<MealItem> = findLocalMatches(keyword)

    /** Clears the search field's focus and hides the keyboard if it shows (DatabaseFragmentLambda case 26). */
    fun resetSearchFocus() {
        DatabaseFragmentLambda(this, 26).invoke()
    }

    /** An ingredient was added (to [pendingItems] or the view model's list): the save button and its count follow. */
    fun updateIngredientList() = updateActionButtons()

    /**
     * The search bar's parts that depend on whether a query is typed (the cancel button, the country
     * flag). Guess: every caller passes whether the field holds text, which [updateSearchControls] reads itself.
     */
    fun updateContentVisibility(@Suppress("UNUSED_PARAMETER") hasQuery: Boolean) = updateSearchControls()

    /**
     * The search field was tapped on the default tab (TouchHandler kind 4). Guess: the three flags
     * are [setFilterFlags]'s, which the search state also clears before it searches the typed text.
     */
    fun refreshSearchResults(excludeBlocked: Boolean, isAddTrackerModality: Boolean, isLogItemsModality: Boolean) =
        setFilterFlags(excludeBlocked, isAddTrackerModality, isLogItemsModality)

    /**
     * A country row of the country menu built from AppConfig (DatabaseFragmentAction kind 2) was
     * tapped: DatabaseFragmentCallbacks' case 0, the one case for a CountryMenuItem, shows the row's
     * flag and loads that country's items. Guess: nothing else hands that case a row.
     */
    fun setDefaultMenuItem(item: CountryMenuItem) {
        DatabaseFragmentCallbacks(this, 0).invoke(item)
    }

    /**
     * The countries the country flag button offers ([showFilterOptions]): DatabaseFragmentAction's
     * kind 2 builds them, sorted, each row tapping [setDefaultMenuItem].
     */
    @Suppress("UNCHECKED_CAST")
    val filterOptions: Lazy<List<CountryMenuItem>> = lazy { DatabaseFragmentAction(this, 2).invoke() as List<CountryMenuItem> }

    /**
     * The favourites tab's list was refreshed with [data] (non-empty): it is sorted, grouped by
     * category and searched with the current text. Guess: [showFavoritesList], which does that.
     */
    fun applyFavoritesFilter(data: ArrayList<FavoriteMealItem>) = showFavoritesList(data)

    /**
     * The created tab's list was refreshed with [data] (non-empty): only the user's own foods and
     * recipes are kept, grouped and searched. Guess: [showMyFoodsList], which filters them so.
     */
    fun applyMyFoodsFilter(data: ArrayList<FavoriteMealItem>) = showMyFoodsList(data)

    /**
     * Shows the flag of the country in [DatabaseViewModel.flagState] on the country button
     * (ObserveFlagLambda calls it on each value), as setupViews does for the user's country.
     * Guess: the value is a country id of [countryItems] or one of its rows; any other value, or no
     * view, leaves the button as it is.
     */
    fun setupFlagState() {
        val country = databaseViewModel.flagState.value
        val id = if (country is CountryMenuItem) country.id else country
        val item = countryItems.firstOrNull { it.id == id } ?: return
        // _binding is read nullably, so a value arriving before onCreateView does nothing.
        _binding?.countryFlagButton?.setImageResource(item.drawable)
    }

    /**
     * The launcher of the photo scan screen in barcode mode (DatabaseFragmentCallbacks kind 17, the
     * header's "create with photo"): [cameraLauncher], which the footer's same button
     * (FooterClickListener) launches the same intent with; its result is the create-food scan result.
     */
    val scanFoodLauncher: ActivityResultLauncher<Intent> get() = cameraLauncher

    /**
     * The view model whose message DatabaseFragmentCallbacks kind 3 shows in a snackbar and then
     * clears: [compareViewModel], whose selectedFavoriteButtonGroup that observer watches.
     */
    val messageViewModel: PlanViewModel get() = compareViewModel

    /**
     * The view model holding the compare list that DatabaseFragmentCollector kind 7 checks before adding a
     * food to compare: [compareViewModel], whose selected compare items DatabaseResultHandler checks the same way.
     */
    val sharedViewModel: PlanViewModel get() = compareViewModel

    /**
     * The search synonyms came ([DatabaseViewModel.searchResults], observeSearchResults). Guess: the
     * favourites' fuzzy filter, which is built with those synonyms, is built again ([buildFilterAdapter]).
     */
    fun setupSearchValidationState() = buildFilterAdapter()

    /**
     * The keyboard closed over an empty search with no results showing: the field gives up its
     * focus (and the keyboard, if still open). Guess: [resetSearchFocus], which does exactly that.
     */
    fun resetSearchInput() = resetSearchFocus()

    /**
     * After the favourites or created tab was refilled: the list shows unless its empty view does.
     * Guess from the two callers, which set the empty view just before.
     */
    fun refreshListVisibility() {
        binding.rvFavoritesAndCreated.setVisibleOrGone(binding.emptyFavoritesView.visibility != View.VISIBLE)
    }

    /**
     * After a tab's containers were switched (applyTabState): the search bar's controls follow the
     * typed text. Guess: [updateSearchControls].
     */
    fun refreshViews() = updateSearchControls()

    /** The my-foods tab's list, where a food created from this tab is added (CollectE0Flow): the favourites/created adapter. */
    val myFoodsAdapter: FavoritesAdapter get() = rvListFavoritesAndCreated

    /** The behaviour of this sheet's bottom sheet; null when the fragment is not shown as a dialog. */
    val sheetBehavior: com.google.android.material.bottomsheet.BottomSheetBehavior<FrameLayout>?
        get() = (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior

    /**
     * setupViews builds the lists here, before the flags that they read are applied. Guess: [setupRecyclerViews],
     * which creates the list adapters (rvListRemote and the others are lateinit) and which nothing else calls.
     */
    fun displayedItemsHolder() = setupRecyclerViews()

    /**
     * setupViews' last step before the country flag: the lists' observers and the swipe helpers built over
     * [favoritesSwipeList]. Guess: [setupObservers2], which a cleared search runs again (ClearSearchAfterDelay).
     */
    fun favoritesSwipeListHolder() = setupObservers2()

    /**
     * The launcher DatabaseFragmentCallbacks' default case starts an intent with. Guess: [dataScope], the
     * launcher registered with result handler 0, which no other path launches.
     */
    val intentLauncher: ActivityResultLauncher<Intent> get() = dataScope

    /**
     * The adapter that DatabaseFragmentCallbacks case 8 hands a new [displayedItems] list to. Guess: the
     * favourites/created list ([rvListFavoritesAndCreated]), which shows [displayedItems]; null until
     * setupRecyclerViews has built it.
     */
    val itemsAdapter: FavoritesAdapter?
        get() = if (this::rvListFavoritesAndCreated.isInitialized) rvListFavoritesAndCreated else null
}
