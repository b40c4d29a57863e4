package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import Q9.e_2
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
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.L_2
import animation.ExpandAnimation
import app.food.model.MultipleFoodArg
import banner.BannerController
import clock.ClockUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import app.mealplan.GlobalLayoutActions
import common.InitializerLambda
import database.ActivityResultHandler
import database.ArgumentLambda
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment2
import app.database.coroutines.DatabaseFragmentLambda
import app.database.coroutines.DatabaseTimer
import app.database.coroutines.DatabaseViewModel
import app.database.coroutines.DelayedSnackbarLambda
import database.IngredientSelectionViewModel
import app.database.coroutines.SearchResultObserver
import app.database.coroutines.SearchTextWatcher
import app.database.coroutines.ShowFoodDescriptionSuspend
import app.ui.binding.MainScreenBinding
import databinding.MenuWeightBinding
import app.notifications4.RecipeNameFormatter
import app.notifications4.dpToPxInt
import app.notifications4.hideKeyboard
import extensions.isConnectedToNetwork
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import fasting.FastingCallback
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Job
import keyboard.KeyboardHeightProvider
import keyboard.MenuCollector
import livedata.observeWith
import app.plan.coroutines.PlanViewModel
import app.taldaria.SharePlanViewModel
import app.billing.change.SharedPreferencesWrapper
import app.recycler.ClickHandler
import app.recycler.MultiTypeAdapter
import sections.SectionAdapter
import app.nutrition.tasks.TallariaLogViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.activity.result.contract.ActivityResultContracts

class DatabaseFragment : BaseFragment2(), MenuCollector, FastingCallback {

    private val databaseViewModel2: DatabaseViewModel by activityViewModels()

    private val mainViewModel: TallariaLogViewModel by activityViewModels()


    private val compareViewModel: PlanViewModel by activityViewModels()
    private val catalogViewModel: SharePlanViewModel by activityViewModels()
    private val userViewModel: SharedPreferencesWrapper by activityViewModels()
    private val databaseViewModel: IngredientSelectionViewModel by activityViewModels()

    lateinit var adapter: L_2
    lateinit var recentFoodsAdapter: ItemTouchHelper
    lateinit var favoritesItemTouchHelper: ItemTouchHelper
    private var _binding: MainScreenBinding? = null
    private val binding: MainScreenBinding
        get() = _binding!!
    private var selectedTabIndex: Int = 0

    private lateinit var rvListRemote: MealItemAdapter2
    private var localFoodAdapter: RecentMealItemAdapter? = null
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var searchHistoryAdapter: MultiTypeAdapter
    /**
     * A random tag per fragment instance keeps two instances apart.
     */
    private val fragmentTag: String = UUID.randomUUID().toString()
    private var isFoodSelected: Boolean = false
    private var favoritesAndCreatedAdapter: FavoritesAdapter? = null
    private var isCalendarOpen: Boolean = false

    var primarySection: SectionAdapter? = null
    var secondarySection: SectionAdapter? = null

    private val allMealItems: ArrayList<MealItem> = ArrayList()

    private val displayedItems: ArrayList<MealItem> = ArrayList()

    private val currentMealItems: ArrayList<MealItem> = ArrayList()

    private val favoritesSwipeList: ArrayList<MealItem> = ArrayList()

    private val selectedItems = ArrayList<MealItem>()

    private var animation: Animation? = null

    private val favoritesLazy = lazy(DatabaseFragmentLambda(this, 20))

    var keyboardHeightProvider: KeyboardHeightProvider? = null

    var isKeyboardVisible = false

    var dateToAddInPlan: Date? = null
    var mealIdToAddInPlan: Int? = null
    private var hasPendingRequest: Boolean = false
    private var isFreeBannerShown = false

    var bannerController: BannerController? = null

    private val categoryLazy = lazy(DatabaseFragmentLambda(this, 8))

    private val lazyCreatedLoader = lazy(DatabaseFragmentLambda(this, 12))

    private val carbLazy = lazy(DatabaseFragmentLambda(this, 13))
    private val fatLazy = lazy(DatabaseFragmentLambda(this, 14))

