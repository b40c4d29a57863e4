package app.rechange

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.mealplan.CalendarViewModel
import app.mealplan.MealPlanRefreshTask
import app.meal.RecipeFilter
import app.meal.SortOption
import app.plan.coroutines.InsertRechangeLambda
import app.plan.coroutines.PlanViewModel
import app.syronex.ZalreTecQuery
import app.weights.WeightsHistoricalLoader
import app.dailyrecord.validation.RemotePreferencesSaver
import app.analytics2.AddRecipeEvent
import xi.UserFoodLoader
import app.sync.RecipeSyncManager
import app.diet.sync.PlannerFoodsLoader
import app.syronex.SyroNexRepository
import app.syronex.RecentMealsLoader
import app.tallaria.CalendarRepository
import app.syronex.BookmarkSaver
import app.syronex.DiscountRepository
import app.syronex.BookmarkFetcher
import dailyrecord.usecase.DailyRecordListSaver
import app.syronex.SuggestionsLogger
import app.sync3.AnalyticsLogger
import app.notifications4.RecipeNameFormatter
import app.notifications4.toArrayList
import androidx.compose.runtime.toMutableStateList as toSnapshotStateList
import app.callbacks.FoodsCallback
import com.dalrivo.technologies.Draleto.R
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FooterSpace
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechangeResponse
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.PlannerFoodsAssociatedIds
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RegularItemBookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.map as mapLiveData
import app.notifications4.toDayKey
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechange
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import java.util.Date
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.math.roundToInt

