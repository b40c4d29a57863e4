package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import android.os.Build
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import fasting.dialog.CompoundButtonListener
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseDatabaseFragment
import database.ClearPopupCollector
import app.database.coroutines.CollectActionsCoroutine
import app.database.coroutines.DatabaseClickListener
import app.database.coroutines.DatabaseFragmentCallbacks
import database.DatabaseResultListener
import app.database.coroutines.DatabaseViewModel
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
import app.database.coroutines.SearchTextWatcher
import database.SingleItemResultCollector
import database.SyncStatusCollector
import database.ViewLifecycleCollector
import dialogs.DialogFragmentDataListener
import fasting.FastingCallback
import filters.SortFilter
import java.util.Date
import kotlinx.coroutines.launch
import app.mealplan.GlobalLayoutActions
import observers.CallbackObserver
import app.fasting.FunctionObserverAdapter
import app.nutrition.tasks.TallariaLogViewModel
import app.database.coroutines.ScrollPaginationListener
import app.ui.binding.MainScreenBinding
import viewbinding.TabItemBinding
import app.notifications4.ViewExtensions

class DatabaseFragment : BaseDatabaseFragment(), DialogFragmentDataListener,
    FastingCallback {
    private var _binding: MainScreenBinding? = null
    /**
     * Non-null accessor over _binding; reading it while _binding is null throws, so lazy members
     * such as filterChipContainers must be first read only while the view exists.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * The key names are the bundle strings callers already put in arguments, so the constants
         * must keep these values even though their names differ.
         */
        const val KEY_SHOULD_LOG_TO_DAILY = "ARGS_IS_FROM_FLOATING_BUTTON"
        const val KEY_IS_EMPTY_STATE = "ARGS_IS_FROM_ADDING_BUTTON"
    }

    private val mainViewModel: TallariaLogViewModel by activityViewModels()

    private var isFoodSelected = false

    private var isEmptyStateShown = false

    val databaseViewModel: DatabaseViewModel by viewModels()

    private var animation: Animation? = null

    private val favoritesList by lazy { arrayListOf<User>() }
    private val createdList by lazy { arrayListOf<User>() }

    private val displayed_items = arrayListOf<Any?>()
    private val favoritesSwipeList = arrayListOf<Pair<Any?, String?>>()

    private val selectedItems = arrayListOf<Pair<Int, Any?>>()

    /**
     * Lazy because getString needs an attached context; the first entry has an empty id, so it
     * only matches a user whose country is the empty string.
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
     * Lazy, so the list holds the chip views of the binding present at first access; a later view
     * recreation does not refresh it.
     */
    private val filterChipContainers by lazy {
        listOf(
            binding.nutrientFilters.filterCalories,
            binding.nutrientFilters.filterProtein,
            binding.nutrientFilters.filterCarbs,
            binding.nutrientFilters.filterFat
        )
    }

    private var favoritesItemTouchHelper: ItemTouchHelper? = null
    private var myFoodsItemTouchHelper: ItemTouchHelper? = null
    private var dateToAddInPlan: Date? = null
    private var mealIdToAddInPlan: Int? = null
    private var layoutListener: GlobalLayoutActions? = null
    private var hasPendingRequest = false

    private val searchTextWatcher = SearchTextWatcher(this)

    private var isFirstLoad = false
    private val fragmentTag = "DatabaseFragment"

    override fun setupViews() {
        println("ENTRA A SETUPVIEWS")
        if (getIsFromBelderia() || getIsFromLogiTems() || getIsFromDraleto()) {
            binding.rootLayout.background =
                ContextCompat.getDrawable(requireContext(), R.color.sky_draleto_sync)
            binding.headerBackground.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.sky_draleto_sync)
            )
            val layoutParams = binding.headerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 15
            binding.headerView.layoutParams = layoutParams
        }
        if (getIsFromRecipe()) {
            binding.rootLayout.background =
                ContextCompat.getDrawable(requireContext(), R.color.draleto_purple)
            binding.headerBackground.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.draleto_purple)
            )
        }
        // Pestañas de alimentos, mis recetas y mis alimentos
        val foodsTab = binding.tabLayout.h(0)
        val foodsTabBinding = TabItemBinding.inflate(LayoutInflater.from(requireContext()))
        foodsTab?.e = foodsTabBinding.container as LinearLayout
        foodsTab?.d()
        (foodsTabBinding.icon as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.dalrivo.technologies.Draleto.R.drawable.ic_real_food_selected
            )
        )
        (foodsTabBinding.label as TextView).text = getString(com.dalrivo.technologies.Draleto.R.string.food_text)


        val recipesTab = binding.tabLayout.h(1)
        val recipesTabBinding = TabItemBinding.inflate(LayoutInflater.from(requireContext()))
        recipesTab?.e = recipesTabBinding.container as LinearLayout
        recipesTab?.d()
        (recipesTabBinding.icon as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.dalrivo.technologies.Draleto.R.drawable.ic_recipe_selected
            )
        )
        (recipesTabBinding.label as TextView).text = getString(com.dalrivo.technologies.Draleto.R.string.my_recipes)


        val myFoodsTab = binding.tabLayout.h(2)
        val myFoodsTabBinding = TabItemBinding.inflate(LayoutInflater.from(requireContext()))
        myFoodsTab?.e = myFoodsTabBinding.container as LinearLayout
        myFoodsTab?.d()
        (myFoodsTabBinding.icon as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.dalrivo.technologies.Draleto.R.drawable.ic_my_foods_selected
            )
        )
        (myFoodsTabBinding.label as TextView).text = getString(com.dalrivo.technologies.Draleto.R.string.my_foods)

        binding.tabLayout.a(FunctionDispatcher(this, 0))

        ViewExtensions.setVisible(binding.progressView, false)

        databaseViewModel.setSearchActive(false)
        // Counter of visits to this screen, incremented once per setupViews call.
        val temp = databaseViewModel.getTimesInBuscarFragment() + 1
        databaseViewModel.setSavedTimesInBuscarFragment(temp)

        observeKeyboardVisibility(binding.rootLayout, OnTabSelectedHandler(0))

        mainViewModel.setActive(false)

        // Recents load only when no pending request is set and neither getIsFromFrin nor
        // getHasBelderiaPlan holds. hasPendingRequest is still its initial false here on a fresh
        // instance, because arguments are read further down.
        if (!hasPendingRequest && !getIsFromFrin() && !getHasBelderiaPlan()) {
            databaseViewModel.setLoadRecents(true)
        }

        if (!mUserViewModel!!.isPremium) {
            databaseViewModel.loadFreeLimits()
        }

        println(databaseViewModel.getTimesInBuscarFragment().toString())

        animation = AnimationUtils.loadAnimation(
            binding.rootLayout.context,
            R.anim.scale_in
        )

        /** ###### Search filters ###### */
        // Inicializar labels de los chips
        // Leer el valor guardado de SharedPreferences
        val savedFavoriteFilter =
            sharedPreferences.prefs.getString("FAVORITE_FILTER_SELECTED", "") ?: ""
        // An empty or unknown saved name makes valueOf throw, so a missing preference falls back
        // to NEWEST instead of crashing setup.
        val favoriteFilter = try {
            SortFilter.valueOf(savedFavoriteFilter)
        } catch (e: Exception) {
            SortFilter.NEWEST
        }
        binding.favoritesFilterLabel.text = getString(favoriteFilter.labelRes)
        val savedMyFoodsFilter =
            sharedPreferences.prefs.getString("MY_FOODS_FILTER_SELECTED", "") ?: ""
        // Same fallback as the favorites filter: any unreadable saved value becomes NEWEST.
        val myFoodsFilter = try {
            SortFilter.valueOf(savedMyFoodsFilter)
        } catch (e: Exception) {
            SortFilter.NEWEST
        }
        binding.myFoodsFilterLabel.text = getString(myFoodsFilter.labelRes)
        binding.filterLabel.text = getFilterLabel(false)
        binding.alternateFilterLabel.text = getFilterLabel(true)

        updateFavoriteFilterButton()
        updateMyFoodsFilterButton()

        updateFirstTabIndicator()
        updateSecondTabIndicator()

        // In dialog form the search is forced to verified foods only with an empty search mode.
        // This runs before setFilterFlags, so the flags passed there already carry these values.
        if (showsDialog) {
            println("SETTING IN DIALOG")
            databaseViewModel.isGeneralSearch = false
            databaseViewModel.isUserRelated = false
            databaseViewModel.areVerifiedFoodsOnly = true
            databaseViewModel.searchMode = ""
        }


        // Arguments are read after the filter flags were set above, so the flags read here do not
        // feed into the earlier filter labels; only later steps see hasPendingRequest and the
        // other fields.
        arguments?.let {
            // From API 33 the typed getSerializable overload is used; older levels use the
            // deprecated form with a safe cast, so a wrong type yields null.
            val date = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("DATE_TO_ADD_IN_PLAN", Date::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("DATE_TO_ADD_IN_PLAN") as? Date
            }
            // A missing date leaves any earlier dateToAddInPlan unchanged instead of clearing it.
            date?.let {
                dateToAddInPlan = date
            }
            // containsKey is checked because getInt returns 0 for an absent key, and 0 must stay
            // distinct from "no meal".
            mealIdToAddInPlan = if (it.containsKey("MEAL_ID_TO_ADD_IN_PLAN"))
                it.getInt("MEAL_ID_TO_ADD_IN_PLAN") else
                null
            hasPendingRequest = it.getBoolean("ADD_FOOD_TO_RECIPE", false)
            isFoodSelected = it.getBoolean(KEY_SHOULD_LOG_TO_DAILY, false)
            isEmptyStateShown = it.getBoolean(KEY_IS_EMPTY_STATE, false)
            println("ADDING_FOOD: $hasPendingRequest")
        }

        setFilterFlags(
            databaseViewModel.areVerifiedFoodsOnly,
            databaseViewModel.isGeneralSearch,
            databaseViewModel.isUserRelated
        )
        updateVerifiedSwitch()
        updateSearchMode()
        displayedItemsHolder()
        // Plan sync together with a Belderia plan hides all filter controls. Otherwise they show only
        // when there is no pending request and neither Belderia flag is set.
        if (getHasBelderiaPlan() && getIsFromObvaBex()) {
            ViewExtensions.setVisible(binding.filtersRow, false)
            ViewExtensions.setVisible(binding.filtersDivider, false)
            ViewExtensions.setVisible(binding.foodGroupsButton, false)
        } else {
            val condition = !hasPendingRequest && !getHasBelderiaPlan() && !getIsFromBelderia()
            ViewExtensions.setVisible(binding.filtersRow, condition)
            ViewExtensions.setVisible(binding.filtersDivider, condition)
            ViewExtensions.setVisible(binding.foodGroupsButton, condition)
        }
        // The listener is kept in a field so the same instance can later be removed from the view
        // tree observer.
        layoutListener = GlobalLayoutActions(this, 1)
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        favoritesSwipeListHolder()

        // PARA MOSTRAR LA BANDERA DEL PAIS AL INICIAR EL FRAGMENT
        val item = countryItems.firstOrNull { it.id == mUserViewModel?.country }
        item?.let {
            val drawableId = it.drawable
            binding.countryFlagButton.setImageResource(drawableId)
        }

        // Log-items mode overrides every other flag here and never shows the bottom-sheet layout.
        val isBottomSheet =
            (getIsFromPlan() || getHasBelderiaPlan() || hasPendingRequest || getIsCompareMode() || getIsFromObvaBex()) && !getIsFromLogiTems()

        println("isBottomSheet $isBottomSheet  isFromLogItem ${getIsFromLogiTems()}")
        // Recipe mode hides the drag handle even when the bottom-sheet layout applies.
        ViewExtensions.setVisible(
            binding.sheetHeader.handleContainer as FrameLayout,
            isBottomSheet && !getIsFromRecipe()
        )

        // This runs after the earlier background choices, so it overrides the recipe purple
        // background whenever the bottom-sheet condition holds.
        if ((isBottomSheet || (getIsFromDraleto() && !getIsFromLogiTems()))) {
            binding.rootLayout.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.scrollbeat_dark)
            binding.headerBackground.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dalrivo.technologies.Draleto.R.color.sky_draleto_sync
                )
            )
        }

        // Compare mode hides these controls after the visibility rules above, so it wins over
        // them.
        if (getIsCompareMode()) {
            ViewExtensions.setVisible(binding.favoritesButton, false)
            ViewExtensions.setVisible(binding.filtersRow, false)
            ViewExtensions.setVisible(binding.filtersDivider, false)
            ViewExtensions.setVisible(binding.foodGroupsButton, false)
        }

        // Cambiar mensaje del SearchBar si isAddingFood es true
        if (hasPendingRequest) binding.searchInput.hint = getString(R.string.search_your_foods)

        // Initial data is requested last, after every flag and argument above has been applied to
        // the view model.
        databaseViewModel.loadInitialData()
    }

    override fun setupObservers() {

        // The free-scan collector is skipped in log-items mode.
        if (!getIsFromLogiTems()) {
            lifecycleScope.launch(block = FreeScansCollector(this, null))
        }

        lifecycleScope.launch(block = QueryCollector(this, null))

        lifecycleScope.launch(block = MealCollector(this, null))

        lifecycleScope.launch(block = SearchClearedCollector(this, null))

        lifecycleScope.launch(block = ClearPopupCollector(this, null))

        lifecycleScope.launch(block = PlanFavoriteCollector(this, null))

        lifecycleScope.launch(block = RevealedFavoritesCollector(this, null))

        compareViewModel.selectedFavoriteButtonGroup.observe(
            viewLifecycleOwner,
            CallbackObserver(DatabaseFragmentCallbacks(this, 3), 7)
        )

        lifecycleScope.launch(block = HiddenFavoritesCollector(this, null))

        databaseViewModel.selectedMealGroup.observe(
            viewLifecycleOwner,
            CallbackObserver(DatabaseFragmentCallbacks(this, 4), 7)
        )

        // The recipe preselection is observed only outside plan mode.
        if (!getIsFromPlan()) {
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

    override fun setupListeners() {
        binding.titleButton.setOnClickListener(DatabaseClickListener(this, 0))

        binding.backButton.setOnClickListener(DatabaseClickListener(this, 6))

        binding.filterToggleButton.setOnClickListener(DatabaseClickListener(this, 7))

        binding.favoritesButton.setOnClickListener(DatabaseClickListener(this, 8))

        // Each nutrient chip click is debounced by 500 ms, so repeated taps inside that window do
        // not trigger the callback again.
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

        binding.searchInput.setOnTouchListener(ScrollPaginationListener(this, 4))

        FunctionObserverAdapter.setResultListener(
            this,
            "ARGS_CALLBACK_LANGUAGE",
            DatabaseResultListener(this, 1)
        )


        binding.searchInput.setOnKeyListener(FragmentKeyListener(this, 0))

        // The watcher is removed before being added, so repeated setupListeners calls keep a
        // single registration and one text change is not handled twice.
        binding.searchInput.removeTextChangedListener(searchTextWatcher)
        binding.searchInput.addTextChangedListener(searchTextWatcher)

        binding.clearSearchButton.setOnClickListener(DatabaseClickListener(this, 1))

        binding.resultsRecyclerView.j(CollectActionsCoroutine(this, 0))

        binding.favoritesRecyclerView.j(CollectActionsCoroutine(this, 1))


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

        // This collector is scoped to the view lifecycle, unlike the fragment-scoped collectors in
        // setupObservers.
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

}