    private val fiberLazy = lazy(DatabaseFragmentLambda(this, 15))

    private val calorieLazy = lazy(DatabaseFragmentLambda(this, 16))

    private val createdLazy = lazy(DatabaseFragmentLambda(this, 17))

    private var isEmptyStateShown: Boolean = false

    private val arrowDownDrawable = lazy(DatabaseFragmentLambda(this, 18))

    private val arrowUpDrawable = lazy(DatabaseFragmentLambda(this, 19))


    private var isFirstLoad: Boolean = true
    private var isRecipeSheetPending: Boolean = false

    private val countryItems = lazy(DatabaseFragmentLambda(this, 25))

    private val isFromDraleto = lazy(ArgumentLambda(this, 0))

    private val isFromLogiTems = lazy(ArgumentLambda(this, 2))

    private val isFromRecipe = lazy(DatabaseFragmentLambda(this, 0))

    private val filterLazy = lazy(DatabaseFragmentLambda(this, 5))

    private val hasBelderiaPlan = lazy(DatabaseFragmentLambda(this, 6))

    private val adapterLazy = lazy(InitializerLambda(15))
    private val itemLazy = lazy(InitializerLambda(17))

    private val expandAnimator: ExpandAnimation = ExpandAnimation().apply {
        setMode(0)
    }
    var hasPendingUpdate = false


