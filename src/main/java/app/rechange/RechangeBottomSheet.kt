/*
 * A full-height bottom sheet that lets the user swap one meal, passed in its arguments, for
 * suggested recipes or foods. The fragment creates the dialog and inflates the binding.
 * onViewCreated then runs updateMealFilters, which calls setupViews (resets flags, settles
 * filters, opens a tab), setupListeners and setupObservers, in that order. State is shared with
 * the screen through activity-scoped view models, so setupViews resets it on entry and
 * onDestroyView clears it on exit. Observers and collectors built with this sheet call back into
 * its public members, such as renderItems, updateListArray and the page callbacks.
 */
package app.rechange

import app.coroutines.observe
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.database.coroutines.DatabaseViewModel
import app.fasting.FunctionObserverAdapter
import app.fasting.TallariaOverlayHost
import app.ui3.listenFragmentResult
import app.livedata.safeObserve
import app.meal.PlannerSuggestionType
import app.media.anim.RechangePagerAdapter
import app.media.anim.RecipesBookmarkAdapter
import app.nutrition.tasks.TallariaLogViewModel
import app.paywall.ClickDispatcher
import app.paywall.ExpandedBottomSheetDialog
import app.timing.Throttler
import app.ui.binding.RechangeBinding
import app.notifications4.RecipeNameFormatter
import app.notifications4.deepCopy
import app.notifications4.isDarkMode
import app.notifications4.isFragmentUsable
import app.notifications4.setBottomNavigationVisible
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.showAnchoredBanner
import app.notifications4.startOfDay
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.currentTimeInMillis
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeSavedInteractor
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts
import app.rechange.Hilt_RechangeBottomSheet as BaseBottomSheetFragment2

class RechangeBottomSheet : BaseBottomSheetFragment2(), RechangeSavedInteractor {

    var loadedPage = 0
    var isAnimating = false
    /**
     * Null until renderItems first gets a non-empty list; renderItems uses that null to choose
     * between creating the adapter and updating it.
     */
    var recipesAdapter: RecipesBookmarkAdapter? = null
    var pagerAdapter: RechangePagerAdapter? = null
    /**
     * Assigned in onCreateView, so any member that touches the views must run after that.
     */
    lateinit var binding: RechangeBinding
    var planPagerAdapter: RechangePagerAdapter? = null
    var isRecipesPagerReady = false
    var isFoodsPagerReady = false
    /**
     * Written only by pageCallback when the foods pager settles on a page.
     */
    var selectedPosition: Int = 0
    var lastCount = 0

    /** Bottom margin offset of the pagers, taken once from the bar height; 0 until measured. */
    var pagerBottomOffset = 0

    /** The recipe suggestion pages the recipes pager shows. */
    var rechangeItems = arrayListOf<Any>()

    /** The page the recipes pager opens on, from the last suggestion response. */
    var initialPage = 0

    /** The recipes pager's spacing decoration is added once. */
    var isItemDecorationAdded = false

    /** The meals of the last food rechange response, each with whether it is selected (PlanObserver). */
    val pairs = ArrayList<Pair<Meal, Boolean>>()

    /** The page the foods pager opens on, from the last food rechange response. */
    var startPosition = 0

    /** The foods pager's inner list gets its touch listener once. */
    var touchListenerAdded = false

    /** The meal this sheet changes. */
    fun currentMeal(): Meal = meal

    /**
     * Field-injected repository; onDestroyView uses it to clear the chat messages kept under
     * "forYou".
     */
    @Inject
    lateinit var draletoCoachSharedDataRepository: DraletoCoachSharedDataRepository

    /**
     * Read once from the "meal" serializable argument; requireArguments throws when the sheet has
     * no arguments. prepareMealState writes new targets into this same instance.
     */
    val meal: Meal by lazy {
        requireArguments().getSerializable("meal") as Meal
    }
    var items = arrayListOf<Any>()
    val recipeItems = arrayListOf<Any>()

