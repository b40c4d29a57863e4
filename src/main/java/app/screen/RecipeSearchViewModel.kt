package app.screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsHolder
import app.mediacodec.PreferencesHolder
import app.dailyrecord.validation.RemotePreferencesSaver
import app.fuzzy.FuzzySearch
import app.meal.SortOption
import app.meal2.ItemListLoader
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.keywords.KeywordUseCase
import app.usecases.AddRecipeUseCase
import app.usecases.FoodUseCase
import app.usecases.MealItemUseCase
import app.usecases.SearchCountUseCase
import app.referral.ReferralRewardsUseCase
import app.rechange.FilterRepository
import xi.RecipeFilterUseCase
import xi.RecipeSearchHelper
import xi.UserFoodLoader
import app.diet.sync.PlannerFoodsUpdater
import app.diet.sync.RecipePlannerUseCase
import app.weights.WeightsHistoricalLoader
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RecipeFilterRemoteRequest
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FavoritesSearchRequestRecipeTab
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FavoritesSearchResponseRecipeTab
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeTagsForRecycler
import javax.inject.Inject
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RecipeSearchViewModel @Inject constructor(val searchHistoryStorage: SearchCountUseCase, val dataSource: ItemListLoader, val filterRepository: FilterRepository, val tagRepository: ReferralRewardsUseCase, val mealRepository: AddRecipeUseCase, val userPreferences: UserFoodLoader, val analyticsTracker: AnalyticsTracker, val remoteRecipeRepository: FoodUseCase, weightsHistoricalLoader: WeightsHistoricalLoader, remotePreferencesSaver: RemotePreferencesSaver, val favoritesRepository: RecipeFilterUseCase, val networkHelper: RecipePlannerUseCase, val sessionManager: PlannerFoodsUpdater, val configProvider: AnalyticsHolder, val recipeDataMapper: KeywordUseCase, val historyStorage: SearchCountUseCase, val recipeCacheStore: MealItemUseCase, preferencesHolder: PreferencesHolder, val favoriteRecipesStore: SessionStore, val planRepository: RecipeSearchHelper) : BaseViewModel() {
    var isFavoritesOnly: Boolean = false
    var isSearchActive: Boolean = false
    var currentFilterData: FilterData? = null
    var currentRemoteRequest: RecipeFilterRemoteRequest? = null
    var userPlanSettings: FuzzySearch<Recipe>? = null
    var pageIndex: Int = 0
    var hasMoreResults: Boolean = false
    var isFilterApplied: Boolean = false
    var isLoadingRecipes = false

    val selectedRecipeSource: MutableLiveData<Any?> = MutableLiveData<Any?>(null)
    val selectedRecipe: LiveData<Any?> get() = selectedRecipeSource
    val pendingRecipeSource: MutableLiveData<Any?> = MutableLiveData<Any?>(null)
    val pendingRecipe: LiveData<Any?> get() = pendingRecipeSource

    val selectedFilterItems: MutableList<Any?> = mutableListOf<Any?>()
    val selectedPlannerItems: MutableList<Any?> = mutableListOf<Any?>()

    var pendingFavoritesResponse: FavoritesSearchResponseRecipeTab? = null
    val favoritesState: MutableStateFlow<FavoritesSearchResponseRecipeTab> = MutableStateFlow<FavoritesSearchResponseRecipeTab>(FavoritesSearchResponseRecipeTab())
    val favoritesFlow: MutableStateFlow<FavoritesSearchResponseRecipeTab> get() = favoritesState
    val recipesState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val recipeListState: MutableLiveData<List<Any?>?> = MutableLiveData<List<Any?>?>(emptyList<Any?>())
    val searchQueryFlow: MutableStateFlow<FavoritesSearchRequestRecipeTab?> = MutableStateFlow<FavoritesSearchRequestRecipeTab?>(null)
    val tagFilterState: MutableLiveData<Pair<SortOption?, Boolean>?> = MutableLiveData<Pair<SortOption?, Boolean>?>()
    /**
     * These selection states start at -1 rather than null, so observers get a value right away.
     */
    val sortOrderState: MutableLiveData<Int?> = MutableLiveData<Int?>(-1)
    val filterModeState: MutableLiveData<Int?> = MutableLiveData<Int?>(-1)
    val selectedPageState: MutableLiveData<Int?> = MutableLiveData<Int?>(-1)
    val selectedTabState: MutableLiveData<Int?> = MutableLiveData<Int?>(-1)
    val sortOrder: LiveData<Int?> get() = sortOrderState
    val filterMode: LiveData<Int?> get() = filterModeState
    val selectedPage: LiveData<Int?> get() = selectedPageState
    val selectedTab: LiveData<Int?> get() = selectedTabState

    var tagsBackup: ArrayList<RecipeTagsForRecycler>? = null
    var tags: ArrayList<RecipeTagsForRecycler>? = null
    var originalRecipes: ArrayList<Recipe>? = null
    var headerText: SortOption? = null
    var selectedHeader: SortOption? = null
    var sortOption: SortOption? = null
    var otherSortOption: SortOption? = null
    var response: FavoritesSearchResponseRecipeTab? = null

    /** The names the recipes tab reads these states by. */
    var filterData: FilterData?
        get() = currentFilterData
        set(value) { currentFilterData = value }
    /** The For You list's filter (ClickHandler puts the recommended one back through it). */
    var filterDataForYou: FilterData?
        get() = currentFilterData
        set(value) { currentFilterData = value }
    val sortSelected: LiveData<Pair<SortOption?, Boolean>?> get() = tagFilterState
    val favoritesSearchResponse: MutableStateFlow<FavoritesSearchResponseRecipeTab> get() = favoritesState

    fun setSortOption(sort: SortOption?, priority: Boolean) = setTagFilter(sort, priority)

    /** The favourites and the user's own recipes as the recipes tab last showed them. */
    var favoriteRecipes: ArrayList<Recipe> = ArrayList()
    var myRecipes: ArrayList<Recipe> = ArrayList()

    /** Each list narrowed by its category filter (filterRecipesByTags); null while no filter applies. */
    val filteredFavorites: MutableLiveData<List<Recipe>?> = MutableLiveData<List<Recipe>?>(null)
    val filteredMyRecipes: MutableLiveData<List<Recipe>?> = MutableLiveData<List<Recipe>?>(null)

    /** Per list: its filter, and whether its sort and its category filter are on; the reset buttons clear them. */
    var favoritesFilter: FilterData? = null
    var myRecipesFilter: FilterData? = null
    var isFavoritesSortActive: Boolean = false
    var isMyRecipesSortActive: Boolean = false
    var isFavoritesCategoryActive: Boolean = false
    var isMyRecipesCategoryActive: Boolean = false

    /** The sort that each mode (For You, favourites, my recipes, search) shows again when it is opened. */
    var forYouSort: SortOption? = null
    var favoritesSort: SortOption? = null
    var myRecipesSort: SortOption? = null
    var searchSort: SortOption? = null

    /**
     * The names RecipesFragmentObserver's sort case uses for the sorts above: the For You tag
     * selection, the favourites (primary) and my recipes (secondary) sorts, and the search one.
     */
    var primaryTagSelection: SortOption?
        get() = forYouSort
        set(value) { forYouSort = value }
    var primaryTagFilter: SortOption?
        get() = favoritesSort
        set(value) { favoritesSort = value }
    var secondaryTagFilter: SortOption?
        get() = myRecipesSort
        set(value) { myRecipesSort = value }
    var secondaryTagSelection: SortOption?
        get() = searchSort
        set(value) { searchSort = value }
    /** Whether each list's category filter is on (the observer marks its categories button). */
    val isPrimaryOptionSelected: Boolean get() = isFavoritesCategoryActive
    val isSecondaryOptionSelected: Boolean get() = isMyRecipesCategoryActive

    fun setFavorites(recipes: List<Recipe>) {
        favoriteRecipes = ArrayList(recipes)
    }

    fun setMyRecipes(recipes: List<Recipe>) {
        myRecipes = ArrayList(recipes)
    }

    /** A null filter clears the filtered list, so the whole list shows again. */
    fun applyFavoritesFilter(data: FilterData?) {
        filteredFavorites.value = data?.let { filterRecipesByTags(favoriteRecipes, it) }
    }

    fun applyMyRecipesFilter(data: FilterData?) {
        filteredMyRecipes.value = data?.let { filterRecipesByTags(myRecipes, it) }
    }

    init {
        // Loading starts as soon as the ViewModel is created, before any observer attaches.
        viewModelScope.launch { initialLoad(this) }
    }

    /**
     * Each call builds a new LiveData, so every observer gets its own load run.
     */
    fun loadRecipesLiveData(resetPagination: Boolean): LiveData<Any?> = liveData(coroutineContext) { loadRecipesBlock(this, resetPagination) }

    fun applyFilter(data: FilterData) {
        // Filter work runs on the IO dispatcher and is cancelled together with the ViewModel.
        viewModelScope.launch(Dispatchers.IO) { applyFilterCoroutine(this, data) }
    }

    fun saveFilterData(data: FilterData) {
        viewModelScope.launch(Dispatchers.IO) { saveFilterCoroutine(this, data) }
    }

    fun updateUser(user: User) {
        viewModelScope.launch(Dispatchers.IO) { updateUserCoroutine(this, user) }
    }

    fun requestFilteredRecipes(recipeFilterRemoteRequest: RecipeFilterRemoteRequest) {
        viewModelScope.launch(Dispatchers.IO) { requestFilteredRecipesCoroutine(this, recipeFilterRemoteRequest) }
    }

    /**
     * Each call returns a new LiveData, so the block runs again for every new observer.
     */
    fun getRecipesLiveData(): LiveData<Any?> = liveData(coroutineContext) { observeRecipesCoroutine(this) }

    fun getSearchHistory(): ArrayList<String> {
        val historyValue = (recipeDataMapper.holder.appPreferences as AppPreferences).prefs.getString("HISTORY_RECIPE_SECTION_SEARCH", "")
        // A missing preference falls back to the default before splitting, so this never splits
        // null.
        val history = ArrayList((historyValue ?: "").split(","))
        // Sorting puts the history in alphabetical order, so the order in which searches were
        // saved is lost.
        history.sortWith(naturalOrder())
        return history
    }

    val historyLiveData: MutableLiveData<ArrayList<Any?>> = MutableLiveData<ArrayList<Any?>>(ArrayList<Any?>())

    /**
     * The fallback list is not stored in historyLiveData, so adding to it does not change the
     * LiveData.
     */
    fun getHistoryList(): List<Any?> = historyLiveData.value ?: mutableListOf<Any?>()

    fun setSelectedItems(list: List<Any?>) {
        // The list is cleared before copying, so passing selectedFilterItems itself would leave it
        // empty.
        selectedFilterItems.clear()
        selectedFilterItems.addAll(list)
    }

    fun setTagFilter(tag: SortOption?, priority: Boolean) {
        // Setting value must happen on the main thread, because this uses setValue and not
        // postValue.
        tagFilterState.value = Pair(tag, priority)
    }

    fun setSelectedPlannerItems(items: List<Any?>) {
        // The list is cleared before copying, so passing selectedPlannerItems itself would leave
        // it empty.
        selectedPlannerItems.clear()
        selectedPlannerItems.addAll(items)
    }

    fun saveSearchHistory(history: ArrayList<String>) {
        historyStorage.save(history)
    }

    fun syncUser(user: User) {
        viewModelScope.launch(Dispatchers.IO) { syncUserCoroutine(this, user) }
    }

    /** The names the recipes tab (RecipesFragment) calls these states and loads by. */
    @Suppress("UNCHECKED_CAST")
    val recipes: LiveData<List<Any>?> get() = recipesState as LiveData<List<Any>?>
    /** The request of the last filtered search, which RecipeFilterFetch stores. */
    val lastFilterRequest: RecipeFilterRemoteRequest? get() = currentRemoteRequest

    fun fetchRecipes(request: RecipeFilterRemoteRequest) = requestFilteredRecipes(request)

    /** The recommended filter the recipes tab builds once (FilterData.buildFilterRecomended); the filter sheet reads it too. */
    var recommendedFilterData: FilterData?
        get() = currentFilterData
        set(value) { currentFilterData = value }

    /** The index FavoritesSearchLambda searches the favourites and the user's recipes with. */
    var searchFilter: FuzzySearch<Recipe>?
        get() = userPlanSettings
        set(value) { userPlanSettings = value }

    /** Setting a request starts a search (DebouncedFavoritesSearch); its answer is favoritesSearchResponse. */
    val favoritesSearchRequest: MutableStateFlow<FavoritesSearchRequestRecipeTab?> get() = searchQueryFlow

    /** The last search answered for the favourites tab, and for the my-recipes tab. */
    var favoritesResponse: FavoritesSearchResponseRecipeTab?
        get() = response
        set(value) { response = value }
    val favoritesSearchResult: FavoritesSearchResponseRecipeTab? get() = favoritesResponse
    val myRecipesSearchResult: FavoritesSearchResponseRecipeTab? get() = pendingFavoritesResponse

    /** The synonym pairs the search indexes use (historyLiveData, filled by FavoritesSearchLambda). */
    fun getSearchCandidates(): List<Pair<String, String>> =
        historyLiveData.value.orEmpty().filterIsInstance<Pair<*, *>>().map { (word, synonym) -> word.toString() to synonym.toString() }

    fun searchRecipes(query: String): LiveData<Any?> =
        liveData(coroutineContext) { ObserveSearchResults(this@RecipeSearchViewModel, query).emitFrom(this) }

    /** The stored recipes (favourites and the user's own), as getRecipesLiveData streams them. */
    fun loadFavorites(): LiveData<Any?> = getRecipesLiveData()

    /** The planner foods as filter rows; a given user first updates the available planner foods. */
    fun loadPlannerFoodsWrapper(user: User?, filterSelected: Boolean): LiveData<List<PlannerFoodRecyclerItem>> =
        liveData(coroutineContext) { PlannerFoodsLoader(user, this@RecipeSearchViewModel, filterSelected).load(this) }

    fun fetchPlannerFoods(filterSelected: Boolean): LiveData<List<PlannerFoodRecyclerItem>> = loadPlannerFoodsWrapper(null, filterSelected)

    /** The store whose meal repository holds the user and the planner foods. */
    val plannerFoodsUseCase get() = recipeCacheStore

    fun loadInitialData() {
        viewModelScope.launch { LoadResponseIntoLiveData() }
    }

    /** Logs how a search session ended (action), with its query and the items it showed. */
    fun registerSearch(query: String, country: String, date: Date, action: String, premium: Boolean, databaseLanguage: String, items: List<Any>) =
        LogRecipeNotFound(this, query, country, date, action, premium, databaseLanguage, items.filterIsInstance<RegularItem>()).run()

    /** The favourites search answers each request that favoritesSearchRequest receives. */
    private fun initialLoad(scope: CoroutineScope) {
        scope.launch { DebouncedFavoritesSearch() }
    }

    private suspend fun requestFilteredRecipesCoroutine(scope: CoroutineScope, request: RecipeFilterRemoteRequest) =
        RecipeFilterFetch(this, request).run()

    private suspend fun observeRecipesCoroutine(scope: LiveDataScope<Any?>) = ObserveLiveData(this).emitFrom(scope)

    private suspend fun updateUserCoroutine(scope: CoroutineScope, user: User) = UpdateUser(this, user).run()

    /** The favourites' filter sheet (RecipeFilterSheet) applies its filter here; the answer is selectedPage. */
    private suspend fun applyFilterCoroutine(scope: CoroutineScope, data: FilterData) = FilterRecipesByNutritionCalories(data)

    /** The my-recipes filter sheet's filter; the answer is selectedTab. */
    private suspend fun saveFilterCoroutine(scope: CoroutineScope, data: FilterData) = FilterRecipesByCalories(data)

    private suspend fun syncUserCoroutine(scope: CoroutineScope, user: User) = UserDataLoader(this, user).load()

    companion object {
        // A map without any of the selected tags passes; otherwise one of the selected tags must be set to true.
        @JvmStatic
        fun matchesAnyTag(tagMap: HashMap<String, Boolean>, selectedTags: ArrayList<String>): Boolean {
            // Only the selected tags that appear in this map are counted. With {"a"=false,
            // "b"=true} and selected ["a"], "a" is present but false, so the result is false; with
            // selected ["c"] nothing matches, so the result is true.
            val filtered = tagMap.filterKeys { it in selectedTags }
            return if (filtered.isNotEmpty()) selectedTags.any { value -> if (value in tagMap) tagMap.get(value)!! else false } else true
        }

        @JvmStatic
        fun filterRecipesByTags(recipes: ArrayList<Recipe>, filterData: FilterData): ArrayList<Recipe> {
            val filtered = ArrayList<Recipe>()
            if (filterData.recipeTags.isNotEmpty()) {
                // Disabled tags are dropped. If none are enabled, every group passes and all
                // recipes are kept.
                val enabledTags = filterData.recipeTags.filter { it.isEnabled }
                val selectedNames = enabledTags.map { it.itemName }
                // A recipe is kept only if it passes all five tag groups. Each group is checked on
                // its own, so an unrelated group with none of the selected tags does not exclude
                // the recipe.
                val result = recipes.filter { recipe: Recipe ->
                    matchesAnyTag(recipe.recipeTags.hashMapMeals, selectedNames as ArrayList<String>)
                        && matchesAnyTag(recipe.recipeTags.hashAttributes, selectedNames as ArrayList<String>)
                        && matchesAnyTag(recipe.recipeTags.hashMapSpecials, selectedNames as ArrayList<String>)
                        && matchesAnyTag(recipe.recipeTags.hashMapPreferences, selectedNames as ArrayList<String>)
                        && matchesAnyTag(recipe.recipeTags.hashMapFlavors, selectedNames as ArrayList<String>)
                }
                filtered.addAll(result)
            } else {
                // With no tags at all, the recipes are copied into a new list, so the caller's
                // list is never returned.
                filtered.addAll(recipes)
            }
            return filtered
        }

    }

        // Falls back to the user's selected planner foods and stores them on the user when nothing is set yet.
        fun getPlannerFoodsToFilter(user: User): ArrayList<String> {
            // This writes the fallback onto the user, so later calls return the stored list even
            // if the planner foods change.
            if (user.selectedPlannerFoodToFilter.isEmpty()) {
                user.selectedPlannerFoodToFilter = ArrayList(user.selectedPlannerFoods)
            }
            return user.selectedPlannerFoodToFilter
        }

    /**
     * The planner food ids the favourites (primary) and my recipes (secondary) lists are narrowed
     * to; null while no such filter is set. RecipesFragmentObserver counts them (leaving out the
     * id "601") next to each list's title. Guess: ids as in the user's selectedPlannerFoods.
     */
    var primaryFilterIds: List<String>? = null
    var secondaryFilterIds: List<String>? = null

    /**
     * The pull-to-refresh reload of the recipes screen: the favourites load again as
     * [loadFavorites] gives them (RecipesDataObserver action 2 shows them in both lists).
     */
    fun refreshRecipes(): LiveData<Any?> = loadFavorites()
}