class RechangeViewModel(
    val mealRepository: ZalreTecQuery,
    val recipeRepository: WeightsHistoricalLoader,
    val bookmarkRepository: RemotePreferencesSaver,
    private val dailyRecordRepository: AddRecipeEvent,
    private val userRepository: UserFoodLoader,
    val plannerRepository: RecipeSyncManager,
    val analyticsTracker: PlannerFoodsLoader,
    val foodRepository: SyroNexRepository,
    val regularItemRepository: RecentMealsLoader,
    val preferencesStore: CalendarRepository,
    private val mealSuggestionRepository: BookmarkSaver,
    val planRepository: DiscountRepository,
    val sessionRepository: BookmarkFetcher,
    val searchRepository: DailyRecordListSaver,
    val settingsRepository: SuggestionsLogger,
    private val syncManager: AnalyticsLogger,
    val appContext: Context,
) : BaseViewModel() {
    /** Whether the suggestions use recipes (null until the user state is loaded): the same flow as [useNewSuggestions]. */
    val hasLoadedUser get() = useNewSuggestions
    var userPrefs: RecipeNameFormatter? = null
    var isPremium: Boolean = false

    val selectedMeal = MutableStateFlow<Meal?>(null)

    val sliderProgressFlow = MutableStateFlow(45f)

    val activeFilters = MutableStateFlow<Set<RecipeFilter>>(emptySet())

    /** The recipe filters selected in the filters sheet: the same flow as [activeFilters]. */
    val filteredRegularlist get() = activeFilters

    val calorieRange = MutableStateFlow<ClosedFloatingPointRange<Float>?>(null)

    val isPlannerFilterOn = MutableStateFlow(true)

    val selectedItemIds = MutableStateFlow(mutableStateListOf<String>())

    val useNewSuggestions = MutableStateFlow<Boolean?>(null)

    val selectedFoodsList = MutableStateFlow(mutableStateListOf<Any>())
    val pendingMealChange = MutableStateFlow<List<Any>?>(null)


    var plannerFoodList: List<PlannerFood> = ArrayList()


    val currentUser = MutableStateFlow<User?>(null)
    val plannerFoods = MutableStateFlow<List<PlannerFood>>(emptyList())
    var isLoadingRecipes: Boolean = false


    val userState = MutableStateFlow<Any?>(null)


    var pendingRechanges = ArrayList<String>()

    val mealSuggestion = MutableStateFlow<MealSuggestionResponse?>(null)

    val rechanges = MutableStateFlow<SnapshotStateList<RechangeData>?>(null)

    val recipeSearchResult = MutableStateFlow<MealSuggestionResponse?>(null)

    private val selectedTab = MutableStateFlow(0)

    val isLoadingRechanges = MutableStateFlow(false)
    val isSearchActive = MutableStateFlow(false)

    val lastSearchTerm = MutableStateFlow<String?>(null)

    val canLoadMoreRecipes = MutableStateFlow<Boolean?>(true)

    private val showSuggestions = MutableStateFlow(true)

    var isRefreshing: Boolean = false


    private var loadJob: Job? = null

    val selectedPlan = MutableStateFlow<SortOption?>( null)

    /**
     * Both names refer to the same flow instance, so writes through either one are seen by both.
     */
    val selectedPlanLive = selectedPlan

    /** Sets the saved items' sort order (null: none); the lists re-sort through selectedPlanLive. */
    fun updateSortOption(option: SortOption?) {
        selectedPlan.value = option
    }


    /** The calorie range slider's position: the same flow as [calorieRange]. */
    val slidderPositionCalories: MutableStateFlow<ClosedFloatingPointRange<Float>?> get() = calorieRange

    /** Whether the suggestions include Prorico recipes (null: the user has not chosen). */
    val includeProricoRecipes = MutableStateFlow<Boolean?>(null)

    fun setIncludeProricoRecipes(include: Boolean) {
        includeProricoRecipes.value = include
    }

    /** The filters sheet's switch that pads the suggestions. */
    val shouldShowPadding = MutableStateFlow(false)

    fun setShouldShowPadding(show: Boolean) {
        shouldShowPadding.value = show
    }

    /** The bitmap of the rechange screen, kept while the screen is recreated. */
    var rechangeBitmap: Bitmap? = null

    /** Flags set by the screens: a sync left to do, opened from the bookmarks, a rechange being inserted. */
    var hasPendingSync = false
    var isOpenedFromBookmark = false
    var isInsertingRechange = false

    val isTablet: Boolean get() = appContext.resources.getBoolean(R.bool.isTablet)

    val isFilterActive = MutableStateFlow(false)

    val recipeDetail = MutableStateFlow<Recipe?>(null)

    val bookmarkedItemsLive = MutableLiveData<List<Any>?>( emptyList())
    val bookmarkedItems = MutableStateFlow<MutableList< RegularItemBookmark>?>(  null)


    val searchResults = MutableLiveData<List<Recipe>?>(  null)

    val placeholderFlow = MutableLiveData<Bitmap>()
    var isInitialized: Boolean = true

    val filterOrigin = MutableLiveData<Int?>( null)

    private var isEditModeFlag = false

    /** Whether the rechange sheet edits a meal already in the plan; the sheet reads and resets it by this name. */
    var isEditMode: Boolean
        get() = isEditModeFlag
        set(value) {
            isEditModeFlag = value
        }

    /** The suggestions slider's position, as the rechange sheet and the suggestions loader name it. */
    val sliderProgress: MutableStateFlow<Float> get() = sliderProgressFlow

    /** The dates of the recent meals on the rechange sheet's weekday; CalendarDatesLoader posts them. */
    val calendarDates = MutableLiveData<List<Date>>()

    /** Once the server has switched to the extended calorie range, the next requests ask for it too. */
    var shouldForceExtendedRangeQuery = false

    /** A rechange load is waiting; the sheet keeps its tab sections hidden meanwhile. */
    val isPendingLoad = MutableStateFlow(false)

    val isSearchingMeal = MutableStateFlow(false)

    /** Marks a search as running while the sheet rebuilds its list; suggestion loads wait for it. */
    fun setSearchState(searching: Boolean) {
        isSearchingMeal.value = searching
    }

    val lastSelectedFoods = MutableStateFlow<List<Any>?>(null)


    private var isSelectingPlanner: Boolean = false

    val isRecipeMode = MutableStateFlow(false)


    var placeholderImage: Bitmap? = null


    var isLoadingSuggestions: Boolean = false


    val selectedCategory = MutableStateFlow<MealSuggestionFilterPreferences?>( null)

    /**
     * Both names refer to the same flow instance.
     */
    val selectedCategoryAlias = selectedCategory

    private var isMultiSelect: Boolean = false

    val scrollPosition = MutableStateFlow(0.0)

    val dayRecord = MutableStateFlow<DailyRecord?>( null)

    val userMeals = MutableStateFlow<List<Any>?>(   null)

    private val expandedItems = MutableStateFlow(mutableStateListOf<Any>())

    val mealsForDay = MutableStateFlow<List<Meal>?>( null)

    val currentPage = MutableStateFlow(0)

    /**
     * Both names refer to the same flow instance.
     */
    val pageIndex = currentPage

    val loadedCount = MutableStateFlow(0)


    val totalCount = MutableStateFlow(0)

    private val selectedIndex = MutableStateFlow(-1)

    // True while at least one filter differs from its default
    val positiveFilterCount =
        totalCount.map { it > 0 }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false,
        )

    val isSaving = MutableStateFlow(false)


    val isDeleting = MutableStateFlow(false)


    val isUpdatingPlan = MutableStateFlow(false)


    val isReplacing = MutableStateFlow(false)


    val isAddingFood = MutableStateFlow(false)


    val isRemovingFood = MutableStateFlow(false)


    val isSyncing = MutableStateFlow(false)


    val isConfirming = MutableStateFlow(false)

    val isDialogShown = MutableStateFlow(false)

    val isLoadingBookmarks = MutableStateFlow(false)

    val isLoadingPlanner = MutableStateFlow(false)

    val isFirstLoad = MutableStateFlow(false)

    val isEditModeFlow = MutableStateFlow(false)

    /** Filter changes to report: the cooking methods, the calorie range (sheet and slider). */
    val isLoadingSuggestions2 = MutableStateFlow(false)
    val caloriesRangeChanged = MutableStateFlow(false)
    val rangeChanged = MutableStateFlow(false)

    fun loadRecipes(
        dailyRecord: DailyRecord?,
        user: User?,
        sharedPreferencesDraleto: AppPreferences,
        loadMore: Boolean = true,

        currentRecipes: List<Recipe> = emptyList(),
        forceRefresh: Boolean = false,
    ) {
        // Loading runs only when new suggestions are explicitly on. A null value counts as off,
        // and nothing loads while a meal search is active.
        if (useNewSuggestions.value != true || isSearchingMeal.value) return


        val currentRechanges = rechanges.value
        val existingMealIds = currentRechanges?.map { it.mealId } ?: emptyList()

        // Requires a selected meal. The non-null assertion throws if none is set, even when there
        // are no cached rechanges.
        if (existingMealIds.contains(selectedMeal.value!!.id) && loadMore) {
            val existing =
                    rechanges.value?.first { it.mealId == selectedMeal.value!!.id }!!
            val response = existing.mealSuggestionResponse

            // Cached suggestions are reused unless their recipe list is empty
            if (response?.recipes?.isEmpty() != true && response != null) {

                // Restores the page the user had reached, so the cached response reopens at the
                // same scroll page.
                response.positionPage = existing.pagePosition
                mealSuggestion.value = response
                canLoadMoreRecipes.value = response.canLoadMoreRecipes

                return
            }

            // Drops the cached entry for the selected meal so the fresh load below can store a new
            // one instead of stacking a duplicate.
            clearNullRechanges()
        }

        // A forced refresh resets the loading flag and discards pending rechanges before the new
        // load starts.
        if (forceRefresh) {
            isLoadingRecipes = false
            pendingRechanges = ArrayList()
        }

        val filters = activeFilters.value
        val farmacias = filters.filterIsInstance<RecipeFilter.Pharmacy>().map { it.label }
        val caracteristicas = filters.filterIsInstance<RecipeFilter.Characteristic>().map { it.label }
        // Flavor filters are kept only if they appear in the available flavor list; any other
        // flavor is silently left out of the request.
        val sabores =
                filters.filter {
                    it is RecipeFilter.Flavor && RecipeFilter.Flavor.availableFilters.contains(it)
                }.map { it.label }
        val presentacionesSpecie = filters.filterIsInstance<RecipeFilter.Presentation>().map { it.label }
        val restrucciones = filters.filterIsInstance<RecipeFilter.Restriction>().map { it.label }

        // Cancels the previous load so an older, slower request cannot overwrite results from the
        // newest filter set.
        loadJob?.cancel()

        loadJob =
                viewModelScope.launch(
                        Dispatchers.IO,
                        block = MealSuggestionsLoader(
                                this,
                                dailyRecord,
                                user,
                                farmacias,
                                caracteristicas,
                                sabores,
                                presentacionesSpecie,
                                restrucciones,
                                currentRecipes,
                                sharedPreferencesDraleto,
                                forceRefresh,
                                loadMore,
                        ),
                )
    }
    fun loadRegularItems(
            viewModel: PlanViewModel,
            calendarViewModel: CalendarViewModel?,
            regularItem: List<RegularItemBookmark?>,
            selectedDates: List<String>,
            clickedFoods: List<Any?>?,
            isPremium: Boolean,
            databaseLanguage: String,
            country: String,
            user: User?,
    ) {

        // This launch and the one below run independently on different scopes, with no ordering
        // between them.
        viewModelScope.launch(
                Dispatchers.IO,
                block = LoadRegularItemsLambda(
                        this,
                        regularItem,
                        user,
                        databaseLanguage,
                        country,
                        selectedDates,
                        viewModel,
                        clickedFoods,
                        null,
                ),
        )


        // Calendar flows refresh through the calendar view model; if that view model is null, only
        // the launch above runs.
        if (viewModel.isFromCalendar) {
            if (calendarViewModel != null) {
                calendarViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = MealPlanRefreshTask(
                                calendarViewModel,
                                clickedFoods,
                                regularItem,
                                selectedDates,
                                isPremium,
                        ),
                )
            }
        } else {
            viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = InsertRechangeLambda(
                            regularItem,
                            selectedDates,
                            clickedFoods,
                            isPremium,
                            viewModel,
                    ),
            )
        }
    }

    fun addSelectedItems(value: List<String>, fromPremium: Boolean) {

        val updated = mutableStateListOf<String>()
        updated.addAll(value)
        // distinct keeps the first occurrence in order, so ["a","b","a"] becomes ["a","b"].
        selectedItemIds.value = updated.distinct().toMutableStateList()
        if (fromPremium) {

            // This is only ever set to true here and is never reset by this method.
            hasLoadedUser.value = true
        }


        viewModelScope.launch(Dispatchers.IO, block = SelectLambda(this, null))
    }
    fun removeSelectedItems(items: List<Any>) {
        val updated = selectedFoodsList.value.toMutableStateList()
        updated.removeIf { it in items }
        selectedFoodsList.value = updated.distinct().toMutableStateList()
        // Records the removed items so observers can react to what was taken out.
        pendingMealChange.value = items
    }

    fun appendSelectedFoods(foods: List<Any>) {
        val current = selectedFoodsList.value.toMutableStateList()
        current.addAll(foods)
        selectedFoodsList.value = current.distinct().toMutableStateList()
    }

    fun addFilter(filter: RecipeFilter) {
        // A new set is assigned instead of mutating in place, because StateFlow emits only when
        // the value is not equal to the old one. Adding a filter that is already present yields an
        // equal set, so nothing is emitted.
        val updated = activeFilters.value.toMutableSet()
        updated.add(filter)
        activeFilters.value = updated.toSet()
    }

    fun removeFilter(filter: RecipeFilter) {
        val updated = activeFilters.value.toMutableSet()
        updated.remove(filter)
        activeFilters.value = updated.toSet()
    }

    fun setCalorieRange(value: ClosedFloatingPointRange<Float>) {
        calorieRange.value = value
    }

    /** Takes the calorie range the slider moved to (its bounds as numbers). */
    fun updateCaloriesRange(range: ClosedFloatingPointRange<*>) {
        setCalorieRange((range.start as Number).toFloat()..(range.endInclusive as Number).toFloat())
    }

    fun updateUserState(
            currentUser: User?,
            useNewSuggestions: Boolean?,
            planOnly: Boolean,
    ) {
        if (planOnly) isSyncing.value = true
        this.useNewSuggestions.value = useNewSuggestions

        if (this.useNewSuggestions.value == true) isSearchingMeal.value
    }

    fun updateItemCount() {
        val sliderValue = sliderProgressFlow.value
        val calorieRange = this.calorieRange.value

        val plannerFilter = useNewSuggestions.value
        val selectedItems = activeFilters.value
        val plannerFilterOn = isPlannerFilterOn.value

        val targetMealSuggestion = selectedMeal.value
        // The bound is rounded to a whole number. When the meal or its range is missing, it falls
        // back to 0f, so any stored range then counts as changed.
        val targetRangeCalorieMinMealSuggestion =
                targetMealSuggestion?.targetRangeCaloriesMealSuggestions?.first?.toDouble()?.roundToInt()?.toFloat()
                        ?: 0f

        val targetRangeCalorieMaxMealSuggestion =
                selectedMeal.value?.targetRangeCaloriesMealSuggestions?.second
                        ?.toDouble()
                        ?.roundToInt()
                        ?.toFloat()
                        ?: 0f
        // 45f is the slider's initial value, and moving away from it counts only while new
        // suggestions are on.
        val sliderTransformed = sliderValue != 45f && plannerFilter == true
        val calorieRangeTransformed = calorieRange?.let {
            it.start.roundToInt() != targetRangeCalorieMinMealSuggestion.roundToInt() ||
                    it.endInclusive.roundToInt() != targetRangeCalorieMaxMealSuggestion.roundToInt()
        } == true

        val itemIdsTransformed =
                if (selectedItems.isEmpty() || plannerFilter != true) 0 else selectedItems.size
        val itemSelectedIdsTransformed =
                if (plannerFilterOn) {
                    // With the planner filter on, the user's saved per-meal selection is compared
                    // with the current one after sorting both. Any difference adds one; with the
                    // filter off, this always adds one.
                    val plannerFiltersInitialItems = when (selectedMeal.value) {
                        is Breakfast -> currentUser.value?.selectedPlannerFoodsBreakfast?.sortedBy { it }?.filterNotNull().orEmpty()
                        is MidMorning ->  currentUser.value?.selectedPlannerFoodsMidMorning?.sortedBy { it }?.filterNotNull().orEmpty()
                        is Lunch -> currentUser.value?.selectedPlannerFoodsLunch?.sortedBy { it }?.filterNotNull().orEmpty()
                        is MidAfternoon -> currentUser.value?.selectedPlannerFoodsMidAfternoon?.sortedBy { it }?.filterNotNull().orEmpty()
                        is Dinner -> currentUser.value?.selectedPlannerFoodsDinner?.sortedBy { it }?.filterNotNull().orEmpty()
                        else -> emptyList()
                    }
                    if (plannerFiltersInitialItems != selectedItemIds.value.sortedBy { it }.filterNotNull()) {
                        true
                    } else {
                        selectedItemIds.value.isEmpty()
                        false
                    }
                } else {
                    true
                }



        // Maps the suggestion switch to 0 when on and 1 when off, so it can be compared with the
        // diet's stored planner value. A mismatch adds one.
        val plannerFilterTransformed =
                if (plannerFilter == true) 0 else 1

        val dietPlannerSuggestion = currentUser.value?.diet?.getPlannerSuggestionValueWithoutBothSelection()


        val anyFoodsToShow = (dietPlannerSuggestion == plannerFilterTransformed)
        // Boolean.compareTo(false) yields 1 for true and 0 for false. For example: slider moved
        // (1) + range changed (1) + two filters (2) + selection differs (1) + planner mismatch (1)
        // = 6.
        totalCount.value =   sliderTransformed.compareTo(false) +
                calorieRangeTransformed.compareTo(false) +
                itemIdsTransformed +
                itemSelectedIdsTransformed.compareTo(false)
                        +anyFoodsToShow.not().compareTo(false)
    }

    fun buildItemList(): ArrayList<Any> {

        println("numberFilterPOsitive ${positiveFilterCount.value} ")
        val allFoods = mutableListOf<PlannerFood>()

        // Recomputes totalCount before positiveFilterCount is read.
        updateItemCount()
        val hasActiveFilters = positiveFilterCount.value
        val hasCurrentSuggestion = useNewSuggestions.value == true

        val idsSelectFoods: List<String> =
                if (isPlannerFilterOn.value)
                        // With the planner filter off, every planner food's id is used. A food
                        // with a null firestoreId throws here.
                        selectedItemIds.value
                else plannerFoodList.map { it.firestoreId!! }

        val items: ArrayList<Any> =
                if (hasCurrentSuggestion) {

                    val selectedFoodsAssociatedIds =
                            PlannerFoodsAssociatedIds
                                    .fetchAllFoodAssoaciatedIdsWithSelectedFoods(idsSelectFoods)
                    val nonEssentialsIds =
                            PlannerFoodsAssociatedIds.getNonEssensialsIds()

                    ArrayList(selectedFoodsList.value)

                } else {
                    ArrayList(selectedFoodsList.value)
                }

        val bookmarksForMeal =
                RegularItemBookmark.fetchRegularItemsSorted(
                        selectedPlanLive.value,
                        items,
                )

        // When unique ids repeat, the first bookmark in sorted order is kept.
        val uniqueBookmarks =
                bookmarksForMeal.distinctBy { it.uniqueId }




        val sharedList: ArrayList<Any> = uniqueBookmarks.toArrayList()

        if (sharedList.isNotEmpty()) {
            // Drops planner foods whose amountFamily is empty. Recipes, and items that are neither
            // type, are always kept.
            sharedList.removeIf {
                it !is Recipe &&
                        (it as? PlannerFood)?.amountFamily?.isEmpty() == true
            }

            // The footer is added only to a non-empty list and is always the last item, so an
            // empty result stays empty.
            sharedList.add(FooterSpace())
        }

        return sharedList
    }

    /**
     * Loads the food suggestions (meals built from planner foods, SyroNexRepository.suggestFoods) that
     * fit the selected meal of [dailyRecord] and the sheet's filters.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadPlannerFoods(dailyRecord: DailyRecord): Response<List<Meal>> =
        LoadPlannerItemsSuspendLambda(this, dailyRecord)(Unit) as Response<List<Meal>>

    /** Logs the suggestions shown for ingredients only ([items]). */
    suspend fun trackTodoTodayEvent(items: List<*>) {
        TrackIngredientsEventSuspendLambda(this, items)(Unit)
    }

    fun clearNullRechanges() {

        val updated = rechanges.value?.toMutableStateList()
        updated?.removeIf { it.mealId == selectedMeal.value?.id }
        rechanges.value = updated
    }

    fun loadSelectedFoods(foods: ArrayList<PlannerFood>, callback: FoodsCallback?) {
        viewModelScope.launch(
                Dispatchers.IO,
                block = LoadSelectedFoodsCoroutine(this, foods, callback),
        )
    }

    fun saveBookmark(
            bookmarkItem: RegularItemBookmark?,
            dailyRecord: DailyRecord,
    ) {
        viewModelScope.launch(
                Dispatchers.IO,
                block = SaveBookmarkLambda(
                        this,
                        bookmarkItem,
                        dailyRecord,
                        null,
                ),
        )
    }

    /** Puts [bookmarks] in the saved replacements list (a bookmark button's save). */
    fun saveBookmarks(bookmarks: List<RegularItemBookmark>) = appendSelectedFoods(bookmarks)

    /** Takes the saved replacements with the unique ids of [bookmarks] out of the list. */
    fun removeBookmarks(bookmarks: List<RegularItemBookmark>) {
        val ids = bookmarks.map { it.uniqueId }
        removeSelectedItems(selectedFoodsList.value.filter { it is RegularItemBookmark && it.uniqueId in ids })
    }

    /** Stores a saved replacement for [dailyRecord]'s day ([saveBookmark]). */
    fun registerSavedRechange(bookmark: RegularItemBookmark, dailyRecord: DailyRecord) = saveBookmark(bookmark, dailyRecord)

    /** Deletes the stored saved replacement [documentId] ([removeDocument]). */
    fun deleteSavedRechange(documentId: String) = removeDocument(documentId)

    fun removeDocument(documentId: String) {


        // No dispatcher is passed, so this runs on the scope's default dispatcher rather than IO.
        viewModelScope.launch(
                block = RemoveLambda(this, documentId, null),
        )
    }

    fun searchMeal(mealId: Int) {
        val message = "MEAL ID TO SEARCH $mealId"
        println(message)

        viewModelScope.launch(
                Dispatchers.IO,
                block = CalendarDatesLoader(this, mealId),
        )
    }

    /** A null [newIds] (MealSuggestionsLoader passes only the response) keeps the meal's stored allowed ids. */
    fun upsertRechange(mealId: Int, newIds: List<String>?, response: MealSuggestionResponse?) {
        val ids = newIds ?: rechanges.value?.firstOrNull { it.mealId == mealId }?.allowedIds ?: emptyList()
        val list = rechanges.value
        val existing = list?.firstOrNull { it.mealId == mealId }

        // A meal with no entry gets a new one appended at the end of the list.
        if (existing == null) {

            val newItem =
                    RechangeData(
                            mealId = mealId,
                            mealSuggestionResponse = response,
                            allowedIds = ids,
                    )

            val newList =
                    (rechanges.value?.toArrayList() ?: ArrayList()).apply {
                        add(newItem)
                    }

           rechanges.value = newList.toSnapshotStateList()
        } else {

            // Only allowedIds changes; the stored suggestion response and other fields are kept
            // from the existing entry.
            val updatedItem =
                    existing.copy(


                            allowedIds = ids,
                    )

            val newList =
                    (rechanges.value?.toArrayList() ?: ArrayList()).apply {
                        // Removing and re-adding moves the updated entry to the end of the list.
                        remove(existing)
                        add(updatedItem)
                    }

            // Assigns a fresh snapshot list so collectors receive a new value instead of an
            // in-place mutation.
            this.rechanges.value = newList.toSnapshotStateList()
        }
    }


    /**
     * Replaces the entry in place, so its position is kept. Nothing happens if the list is null or
     * has no entry for that meal.
     */
    fun replaceRechange(rechangeData: RechangeData) {
        val currentList = rechanges.value ?: return
        val index = currentList.indexOfFirst { it.mealId == rechangeData.mealId }

        if (index != -1) {
            val newList = (rechanges.value?.toArrayList() ?: emptyList()).toMutableList()
            newList[index] = rechangeData
            rechanges.value = newList.toSnapshotStateList()
        }
    }

    fun setPlannerMode(active: Boolean) {
        isFilterActive.value  =active
    }

    fun setRecipeMode(active: Boolean)
    {isRecipeMode.value = active}

    override fun onCleared() {
        super.onCleared()

        println("RechangeViewModel onCleared")

    }


    fun setSelectedPlan(plan: SortOption?) {
        selectedPlan.value = plan
    }

    /** The height of the menu's bottom bar (px) that the sheet's pagers keep clear of. */
    val bottomBarHeight = MutableStateFlow(0)

    /** The recipes tab is shown (else the ingredients tab): [isRecipeMode] under the sheet's name. */
    val isRecipesSelected: MutableStateFlow<Boolean> get() = isRecipeMode

    /** A search is shown instead of the suggestions: [isSearchActive] under the sheet's name. */
    val isSearchMode: MutableStateFlow<Boolean> get() = isSearchActive

    /** The suggestions' first page and the next pages ([recipeSearchResult]); null once shown. */
    val mealSuggestions: MutableStateFlow<MealSuggestionResponse?> get() = mealSuggestion
    val moreMealSuggestions: MutableStateFlow<MealSuggestionResponse?> get() = recipeSearchResult

    /** The meal's photo to show on top of the sheet; null once shown. */
    val mealImageBitmap = MutableStateFlow<Bitmap?>(null)

    /** One-shot events of the sheet (null once handled): empty the list, close, search again. */
    val resetListEvent = MutableStateFlow<Boolean?>(null)
    val dismissEvent = MutableStateFlow<Boolean?>(null)
    val rechangeSearchEvent = MutableStateFlow<Boolean?>(null)

    /** Reopen the log-item sheet for the meal (null once handled). */
    val relaunchEvent = MutableStateFlow<Boolean?>(null)

    /** The filters changed: suggestions are loaded again from the first page. */
    val filtersChangedEvent = MutableStateFlow(false)

    /** A category filter is chosen. */
    val isCategorySelected = MutableStateFlow(false)

    /** Recipes are being loaded (the sheet shows its loader). */
    val loadingRecipesFlow = MutableStateFlow(false)

    fun setLoadingRecipes(loading: Boolean) {
        isLoadingRecipes = loading
        loadingRecipesFlow.value = loading
    }

    /** The items to show, in the chosen sort ([buildItemList]). */
    fun selectedItems(): ArrayList<Any> = buildItemList()

    /** A new search or filter starts again from the first page. */
    fun resetPagination() {
        currentPage.value = 0
        loadedCount.value = 0
        canLoadMoreRecipes.value = true
    }

    /** The recipe suggestions for the sheet's meal ([loadRecipes]: cached ones are reused). */
    fun getRecipesRecommended(dailyRecord: DailyRecord, user: User, preferences: AppPreferences) =
        loadRecipes(dailyRecord, user, preferences)

    /**
     * The planner foods for the selected meal (collectRechangeFoods): cached ones are reused, a tab
     * that the user chose ([isManualTab]) loads them afresh.
     */
    fun getFoodsRecommended(isManualTab: Boolean, dailyRecord: DailyRecord): LiveData<FoodRechangeResponse> =
        liveData { collectRechangeFoods(this@RechangeViewModel, isManualTab, dailyRecord) }

    /** Saves [user]'s preferences (the meal-suggestion filters among them) to their account. */
    fun syncUserPreferences(user: User) {
        val preferences = user.preferences ?: return
        viewModelScope.launch(Dispatchers.IO) { bookmarkRepository.remoteRepository.savePreferences(preferences) }
    }

    /** The number of filters set (the sheet's filter badge): [totalCount]. */
    val recipeList: MutableStateFlow<Int> get() = totalCount

    /** The flows the sheet's collectors read by position (RechangeCollector's cases 0, 6-12). */
    val screenState: MutableStateFlow<Int> get() = bottomBarHeight
    val dataFlow: MutableStateFlow<Bitmap?> get() = mealImageBitmap
    val firstFlow: MutableStateFlow<Boolean?> get() = dismissEvent
    val secondFlow: MutableStateFlow<Boolean?> get() = relaunchEvent
    val thirdFlow: MutableStateFlow<Boolean> get() = filtersChangedEvent
    val fourthFlow: MutableStateFlow<Boolean?> get() = rechangeSearchEvent
    val fifthFlow: MutableStateFlow<Boolean> get() = loadingRecipesFlow
    val sixthFlow: MutableStateFlow<Boolean> get() = isLoadingBookmarks

    // Members the recipe detail, rechange food and plan-observer screens read (members18 list).

    /**
     * The saved replacements (RecipeDetailFragment's bookmark toggle reads the recipes among them):
     * [selectedFoodsList], which FetchBookmarksLambda fills and [saveBookmarks]/[removeBookmarks] change.
     */
    val bookmarks: MutableStateFlow<SnapshotStateList<Any>> get() = selectedFoodsList

    /** RecipeDetailFragment's save of a recipe bookmark: [saveBookmarks] of [bookmark]. */
    fun addRecipeToBookmark(bookmark: RecipesBookmark) = saveBookmarks(listOf(bookmark))

    /** RecipeDetailFragment's unsave of a recipe bookmark: [removeBookmarks] of [bookmark]. */
    fun deleteBookmarkRecipeFromDatabase(bookmark: RecipesBookmark) = removeBookmarks(listOf(bookmark))

    /** The recipe the detail screen opens next (RecipeDetailFragment): its recipe becomes [recipeDetail]. */
    fun setRecipeSelected(recipeRechange: RecipeRechange) {
        recipeDetail.value = recipeRechange.recipe
    }

    /** Set to false by RecipeDetailFragment when it goes on to the meal plan editor; nothing else reads it yet. */
    var left: Boolean = true

    /**
     * The planner foods have arrived (PlanObserver passes false): [isLoadingPlanner], which the
     * rechange sheet turns on for premium users when it opens.
     */
    fun setLoading(loading: Boolean) {
        isLoadingPlanner.value = loading
    }

    /**
     * Whether the sheet's day has a plan: PlanObserver shows the pager when it is false. Guess:
     * nothing in the tree sets it yet, so it stays false and the pager is shown.
     */
    val hasPlan = MutableStateFlow<Boolean?>(false)

    /**
     * The value the rechange food screen's insert animation observes ([searchResults]); the screen
     * clears it when the animation ends so that it does not play again.
     */
    val _insertObserver: MutableLiveData<List<Recipe>?> get() = searchResults

    /**
     * The days the rechange calendar marks (CalendarDayContent), as day keys: the
     * [calendarDates] that CalendarDatesLoader posts. Guess: the marked days are those dates.
     */
    val rechangedDays: LiveData<List<String>> = calendarDates.mapLiveData { dates -> dates.map { it.toDayKey() } }

    /** Asks RechangeFoodFragment to show its push-notification dialog (it collects each request). */
    val requestPushNotification = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Whether the calorie slider covers the whole range (MealFiltersKt shows the meal's top
     * target as "max+" when it is false). Guess: nothing sets it yet; null shows the slider's own end.
     */
    val slideAll = MutableStateFlow<Boolean?>(null)

    /** The meal type the rechange sheet opened for ([setCount]), as DatabaseViewModel keeps its selectedMealTypeId. */
    val selectedMealTypeId = MutableStateFlow<Int?>(null)

    /** RechangeBottomSheet passes the opened meal's type id, as PlanItemClickHandler does to DatabaseViewModel.setCount. */
    fun setCount(mealTypeId: Int?) {
        selectedMealTypeId.value = mealTypeId
    }
    /**
     * Stores the food suggestions loaded for [mealId] ([RechangeData.mealSuggestionsFoods]) and the
     * page reached, as [upsertRechange] does for the recipe suggestions; other fields are kept.
     */
    fun upsertRechange(mealId: Int, foods: List<Meal>, pagePosition: Int?) {
        val list = ArrayList<RechangeData>(rechanges.value ?: emptyList())
        val index = list.indexOfFirst { it.mealId == mealId }
        if (index == -1) {
            list.add(RechangeData(mealId = mealId, mealSuggestionsFoods = foods, pagePosition = pagePosition))
        } else {
            list[index] = list[index].copy(mealSuggestionsFoods = foods, pagePosition = pagePosition)
        }
        rechanges.value = list.toSnapshotStateList()
    }

    /** The suggestions show recipes (true) or simple foods: the bookmark screens' name for [isRecipeMode]. */
    val isRecipeTab: MutableStateFlow<Boolean> get() = isRecipeMode

    /** The calorie range set from the filter's range fields (CaseDispatchCallback: a FloatBounds). */
    fun setRange(range: ClosedFloatingPointRange<Float>) = setCalorieRange(range)

    /** The log sheet's floating navigator position (SheetActionHandler action 1), as the menu's navigatorValue holds it. */
    val navigatorState = MutableStateFlow(0.0)

    /**
     * Guess: the saved items ([bookmarkedItems]) under the name the food screen clears once it has
     * shown an item's bookmarked state.
     */
    val bookmarkUpdated: MutableStateFlow<MutableList<RegularItemBookmark>?> get() = bookmarkedItems

    /** Whether the picked suggestion's foods were added (MealSuggestionsBottomSheet toasts and closes, then resets it to null). */
    val successfullyLoadedFoodConfirmation = MutableStateFlow<Boolean?>(null)

    /** The error messages the meal summary header shows. Guess: a list of texts, empty when there is none. */
    val errorMessages = MutableStateFlow<List<String>>(emptyList())

    /** The progress of the suggestions request that MealSuggestionBottomSheet logs on its first load. Guess: the response, null until one arrives. */
    val suggestionProgressState = MutableStateFlow<Response<*>?>(null)

    /** The sheet opens on [dailyRecord]: stores it in [dayRecord], which the saved-rechange dialog reads. */
    fun initMealPlanner(dailyRecord: DailyRecord) {
        dayRecord.value = dailyRecord
    }

    /** The rechange waiting to be applied, cleared when a new user is applied. Guess: a [RechangeData]. */
    val pendingRechange = MutableLiveData<RechangeData?>(null)

    /**
     * The plan's meal a suggested recipe is opened for (ActionDispatcher2 passes it to the recipe sheet as
     * its origin meal). Guess: the meal being rechanged, [selectedMeal].
     */
    val planFood: MutableStateFlow<Meal?> get() = selectedMeal

    /**
     * The calorie slider was released on [range] within [limits] (MealFilters): stores the range and
     * marks it changed, as the slider's moves do (caloriesRangeChanged). Guess: [debounce] only paces the
     * slider's own updates, so nothing here reads it.
     */
    fun onCaloriesRangeSelected(
        range: ClosedFloatingPointRange<Float>,
        @Suppress("UNUSED_PARAMETER") limits: ClosedFloatingPointRange<Float>,
        @Suppress("UNUSED_PARAMETER") debounce: Any?
    ) {
        setCalorieRange(range)
        caloriesRangeChanged.value = true
    }

    /**
     * The day the rechange screens add a meal to (RechangeFoodFragment's add check). Guess: the day of the
     * record the sheet was opened on ([dayRecord]), null until one is set.
     */
    val dateGeneral: StateFlow<Date?> = dayRecord.map { it?.realRegistrationDate }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The day RecipeDetailFragment filters the plans by on a reload: the current value of [dateGeneral]. */
    val selectedDate: Date? get() = dateGeneral.value

    /** RechangeSavedDialog's refresh signal (SortResultCollector mode 0 empties the list, then resets it): [resetListEvent]. */
    val refreshEvent: MutableStateFlow<Boolean?> get() = resetListEvent

    // The suggestion filters under the names the planner reset (ComposeActionRunner) sets them by, as
    // RechangeBottomSheet fills them from the meal's stored filter preferences.

    /** The recipe filters chosen: [activeFilters]. */
    val selectedFilters: MutableStateFlow<Set<RecipeFilter>> get() = activeFilters

    /** The cooking time slider (minutes, 45 by default): [sliderProgressFlow]. */
    val maxCookingTime: MutableStateFlow<Float> get() = sliderProgressFlow

    /** The suggestions' sort (null: none). Guess: the one sort state, [selectedPlan]. */
    val selectedSort: MutableStateFlow<SortOption?> get() = selectedPlan

    /** The meal's calorie range: [calorieRange]. */
    val caloriesRange: MutableStateFlow<ClosedFloatingPointRange<Float>?> get() = calorieRange

    /** The ids of the planner foods the suggestions are filtered by: [selectedItemIds]. */
    val selectedPlannerFoods: MutableStateFlow<SnapshotStateList<String>> get() = selectedItemIds

    /** Every page of suggestions is loaded: the reverse of [canLoadMoreRecipes]. */
    var hasLoadedAll: Boolean
        get() = canLoadMoreRecipes.value == false
        set(value) { canLoadMoreRecipes.value = !value }

    /** A filter differs from the meal's defaults (the planner reset clears it). */
    val isFilterApplied = MutableStateFlow(false)

    /** The suggestions list is shown (true by default): [showSuggestions]. */
    val showRecipes: MutableStateFlow<Boolean> get() = showSuggestions

    /** Asks the suggestion sheet to load its recipes again (ComposeActionRunner sets it). Guess: a one-shot signal. */
    val regenerateRecipes = MutableStateFlow(false)

    /** Only bookmarked suggestions are listed (the planner reset turns it off). */
    val showOnlyFavorites = MutableStateFlow(false)

    /** The suggestions hold recipes only (the diet's planner suggestion value is 0), no single foods. */
    val onlyRecipes = MutableStateFlow(false)

    /** The suggestions loaded so far; the planner reset empties it so that loading starts again from the first page. */
    var loadedSuggestions: ArrayList<Any> = ArrayList()

    /** The filter panel is open (the planner reset closes it). */
    val isFiltersExpanded = MutableStateFlow(false)

    /** The meal's default filters are in use (the planner reset sets it back to true). */
    val useDefaultFilters = MutableStateFlow(true)

    /**
     * Loads the suggestions again from the first page, for the day [dayRecord] and the user [currentUser],
     * after the planner reset changed the filters. Guess: [resetPagination], then a forced [loadRecipes] that
     * reuses no cached page; with no day or user loaded nothing is loaded.
     */
    fun refreshSuggestions() {
        val dailyRecord = dayRecord.value ?: return
        val user = currentUser.value ?: return
        resetPagination()
        loadRecipes(dailyRecord, user, AppPreferences(appContext), loadMore = false, forceRefresh = true)
    }

    /** The AI models MealSuggestionsBottomSheet's picker offers. Guess: their names, empty until some are added. */
    val optionsAnalyzerModel = mutableStateListOf<String>()

    /** The AI model picked in MealSuggestionsBottomSheet ([updateUserAIModel] sets it). Guess: its name, null until one is picked. */
    var selectedAnalyzerModel by mutableStateOf<String?>(null)
        private set

    /** The user picked [model] in the suggestions sheet's picker. Guess: it becomes [selectedAnalyzerModel]. */
    fun updateUserAIModel(model: String) {
        selectedAnalyzerModel = model
    }

    /** Read by SaveSuggestionFiltersJob before it logs the filter analytics. Guess: a flag, off until set. */
    val analyticsFlag = MutableStateFlow(false)

    /** Asks the suggestion screen to show the suggestions preview ([openSuggestionsPreview] emits each request). */
    val openSuggestionsPreviewEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The meal summary header was tapped (MealFiltersKt). Guess: a request on [openSuggestionsPreviewEvent], as [requestPushNotification] is one. */
    fun openSuggestionsPreview() {
        openSuggestionsPreviewEvent.tryEmit(Unit)
    }

    /** RecipeDetailFragment filters the plans again by [selectedDate] whenever this turns true. Guess: a flag, false until set. */
    val reload = MutableStateFlow(false)

    /** The product names RecipeDetailFragment hands on before opening the recipe's alternatives. Guess: a list of texts, empty until set. */
    var alternativesHolderProductsName: ArrayList<String> = ArrayList()

    /**
     * Guess: the plans of the day [date] are the meals of the loaded day record ([dayRecord]) when it is that day;
     * they go to [mealsForDay] (null when another day is loaded), and the [reload] signal is cleared.
     */
    fun filterMealPlansByDay(date: Date) {
        mealsForDay.value = dayRecord.value
            ?.takeIf { it.realRegistrationDate.toDayKey() == date.toDayKey() }
            ?.fetchAvailableMeals()
        reload.value = false
    }
}
