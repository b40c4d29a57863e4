/*
 * Bottom sheet where the user picks recipe filter tags, working on a copy of the FilterData passed
 * in the arguments. onCreate loads that copy, onCreateView builds the view binding by hand, and
 * onViewCreated then runs setupViews, setupListeners and setupObservers, which use both, so the
 * order matters. From the argument flags, enqueueInitialWork picks one mode (recommended,
 * favorites or my recipes) and sends the copy to the activity-scoped RecipeSearchViewModel, while
 * setupObservers watches one LiveData for that mode. Tag toggles rewrite the copy and restart a
 * debounce timer, and applyFilters returns the copy as a fragment result and dismisses the sheet.
 */
package app.screen

import app.calories.FunctionObserver
import app.mealplan.GlobalLayoutActions
import app.migrations.AppPreferences
import app.notifications4.deepCopy
import app.notifications4.setVisibleOrGone
import app.paywall4.UiHelpers
import app.plan.coroutines.PlanViewModel
import app.ui.binding.IncludedLayoutBinding
import app.ui.observers.RecipeTagsTimer
import app.ui3.sendFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.customviews.CustomLinearLayoutManager
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterFooter
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterTagHeader
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeTagsForRecycler
import adapters.FilterTagsAdapter
import app.screen.SheetRecipeFilterBinding as FragmentBinding
import dialogs.RecipeFilterIntroDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.io.Serializable

class RecipeFilterSheet : InjectedBottomSheet() {
    /**
     * Set only in onCreateView, and every later use goes through !!, so any method that touches
     * views must run after onCreateView and before the view is destroyed.
     */
    var binding: FragmentBinding? = null
    private val dailyRecordViewModel: PlanViewModel by activityViewModels()
    /**
     * Scoped to the activity, so flags and filter data set here stay in place after this sheet is
     * dismissed.
     */
    val recipeViewModel: RecipeSearchViewModel by activityViewModels()
    private lateinit var filterTagsAdapter: FilterTagsAdapter

    /**
     * The lazy flags read the arguments on first use and fall back to false (or -1 for the meal
     * type) when there are no arguments or the key is absent.
     */
    val isFromFavorites by lazy { arguments?.getBoolean("mFromFavorites") ?: false }
    val isFromMyRecipes by lazy { arguments?.getBoolean("mFromMyRecipes") ?: false }
    private val filtersEqualLazy by lazy { arguments?.getBoolean("areTheyEquals") ?: false }
    /**
     * The as? cast yields null when the key is absent or holds something other than a Meal.
     */
    private val currentMealLazy by lazy { arguments?.getSerializable("CURRENT_MEAL") as? Meal }
    private val initialMealTypeLazy by lazy { arguments?.getInt("mealType") ?: -1 }

    private lateinit var selectedFilterData: FilterData