    /**
     * Activity result launchers are created while the fragment is being constructed, because
     * registering them after the fragment is created throws.
     */
    private val dataScope = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))


    fun updateSecondTabIndicator() {
        // The container is marked selected only while a meal tag is chosen for that tab.
        binding.toolbarContainer.isSelected = getSelectedMealTag(true) != null
    }

    fun updateFirstTabIndicator() {
        binding.footerContainer.isSelected = getSelectedMealTag(false) != null
    }



    companion object {

        // Bit 0 set keeps the current text instead of restoring the last query;
        // bit 1 set hides the keyboard when no query is restored.
        @JvmStatic
        fun updateSearchState(fragment1: DatabaseFragment, flags: Int) {
            // Bit 0 clear means clearText is true, so flags 2 restores the last query and flags 3
            // keeps the current text; only flags 3 (bit 1 set, bit 0 set) hides the keyboard here.
            val clearText: Boolean = (flags and 1) == 0
            val hideKeyboard: Boolean = (flags and 2) != 0

            if (hideKeyboard && !clearText) {
                fragment1.hideKeyboard()
            }
            setVisibleOrGone(fragment1.binding.resultList, false)

            fragment1.applyTabState(3)
            // The saved query is restored only when it was not cleared, is non-empty, and bit 0 of
            // flags is clear; otherwise the current field text, if any, is searched again without
            // reuse.
            if (!fragment1.getDatabaseViewModel().hasClearedSearch && fragment1.getDatabaseViewModel().lastSearchQuery.isNotEmpty() && clearText) {
                fragment1.binding.searchField.run {
                    val previousText = fragment1.getDatabaseViewModel().lastSearchQuery
                    // The watcher is detached while the text is set so that restoring the query
                    // does not fire the watcher as if the user had typed it.
                    removeTextChangedListener(fragment1.searchTextWatcher)
                    setText(previousText)
                    addTextChangedListener(fragment1.searchTextWatcher)
                }
                // Puts the cursor at the end of the restored text, so for a 5-character query the
                // selection index is 5.
                fragment1.binding.searchField.setSelection(fragment1.binding.searchField.text.toString().length)
                fragment1.updateSearchControls()
                val text = fragment1.binding.searchField.text.toString()
                if ((text.isNotEmpty() || text.isNotBlank())) {
                    fragment1.setFilterFlags(false, false, false)
                    // Passing true with the restored text allows searchFoods to reuse the cached
                    // remote results when the adapter's query matches.
                    searchFoods(fragment1, true, text)
                    setVisibleOrGone(fragment1.binding.resultList, false)
                    setVisibleOrGone(fragment1.binding.secondaryList, true)
                }
            } else {
                if (fragment1.binding.searchField.text.toString().isNotEmpty()) {
                    fragment1.setFilterFlags(false, false, false)
                    searchFoods(fragment1, false)
                }
            }
        }

        @JvmStatic
        fun searchFoods(fragment: DatabaseFragment, z: Boolean, origin: String? = null, searchHistory: Boolean = false) {
            val view = fragment.binding.progressBar
            setVisibleOrGone(view, false)

            fragment.binding.let {
                setVisibleOrGone(it.secondaryList, false)
            }

            // The full item list is emptied and any running search job is cancelled before each
            // search, so results from an older query cannot be merged into the new one.
            fragment.allMealItems.clear()
            fragment.searchJob?.cancel(null)

            // Cached remote results are reused only when reuse is requested, no dialog is showing,
            // this is not a history search, and the remote adapter already holds exactly this
            // query.
            if (z &&
                !fragment.showsDialog &&
                !searchHistory &&
                fragment.rvListRemote.searchQuery == origin
            ) {
                // An empty cache falls through to a fresh search instead of showing an empty list.
                if (fragment.getDatabaseViewModel().remoteResults.isNotEmpty()) {
                    setVisibleOrGone(fragment.binding.progressBar, false)
                    fragment.binding.secondaryList.q0(0)
                    setVisibleOrGone(fragment.binding.bottomSheet.root, false)
                    setVisibleOrGone(fragment.binding.secondaryList, true)
                    // With a null origin the cached branch still returns without showing anything,
                    // after only resetting the list views.
                    origin?.let { showSearchResults(fragment, fragment.getDatabaseViewModel().remoteResults, searchHistory, it) }
                    return
                }
            }

            val context = fragment.binding.rootCoordinator.context
            // Without a network the search stops after a toast; the local matches computed below
            // are never shown in that case.
            if (!fragment.isConnectedToNetwork(context)) {
                val string2 = fragment.getString(2132085841)
                fragment.showToast(string2)
                return
            }


            val text = fragment.binding.searchField.text.toString()
            // Local matches are computed before the remote call so they can be shown at once and
            // later passed to the result observer.
            val list = fragment.findLocalMatches(text)

            // Only a non-blank query on the first tab shows the local matches straight away, with
            // an empty remote list.
            val shouldHandleTab = !text.isBlank() &&
                    fragment.binding.tabLayout.selectedTabPosition == 0

            if (shouldHandleTab) {
                setVisibleOrGone(view, false)

                fragment.binding.secondaryList.let {
                    it.q0(0)
                }

                fragment.binding.bottomSheet.let {
                    setVisibleOrGone(it.root, false)
                }

                fragment.binding.secondaryList.let {
                    setVisibleOrGone(it, true)
                }


                val o = emptyList<MealItem>()
                fragment.displaySearchResults(o, searchHistory, text, list, true)
            }

            if (fragment.binding.rootCoordinator == null) return

            Log.d(
                "SEARCH_PRODUCT",
                "llamando elastic MILISECONDS ${ClockUtils.currentTimeMillis() - fragment.searchStartTime.time}"
            )


            val overseasDatabaseFragment = CoroutineScope(Dispatchers.IO).launch(block = DelayedSnackbarLambda(fragment, null))

            // The job is stored so the next search or a newer call can cancel it.
            fragment.searchJob = overseasDatabaseFragment

            val databaseViewModel1 = fragment.getDatabaseViewModel()
            val recipeNameFormatter = fragment.favoritesLazy.value as RecipeNameFormatter
            val mUserViewModel = fragment.getMUserViewModel()

            // The remote query runs only when the user record and its country are present;
            // otherwise the job is started but no results are observed.
            if (mUserViewModel != null && mUserViewModel.country != null) {
                val liveData = databaseViewModel1.getMealItems(text, recipeNameFormatter)
                // Results are observed with the view lifecycle owner, so updates stop when the
                // view is destroyed.
                liveData.observeWith(
                    fragment.viewLifecycleOwner,
                    SearchResultObserver(overseasDatabaseFragment, fragment, text, searchHistory, list)
                )
            }
        }

        @JvmStatic
        fun showSearchResults(
            fragment: DatabaseFragment,
            itemWebsite: List<MealItem>,
            local: Boolean,
            origin: String,
            searchHistory: List<MealItem>? = null
        ) {
            // The last argument false separates this path from the immediate local display above,
            // which passes true.
            fragment.displaySearchResults(itemWebsite, local, origin, searchHistory, false)
        }

        @JvmStatic
        fun handleSearchEvent(fragment: DatabaseFragment, event: e_2?) {
            fragment.binding.tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    2131099993
                )
            )
            // A null event matches no branch, so only the indicator colour changes.
            when (event?.d) {
                0 -> {
                    fragment.logSearchAction("noAction", "", true)
                    val text = fragment.binding.searchField.text.toString().trim()
                    // A non-empty typed query is saved as the last query before the search state
                    // is rebuilt, so the restore in updateSearchState uses it.
                    if (text.isNotEmpty()) {
                        fragment.getDatabaseViewModel().let { vm ->
                            vm.lastSearchQuery = text
                        }
                        fragment.applyTabState(3)
                        setVisibleOrGone(fragment.binding.fragmentHost, true)
                        // Flags 2 restores the saved query and also leaves the keyboard as it is,
                        // because bit 0 is clear.
                        updateSearchState(fragment, 2)
                        fragment.isRecipeSheetPending = false
                        return
                    }
                    // With an empty field the previous saved query is still restored; only when
                    // none exists are the default observers set up.
                    if (fragment.getDatabaseViewModel().lastSearchQuery.isNotEmpty()) {
                        fragment.applyTabState(3)
                        setVisibleOrGone(fragment.binding.fragmentHost, true)
                        updateSearchState(fragment, 2)
                        fragment.isRecipeSheetPending = false
                    } else {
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
            // The menu is measured with unspecified bounds so its measured width is known before
            // the popup is placed.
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
                // The popup is shifted left by three quarters of the menu width, so a 200 px wide
                // menu opens 150 px to the left of the anchor and 10 px below it.
                showAsDropDown(anchor, -menuWeightBinding.root.measuredWidth *3/4, 10)
            }


            // The container is emptied before rows are added, so reused layouts never show stale
            // rows.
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

                    // A drawable of -1 marks an item with no icon; the icon view is then hidden
                    // below instead of left blank.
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

                if (!item.isEnabled)
                    // Disabled items stay in the list and still get a click handler; only their
                    // alpha marks them.
                    lin.alpha = 0.3f // Makes the view semi-transparent

                // Each row's click handler receives the popup so it can act on the menu after a
                // selection.
                lin.setOnClickListener(
                    ClickHandler(6, item, popupWindow)
                )

                menuWeightBinding.itemsContainer.addView(lin)
            }
        }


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
            // The keyboard is hidden before the coroutine starts so it is already gone when the
            // food screen opens.
            fragment.hideKeyboard()
            // The food screen work runs in the fragment's lifecycle scope and is cancelled if the
            // fragment is destroyed.
            fragment.lifecycleScope.launch(block = ShowFoodDescriptionSuspend(
                    fragment,
                    isNavigateToDescription,
                    fromBarcode,
                    fromCamera,
                    isMyRecipe,
                    idMuscle,
                    setFromCountry,
                    isShowingRecent,
                    isShortcutActivity,
                    food,
                    fromScreen,
                    null
                ))
        }

    }


    val onCreatedAction = DatabaseFragmentLambda(this, 7)

    val onDestroyAction = DatabaseFragmentLambda(this, 9)

    val onResumeAction = DatabaseFragmentLambda(this, 10)

    private val emptyStateLazy = lazy(DatabaseFragmentLambda(this, 11))

    val searchTextWatcher = SearchTextWatcher(this)

    var searchStartTime = Date()

    init {
        // Registered in an initializer for the same reason; the launcher is not kept, so only its
        // result handler is used.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    }

    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    var currentQuery: String = ""

    var suggestions = mutableListOf<String>()

    private var searchJob: Job? = null

    var layoutListener: GlobalLayoutActions? = null

    private var pendingItems: ArrayList<MealItem> = ArrayList()

    init {
        DatabaseTimer(this, 0)
    }

    private val enableActions = DatabaseTimer(this, 1)
}