    /**
     * Activity-scoped, so its flags and lists outlive a single opening of the sheet; setupViews
     * and onDestroyView reset them for that reason.
     */
    val mealPlanViewModel: MealPlanViewModel by activityViewModels()
    val tallariaViewModel: TallariaLogViewModel by activityViewModels()
    val databaseViewModel: DatabaseViewModel by activityViewModels()

    /** The database view model under the name RechangeCollector reads it by. */
    val dataBaseViewModel: DatabaseViewModel get() = databaseViewModel

    /** The sheet's view model under the names its collectors read. */
    val viewModel: RechangeViewModel get() = mealPlanViewModel
    /**
     * The same activity-scoped instance as mealPlanViewModel, typed as RechangeViewModel.
     */
    fun rechangeViewModel(): RechangeViewModel = mealPlanViewModel

    /** The sheet's list ([renderItems]) under the name its collectors call. */
    fun updateListArray(items: List<Any>) = renderItems(items)

    /** Asks for the meal's suggestions again; [forceRefresh] skips the cached ones. */
    fun loadSuggestions(forceRefresh: Boolean) = mealPlanViewModel.loadRecipes(
        mPlanViewmodel.currentDailyRecord.value, mUserViewModel, sharedPreferences, loadMore = !forceRefresh, forceRefresh = forceRefresh,
    )

    /**
     * Bundle.getBoolean returns false when the key is absent, so each of these lazy flags defaults
     * to false.
     */
    val isPlannerEnabled: Boolean by lazy {
        requireArguments().getBoolean("enabledPlanner")
    }

    val premiumFlag: Boolean by lazy {
        requireArguments().getBoolean("premium")
    }

    val tutorialFlag: Boolean by lazy {
        requireArguments().getBoolean("tutoriaHow")
    }

    /**
     * Both launchers are registered in field initializers, before the fragment is created, as
     * registerForActivityResult requires; they differ only in the index given to
     * PlannerResultCallback.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlannerResultCallback(this, 0))

    val filterResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlannerResultCallback(this, 1))

    val primaryItemHandler = ItemHandler(this, 1)
    val secondaryItemHandler = ItemHandler(this, 0)

    /**
     * Shows the recipes section, stores "recipe" as the last build-meal position and asks for
     * recommended recipes. The result is not returned; it reaches the sheet through the collectors
     * started in setupObservers. Throws if the daily record or the user is not loaded yet.
     */
    fun showRecipes() {
        updateButtons(mealPlanViewModel.hasLoadedUser.value == true)

        sharedPreferences.prefs.edit().putString("LAST_POSITION_BUILD_MEAL", "recipe").apply()

        mealPlanViewModel.setPlannerMode(true)

        mealPlanViewModel.getRecipesRecommended(
            mPlanViewmodel.currentDailyRecord.value!!,
            mUserViewModel!!,
            sharedPreferences
        )
    }

    /**
     * The food counterpart of showRecipes. Here the view model returns a LiveData, which
     * PlanObserver observes for as long as the view lives; each call observes the new LiveData it
     * gets back.
     */
    fun showFoods(isManualTab: Boolean) {

        sharedPreferences.prefs.edit().putString("LAST_POSITION_BUILD_MEAL", "food").apply()

        updateButtons(mealPlanViewModel.hasLoadedUser.value == true)

        mealPlanViewModel.setPlannerMode(true)

        mealPlanViewModel.getFoodsRecommended(isManualTab, mCurrentDailyRecordViewModel!!)
            .safeObserve(viewLifecycleOwner, PlanObserver(this, 1))
    }