    /**
     * Stays null until the first tag change made while the filters differ (see
     * onRecipeTagsChanged).
     */
    private var tagsDebounceTimer: RecipeTagsTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132149568)
        // requireArguments throws when no arguments were set, and "FILTER_DATA_SELECTED" must hold
        // a FilterData, because the !! after the copy below throws NullPointerException otherwise.
        val args = requireArguments()
        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // call plus a safe cast.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            args.getSerializable("FILTER_DATA_SELECTED", FilterData::class.java)
        } else {
            args.getSerializable("FILTER_DATA_SELECTED") as? FilterData
        }
        // Works on a copy so the caller's filter is not changed until applied
        selectedFilterData =
            (serializable as? FilterData)?.let {
                deepCopy(it)
            }!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131624363, container, false)

        // id always names the view being looked up. When a lookup returns null, the nested ifs
        // fall through with id still set to that view, and the exception at the end reports it;
        // for example, a layout without tagsRecycler ends with id == R.id.tagsRecycler.
        var id = R.id.apply_layout
        val applyLayout = ViewBindings.findChildViewById<TextView>(view, id)
        if (applyLayout != null) {
            id = R.id.help_icon
            // The view with id help_icon fills the binding's filterButtonText slot.
            val filterButtonText = ViewBindings.findChildViewById<TextView>(view, id)
            if (filterButtonText != null) {
                id = R.id.btnAvailableRecipesQuantity
                val btnAvailableRecipesQuantity = ViewBindings.findChildViewById<TextView>(view, id)
                if (btnAvailableRecipesQuantity != null) {
                    id = R.id.filter_layout
                    val filterLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (filterLayout != null) {
                        id = R.id.btnFilter
                        val btnFilter = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                        if (btnFilter != null) {
                            id = R.id.sort_order
                            val sortOrder = ViewBindings.findChildViewById<View>(view, id)
                            if (sortOrder != null) {
                                // sort_order is only required to exist and to bind; the binding
                                // result is not stored in the fragment binding.
                                IncludedLayoutBinding.bind(sortOrder)
                                id = R.id.pgBtnAvailableRecipes
                                val pgBtnAvailableRecipes = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                if (pgBtnAvailableRecipes != null) {
                                    id = R.id.tagsRecycler
                                    val tagsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                    if (tagsRecycler != null) {
                                        // The cast requires the inflated layout's root to be a
                                        // FrameLayout, otherwise it throws ClassCastException.
                                        val root = view as FrameLayout
                                        val fragmentBinding =
                                            FragmentBinding(
                                                root,
                                                applyLayout,
                                                filterButtonText,
                                                btnAvailableRecipesQuantity,
                                                filterLayout,
                                                btnFilter,
                                                pgBtnAvailableRecipes,
                                                tagsRecycler
                                            )
                                        binding = fragmentBinding
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full "package:type/name" form for the message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so the sheet reopens fully expanded; nothing happens when
        // getMBottomSheetDialog() or its behavior is null.
        getMBottomSheetDialog()?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the core data is unavailable, the sheet shows without a tag list, listeners or
        // observers.
        if (isCoreDataAvailable()) {
            val meals = mCurrentDailyRecordViewModel?.mealProgress?.meals
            // Only a present but empty meal list triggers an immediate apply, which sends the
            // result and dismisses; a null list does not. Setup still runs after that call.
            if (meals != null && meals.isEmpty()) applyFilters()
            setupViews()
            setupListeners()
            setupObservers()
        }
    }

    override fun setupViews() {
        // Shows the filter intro dialog the first time
        val filterViewModel = recipeViewModel.tagRepository
        // The first-time flag defaults to true, so the intro shows when the key has never been
        // written. It is read and cleared in the sheet's injected AppPreferences (the same store the
        // view models' repositories hold).
        if (sharedPreferences.prefs.getBoolean("RECIPE_VIEW_FILTER_FIRST_TIME", true)) {
            // The flag is written as false before the dialog is shown, so the intro appears at
            // most once even if showing it fails.
            UiHelpers.saveBooleanPreference(
                sharedPreferences.prefs,
                "RECIPE_VIEW_FILTER_FIRST_TIME",
                false
            )
            val introDialog = RecipeFilterIntroDialog()
            introDialog.arguments = Bundle()
            introDialog.show(parentFragmentManager, "")
        }

        // Handles equality state
        if (isFilterEqual()) {
            // In this state enqueueInitialWork and setupObservers skip all of their branches, so
            // the sheet only offers the button, with its text replaced.
            binding!!.filterLayout.setVisibleOrGone(false)
            binding!!.applyLayout.setVisibleOrGone(false)
            binding!!.filterButtonText.text = getString(2132087581)
        }
        // Sets up tags recycler view
        setupRecipeTags()

        // Quantity fetch
        enqueueInitialWork()

        // Favorites Mode
        if (isFromFavorites) {
            // Nothing in this class resets this flag on the shared view model, so it stays true
            // after the sheet closes.
            recipeViewModel.isFavoritesFilter = true
            // Recommended filter data is built only when none exists yet, so it is computed at
            // most once per activity view model. It needs a non-null current daily record because
            // of the !!.
            if (recipeViewModel.recommendedFilterData == null) {
                recipeViewModel.recommendedFilterData?.initTagList(mUserViewModel!!, requireContext())
                recipeViewModel.recommendedFilterData = FilterData.buildFilterRecomended(
                    dailyRecordViewModel.currentDailyRecord.value!!,
                    mUserViewModel!!,
                    requireContext()
                )
            }
        }
        // My Recipes Mode
        if (isFromMyRecipes) {
            // If both arguments are true, both flags get set on the view model.
            recipeViewModel.isMyRecipesFilter = true
            if (recipeViewModel.recommendedFilterData == null) {
                recipeViewModel.recommendedFilterData?.initTagList(mUserViewModel!!, requireContext())
                recipeViewModel.recommendedFilterData = FilterData.buildFilterRecomended(
                    dailyRecordViewModel.currentDailyRecord.value!!,
                    mUserViewModel!!,
                    requireContext()
                )
            }
        }
    }

    fun enqueueInitialWork() {
        // Hides the count and shows the progress bar until a quantity arrives;
        // showRecipeQuantity(-1) keeps this state.
        setLoadingState(false)

        // Recommended Mode (not favorites, not my recipes, not equal)
        if (!isFromFavorites && !isFromMyRecipes && !isFilterEqual()) {
            println("fetching recipes")
            if (!isFilterEqual()) {
                println("filters are not equals ")
                val filterViewModel = recipeViewModel
                // Get current data
                val currentDailyRecord = mCurrentDailyRecordViewModel!!
                // The user's planner foods go into the request together with the current sort
                // option, which is null when tagFilterState has no value yet.
                val onRecipeFetchComplete = recipeViewModel.getPlannerFoodsToFilter(mUserViewModel!!)
                val sortOption = recipeViewModel.tagFilterState.value?.first

                filterViewModel.requestFilteredRecipes(
                    RecipeFilterRemoteRequest.createRecipeFilterRequestWithFilterData(
                        selectedFilterData,
                        currentDailyRecord,
                        onRecipeFetchComplete,
                        sortOption,
                        mUserViewModel!!,
                        requireContext()
                    )
                )
            }
        } else if (isFromFavorites && !isFromMyRecipes && !isFilterEqual()) {
            // Favorites Mode
            recipeViewModel.applyFilter(selectedFilterData)
        } else if (!isFromFavorites && isFromMyRecipes && !isFilterEqual()) {
            // My Recipes Mode
            recipeViewModel.saveFilterData(selectedFilterData)
        }
    }

    override fun setupObservers() {
        when {
            // The conditions match the branches of enqueueInitialWork, so each mode observes
            // exactly one LiveData, and no LiveData at all when both flags are set or the filters
            // are equal. Observers bound to viewLifecycleOwner are removed when the view is
            // destroyed.
            !isFromFavorites && !isFromMyRecipes && !isFilterEqual() -> {
                recipeViewModel.sortOrder.observe(viewLifecycleOwner, FunctionObserver(FragmentIntConsumer(this, 0),10))
            }

            isFromFavorites && !isFromMyRecipes && !isFilterEqual() -> {
                recipeViewModel.selectedPage.observe(viewLifecycleOwner, FunctionObserver(FragmentIntConsumer(this, 1),10))
            }

            !isFromFavorites && isFromMyRecipes && !isFilterEqual() -> {
                recipeViewModel.selectedTab.observe(viewLifecycleOwner, FunctionObserver(FragmentIntConsumer(this, 2),10))
            }
        }
    }

    fun showRecipeQuantity(quantityOfFilteredRecipes: Int) {

        // -1 means "still loading": setLoadingState(false) shows the progress bar and hides the
        // count. Any other value shows the count.
        setLoadingState(quantityOfFilteredRecipes != -1)

        // Setup quantity text
        if (quantityOfFilteredRecipes < 10 && binding!!.btnAvailableRecipesQuantity.visibility == View.VISIBLE) {
            // Turns the text color red
            binding!!.btnAvailableRecipesQuantity.setTextColor(Color.RED)
            binding!!.filterButtonText.setTextColor(Color.RED)
            binding!!.applyLayout.setTextColor(Color.RED)
            binding!!.pgBtnAvailableRecipes.indeterminateTintList = ColorStateList.valueOf(Color.RED)
            binding!!.btnAvailableRecipesQuantity.text = quantityOfFilteredRecipes.toString()
        } else {
            // The same color resource is applied to the count, the button text, the apply label
            // and the progress tint.
            binding!!.btnAvailableRecipesQuantity.setTextColor(ContextCompat.getColor(requireContext(), 2131099871))
            binding!!.filterButtonText.setTextColor(ContextCompat.getColor(requireContext(), 2131099871))
            binding!!.applyLayout.setTextColor(ContextCompat.getColor(requireContext(), 2131099871))
            binding!!.pgBtnAvailableRecipes.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), 2131099871))
            binding!!.btnAvailableRecipesQuantity.text = quantityOfFilteredRecipes.toString()
        }

    }

    fun setLoadingState(isLoaded: Boolean) {
        // Exactly one of the progress bar and the count is visible at any time.
        binding!!.pgBtnAvailableRecipes.setVisibleOrGone(!isLoaded)
        binding!!.btnAvailableRecipesQuantity.setVisibleOrGone(isLoaded)
    }

    fun setupRecipeTags() {
        // Adding main tags
        val mainList = ArrayList<Any>().apply {
            // Add the header item
            add(FilterTagHeader)

            // The meal type id is null when there is no current meal.
            addAll(
                selectedFilterData.initTagList(
                    mUserViewModel!!,
                    requireContext(),
                    currentMeal?.mealTypeModel?.id,
                )
            )
        }

        // Gets the recipe tags to show
        if (selectedFilterData.recipeTags.isNotEmpty()) {
            // The stored enabled state is copied onto the freshly built items by itemName, using
            // the first stored match. Items with no stored match keep the defaults from
            // initTagList.
            mainList.forEach { mainItem ->
                if (mainItem is RecipeTagsForRecycler) {
                    selectedFilterData.recipeTags.firstOrNull { mainItem.itemName == it.itemName }?.let {
                        mainItem.isEnabled = it.isEnabled
                    }
                }
            }
        } else {
            // No tags stored yet: store all of them
            selectedFilterData.recipeTags.addAll(mainList.filterIsInstance<RecipeTagsForRecycler>())
        }

        // Add the footer item
        mainList.add(FilterFooter)

        // Usar CustomLinearLayoutManager para las etiquetas
        val customLayoutManager = CustomLinearLayoutManager(requireContext()).apply {
            C()
            B(0)
            A()
        }

        // The adapter list is laid out as header, tag items, footer, and the adapter gets the same
        // selectedFilterData the toggles write into.
        binding!!.tagsRecycler.layoutManager = customLayoutManager

        // Adapter initialization
        filterTagsAdapter = FilterTagsAdapter(
            requireContext(),
            mainList,
            selectedFilterData,
            mCurrentDailyRecordViewModel!!,
            mUserViewModel!!,
            this,
            currentMeal
        )

        binding!!.tagsRecycler.adapter = filterTagsAdapter
        binding!!.tagsRecycler.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutActions(this, 14))

    }

    override fun setupListeners() {
        // The same apply path that onViewCreated takes when the meal list is empty.
        binding!!.btnFilter.setOnClickListener {
            // Applies filters
            applyFilters()
        }
    }

    fun onRecipeTagsChanged(tag: String, tagList: ArrayList<Any>) {
        // Any pending timer is cancelled first, so only the last change in a burst reaches the end
        // of the timer.
        tagsDebounceTimer?.cancel()
        // Keeps only the enabled tags: A on and B off gives recipeTags == [A]. A later
        // setupRecipeTags then finds no stored entry for B, and B keeps its default.
        selectedFilterData.recipeTags = ArrayList(tagList.filterIsInstance<RecipeTagsForRecycler>().filter {
            it.isEnabled
        })

        println("recipe tags -> ${selectedFilterData.recipeTags}")
        // The timer is created and started on the first change made while the filters differ;
        // later changes restart the existing timer. When the filters are equal, the timer stays
        // null and no timer runs.
        if (tagsDebounceTimer == null && !isFilterEqual()) {
            tagsDebounceTimer = RecipeTagsTimer(this).also { it.start() }
        } else {
            tagsDebounceTimer?.start()
        }
    }

    /** A tag row was toggled (ClickActionListener): the same as [onRecipeTagsChanged]. */
    fun updateSelectedTags(tag: String, tagList: ArrayList<Any>) = onRecipeTagsChanged(tag, tagList)

    fun applyFilters() {
        // Sends the selected filters back and closes the sheet
        val bundle = android.os.Bundle().apply {
            putSerializable("FILTER_DATA_SELECTED", selectedFilterData)
            putBoolean("mFromFavorites", isFromFavorites)
            putBoolean("mFromMyRecipes", isFromMyRecipes)
        }
        sendFragmentResult(bundle, this, "CALLBACK_FILTER_RECIPES")
        dismiss()
    }

    private val currentMeal get() = currentMealLazy as Meal?
    fun isFilterEqual(): Boolean = filtersEqualLazy

    /** The tag list's adapter under the name GlobalLayoutActions reads (the field's Java-style name). */
    internal val mFilterTagsAdapter get() = filterTagsAdapter
}