    /**
     * Entry point run from onViewCreated. It may first reset the stored recommended-recipe model,
     * then sets up views, listeners and observers in that order, because the observers read the
     * state that setupViews leaves in the view models.
     */
    fun updateMealFilters() {
        if (sharedPreferences.getRecipesRecommendedByModel() != null) {
            val calendar = Calendar.getInstance()
            val isPastLastClear = currentTimeInMillis() >
                // A missing last-clear time falls back to 0, the epoch, so any current time is
                // past it and the check passes.
                startOfDay(Date(sharedPreferences.getRecipesRecommendedByModel()?.lastClearDateTimeMilis ?: 0L)).time

            // The recommended recipes are reset once on Mondays
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && isPastLastClear) {
                Log.d("RECIPE_MODEL", "CLEARRR BY MONDAY")
                // Saves a copy of the stored model built with an empty list and the current time
                // as arguments.
                sharedPreferences.saveRecipesRecommendedByModel(
                    sharedPreferences.getRecipesRecommendedByModel()?.copy(ArrayList(), Date().time)
                )
            }
        }
        setupViews()
        setupListeners()

        // In tutorial mode the screen is recorded as the current view; otherwise it is recorded as
        // the last database action.
        if (tutorialFlag) {
            sharedPreferences.setCurrentView("build_meal")
        } else {
            sharedPreferences.setLastActionDatabase("build_meal")
        }
        setupObservers()
    }

    /**
     * Interactor callback; shows a non-warning banner over the sheet's root, 50 up from the
     * bottom.
     */
    override fun showRemovedRechangeSaved() {
        showAnchoredBanner(
            container = binding!!.root,
            message = getString(2132085563),
            imageResId = 2131232836,
            isWarning = false,
            bottomMargin = 50
        )

    }

    /**
     * Fills in the meal's macro targets and copies the saved filters into the view model before
     * the first list is drawn. It finds the daily record's meal of the same type. If that meal's
     * targetCalories is negative, the four targets are recomputed with Meal.createMeal and written
     * into this sheet's meal, not into the record's.
     */
    fun prepareMealState() {
        val daily = mPlanViewmodel.currentDailyRecord.value!!
        val existingMeal = daily.meals.firstOrNull { it.mealTypeModel.id == meal.mealTypeModel.id }
        existingMeal?.let { mealTypeModel ->
            if (mealTypeModel.targetCalories < 0.0) {
                val newMealPlan = Meal.createMeal(
                    mPlanViewmodel.currentDailyRecord.value!!,
                    mealTypeModel.mealTypeModel.id,
                    mUserViewModel!!,
                    requireContext()
                )
                meal.targetCalories = newMealPlan.targetCalories
                meal.targetProteins = newMealPlan.targetProteins
                meal.targetCarbs = newMealPlan.targetCarbs
                meal.targetFats = newMealPlan.targetFats
            }
        }
        databaseViewModel.setSearchFlag(true)
        mealPlanViewModel.plannerFoodList = emptyList()
        mealPlanViewModel.setCount(meal.mealTypeModel.id)


        // With the planner enabled the tabs are always on. Otherwise they are on only when the
        // diet's planner suggestion value equals PlannerSuggestionType.RECIPES.value.
        val isTabsEnabled =
            if (!isPlannerEnabled) {
                mUserViewModel!!.diet.getPlannerSuggestionValueWithoutBothSelection() == PlannerSuggestionType.RECIPES.value
            } else {
                true
            }
        mealPlanViewModel.updateUserState(
            mMenuSharedViewModels.userLiveData.value!!,
            isTabsEnabled,
            true
        )
        // The saved filter range wins over the meal's suggested range
        val minCalorieRangeSliderDatabase =
            if (mealPlanViewModel.selectedCategoryAlias.value?.rangeCaloriesStart != null &&
                mealPlanViewModel.selectedCategoryAlias.value!!.rangeCaloriesStart != null
            ) {
                (
                    mealPlanViewModel.selectedCategoryAlias.value!!.rangeCaloriesStart!!.toFloat()..
                    mealPlanViewModel.selectedCategoryAlias.value?.rangeCaloriesEnd!!.toFloat()
                )
            } else {
                (
                    meal.targetRangeCaloriesMealSuggestions.first.toFloat()..
                    meal.targetRangeCaloriesMealSuggestions.second.toFloat()
                )
            }

        // True unless a category is selected whose isSelectedFoodFilterSelected is false; with no
        // selected category it is true.
        val isFilterChipActive = mealPlanViewModel.selectedCategoryAlias.value?.isSelectedFoodFilterSelected != false

        val recipeFilters = mealPlanViewModel.selectedCategoryAlias.value?.fetchRecipeFilters() ?: emptyList()

        // Falls back to 45 when no category is selected or it has no cooking time; the slider gets
        // this value as a Float.
        val cookingTime: Number = mealPlanViewModel.selectedCategoryAlias.value?.cookingTime ?: 45.0f

        mealPlanViewModel.sliderProgress.value = cookingTime.toFloat()
        mealPlanViewModel.setCalorieRange(minCalorieRangeSliderDatabase)

        mealPlanViewModel.isPlannerFilterOn.value = isFilterChipActive
        // The planner's loading flag starts out equal to the user's premium status.
        mealPlanViewModel.isLoadingPlanner.value = mUserViewModel!!.isPremium

        val user = mUserViewModel!!
        // Each meal subtype reads its own list of saved planner foods; any other subtype gets an
        // empty list.
        val plannerFoods = when (meal) {
            is Breakfast -> user.selectedPlannerFoodsBreakfast
            is MidMorning -> user.selectedPlannerFoodsMidMorning
            is Lunch -> user.selectedPlannerFoodsLunch
            is MidAfternoon -> user.selectedPlannerFoodsMidAfternoon
            is Dinner -> user.selectedPlannerFoodsDinner
            else -> emptyList()
        }
        mealPlanViewModel.addSelectedItems(plannerFoods, false)
        // Replaces the active filters with the saved recipe filters; toSet drops duplicates.
        mealPlanViewModel.activeFilters.value = recipeFilters.toSet()
    }

    /**
     * Comes from the "premium" argument given when the sheet was opened, not from the live user;
     * it is the value handed to the recipes adapter.
     */
    fun isPremium(): Boolean {
        return premiumFlag
    }

    /**
     * Renders the items in the RechangeBottomSheet. When the given list is empty the view model's
     * item list is used instead; if there is still nothing to show, a banner replaces the RecyclerView.
     * The adapter is created on first use and updated afterwards.
     *
     * @param items The list of items to render.
     */
    fun renderItems(items: List<Any>) {
        // updateButtons runs first and may hide the list; the branches below then set the list and
        // banner visibility again for this render.
        updateButtons(mealPlanViewModel.hasLoadedUser.value == true)

        mealPlanViewModel.setSearchState(true)
        // Example: renderItems(emptyList()) draws whatever buildItemList returns; the banner
        // appears only if that is empty too.
        val listToRender = items.ifEmpty { mealPlanViewModel.buildItemList() }
        // The adapter is created only from a non-empty list, so an empty first render leaves it
        // null and the next call tries again.
        if (recipesAdapter == null) {
            if (listToRender.isNotEmpty()) {
                recipesAdapter = RecipesBookmarkAdapter(
                    context = requireContext(),
                    items = listToRender,
                    userViewModel = mUserViewModel!!,
                    rechangeSheet = this,
                    currentDailyRecord = mPlanViewmodel.currentDailyRecord.value!!,
                    interactor = this,
                    mealPlanViewModel = mealPlanViewModel,
                    draletoAnalyticsManager = draletoAnalyticManager,
                    galleryLauncher = galleryLauncher,
                    planViewModel = mPlanViewmodel,
                    isPremium = isPremium()
                )
                binding!!.recyclerView.adapter = recipesAdapter

                val layoutManager = LinearLayoutManager(requireContext())

                binding!!.recyclerView.layoutManager = layoutManager

                binding!!.banner.root.setVisibleOrGone(false)
                binding!!.recyclerView.setVisibleOrGone(true)
            } else {
                // Only an explicit false picks the first banner image; true or a null value picks
                // the second.
                if (mealPlanViewModel.hasLoadedUser.value == false) {
                    binding!!.banner.imageView.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), 2131232172)
                    )
                } else {
                    binding!!.banner.imageView.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), 2131233526)
                    )
                }
                binding!!.banner.root.setVisibleOrGone(true)
                binding!!.recyclerView.setVisibleOrGone(false)

            }
        } else {
            if (listToRender.isEmpty()) {

                if (mealPlanViewModel.hasLoadedUser.value == false) {
                    binding!!.banner.imageView.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), 2131232172)
                    )
                } else {
                    binding!!.banner.imageView.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), 2131233526)
                    )
                }
                binding!!.banner.root.setVisibleOrGone(true)
                binding!!.recyclerView.setVisibleOrGone(false)
            } else {
                binding!!.banner.root.setVisibleOrGone(false)
                binding!!.recyclerView.setVisibleOrGone(true)
                recipesAdapter?.updateItems(listToRender)
            }
        }
        mealPlanViewModel.setSearchState(false)
        // Each call registers one more ScrollListener on the list.
        binding!!.recyclerView.addOnScrollListener(ScrollListener(this, 0))
    }

    /**
     * Updates the visibility of the recipe and food sections and of the list.
     * While a load is pending both sections are hidden and the list is shown; otherwise the
     * section matching the selected tab is shown and the list is hidden.
     *
     * @param isUserLoaded The current value of hasLoadedUser.
     */
    fun updateButtons(isUserLoaded: Boolean) {
        // While a load is pending, planner mode is also switched off and actionContainer keeps its
        // current visibility.
        if (mealPlanViewModel.isPendingLoad.value == true) {
            binding!!.recipesLayout.setVisibleOrGone(false)
            binding!!.foodsLayout.setVisibleOrGone(false)
            binding!!.recyclerView.setVisibleOrGone(true)
            mealPlanViewModel.setPlannerMode(false)
            return
        }
        mealPlanViewModel.setSearchState(false)
        // True shows the recipes section and false shows the foods section; the two are never
        // shown together here.
        if (isUserLoaded) {
            binding!!.recipesLayout.setVisibleOrGone(true)
            binding!!.foodsLayout.setVisibleOrGone(false)
        } else {
            binding!!.recipesLayout.setVisibleOrGone(false)
            binding!!.foodsLayout.setVisibleOrGone(true)
        }
        // INVISIBLE keeps the container's space in the layout, unlike the gone state used for the
        // sections.
        binding!!.actionContainer.visibility = View.INVISIBLE
        binding!!.recyclerView.setVisibleOrGone(false)
    }

    // Plays the pager hint animation only once
    fun animateViewPager(viewPager: ViewPager2) {
        // The shown flag is saved before the animation starts, so an interrupted animation is not
        // played again.
        if (sharedPreferences.prefs.getBoolean("RECHANGE_VIEWPAGER_ANIMATION_SHOWN", false)) return

        sharedPreferences.prefs.edit().putBoolean("RECHANGE_VIEWPAGER_ANIMATION_SHOWN", true).apply()

        // Swipes stay blocked while the peek loop runs; invokeOnCompletion turns them back on when
        // the job completes or is cancelled.
        viewPager.isUserInputEnabled = false

        lifecycleScope.launch(Dispatchers.Main) { PeekLoopCoroutine(viewPager, this@RechangeBottomSheet).run() }
            .invokeOnCompletion { viewPager.isUserInputEnabled = true }

        // Launched as its own coroutine, so it runs alongside the peek loop instead of after it.
        lifecycleScope.launch(block = EnableInputCoroutine(viewPager))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2132149566)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is kept in mBottomSheetDialog so other members can reach it; its show
        // listener is DialogShowListener with index 2.
        val dialog = ExpandedBottomSheetDialog(this, requireContext(), theme, 3)
        mBottomSheetDialog = dialog
        dialog.setOnShowListener(DialogShowListener(this, 2))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        val inflated = RechangeBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    /**
     * Resets the shared view-model state so the next opening starts clean. It logs one analytics
     * event when the search conditions below hold and stores the pager page the user was on. The
     * binding is still assigned here, so the pagers' current items can be read after
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPlanViewmodel.rechangeItems.clear()
        // postValue delivers the null to observers later, on the main thread.
        mPlanViewmodel.rechangeResult.postValue(null)
        mealPlanViewModel.isLoadingSuggestions = false
        mealPlanViewModel.pendingRechanges = arrayListOf()
        mealPlanViewModel.plannerFoodList = emptyList()
        mealPlanViewModel.currentPage.value = -1
        mealPlanViewModel.loadedCount.value = -1

        // Example: a premium user with the recipes tab loaded (hasLoadedUser true), search active
        // and neither flag set logs "recipes". The same user on the foods tab (hasLoadedUser
        // false) logs "simpleFoods" when not in edit mode or removing food.
        if (!mealPlanViewModel.isFirstLoad.value &&
            !mealPlanViewModel.isLoadingRecipes &&
            mealPlanViewModel.hasLoadedUser.value == true &&
            mUserViewModel?.isPremium == true &&
            mealPlanViewModel.isSearchActive.value
        ) {
            draletoAnalyticManager.logRecipesEvent("recipes")
        } else if (!mealPlanViewModel.isEditMode &&
            !mealPlanViewModel.isRemovingFood.value &&
            mealPlanViewModel.hasLoadedUser.value == false
        ) {
            if (mUserViewModel?.isPremium == true && mealPlanViewModel.isSearchActive.value) {
                draletoAnalyticManager.logRecipesEvent("simpleFoods")
            }
        }
        // Remember the selected pager page for the current meal
        mealPlanViewModel.rechanges.value
            ?.find { it.mealId == mealPlanViewModel.selectedMeal.value?.id }
            ?.let { existing ->
                if (mealPlanViewModel.hasLoadedUser.value == true) {
                    // The rechange whose mealId matches the selected meal keeps the recipes
                    // pager's page when hasLoadedUser is true, and the foods pager's page
                    // otherwise.
                    mealPlanViewModel.replaceRechange(
                        existing.copy(
                            pagePosition = binding!!.recipesViewPager.currentItem
                        )
                    )
                } else {
                    mealPlanViewModel.replaceRechange(
                        existing.copy(
                            pagePosition = binding!!.foodsViewPager.currentItem
                        )
                    )

                }
            }
        // Also clears the plan view model's last rechange, so no older result stays attached after
        // the sheet closes.
        draletoCoachSharedDataRepository.clearChatMessages("forYou")
        mPlanViewmodel.lastRechange = null
    }


    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the bottom navigation is shown again whenever the sheet comes
        // back to the front.
        setBottomNavigationVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When isCoreDataAvailable returns false, no views, listeners or observers are set up.
        if (isCoreDataAvailable()) {
            updateMealFilters()
        }

    }

    /**
     * Sets up the click listeners, the compose content of the header views and the
     * fragment result listeners.
     */
    override fun setupListeners() {
        // ClickDispatcher index 3 handles the close button.
        binding!!.closeButton.setOnClickListener(ClickDispatcher(this, 3))

        binding!!.coachComposeView.setContent(RechangeComposables.coachContent)

        binding!!.paywallComposeView.setContent(RechangeComposables.paywallContent)

        // The generate button goes through setDebouncedClickListener with a 1200 ms window and
        // SheetCallback index 4.
        setDebouncedClickListener(1200L, binding!!.generateButton, this, SheetCallback(this, 4))

        // The "IS_FROM_RECHANGES" and "CALLBACK_FILTER_RECIPES" results are listened for only when
        // isFragmentUsable passes.
        if (isFragmentUsable(this)) {
            listenFragmentResult(this, "IS_FROM_RECHANGES", FragmentResultHandler(this, 1))
            listenFragmentResult(this, "CALLBACK_FILTER_RECIPES", FragmentResultHandler(this, 0))
        }

        Throttler().throttle(250L)

    }

    /**
     * Resets every view-model flag the sheet depends on before selecting the meal. It settles the
     * filter preferences for the meal type, then runs prepareMealState, which reads them. Finally
     * it opens the recipes or foods tab.
     */
    override fun setupViews() {
        if (tutorialFlag && isDarkMode()) {
            val background = ContextCompat.getDrawable(requireContext(), 2131099868)
            binding!!.contentLayout.background = background
        }
        mealPlanViewModel.isInitialized = true
        mealPlanViewModel.isFirstLoad.value = false
        mealPlanViewModel.isRefreshing = false
        mealPlanViewModel.isEditMode = false
        mealPlanViewModel.isLoadingRecipes = false
        mealPlanViewModel.isRemovingFood.value = false
        mealPlanViewModel.isSearchActive.value = false
        tallariaViewModel.setTallariaInput(null)
        mealPlanViewModel.isPendingLoad.value = false

        // The planner is set up from the current daily record before selectedMeal is set.
        mealPlanViewModel.initMealPlanner(mCurrentDailyRecordViewModel!!)
        mealPlanViewModel.userState.value = mMenuSharedViewModels.userLiveData.value

        mealPlanViewModel.selectedMeal.value = meal
        if (mealPlanViewModel.isPendingLoad.value == true) {
            mealPlanViewModel.isPendingLoad.value = false
        }
        val mealType = meal.mealTypeModel.id
        // A saved filter for this meal type becomes the selected category inside let, and is also
        // its result.
        val updatedList = mUserViewModel!!.preferences!!.mealSuggestionFilterPreferences?.find { filter ->
            filter.mealType == meal.mealTypeModel.id
        }?.let { filterMatch: MealSuggestionFilterPreferences ->
            mealPlanViewModel.selectedCategory.value = filterMatch
            return@let filterMatch
        }

        // No saved filter for this meal type: store a default one for the user
        if (updatedList == null) {
            val default = MealSuggestionFilterPreferences.fetchMealSuggestionFilterPreferencesDefault(mealType)
            mealPlanViewModel.selectedCategory.value = default
            val currentUser = deepCopy(mUserViewModel!!) as User
            val updatedPrefs = ArrayList(currentUser.preferences!!.mealSuggestionFilterPreferences.orEmpty()).apply {
                add(default)
            }.distinctBy { it.mealType }
            currentUser.preferences!!.mealSuggestionFilterPreferences = ArrayList(updatedPrefs)
            mealPlanViewModel.syncUserPreferences(currentUser)
        }

        // Recipe names are formatted with the user's country and database language.
        mealPlanViewModel.userPrefs = RecipeNameFormatter(
            requireContext(),
            mUserViewModel!!.country,
            mUserViewModel!!.databaseLanguage
        )

        prepareMealState()
        binding!!.mealNameText.text =
            meal.mealTypeModel.fetchMealNameWithSelectedLanguage(requireContext(), mUserViewModel!!)


        binding!!.recyclerView.setVisibleOrGone(false)
        // Only an explicit false opens the foods tab; true or null opens recipes.
        if (mealPlanViewModel.hasLoadedUser.value == false) {
            showFoods(isManualTab = false)
        } else {
            showRecipes()
        }

        // Runs on the fragment's lifecycleScope, so it lasts until the fragment is destroyed, not
        // just its view.
        lifecycleScope.launch(block = RefreshErrorCollector(this, null))

        binding!!.tallariaComposeView.setContent {
            TallariaOverlayHost(this@RechangeBottomSheet)
        }
    }

    /**
     * LiveData observers here follow viewLifecycleOwner. The coroutine collectors follow the
     * fragment's lifecycleScope, which is cancelled when the fragment is destroyed rather than
     * when its view is. Each SheetCallback index picks the handler for one source.
     */
    override fun setupObservers() {
        mealPlanViewModel.failureLiveData
            .observe(viewLifecycleOwner, FunctionObserverAdapter(SheetCallback(this, 0), 2))

        mMenuSharedViewModels.userLiveData
            .observe(viewLifecycleOwner, FunctionObserverAdapter(SheetCallback(this, 1), 2))

        lifecycleScope.launch(block = RefreshEventCollector(this, null))
        lifecycleScope.launch(block = DialogCalCollector(this, null))

        mealPlanViewModel.isRecipeMode
            .observe(viewLifecycleOwner, FunctionObserverAdapter(SheetCallback(this, 2), 2))

        lifecycleScope.launch(block = LocalRecipesFilterCollector(this, null))
        lifecycleScope.launch(block = LocalFavoriteRecipesFilterCollector(this, null))
        lifecycleScope.launch(block = CreatePlannerStateCollector(this, null))
        lifecycleScope.launch(block = OnlineFoodStateCollector(this, null))
        lifecycleScope.launch(block = OnlineCreatedRecipesFilterCollector(this, null))

        mPlanViewmodel.failureLiveData
            .observe(viewLifecycleOwner, FunctionObserverAdapter(SheetCallback(this, 3), 2))

        lifecycleScope.launch(block = RechangesCollector(this, null))
        lifecycleScope.launch(block = FavoriteRecipesRefreshCollector(this, null))
        lifecycleScope.launch(block = UserPremiumCollector(this, null))
        lifecycleScope.launch(block = UserDataCollector(this, null))
        lifecycleScope.launch(block = RecipeModeCollector(this, null))
    }

    // Members the sheet's observers and collectors (PlanObserver, RechangeCollector) read.

    /**
     * Whether the sheet was opened from the plan tab: its "ARGS_IS_FROM_PLAN_FRAGMENT" argument, the key
     * RechangePagerAdapter hands on to its pages and RecipesBookmarkAdapter reads on this sheet. PlanObserver
     * passes it as the foods pager's fromPlanFragment.
     */
    fun isFromPlan(): Boolean = arguments?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false) ?: false

    /**
     * The recipes pager's fromPlanFragment (RechangeCollector 3). Guess: a suggestion replaces the plan's meal
     * when the sheet came from the plan tab, so this is [isFromPlan].
     */
    fun isReplaceMode(): Boolean = isFromPlan()

    /** The foods pager's page callback (PlanObserver): the page shown is kept in [selectedPosition]. */
    val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        // Records the settled page, so members that run later can read which foods page is
        // showing.
        override fun onPageSelected(position: Int) {
            selectedPosition = position
        }
    }

    /** The recipes pager's page callback (RechangeCollector 3): the pager takes the height of each page shown. */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Posted so the new page has been laid out before it is measured.
            binding.vpRecipes.post { setPagerHeightForCurrentPage() }
        }
    }

    /** Sizes the recipes pager to its current page's measured height (RechangeCollector 3, after a new adapter). */
    fun setPagerHeightForCurrentPage() {
        val pager = binding.vpRecipes
        // Returns early when the pager's first child is not a RecyclerView or the current page has
        // no view yet.
        val recycler = pager.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView ?: return
        val page = recycler.layoutManager?.findViewByPosition(pager.currentItem) ?: return
        // Exact pager width with unspecified height gives the page's natural height for that
        // width.
        page.measure(
            View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        // Example: a pager 300 px tall showing a page that measures 480 px is set to 480 px. A
        // zero measurement, or one equal to the current height, leaves the layout params alone and
        // avoids an extra layout pass.
        if (page.measuredHeight > 0 && pager.layoutParams.height != page.measuredHeight) {
            pager.layoutParams = pager.layoutParams.also { it.height = page.measuredHeight }
        }
    }

    /** A rechange search event outside search mode asks for new suggestions, as the refresh event does (RechangeCollector 9/10). */
    fun searchSuggestions() = loadSuggestions(true)

    /**
     * Whether the pagers keep an extra 40dp of bottom spacing (RechangeCollector 0 takes it off their
     * 26dp margin term). Guess: off until the host that opens the sheet turns it on.
     */
    val hasBottomSpacing = MutableLiveData<Boolean>(false)
}
