package app.database.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.activity.ActivityTracker
import app.activity.DraletoBelderiaActivityManager
import app.progress.usecase.WidgetWeightSource
import app.progress.usecase.UpdateUserUseCase
import app.sync3.AuthRepository
import app.billing.BillingManager
import app.network.ConnectivityMonitor
import app.meal.AppConfig
import app.connectivity.ConnectivityChecker
import createfood.CreateFoodUiState
import recipe.RecipeAction
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dates.DateProvider
import app.favorites.FavoritesRepository
import app.favorites.FavoritesSyncManager
import app.obvabex.ActivityTransitionOptions
import app.food.details.FoodDetailsUiState
import app.usecase.FoodNutrientsMigrationUseCase
import app.repositories.RepositoryUseCase
import app.goals.DailyGoalsCalculator
import app.recipes.RecipeImageUploader
import app.keywords.KeywordUseCase
import app.listeners.RecipeSaveListener
import app.format.GlobalLoadingManager
import app.format.ToastController
import app.loading.LoadingScope
import app.localdata.LocalFoodSource
import app.analytics2.NotificationOpenLogger
import app.analytics2.AnalyticsHolder
import app.analytics2.AiRecipeLogger
import app.analytics2.AddRecipeEvent
import app.mealplan.MealPlanGenerator
import app.sync3.MealRepository as MealPlanRepository
import app.mealplan.MealPlanSyncer
import app.mealplan.MealPlanUpdater
import app.mealplan.MealPlanUseCase
import app.meals.MealSelection
import app.media.MediaManager
import app.migrations.AppPreferences
import app.navigation.DatabaseEvent
import app.navigation.IdleDatabaseEvent
import app.measurement.MeasurementConfig
import app.auth.AuthEventsFactory
import app.network.ImageApi
import app.auth.RecordStateHolder
import app.network.SearchApi
import app.network.TranslationApi
import app.category.FoodCategoryParser
import dailyrecord.usecase.DailyRecordListSaver as NutritionCalculator
import app.planner.PlannerRepository
import app.premium.PremiumManager
import belderia.UpdatePictureUrlInShareCollectionUseCase
import belderia.BelderiaState
import belderia.IdleState
import imaging.BitmapUtils
import app.subcategory.FoodSubcategoryParser
import app.recipe.editor.CreateRecipeUiState
import app.recipe.editor.CreateRecipeUiStateMapper
import app.recipeimport.RecipeImageScanner
import app.recipeimport.RecipeImportRepository
import app.recipeimport.RecipeImportUseCase
import app.recipeimport.RecipeLinkParser
import app.remote.RemoteConfigProvider
import usecase.ScanFrontPackageUseCase
import usecase.CreateFoodUseCase
import usecase.ScanNutritionLabelUseCase
import app.database.coroutines.RecipePhotoRepository as RecipeRepository
import app.scanner.BarcodeScanner
import app.obrilor.FoodDataRepository
import app.fuzzy.FuzzySearch
import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoritesSearchRequest
import app.settings.SettingsRepository
import app.lottie.ActivityMigrationLoadingBinding
import app.syronex.RecentMealsLoader as FoodSyncManager
import app.sync.RecipeSyncManager
import app.syronex.ZalreTecQuery
import app.sync3.UserRepository2
import app.sync3.SearchRepository
import app.sync3.RegularItemRepository
import app.meal2.SessionStore
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import app.sync3.FeedbackRepository
import app.sync3.AuthRepository2
import app.sync3.DraletoAnalyticsManager
import app.activation.RepetitiveItemSync
import app.usecases.AddRecipeUseCase
import app.usecases.DeleteFavoriteUseCase
import app.usecases.FavoritesUseCase
import app.usecases.FoodSearchUseCase
import app.usecases.FoodUseCase
import app.usecases.MealItemUseCase
import app.usecases.MealUseCase
import app.meal2.ItemListLoader
import app.usecases.SaveRecipeUseCase
import app.usecases.SearchCountUseCase
import app.backup.UserBackupRepository
import app.usecases.UpdateFavoriteUseCase
import app.meal2.DuplicateCheckUseCase
import app.meal2.UpdateMealItemUseCase
import app.notifications4.ListUtils
import app.utils.LinkSplitter
import app.weights.WeightsHistoricalLoader
import app.country.CountryRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoriteSearchResponse
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MealItemFavorites
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date
import android.view.View
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import kotlinx.coroutines.withContext
import java.util.Locale

class DatabaseViewModel(
    val repository: CreateFoodUseCase,
    val foodSyncManager: FoodSyncManager,
    val favoritesRepository: FavoritesRepository,
    val recipeSyncManager: RecipeSyncManager,
    val favoritesSyncManager: FavoritesSyncManager,
    val recipeRepository: RecipeRepository,
    val getFoodUseCase: FoodUseCase,
    val itemListLoader: ItemListLoader,
    val recipeImageUploader: RecipeImageUploader,
    val nutritionCalculator: NutritionCalculator,
    val updateSearchCountUseCase: SearchCountUseCase,
    remoteConfigProvider: RemoteConfigProvider,
    billingManager: BillingManager,
    dateProvider: DateProvider,
    authRepository: AuthRepository,
    val getSearchCountUseCase: SearchCountUseCase,
    val keywordUseCase: KeywordUseCase,
    val foodSearchUseCase: FoodSearchUseCase,
    val duplicateCheckUseCase: DuplicateCheckUseCase,
    foodApi: AuthEventsFactory,
    recipeApi: RecordStateHolder,
    val repetitiveItemSync: RepetitiveItemSync,
    val addRecipeUseCase: AddRecipeUseCase,
    remoteAppConfig: AppConfig,
    val deleteMealItemUseCase: MealItemUseCase,
    val plannerRepository: PlannerRepository,
    val recipeNutritionCalculator: NutritionCalculator,
    val userRecipeRepository: RecipeRepository,
    searchApi: SearchApi,
    autocompleteApi: SearchApi,
    barcodeApi: MeasurementConfig,
    translationApi: TranslationApi,
    val mealNutritionCalculator: NutritionCalculator,
    val zalreTecQuery: ZalreTecQuery,
    foodSearchApi: AuthEventsFactory,
    recipeImportRepository: RecipeImportRepository,
    val mealPlanRepository: MealPlanRepository,
    val storageManager: ActivityMigrationLoadingBinding,
    featureFlagsProvider: RemoteConfigProvider,
    imageApi: ImageApi,
    val getMealUseCase: MealUseCase,
    val firestoreManager: ActivityTransitionOptions,
    val updateMealItemUseCase: UpdateMealItemUseCase,
    val favoriteRecipeRepository: RecipeRepository,
    recipeLinkParser: RecipeLinkParser,
    val countryRepository: CountryRepository,
    val mealItemUseCase: MealItemUseCase,
    recipeSearchApi: RecordStateHolder,
    val mediaManager: MediaManager,
    val localFoodSource: LocalFoodSource,
    val analyticsHolder: AnalyticsHolder,
    val localCustomFoodSource: LocalFoodSource,
    val localRecentFoodSource: LocalFoodSource,
    val analyticsRepository: NotificationOpenLogger,
    val getFavoritesUseCase: FavoritesUseCase,
    val getSearchHistoryUseCase: UserBackupRepository,
    val scanNutritionLabelUseCase: ScanNutritionLabelUseCase,
    reviewManager: FirebaseCrashlytics,
    notificationScheduler: FoodCategoryParser,
    val foodSubcategoryParser: FoodSubcategoryParser,
    val appConfig: AppConfig,
    subscriptionManager: BillingManager,
    sessionRepository: AuthRepository,
    val searchFoodUseCase: FoodUseCase,
    val mealPlanSyncer: MealPlanSyncer,
    val favoriteRecipeSyncManager: RecipeSyncManager,
    val saveSearchHistoryUseCase: UserBackupRepository,
    val crashReporter: FirebaseCrashlytics,
    val favoriteFoodSyncManager: FavoritesSyncManager,
    mealPlanGenerator: MealPlanGenerator,
    val foodNutritionCalculator: NutritionCalculator,
    val analyticsHelper: AiRecipeLogger,
    val connectivityChecker: ConnectivityChecker,
    val scanFrontPackageUseCase: ScanFrontPackageUseCase,
    productApi: MeasurementConfig,
    val activityTracker: ActivityTracker,
    val addMealItemUseCase: MealItemUseCase,
    val mealPlanUseCase: MealPlanUseCase,
    val shareCollectionUseCase: UpdatePictureUrlInShareCollectionUseCase,
    val screenActivityTracker: ActivityTracker,
    val mealPlanUpdater: MealPlanUpdater,
    val premiumManager: PremiumManager,
    val deleteFavoriteUseCase: DeleteFavoriteUseCase,
    val updateFavoriteUseCase: UpdateFavoriteUseCase,
    val dumbKeywordUseCase: KeywordUseCase,
    val barcodeScanner: BarcodeScanner,
    val saveRecipeUseCase: SaveRecipeUseCase,
    val syncFavoriteUseCase: UpdateFavoriteUseCase,
    weightProgressRepository: UpdatePictureUrlInShareCollectionUseCase,
    val obriLor: FoodDataRepository,
    val recipeImageScanner: RecipeImageScanner,
    calendarProvider: DateProvider,
    val challengeRepository: ConnectivityMonitor,
    val recipeImportUseCase: RecipeImportUseCase,
    val analyticsManager: DraletoAnalyticsManager,
    val foodNutrientsMigrationUseCase: FoodNutrientsMigrationUseCase,
    val moveMealItemUseCase: MealItemUseCase,
    val globalLoadingManager: GlobalLoadingManager,
    val sharedPreferences: AppPreferences,
    val userRepository: UserRepository2,
    val draletoBelderiaActivityManager: DraletoBelderiaActivityManager,
    settingsRepository: SettingsRepository,
    val aiFoodRecognizer: WidgetWeightSource,
    val updateUserUseCase: UpdateUserUseCase,
    val waterRepository: WeightsHistoricalLoader,
    /** The food search's repository: brands by country (FetchMealItemsLambda) and a food's lookup (loadFoodCoroutine). */
    val searchRepository: SearchRepository,
    /** The regular items' repository, which RegularItemUpdateAction writes an edited regular item through. */
    val regularItemRepository: RegularItemRepository,
    val context: Context
) : BaseViewModel() {

    /** The snackbar messages the database tab's screens show (a save or log confirmation). */
    val toastController = ToastController(viewModelScope)

    var isBusy = false
    var isSearching = false
    var fuzzySearch: FuzzySearch<FavoriteMealItem>? = null
    var searchJob: Job? = null
    /** The barcode waiting for the photo screen; looked up when the scan is cancelled, then cleared. */
    val pendingBarcode = MutableStateFlow<String?>(null)

    var isFirstLoad = true
    var lastSearchQuery: String = ""
    /** The list that the database tab showed last (DatabaseFragment.stateFilterSearchChips); null until one is opened. */
    var defaultTabSelected: Boolean? = null
    var favoritesTabSelected: Boolean? = null
    var createdTabSelected: Boolean? = null
    /**
     * The search's scope as the database tab sets it: the general database or the user's own
     * items, verified foods only, and the search mode; in dialog form the tab searches verified
     * foods only. setFilterFlags copies them into the filter flags below.
     */
    var isGeneralSearch: Boolean = true
    var isUserRelated: Boolean = false
    var areVerifiedFoodsOnly: Boolean = false
    var searchMode: String = ""
    var excludeBlocked: Boolean = false
    var isAddTrackerModality: Boolean = false
    var isLogItemsModality: Boolean = false
    val searchItems = ArrayList<MealItem>()
    var searchCount = 5
    var pageCount = 5
    /** How many of the recent favorites and of the recent meals the "show more" lists show (5 more a tap). */
    var recentMealItemsLimit = 5
    var recentMealsLimit = 5
    val favorites = ArrayList<MealItemFavorites>()
    val categoryItems = mutableListOf<MealItemFavorites>()
    val countryItems = mutableListOf<MealItemFavorites>()
    val favoriteMealItems = MutableLiveData<ArrayList<FavoriteMealItem>>()
    val loadingState = MutableLiveData(false)
    /** Names of the ingredients the user edited in the recipe sheet. */
    val editedFoodNames = HashMap<String, Boolean>()

    /** The screen that opened the photo meal scan sheet ("" when none named it), for its analytics. */
    var fragmentSource: String = ""

    /** How the scanned recipe was made (the scan sheet's upload source). */
    var recipeSource: String = ""

    /** The text typed in the coach's text-to-food box, sent with a scan result added there. */
    val tallariaInputText = MutableStateFlow<String?>(null)

    /** A recipe event waiting for the scan sheet; cleared once handled. */
    val pendingRecipeEvent = MutableStateFlow<Boolean?>(null)
    val favoriteSaved = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    val keywordItems = MutableStateFlow<List<Any>>(emptyList())
    val keywordItemsState: StateFlow<List<Any>> = keywordItems
    val isDeleting = MutableLiveData(false)
    val isTranslating = MutableLiveData(false)
    val searchBarcodeItem = MutableLiveData<Any?>(null)
    val categoryMealItems = MutableLiveData<Any?>()
    val searchFoods = MutableStateFlow(SnapshotStateList<Any>())
    val searchRecipes = MutableStateFlow(SnapshotStateList<Any>())
    val searchMeals = MutableStateFlow(SnapshotStateList<Any>())
    val searchFlow = MutableStateFlow(false)

    init {
        MutableLiveData<Any?>()
    }

    val countriesMealItems = MutableLiveData<Any?>()
    val searchNameItems = MutableLiveData<Any?>()
    val selectedMealItem = MutableLiveData<Any?>()
    val selectedMeal = MutableLiveData<Any?>()
    val selectedFoodPair = MutableLiveData(Pair<Any?, Any?>(null, null))
    val selectedRecipePair = MutableLiveData(Pair<Any?, Any?>(null, null))
    val selectedMealPair = MutableLiveData(Pair<Any?, Any?>(null, null))
    val translatedItem = MutableLiveData<Any?>()
    val searchQuery = MutableLiveData("")
    val selectedPosition = MutableLiveData(0)
    val showSuggestions = MutableLiveData(true)
    val isFilterApplied = MutableLiveData(false)
    val isBottomSheetVisible = MutableStateFlow<Boolean?>(null)
    val mealItemPlannerResponse = MutableLiveData<ResponseMealItemPlanner?>(null)
    val isNetworkAvailable = MutableStateFlow<Boolean?>(true)
    val isPremiumDialogVisible = MutableStateFlow<Boolean?>(null)
    val selectedFood = MutableStateFlow<Any?>(null)
    val selectedRecipe = MutableStateFlow<Any?>(null)
    val scannedBarcode = MutableStateFlow<Any?>(null)
    val nutritionLabel = MutableStateFlow<Any?>(null)
    val createdFood = MutableStateFlow<Any?>(null)
    val createdRecipe = MutableStateFlow<Any?>(null)
    val editedFood = MutableStateFlow<Any?>(null)
    val editedRecipe = MutableStateFlow<Any?>(null)
    val deletedItem = MutableStateFlow<Any?>(null)
    val translatedFood = MutableStateFlow<Any?>(null)
    val selectedMealSelection = MutableStateFlow<MealSelection?>(null)
    val plannedMeal = MutableStateFlow<Any?>(null)
    val isSearchEnabled = MutableStateFlow(true)
    val aiRecognitionResult = MutableStateFlow<Any?>(null)
    val aiRecipeResult = MutableStateFlow<Any?>(null)
    val importedRecipe = MutableStateFlow<Any?>(null)
    val recipeLink = MutableStateFlow<String?>(null)
    val suggestedItems = MutableStateFlow<List<Any>>(emptyList())
    val isImportDialogVisible = MutableStateFlow<Boolean?>(null)
    val selectedServing = MutableStateFlow<Int?>(null)
    val selectedCategory = MutableStateFlow<Any?>(null)
    val selectedCountry = MutableStateFlow<Any?>(null)
    val scanResult = MutableStateFlow<Any?>(null)
    val favoriteSearchResponse = MutableStateFlow(FavoriteSearchResponse())
    val recentItemsLiveData = MutableLiveData<List<MealItem>>(ArrayList())
    val favoritesLoading = MutableLiveData(true)
    val isFavoritesLoading: LiveData<Boolean> = favoritesLoading

    init {
        MutableStateFlow(0)
        MutableStateFlow(0)
    }

    val searchQueryState = MutableStateFlow("")

    init {
        MutableStateFlow<Any?>(null)
    }

    val favoriteSearchResponseState: StateFlow<FavoriteSearchResponse> = favoriteSearchResponse
    val searchHistoryLiveData = LinkedHashMap<String, Any>()
    val isLinkValid = MutableStateFlow<Boolean?>(null)
    val linkPreview = MutableStateFlow<Any?>(null)

    init {
        MutableStateFlow<Any?>(null)
    }

    val recipeImageUri = MutableStateFlow<Any?>(null)
    val recipeImportError = MutableStateFlow<Any?>(null)

    init {
        MutableStateFlow<Any?>(null)
    }

    var searchHistoryItems: ArrayList<String> = ArrayList()
    var searchLanguage: String = ""
    val isRecipeSaving = MutableStateFlow(false)
    val isRecipeSavingState: StateFlow<Boolean> = isRecipeSaving

    init {
        MutableStateFlow<Any?>(null)
    }

    val savedRecipe = MutableStateFlow<Any?>(null)
    val isRecipeSaved = MutableStateFlow(false)
    val recipeError = MutableStateFlow<Any?>(null)
    val databaseEvent = MutableStateFlow<DatabaseEvent>(IdleDatabaseEvent)
    val foodDetailsState = MutableStateFlow(FoodDetailsUiState())
    val uiState = MutableStateFlow(CreateRecipeUiState())
    val loadingScope = LoadingScope(viewModelScope)

    init {
        // Property initializers and init blocks run in declaration order. The properties declared
        // below this launch are assigned only after the initial load has been started on IO.
        viewModelScope.launch(Dispatchers.IO, block = InitialLoadBlock(this))
    }

    val isImporting = MutableStateFlow(false)
    val importResult = MutableStateFlow<Any?>(null)
    var importSource: String = ""

    // Replaces any favorite that matches this food, then appends it with the current time, so a
    // food is listed once and ends up last.
    fun addFoodToFavoriteItems(food: Food) {
        val data = favoriteMealItems
        // A null list counts as empty, so the first favorite starts a fresh list.
        val items: List<FavoriteMealItem> = data.value ?: emptyList()
        val remaining = ArrayList<FavoriteMealItem>()
        for (favorite in items) {
            val favoriteFood = favorite.mealItem as? Food
            var isSame = false
            if (favoriteFood != null) {
                // Catalog foods match on objectId and name together, so two foods sharing an
                // objectId but with different names stay separate entries.
                if (!food.isCreatedByUser && !food.isGeneratedByAI) {
                    isSame = "${food.objectId}_${food.name}" == "${favoriteFood.objectId}_${favoriteFood.name}"
                } else {
                    // User-created and AI foods match on firestoreId when they have one. An AI
                    // food without one falls back to matching by name. A user-created food without
                    // one matches nothing and is simply appended.
                    val firestoreId = food.firestoreId
                    if (!firestoreId.isNullOrEmpty()) {
                        isSame = food.firestoreId == favoriteFood.firestoreId
                    } else if (food.isGeneratedByAI) {
                        isSame = food.name == favoriteFood.name
                    }
                }
            }
            if (!isSame) {
                remaining.add(favorite)
            }
        }
        val updated = remaining.toMutableList()
        updated.add(FavoriteMealItem(food, Date(), null))
        // postValue applies later on the main thread. Reading favoriteMealItems right after this
        // call, or calling these methods twice in a row, can still see the old list.
        data.postValue(ArrayList(updated))
    }

    // Same replace-then-append rule as for foods, except catalog recipes match on objectId alone,
    // without the name.
    fun addRecipeToFavoriteItems(recipe: Recipe) {
        val data = favoriteMealItems
        val items: List<FavoriteMealItem> = data.value ?: emptyList()
        val remaining = ArrayList<FavoriteMealItem>()
        for (favorite in items) {
            val favoriteRecipe = favorite.mealItem as? Recipe
            var isSame = false
            if (favoriteRecipe != null) {
                if (!recipe.isCreatedByUser && !recipe.isGeneratedByAI) {
                    isSame = recipe.objectId == favoriteRecipe.objectId
                } else {
                    val firestoreId = recipe.firestoreId
                    if (!firestoreId.isNullOrEmpty()) {
                        isSame = recipe.firestoreId == favoriteRecipe.firestoreId
                    } else if (recipe.isGeneratedByAI) {
                        isSame = recipe.name == favoriteRecipe.name
                    }
                }
            }
            if (!isSame) {
                remaining.add(favorite)
            }
        }
        val updated = remaining.toMutableList()
        updated.add(FavoriteMealItem(recipe, Date(), null))
        data.postValue(ArrayList(updated))
    }

    // Runs on the scope's default dispatcher, not IO, unlike most loaders here.
    fun fetchBarcodeItem(flag: Boolean, barcode: String) {
        viewModelScope.launch(block = FetchBarcodeBlock(this, flag, barcode))
    }

    fun onRecipeCreatedFromLink(user: User, recipe: Recipe, url: String) {
        val analyticsManager = this.analyticsManager
        try {
            // The link is spread over up to five analytics parameters
            val links = LinkSplitter.split(DraletoAnalyticsManager.extractUrl(url))
            val bundle = Bundle()
            bundle.putString("link1", links.getOrNull(0) ?: "")
            bundle.putString("link2", links.getOrNull(1) ?: "")
            bundle.putString("link3", links.getOrNull(2) ?: "")
            bundle.putString("link4", links.getOrNull(3) ?: "")
            bundle.putString("link5", links.getOrNull(4) ?: "")
            Log.d("LogEvent", " ======= createRecipeFromLinkSuccess $bundle ==========")
            analyticsManager.analytics().logEvent(bundle, "createRecipeFromLinkSuccess")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val foods = recipe.foods
        // Sorts the recipe's own food list in place by name, so the caller's recipe object sees
        // the new order too.
        foods.sortWith(compareBy { it.name })
        // The custom serving text is computed from a one-serving copy, so it describes a single
        // serving whatever servingsPerRecipe the recipe had.
        recipe.servingsCustom = recipe.copy(selectedNumberOfServingsRaw = "1", servingsPerRecipe = 1)
            .servingsCalculated(user.databaseLanguage)
        val singleServingRecipe = recipe.copy(selectedNumberOfServingsRaw = "1", servingsPerRecipe = 1)
        val state = uiState.value
        val name = recipe.name
        val label = recipe.fetchNutritionLabelCalculated(ListUtils.toArrayList(recipe.foods))
        val pictureUrl = recipe.pictureUrl
        val uri = if (pictureUrl != null) Uri.parse(pictureUrl) else null
        val recipeFoods = recipe.foods
        // The main portion is also taken from the one-serving copy.
        val portion = singleServingRecipe.generateNumberForMainPortion(user.isImperialMassVolume)
        val cookingSteps = recipe.cookingSteps
        val servingsPerRecipe = recipe.servingsPerRecipe
        setUiState(
            state.copy(
                hasError = false,
                imageUri = uri,
                name = name,
                servings = (if (servingsPerRecipe < 1) 1 else servingsPerRecipe).toString(),
                preparationTime = recipe.preparationTime.toString(),
                portion = portion,
                nutritionLabel = label,
                recipeTags = CreateRecipeUiStateMapper.recipeTags(recipe),
                foods = recipeFoods,
                cookingSteps = cookingSteps,
                recipe = recipe
            )
        )
    }

    // Removes every favorite that matches this food, using the same identity rules as
    // addFoodToFavoriteItems. Nothing is appended.
    fun removeFoodFromFavoriteItems(food: Food) {
        val data = favoriteMealItems
        val items: List<FavoriteMealItem> = data.value ?: emptyList()
        val remaining = ArrayList<FavoriteMealItem>()
        for (favorite in items) {
            val favoriteFood = favorite.mealItem as? Food
            var isSame = false
            if (favoriteFood != null) {
                if (!food.isCreatedByUser && !food.isGeneratedByAI) {
                    isSame = "${food.objectId}_${food.name}" == "${favoriteFood.objectId}_${favoriteFood.name}"
                } else {
                    val firestoreId = food.firestoreId
                    if (!firestoreId.isNullOrEmpty()) {
                        isSame = food.firestoreId == favoriteFood.firestoreId
                    } else if (food.isGeneratedByAI) {
                        isSame = food.name == favoriteFood.name
                    }
                }
            }
            if (!isSame) {
                remaining.add(favorite)
            }
        }
        data.postValue(ArrayList(remaining))
    }

    // Removes every favorite that matches this recipe, using the same identity rules as
    // addRecipeToFavoriteItems.
    fun removeRecipeFromFavoriteItems(recipe: Recipe) {
        val data = favoriteMealItems
        val items: List<FavoriteMealItem> = data.value ?: emptyList()
        val remaining = ArrayList<FavoriteMealItem>()
        for (favorite in items) {
            val favoriteRecipe = favorite.mealItem as? Recipe
            var isSame = false
            if (favoriteRecipe != null) {
                if (!recipe.isCreatedByUser && !recipe.isGeneratedByAI) {
                    isSame = recipe.objectId == favoriteRecipe.objectId
                } else {
                    val firestoreId = recipe.firestoreId
                    if (!firestoreId.isNullOrEmpty()) {
                        isSame = recipe.firestoreId == favoriteRecipe.firestoreId
                    } else if (recipe.isGeneratedByAI) {
                        isSame = recipe.name == favoriteRecipe.name
                    }
                }
            }
            if (!isSame) {
                remaining.add(favorite)
            }
        }
        data.postValue(ArrayList(remaining))
    }

    fun setFoodDetailsCount(count: Int) {
        setUiState(uiState.value.copy(isCountVisible = true, count = count))
    }

    fun showLinkErrorMessage() {
        setUiState(uiState.value.copy(isMessageVisible = true, messageRes = 2132083667))
    }

    fun deleteMealItem(
        mealItem: MealItem,
        meal: Meal,
        isRecipeItem: Boolean,
        confirmation: Boolean = false,
        source: String? = null
    ): LiveData<Any?> = liveData(
        coroutineContext,
        block = DeleteMealItemLiveDataBlock(this, mealItem, meal, isRecipeItem, false, source, confirmation)
    )

    /** Finds the stored favorite entry of the favorite item with the same name as [mealItem]. */
    fun findFavoriteForMealItem(mealItem: MealItem): MealItemFavorites? {
        // The first step matches only on type plus name. Two favorites with equal names resolve to
        // whichever comes first in the list.
        val item = favoriteMealItems.value?.firstOrNull { favorite ->
            val favoriteItem = favorite.mealItem
            if (favoriteItem is Food && mealItem is Food) {
                favoriteItem.name == mealItem.name
            } else if (favoriteItem is Recipe && mealItem is Recipe) {
                favoriteItem.name == mealItem.name
            } else {
                false
            }
        }
        val foundItem = item?.mealItem
        if (foundItem is Food) {
            val objectId = foundItem.objectId
            // A null firestoreId is compared as "", so it only finds stored entries whose
            // firestoreId is the empty string.
            val firestoreId = foundItem.firestoreId ?: ""
            // Items without an objectId are looked up by firestoreId; otherwise objectId alone
            // decides.
            if (objectId.isEmpty()) {
                return favorites.firstOrNull { it.firestoreId == firestoreId }
            }
            return favorites.firstOrNull { it.objectId == objectId }
        }
        if (foundItem is Recipe) {
            val objectId = foundItem.objectId
            val firestoreId = foundItem.firestoreId ?: ""
            if (objectId.isEmpty()) {
                return favorites.firstOrNull { it.firestoreId == firestoreId }
            }
            return favorites.firstOrNull { it.objectId == objectId }
        }
        return null
    }

    // Drops the stored entry whose objectId and firestoreId both match. The fallback remove by a
    // freshly built value runs only when no such entry exists.
    fun removeFavorite(objectId: String, documentId: String, allowPublic: Boolean?, notify: Boolean) {
        val favorite = MealItemFavorites(objectId, documentId, allowPublic)
        val list = favorites
        val existing = list.firstOrNull { it.objectId == objectId && documentId == it.firestoreId }
        if (existing == null || list.removeAt(list.indexOf(existing)) == null) {
            list.remove(favorite)
        }
        // setFavoriteSaved posts asynchronously, so observers see true on a later main-thread
        // pass.
        if (notify) {
            setFavoriteSaved(true)
        }
    }

    fun setQuery(messageRes: Int, query: String) {
        setUiState(
            uiState.value.copy(
                isFromLink = false,
                isLoading = true,
                hasError = false,
                isCountVisible = false,
                isMessageVisible = true,
                messageRes = messageRes,
                query = query,
                queryLink = lookupUrl(query)
            )
        )
    }

    fun fetchRecentItems() {
        viewModelScope.launch(Dispatchers.Main, block = LoadDailyRecordsLambda(this))
    }

    fun fetchCountryItems(language: String?, query: String?, country: String?) {
        viewModelScope.launch(Dispatchers.IO, block = ViewModelCallLambda(this, language, query, country))
    }

    fun saveRecipe(recipe: Recipe, listener: RecipeSaveListener?) {
        viewModelScope.launch(Dispatchers.IO, block = RecipeSaveCoroutine(this, recipe, listener))
    }

    fun loadFoodDetails(isLoggedIn: Boolean, food: Food, brand: Boolean, callback: (Food) -> Unit) {
        // loadFoodDetails and loadRecipeNutrition share searchJob. Starting either one cancels the
        // other's pending load, so only the latest request delivers its callback.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(
            Dispatchers.IO,
            block = LoadFoodBlock(isLoggedIn, food, this, brand, callback)
        )
    }

    fun loadRecipeNutrition(
        isLoggedIn: Boolean = false,
        recipe: Recipe,
        bitmap: Bitmap? = null,
        isPremium: Boolean? = null,
        brand: Boolean,
        callback: (Recipe) -> Unit = {}
    ) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(
            Dispatchers.IO,
            block = LoadRecipeBlock(isLoggedIn, isPremium, recipe, this, bitmap, brand, callback)
        )
    }

    fun lookupBarcode(barcode: String) {
        viewModelScope.launch(Dispatchers.IO, block = BarcodeLookupAction(this, barcode))
    }

    fun setFoodDetailsState(value: FoodDetailsUiState) {
        foodDetailsState.update { value }
    }

    fun setUiState(value: CreateRecipeUiState) {
        uiState.update { value }
    }

    /**
     * The plan's "save meal" (PlanFragmentAction, MealSaveResult.from): the recipe creation state built from
     * the meal, set as [setUiState] sets it (the incompatible-elements alert's accept path calls that directly).
     */
    fun saveMeal(state: CreateRecipeUiState) = setUiState(state)

    fun setSelectedServing(value: Int?) {
        selectedServing.value = value
    }

    fun translateBarcode(barcode: String, sourceCountry: String, targetCountry: String) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = TranslateBarcodeBlock(this, barcode, sourceCountry, targetCountry)
        )
    }

    fun setFilterApplied(value: Boolean) {
        isFilterApplied.value = value
    }

    fun setBottomSheetVisible(value: Boolean) {
        isBottomSheetVisible.value = value
    }

    fun setPremiumDialogVisible(value: Boolean?) {
        isPremiumDialogVisible.value = value
    }

    fun setSearchQuery(value: String) {
        searchQuery.value = value
    }

    fun setFavoriteSaved(value: Boolean) {
        favoriteSaved.postValue(value)
    }

    fun setRecipeSaving(value: Boolean) {
        isRecipeSaving.value = value
    }

    fun setShowSuggestions(value: Boolean) {
        showSuggestions.value = value
    }

    fun setMealItemPlannerResponse(planner: ResponseMealItemPlanner?) {
        mealItemPlannerResponse.value = planner
    }

    /** [setMealItemPlannerResponse] for callers off the main thread. */
    fun postMealItemResponse(planner: ResponseMealItemPlanner?) {
        mealItemPlannerResponse.postValue(planner)
    }

    /** Shows or hides the loading state (the recipe sheet sets it while the planner refreshes after an insert). */
    fun setLoading(value: Boolean) {
        loadingState.value = value
    }

    /** The create-food sheet's state: its scans, dialogs, loading and the food it created. */
    val createFoodState = MutableStateFlow(CreateFoodUiState())

    fun setCreateFoodState(state: CreateFoodUiState) {
        createFoodState.value = state
    }

    /** Whether the plan editor may save; an open upload or camera sheet turns it off until it closes. */
    val isSaveEnabled = MutableLiveData(true)

    fun setSaveEnabled(value: Boolean) {
        isSaveEnabled.value = value
    }

    /** The food or recipe whose repetitive days the calendar edits or deletes. */
    val selectedRegularItem = MutableStateFlow<RegularItem?>(null)

    /** Ids of the recipes unlocked for the day (the recipe sheet shows how many of the 3 are left). */
    val unlockedRecipeIds = MutableStateFlow<List<String>>(emptyList())

    /** The recipe requests already sent; a new one is sent only while there are fewer than 3. */
    val requestsList = MutableStateFlow<List<Any>>(emptyList())

    /** Set once the created servings were shown, so the food screen does not show them again. */
    val isServingsCreatedShown = MutableLiveData(false)

    /** A non-null value asks the open recipe sheet to reload its recipe. */
    val refreshRecipeEvent = MutableStateFlow<Any?>(null)

    /** A non-null value dismisses the open recipe sheet; the sheet clears it. */
    val dismissEvent = MutableStateFlow<Any?>(null)

    /** A non-null value closes the recipe sheet after a repetitive item changed; the sheet clears it. */
    val repetitiveItemEvent = MutableStateFlow<Any?>(null)

    /** Raised when the search/edit flow is done (the Tallaria results screen closes on it). */
    fun setSearchFlag(value: Boolean) {
        searchFlow.value = value
    }

    /** The foods the Tallaria results converted for the recipe being edited; filled before the flag is raised. */
    val convertedFoods = ArrayList<Food>()

    fun convertItemsToFoods(items: List<RegularItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            ConvertItemsToFoodsCoroutine(this@DatabaseViewModel, ArrayList(items)).convert()
        }
    }

    fun saveFlagAndText(flag: Boolean, user: User, text: String?) {
        viewModelScope.launch(Dispatchers.IO, block = SaveFlagAndTextBlock(this, text, flag, user))
    }

    fun setSelectedPosition(value: Int) {
        selectedPosition.value = value
    }

    fun setImportDialogVisible(value: Boolean?) {
        isImportDialogVisible.value = value
    }

    fun setMealSelection(value: MealSelection?) {
        selectedMealSelection.value = value
    }

    /** Updates the allowPublic flag of a stored favorite, or stores it if it is not there yet */
    fun setAllowPublic(objectId: String, firestoreId: String, allowPublic: Boolean?) {
        val favorite = MealItemFavorites(objectId, firestoreId, allowPublic)
        val list = favorites
        var isNew = true
        for (item in list) {
            // Every entry matching both ids is updated, not only the first. A new entry is added
            // only when none matched.
            if (objectId == item.objectId && firestoreId == item.firestoreId) {
                item.allowPublic = allowPublic
                isNew = false
            }
        }
        if (isNew) {
            list.add(favorite)
        }
    }

    fun setDatabaseEvent(event: DatabaseEvent) {
        databaseEvent.value = event
    }

    /** Stores the search history with the first entry moved to the front without duplicates. */
    fun saveSearchHistory(history: ArrayList<String>) {
        val dataSource = saveSearchHistoryUseCase.repository
        // Blank entries are dropped before anything else, so a blank first entry is never moved to
        // the front.
        history.removeAll { it.isBlank() }
        val first = history.firstOrNull()
        // Only the first entry is de-duplicated. For example, ["b","a","","b","a"] becomes
        // ["b","a","a"] and is stored as "b,a,a".
        if (first != null && history.isNotEmpty()) {
            history.removeAt(0)
            history.removeAll { it == first }
            history.add(0, first)
        }
        val value = if (history.isNotEmpty()) {
            // Entries are trimmed and joined with commas. An entry that itself contains a comma
            // comes back as several entries from getSearchHistory.
            history.joinToString(",") { it.trim() }
        } else {
            ""
        }
        val preferences = dataSource.preferences
        // apply() writes asynchronously, while the in-memory preferences update at once for later
        // reads.
        preferences.sharedPreferences.edit().putString("HISTORY_DATABASE_SECTION_SEARCH", value).apply()
    }

    fun setNetworkAvailable(value: Boolean?) {
        isNetworkAvailable.value = value
    }

    fun setRecipeLink(value: String?) {
        recipeLink.value = value
    }

    fun logRecentMealItem(recentMealItem: MealItem, isPremium: Boolean) {
        val analyticsManager = this.analyticsManager
        val logDataItem = Bundle()
        logDataItem.putBoolean("premium", isPremium)
        DraletoAnalyticsManager.putMealItemParams(logDataItem, recentMealItem)
        Log.d("LogEvent", "---------- addRecentMealItems $logDataItem -------------")
        analyticsManager.analytics().logEvent(logDataItem, "addRecentItem")
    }

    fun setLinkValid(value: Boolean?) {
        isLinkValid.value = value
    }

    fun logRecentMeals(fetchMealItems: ArrayList<MealItem>) {
        val analyticsManager = this.analyticsManager
        val logDataItem = Bundle()
        // Keys are numbered from 1 by position in the whole list, so items that are neither Recipe
        // nor Food leave gaps in the numbering.
        fetchMealItems.forEachIndexed { index, mealItem ->
            if (mealItem is Recipe) {
                logDataItem.putString("recipe${index + 1}", mealItem.recipeToLog())
            } else if (mealItem is Food) {
                logDataItem.putString("food${index + 1}", mealItem.foodToLog())
            }
        }
        Log.d("LogEvent", "---------- addRecentMeals $logDataItem-------------")
        analyticsManager.analytics().logEvent(logDataItem, "addRecentMeal")
    }

    fun addRecipe(
        quantity: Int,
        isFavorite: Boolean,
        name: String,
        recipe: Recipe,
        origin: String,
        source: String?,
        addMethod: String,
        databaseLanguage: String,
        country: String,
        position: Int?
    ) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = AddRecipeBlock(
                this, quantity, isFavorite, name, recipe, origin, source, addMethod, databaseLanguage, country,
                position
            )
        )
    }

    fun getMealItemWithBundle(mealItem: MealItem, meal: Meal, bundle: Bundle?): LiveData<Any?> =
        liveData(coroutineContext) { UpdateMealItemInMeal(this, mealItem, meal, bundle) }

    fun updateRecipeImage(uri: Uri, recipe: Recipe, isNew: Boolean, recipeUiState: RecipeUiState) {
        viewModelScope.launch(Dispatchers.IO) {
            app.database.coroutines.updateRecipeImage(this@DatabaseViewModel, uri, recipe, isNew, recipeUiState)
        }
    }

    /** Raised once an uploaded recipe picture is in the recipe's UI state. */
    val recipeImageUpdated = MutableLiveData<Boolean>()

    fun fetchListIntoFlow() {
        viewModelScope.launch(Dispatchers.Main) { fetchListIntoFlow(this@DatabaseViewModel) }
    }

    /** Update a repetitive item ***/
    fun updateRepetitiveItem(
        repetitiveRegularItem: RepetitiveRegularItem,
        datesToAdd: List<*>,
        datesToDelete: List<*>,
        onComplete: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            refreshRepetitiveItem(this@DatabaseViewModel, repetitiveRegularItem, datesToAdd.filterIsInstance<Date>(), datesToDelete.filterIsInstance<Date>(), onComplete)
        }
    }

    fun clearSearchResults() {
        setUiState(uiState.value.copy(isLoading = false, hasError = false, queryLink = ""))
    }

    fun buildUiState(user: User, record: DailyRecord?, origin: String, isFromLink: Boolean): CreateRecipeUiState? {
        // Without a daily record no state is built. importFromLink then does nothing at all.
        if (record == null) {
            return null
        }
        val companion = MacroPosition.Companion
        val macrosByCountry = companion.fetchMacroSortByCountryForMealItemName(context)
        var country = user.country
        // An empty user country falls back to "PE", both for the macro order and for the country
        // stored in the state.
        if (country.isEmpty()) {
            country = "PE"
        }
        val defaultMacros = companion.fetchMacroArrayNull(context)
        // Countries with no entry in the per-country table use the default macro order.
        val macroPositions = (macrosByCountry[country] ?: defaultMacros) as ArrayList<MacroPosition>
        // Edit mode is carried over from the current state; every other field starts from its
        // default.
        val isEditMode = uiState.value.isEditMode
        val isKj = user.preferences?.metricPreferences?.isKj == true
        val isImperialMassVolume = user.preferences?.metricPreferences?.isImperialMassVolume == true
        val isPremium = user.isPremium
        val dailyGoals = DailyGoalsCalculator.calculate(user, record)
        // Only the exact language code "EN" counts as English.
        val isEnglish = user.language == "EN"
        return CreateRecipeUiState(
            isEditMode = isEditMode,
            isFromLink = isFromLink,
            origin = origin,
            isEnglish = isEnglish,
            isPremium = isPremium,
            isKj = isKj,
            isImperialMassVolume = isImperialMassVolume,
            country = country,
            macroPositions = macroPositions,
            dailyGoals = dailyGoals
        )
    }

    fun renameFavorite(firestoreId: String?, name: String) {
        viewModelScope.launch(block = ResetMealStateCoroutine(this, firestoreId, name))
    }

    fun getMealItemForDate(mealItem: MealItem, date: Date): LiveData<Any?> =
        liveData(coroutineContext, block = MealItemForDateBlock(this, mealItem, date))

    override fun onCleared() {
        super.onCleared()
        Log.e("onCleared", "oncleared databaseviewmodel")
    }

    fun showLinkError() {
        setUiState(uiState.value.copy(isMessageVisible = true, messageRes = 2132083667))
    }

    fun refreshHistory() {
        viewModelScope.launch { ClearStateCoroutine(this@DatabaseViewModel) }
    }

    fun getDumbKeywords(language: String?): ArrayList<String> {
        // Reads the keyword table synchronously on the calling thread.
        val keywords = dumbKeywordUseCase.dao.getAll()
        // A null language keeps only keywords whose language is also null.
        val filtered = keywords.filter { it.language == language }
        // Locale.ROOT keeps lowercasing independent of the device locale, such as the dotted and
        // dotless i rules.
        return filtered.mapTo(ArrayList(filtered.size)) { it.name.lowercase(Locale.ROOT).trim() }
    }

    fun getSearchHistory(): ArrayList<String> {
        val history = getSearchHistoryUseCase.repository.preferences.sharedPreferences
            .getString("HISTORY_DATABASE_SECTION_SEARCH", "")
        // A missing or empty stored value yields an empty list, because the single empty piece
        // from split is removed as blank.
        val items = ArrayList((history ?: "").split(","))
        items.removeAll { it.isBlank() }
        return items
    }

    fun loadSearchItems() {
        viewModelScope.launch(Dispatchers.IO, block = SearchByNameState(this))
    }

    fun getSearchScreenCount(): Int {
        return getSearchCountUseCase.repository.preferences.sharedPreferences
            .getInt("countTimesInBuscarFragment", 0)
    }

    fun getRecentItems(): List<MealItem> {
        // Falls back to a new empty list when nothing has been posted yet.
        return recentItemsLiveData.value ?: ArrayList()
    }

    fun importFromLink(user: User, postUrl: String, record: DailyRecord?) {
        // The "fromLink" origin and isFromLink flag mark this state as a link import.
        val resultUiState = buildUiState(user, record, "fromLink", true)
        if (resultUiState != null) {
            // The trimmed URL is shown in the state before the import starts, so the UI has the
            // query while loading.
            setUiState(resultUiState.copy(query = postUrl.trim()))
            viewModelScope.launch(Dispatchers.IO) { importRecipeFromLink(this@DatabaseViewModel, postUrl, user) }
        }
    }

    fun reloadAll() {
        // The three loads are launched independently and may finish in any order.
        refreshHistory()
        viewModelScope.launch { fetchFavorites() }
        loadSearchItems()
    }

    fun findFavorite(objectId: String, firestoreId: String?): MealItemFavorites? {
        // Items without an objectId are found by firestoreId, where a null argument matches only
        // entries with a null firestoreId.
        if (objectId.isEmpty()) {
            return favorites.firstOrNull { it.firestoreId == firestoreId }
        }
        return favorites.firstOrNull { it.objectId == objectId }
    }

    /** Another name of [analyticsManager] (the create-food and recipe-import flows log through it). */
    val analyticsLogger: DraletoAnalyticsManager get() = analyticsManager

    /**
     * The foods picked on the database screen to add to a recipe or to the log (the Belderia flow keeps
     * its own pending list); the screen hands the list on and then starts a new one.
     */
    var foodsToAdd: ArrayList<MealItem> = ArrayList()
    val ingredients: ArrayList<MealItem> get() = foodsToAdd
    val selectedItems: ArrayList<MealItem> get() = foodsToAdd
    val pendingRecipes: ArrayList<MealItem> get() = foodsToAdd
    fun getIngredientList(): ArrayList<MealItem> = foodsToAdd

    /** The screen resets the picked items when it closes. */
    var recentItems: List<Any>
        get() = foodsToAdd
        set(value) {
            foodsToAdd = ArrayList(value.filterIsInstance<MealItem>())
        }

    /** Set once the user cleared the search field, so the last query ([lastSearchQuery]) is not restored. */
    var hasClearedSearch = false

    /** Whether the open food or recipe was picked from the favorites, passed on to its detail sheet. */
    var isFromFavorites = false

    /** Whether a results list is showing (the verified switch is shown only while none is). */
    var showingResults = false

    /** While one of the lists is still loading, typing starts no new search. */
    var isLoadingAlgolia = false
    var isLoadingHistory = false
    val isLoadingFavorites: Boolean get() = favoritesLoading.value == true
    val isSearchLoading: Boolean get() = isSearching
    var isSearchFiltered = false
    var isSearchLocked = false

    /** The results of the last remote search, shown again instead of searching the same text twice. */
    val remoteResults = ArrayList<MealItem>()

    /** Whether the search bar is active, the compose banner is shown and the banner lists recipes. */
    val isSearchActive = MutableStateFlow(false)
    val isComposeVisible = MutableStateFlow(false)
    val hasRecipes = MutableStateFlow(false)

    fun setSearchActive(value: Boolean) {
        isSearchActive.value = value
    }

    fun setComposeVisible(value: Boolean) {
        isComposeVisible.value = value
    }

    fun setHasRecipes(value: Boolean) {
        hasRecipes.value = value
    }

    /** Stores how many times the database screen was opened (read by [getSearchScreenCount]). */
    fun setSavedTimesInBuscarFragment(count: Int) {
        sharedPreferences.prefs.edit().putInt("countTimesInBuscarFragment", count).apply()
    }

    /** Loads the recent items when asked to (the screen asks unless it was opened for a plan or a request). */
    /** A food was added from the tab: the recent items, where it now shows first, are loaded again. */
    fun refreshAddedFoods() = fetchRecentItems()

    fun setLoadRecents(value: Boolean) {
        if (value) {
            fetchRecentItems()
        }
    }

    /** The history, the favorites and the search items, once the screen has set its flags. */
    fun loadInitialData() {
        reloadAll()
    }

    /** The foods, quick items and recipes stored on the device, for the first tab. */
    fun liveDataMealItems(): LiveData<List<MealItem>> = liveData { loadMealItems(this@DatabaseViewModel) }

    /** The meals of the last days (or of the given meal) that hold eaten items. */
    fun liveDataRecentMeals(localId: Int?): LiveData<List<Meal>> = liveData { loadRecentMeals(this@DatabaseViewModel, localId) }

    /** The scans of the scan-food screen: true once a scan ended, with what it read (null when it failed). */
    val frontPackageResult = MutableLiveData<Pair<Boolean, ScanFoodFrontPackageWithImage?>>()
    val nutritionLabelResult = MutableLiveData<Pair<Boolean, ScanFoodNutritionLabelWithImage?>>()
    val barcodeResult = MutableLiveData<Pair<Boolean, String?>>()

    fun scanFrontPackage(imageUri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { scanFrontPackageImage(imageUri) }
    }

    fun scanNutritionLabel(imageUri: Uri, typeZonkeyNL: String) {
        viewModelScope.launch(Dispatchers.IO) { scanNutritionLabelImage(imageUri, typeZonkeyNL) }
    }

    fun scanBarcode(barcode: String) {
        barcodeResult.value = Pair(true, barcode)
    }

    /** Reports the uploaded images of a scan that read nothing ("label" or "package"). */
    fun reportScanImages(frontPageImage: String?, nutritionTableImage: String?, type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("frontPageImage", frontPageImage ?: "")
        bundle.putString("nutritionTableImage", nutritionTableImage ?: "")
        Log.d("LogEvent", "---------- reportScanImages $bundle -------------")
        analyticsManager.analytics().logEvent(bundle, "reportScanImages")
    }

    val barcodeState: StateFlow<String?> get() = pendingBarcode

    fun setPendingBarcode(barcode: String) {
        pendingBarcode.value = barcode
    }

    fun updateBarcodeQuery(barcode: String) {
        pendingBarcode.value = barcode
    }

    /** The barcode the screen opened (looked up right after). */
    val openBarcode = MutableStateFlow<Any?>(null)

    fun setOpenBarcode(value: Any?) {
        openBarcode.value = value
    }

    /** The results of the favorites search. */
    val searchResults = MutableLiveData<List<Any>>(emptyList())

    /** All custom servings of the user, and those of the item on screen. */
    val customServings = MutableStateFlow(SnapshotStateList<CustomServing>())
    val itemServings = MutableStateFlow(SnapshotStateList<CustomServing>())
    val displayedCustomServings: MutableStateFlow<SnapshotStateList<CustomServing>> get() = itemServings
    val customServingsState: StateFlow<SnapshotStateList<CustomServing>> get() = itemServings
    var lastServingName: String = ""
    val servingError = MutableLiveData<Any?>(null)
    val isSavingServing = MutableLiveData(false)
    val isServingSaved = MutableLiveData(false)
    val servingsUpdated = MutableLiveData(false)

    /** Keeps, as the item's servings, the custom servings made for the item with this object id. */
    fun filterCustomServings(objectId: String) {
        itemServings.value = SnapshotStateList<CustomServing>().apply {
            addAll(customServings.value.filter { it.referenceID == objectId })
        }
    }

    /** The repetitive items of the plan, the one being edited, and whether they were loaded. */
    val repetitiveItemsList = MutableStateFlow<List<RepetitiveRegularItem>>(emptyList())
    val repetitiveRegularItems: StateFlow<List<RepetitiveRegularItem>> get() = repetitiveItemsList
    val repetitiveItemFlow = MutableStateFlow<RepetitiveRegularItem?>(null)
    val repetitiveItemSelected: MutableStateFlow<RepetitiveRegularItem?> get() = repetitiveItemFlow
    val repetitiveItemsLoaded = MutableStateFlow(false)

    /** How a repetitive item is deleted (0: this day only); null asks the user again. */
    val repetitiveDeleteOption = MutableStateFlow<Int?>(null)

    fun setRepetitiveDeleteOption(value: Int?) {
        repetitiveDeleteOption.value = value
    }

    /** Set when the repetitive days of a plan item were saved. */
    val isMealPlanUpdated = MutableStateFlow(false)
    val mealPlanSaved = MutableStateFlow(false)

    /** The food detail sheet's outcome: a food was added (to the log or to Tallaria), or the sheet closed. */
    val isFoodAdded = MutableStateFlow(false)
    val isTallariaFoodAdded = MutableStateFlow(false)
    val isDialogClosed = MutableStateFlow(false)
    val isFoodDetailClosed = MutableStateFlow(false)

    fun setFoodAdded(value: Boolean) {
        isFoodAdded.value = value
    }

    fun setTallariaFoodAdded(value: Boolean) {
        isTallariaFoodAdded.value = value
    }

    fun setDialogClosed(value: Boolean) {
        isDialogClosed.value = value
    }

    /** Where a favorite added from the food sheet comes from, for its analytics. */
    var favoriteOrigin: String = ""

    /** AI foods have no object id: their stored favorite is found by name. */
    fun findAiFavorite(food: Food): MealItemFavorites? = findFavoriteForMealItem(food)

    /** The search text the "create with AI" button starts from. */
    val createWithAiText = MutableStateFlow<String?>(null)
    val createWithAIQuery: MutableStateFlow<String?> get() = createWithAiText

    /** The tag of the flow the database screen was opened for ("createRecipe" when it builds a recipe). */
    var currentTag: String = ""

    /** The action picked on the recipe creation screen ("createRecipe", or "" for none). */
    var selectedAction: String = ""

    /** The link import's state is the recipe creation state. */
    val recipeCreationState: StateFlow<CreateRecipeUiState> get() = uiState

    fun setRecipeCreationState(value: CreateRecipeUiState) {
        setUiState(value)
    }

    /** Ends the link import's loading with the message to show (the search fallback or unsupported content). */
    fun updateServings(messageRes: Int) {
        setUiState(uiState.value.copy(isLoading = false, isMessageVisible = true, messageRes = messageRes))
    }

    /** The events of the log item sheet; the sheet clears each one once handled. */
    val searchCategory = MutableStateFlow<Any?>(null)
    val isTallariaVisible = MutableStateFlow(false)
    val isLogItemOpen = MutableStateFlow(false)
    val logItemEvent = MutableStateFlow<Any?>(null)
    val visibilityEvent = MutableStateFlow<Boolean?>(null)

    fun setSearchCategory(value: Any?) {
        searchCategory.value = value
    }

    fun setTallariaVisible(value: Boolean) {
        isTallariaVisible.value = value
    }

    fun setLogItemOpen(value: Boolean) {
        isLogItemOpen.value = value
    }

    fun clearLogItem(value: Any?) {
        logItemEvent.value = value
    }

    fun clearVisibilityEvent(value: Boolean?) {
        visibilityEvent.value = value
    }

    /** The barcode banner's show request, the sheet's confirmation and the tutorial step completed (0 scan, 1 voice). */
    val barcodeVisibleEvent = MutableStateFlow<Boolean?>(null)
    val confirmEvent = MutableStateFlow<Boolean?>(null)
    val stepEvent = MutableStateFlow<Int?>(null)

    // The same events under the names the planner tutorial's log sheet collectors read them by.
    val itemEvents: StateFlow<Boolean?> get() = confirmEvent
    val amountEvents: StateFlow<Any?> get() = searchCategory
    val servingEvents: StateFlow<Any?> get() = logItemEvent
    val confirmationEvents: StateFlow<Int?> get() = stepEvent

    /** The meal type the items are logged to (its id). */
    val selectedMealTypeId = MutableStateFlow<Int?>(null)

    fun setSelectedMealType(mealTypeId: Int) {
        selectedMealTypeId.value = mealTypeId
    }

    /** The items the voice search found, sent back to the coach when the search is edited. */
    var voiceSearchItems: ArrayList<Any> = ArrayList()

    val isLoading: MutableLiveData<Boolean> get() = loadingState

    /** The items added from the search (the key picks which list is searched). */
    val addedItems = MutableStateFlow<List<Any>>(emptyList())
    val selectedKey = MutableStateFlow<String?>(null)

    /** The ratings and the rated meal items, refilled together. */
    val ratingValues = ArrayList<Any>()
    val ratingMealItems = ArrayList<Any>()

    /** A product picked from the multiple-products sheet or fragment; the screen clears it once opened. */
    val multipleProductsFromBottomsheet = MutableStateFlow<Any?>(null)
    val multipleProductsFromFragment = MutableStateFlow<Any?>(null)

    /** A message the database screen shows in a banner, then clears. */
    val stateMessage = MutableStateFlow<String?>(null)

    fun setStateMessage(value: String?) {
        stateMessage.value = value
    }

    /** A name to search on the database screen; reset to idle once the screen searched it. */
    val searchByNameState = MutableStateFlow<Any?>(null)

    fun setSearchByNameState(value: Any?) {
        searchByNameState.value = value
    }

    /** Whether the recipe tab is loading and shown. */
    val recipeLoading = MutableStateFlow(false)
    val recipeVisibility = MutableStateFlow(false)

    /** Whether a refresh of the planner is still waiting. */
    val refreshPending = MutableLiveData(false)

    /** Set when the favorites changed, so the lists that show them reload. */
    val favoritesChanged = MutableLiveData(false)

    fun putFavoritesChanged(value: Boolean) {
        favoritesChanged.postValue(value)
    }

    /** Whether the scan screen hides the bottom bar and has opened its camera. */
    val isBottomBarHidden = MutableStateFlow(false)
    val isCameraOpened = MutableStateFlow(false)

    fun setHideBottomBar(value: Boolean) {
        isBottomBarHidden.value = value
    }

    fun setCameraOpened(value: Boolean) {
        isCameraOpened.value = value
    }

    /** Logs how the user acted on a recipe (added it on several days, ...). */
    fun trackRecipeAction(recipe: Recipe, action: RecipeAction) {
        viewModelScope.launch(Dispatchers.IO) { SaveRecipeCoroutine(this@DatabaseViewModel, recipe, action) }
    }

    /** Updates the edited food in its meal; the live data gets the use case's result. */
    fun updateFoodInMeal(mealItem: MealItem, meal: Meal, extras: Bundle?): LiveData<Any?> =
        liveData(Dispatchers.IO) { UpdateMealItemInMeal(this, mealItem, meal, extras) }

    /** The favorite helpers' name for [setAllowPublic]: the stored favorite's flag under its two ids. */
    fun updateFavoriteFlag(key: String, foodId: String, isFavorite: Boolean?) = setAllowPublic(key, foodId, isFavorite)

    /** The saved favorite food and the recipe that was saved or removed as a favorite. */
    val favoriteFoodResult = MutableLiveData<Any?>()
    val recipeLiveData = MutableLiveData<Any?>()

    /** The favorites search request (debounced by the search). */
    val favoritesQuery = MutableStateFlow<FavoritesSearchRequest?>(null)

    /** The country whose brands were fetched. */
    val countryLabel = MutableLiveData<String?>()
    val loadingFlag: MutableLiveData<Boolean> get() = loadingState

    /** Imports the recipe of a link shared into the app (the first link of the shared text). */
    fun importSharedRecipe(user: User, sharedText: String, record: DailyRecord?) {
        importFromLink(user, lookupUrl(sharedText), record)
    }

    fun processSharedText(user: User, sharedText: String, record: DailyRecord?) = importSharedRecipe(user, sharedText, record)

    fun setScannedBarcode(value: Any?) {
        scannedBarcode.value = value
    }

    /** Signals that ask the planner and the meals to reload (the value carries nothing). */
    val plannerRefresh = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val mealsRefresh = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    fun refreshPlanner() {
        viewModelScope.launch { refreshPlanner(this@DatabaseViewModel) }
    }

    /** A non-null value closes the open food sheet; the sheet clears it. */
    val dismissRequested = MutableStateFlow<Any?>(null)

    /** The fuzzy index over the tab's items that the favorites search uses (the tab builds it). */
    var searchEngine: FuzzySearch<FavoriteMealItem>?
        get() = fuzzySearch
        set(value) { fuzzySearch = value }

    /** The tab's latest favorites search; [DebounceSuspendLambda] runs each new one. */
    val searchRequests: MutableStateFlow<FavoritesSearchRequest?> get() = favoritesQuery

    init {
        viewModelScope.launch { DebounceSuspendLambda(this@DatabaseViewModel)(this) }
    }

    /** Where the favorites search posts its results ([ShowFavoriteSearchResults] renders them). */
    val favoriteSearchFlow: StateFlow<FavoriteSearchResponse> get() = favoriteSearchResponseState

    /** The stored favorites' keys (the favorites fetch refills them). */
    val favoriteItems: ArrayList<MealItemFavorites>
        @JvmName("favoriteKeys") get() = favorites

    /** The search synonyms (loaded into [searchResults]) that the fuzzy indexes are built with. */
    @Suppress("UNCHECKED_CAST")
    fun getFavoriteItems(): List<Pair<String, String>> = searchResults.value.orEmpty() as List<Pair<String, String>>

    /** Looks [query] up in the food database (brands and products); the live data gets the results. */
    fun getMealItems(query: String, formatter: RecipeNameFormatter?): LiveData<Any?> =
        liveData(Dispatchers.IO) { FetchMealItemsLambda(this@DatabaseViewModel, query, formatter)(this) }

    /** How many times the database screen was opened; the tab's tutorial shows from 20 on. */
    fun getSearchCountTimes(): Int = getSearchScreenCount()

    /** The search-history use cases; their local source holds the preferences the tab reads and writes. */
    val tutorialUseCase: UserBackupRepository get() = getSearchHistoryUseCase
    val countryPopupReader: UserBackupRepository.LocalSource get() = getSearchHistoryUseCase.repository
    val countryPopupWriter: UserBackupRepository.LocalSource get() = saveSearchHistoryUseCase.repository

    /** The tab's list observers: the favorites list, the favorites-changed and refresh-pending flags. */
    val selectedMealGroup: LiveData<ArrayList<FavoriteMealItem>> get() = favoriteMealItems
    val selectedButtonGroup: LiveData<Boolean> get() = favoritesChanged
    val favoritesSearch: LiveData<Boolean> get() = refreshPending

    /** Stores whether the created recipe is public on its favorite entry. */
    fun updateRecipeVisibility(recipeId: String, firestoreRecipeId: String, isPublic: Boolean?) =
        setAllowPublic(recipeId, firestoreRecipeId, isPublic)

    /** The coach's recipe sheet records the shown recipe's favorite entry the same way. */
    fun loadRecipeDetails(recipeId: String, firestoreRecipeId: String, isPublic: Boolean?) =
        setAllowPublic(recipeId, firestoreRecipeId, isPublic)

    /** The recipe editor's and the food creator's states under the names their screens use. */
    val createRecipeUiState: StateFlow<CreateRecipeUiState> get() = uiState
    val recipeUiState: StateFlow<CreateRecipeUiState> get() = uiState
    val foodUiState: StateFlow<CreateFoodUiState> get() = createFoodState
    /** The food editor opens with [state] filled from the food being edited. */
    fun setSearchState(state: CreateFoodUiState) = setCreateFoodState(state)
    fun setCreateRecipeUiState(value: CreateRecipeUiState) = setUiState(value)
    fun setCreateRecipeState(value: CreateRecipeUiState) = setUiState(value)
    fun updateCreateRecipeState(value: CreateRecipeUiState) = setUiState(value)

    /** Drops the last search's results (the tab clears its search field after this). */
    fun resetSearchResults() {
        searchItems.clear()
        remoteResults.clear()
        searchFoods.value = SnapshotStateList()
        searchRecipes.value = SnapshotStateList()
        searchMeals.value = SnapshotStateList()
    }

    suspend fun updateUserLocal(user: User, source: String) = userRepository.updateUserLocal(user, source)

    /** A barcode scanned for the photo screen waits in [pendingBarcode]. */
    fun onBarcodeScanned(barcode: String) = setPendingBarcode(barcode)

    fun initialize() = loadInitialData()

    /** Guess: the recipe editor's start (InitLaunchLambda), handed on to [initialize]. */
    fun init() = initialize()

    /** Logs an item added from the recent items. */
    fun onItemAdded(item: MealItem, isPremium: Boolean) = logRecentMealItem(item, isPremium)

    /** Imports the recipe from the page [html] read at [url]; [postUrl] is the link the user shared. */
    suspend fun importRecipeFromHtml(url: String, html: String, user: User, postUrl: String) =
        app.database.coroutines.importRecipeFromHtml(this, url, html, user, postUrl)

    /** The page could not be read: the link error is shown. */
    fun handleHtmlExtractionFailure() = showLinkError()

    /** Writes [updates] into the favorite recipe [firestoreId]'s stored map. */
    fun updateRemoteMap(firestoreId: String, updates: HashMap<String, Any?>) {
        viewModelScope.launch(Dispatchers.IO) { updateFavoriteHashMap(this@DatabaseViewModel, firestoreId, updates) }
    }

    /** Writes [updates] into the favorite food [firestoreId]'s stored map. */
    fun updateFavoritesHashmap(firestoreId: String, updates: HashMap<String, Any>) {
        viewModelScope.launch { UpdateFavoritesHashmapLambda(this@DatabaseViewModel, firestoreId, updates)() }
    }

    /** A food whose calories were edited is logged as updated. */
    fun updateFoodCalories(food: Food, foodId: String) {
        viewModelScope.launch(Dispatchers.IO) { LogUpdateFoodLambda(this@DatabaseViewModel, food, foodId)() }
    }

    /** The food sheets' banner message, cleared once shown. */
    val toastMessage: StateFlow<String?> get() = stateMessage
    fun clearToast(value: String?) = setStateMessage(value)

    /** The calendar save's name for [setStateMessage]: shows [message] as the screen's toast. */
    fun showMessage(message: String) = setStateMessage(message)

    /** Whether the meal-plan calendar may scroll: off while a press or date drag is in progress. */
    val isCalendarScrollEnabled = MutableStateFlow(true)

    fun setScrollEnabled(value: Boolean) {
        isCalendarScrollEnabled.value = value
    }

    /** The date-selection gesture's name for [setScrollEnabled] (false on drag, true on release). */
    fun setPremiumFlag(value: Boolean) = setScrollEnabled(value)

    /** Saves [food] as a favorite, or removes it; [onDone] hears whether it is one now. */
    fun toggleFavorite(save: Boolean, food: Food, origin: String, onDone: (Boolean) -> Unit) {
        favoriteOrigin = origin
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            FavoriteFoodToggle(save, food, this@DatabaseViewModel, true) { onDone(save) }
        }
    }

    /** Adds [food] to [meal]; the live data gets the use case's result (the updated record). */
    fun insertFood(food: Food, meal: Meal, eaten: Boolean, fromTemplate: Boolean): LiveData<Any?> =
        liveData(Dispatchers.IO) {
            when (val response = addMealItemUseCase.execute(mutableListOf<MealItem>(food), meal, eaten, fromTemplate)) {
                is Response.Success<*> -> emit(response.data)
                is Response.Error -> registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail insertFood")
            }
        }

    /** The tutorial's meal to count the food in: the meal type the items are logged to. */
    fun setCount(mealTypeId: Int?) {
        selectedMealTypeId.value = mealTypeId
    }

    /** [updateRepetitiveItem] with the added and removed dates as the calendar collects them. */
    fun updateRepetitiveRegularItem(
        item: RepetitiveRegularItem, datesToAdd: Set<*>, datesToDelete: Set<*>, onComplete: () -> Unit
    ) = updateRepetitiveItem(item, datesToAdd.toList(), datesToDelete.toList(), onComplete)

    /** Drops the meal picked for logging (the plan builder passes null once the day is saved). */
    fun clearSelection(@Suppress("UNUSED_PARAMETER") value: Any?) = setMealSelection(null)

    /**
     * Adds [mealItem] to [meal] (eaten or only planned) and emits the saved daily record, or null
     * once a failure has been reported. [extras] is the caller's insert context; it is not stored.
     */
    fun getMealItemLiveData(
        mealItem: MealItem,
        meal: Meal,
        eaten: Boolean,
        fromTemplate: Boolean = false,
        @Suppress("UNUSED_PARAMETER") extras: Any? = null
    ): LiveData<Any?> = liveData(Dispatchers.IO) {
        when (val response = addMealItemUseCase.execute(mutableListOf(mealItem), meal, eaten, fromTemplate)) {
            is Response.Success<*> -> emit(response.data)
            is Response.Error -> {
                registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail getMealItemLiveData")
                emit(null)
            }
        }
    }

    /** Set when the rechange sheet closed to open the log-item sheet, so it is opened again after. */
    val relaunchRechange = MutableStateFlow(false)

    fun setRelaunchRechange(value: Boolean) {
        relaunchRechange.value = value
    }

    /** The rechange sheet's name for [setSelectedMealType]: the meal the log-item sheet logs to. */
    fun setMealTypeId(mealTypeId: Int) = setSelectedMealType(mealTypeId)

    /**
     * The database tab's one-shot events (F2: create-food requests, G2: recipe searches, M2: others).
     * The last event stays until its collector clears it by id with [clearEvent].
     */
    val flowF2 = MutableSharedFlow<DogEvent>(replay = 1)
    val flowG2 = MutableSharedFlow<DogEvent>(replay = 1)
    val flowM2 = MutableSharedFlow<DogEvent>(replay = 1)

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun clearEvent(id: String) {
        for (flow in listOf(flowF2, flowG2, flowM2)) {
            if (flow.replayCache.any { it.id == id }) flow.resetReplayCache()
        }
    }

    // ---- Members read by the callers below (added from their call sites; guesses are named) ----

    /** The meal selection cleared by DailyRecordUpdater (`setSelection(null)`): hands on to [setMealSelection]. */
    fun setSelection(value: MealSelection?) = setMealSelection(value)

    /** Closes the recipe import (ViewModelActionLambda action 0). Guess: it hides the import dialog of [isImportDialogVisible]. */
    fun closeImport() = setImportDialogVisible(false)

    /** Whether a recipe is being created; ViewModelActionLambda sets it before it switches to the create-recipe screen. */
    val isCreating = MutableStateFlow(false)

    fun setCreating(value: Boolean) {
        isCreating.value = value
    }

    /**
     * The photo path of a food whose banner MenuActivity shows (MenuActivityCollector kind 7 collects [recipeEvents],
     * shows the banner for a non-null path and clears it with [setFoodPathPhoto]).
     */
    val foodPathPhoto = MutableStateFlow<String?>(null)
    val recipeEvents: StateFlow<String?> get() = foodPathPhoto

    fun setFoodPathPhoto(value: String?) {
        foodPathPhoto.value = value
    }

    /**
     * Called by the recipe sheet (RecipeEventCollector kind 1) when [refreshRecipeEvent] holds a value: the request is
     * consumed so it is not handled twice. Guess: the reload itself is the sheet's; nothing in the tree says the view
     * model reloads more.
     */
    fun refreshRecipe() {
        refreshRecipeEvent.value = null
    }

    /**
     * FoodDetailDialog's refresh signals, sent with `postEvent(true)` (see postEvent in DatabaseEventSignals.kt):
     * the meals reuse [mealsRefresh]; the others are their own signals (nothing in the tree collects them yet).
     */
    val refreshMeals: MutableSharedFlow<Any?> get() = mealsRefresh
    val refreshFavorites = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val refreshIngredients = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val refreshRecipeIngredients = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val barcodeFoodAdded = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** A food index to delete (FoodDetailDialog's IndexObserver: any non-null value deletes the food). */
    val pendingIndex = MutableStateFlow<Int?>(null)

    /**
     * FoodDetailDialog's migration of an outdated food: the food with fresh nutrition data, or unchanged
     * (FoodNutrientsMigrationUseCase never fails). A PlannerFood keeps its subtype. Guess: not from the
     * onboarding content (the caller does not say); the caller only observes once, so nothing is stored here.
     */
    fun migrateFood(food: Food, launchJobFood: Boolean): LiveData<Response<Food>> = liveData {
        val result = if (food is com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood) {
            foodNutrientsMigrationUseCase.migrateFoodItem(food, launchJobFood, false)
        } else {
            foodNutrientsMigrationUseCase.migrateFoodItem(food, launchJobFood, false)
        }
        emit(result)
    }

    /**
     * FoodDetailDialog (onViewCreated): loads the user's custom servings into [customServings] (the dialog then
     * narrows them with [filterCustomServings]). The repository is the AuthRepository2 that the view model
     * already holds through [foodNutrientsMigrationUseCase].
     */
    fun fetchCustomServings() {
        viewModelScope.launch(Dispatchers.IO) {
            val servings = foodNutrientsMigrationUseCase.authRepository.getCustomServings()
            customServings.value = SnapshotStateList<CustomServing>().apply { addAll(servings) }
        }
    }

    /**
     * ActionLambda2 (kind 1): saves an edited custom serving, stored under its document id, and puts it in place
     * of the entry with the same document id in [customServings] and [itemServings] (snapshot lists, so Compose
     * readers see the change). Guess: a serving passed here already
     * exists (new ones are made by CreateServingsTask), so it is an update.
     */
    fun saveCustomServing(customServing: CustomServing) {
        viewModelScope.launch(Dispatchers.IO) {
            foodNutrientsMigrationUseCase.authRepository.updateCustomServing(customServing)
        }
        for (list in listOf(customServings, itemServings)) {
            val index = list.value.indexOfFirst { it.documentID == customServing.documentID }
            if (index >= 0) list.value[index] = customServing
        }
    }

    /**
     * FoodDetailDialog (saveFood): copies the food found for [barcode] in [sourceCountry] into the user's country
     * [targetCountry] (BarcodeResult: "whether the food found for it may be copied into the user's country's
     * database"): hands on to [translateBarcode], which has the same three values. Guess: cloning is that copy.
     */
    fun cloneFoodBarcode(barcode: String, sourceCountry: String, targetCountry: String) =
        translateBarcode(barcode, sourceCountry, targetCountry)

    /** BarcodeAndDraletoBelderiaFragment resets it to 0 when the Belderia screen is opened (the badge was seen). */
    val belderiaBadgeCount = MutableStateFlow(0)

    /** SaveRecordAction clears it once the save was handled, so the same save is not handled again. */
    val saveEvent = MutableStateFlow<Any?>(null)

    /** TallariaVoiceFragment: 1 once the Belderia badge was touched. */
    val badgeTouchedFlagState = MutableStateFlow(0)

    /** TallariaVoiceFragment: the main plan's height the content's bottom margin adds to (null until published). */
    val dpForHeightMainPlan = MutableStateFlow<Int?>(null)

    /** TallariaVoiceFragment: the patient key sent with the voice analytics events (null when none). */
    var patientKey: String? = null

    /** LoadTallariaVoiceData: the custom foods to add to a recipe, handed to VoiceRecordSaver. */
    val customFoodToAddToRecipe = ArrayList<Food>()

    /** BarcodeAndDraletoBelderiaFragment: the bottom bar height in px its compose view sits above (null when unknown). */
    val bottomBarHeight = MutableStateFlow<Int?>(null)

    /** BarcodeAndDraletoBelderiaFragment: the foods scanned so far (more margin while creating a recipe). */
    val scannedFoods = ArrayList<Food>()

    /** BarcodeAndDraletoBelderiaFragment (CollectResultEventsWithLifecycle, BarcodeFlow kind 1): the scan result signals. */
    val resultEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** PlanFlowCollector4 clears it once the completed challenge was handled. */
    val challengeCompletedEvent = MutableStateFlow<Any?>(null)

    /** PlanEventCollector: whether the plan was finished, handed to PlanFragment.handleFinishedPlanEvent. */
    val planEvents = MutableStateFlow<Boolean?>(null)

    /** FeedbackClickListener sets it when the feedback dialog closes after sending. */
    val feedbackSubmitted = MutableStateFlow(false)

    /** HideLoadingCoroutine raises it once the footer is hidden. */
    val hideLoadingFlag = MutableStateFlow(false)

    /** ComposeAction clears the shown error. */
    val errorState = MutableStateFlow<Any?>(null)

    /** RegularItemLookupFragment: whether the looked-up item is a favourite, for the sheets it opens. */
    val favoriteFlag = MutableLiveData(false)

    /** RegularItemLookupFragment: the items it finds a name in (the list must be loaded first). */
    val regularItems = MutableLiveData<List<RegularItem>>()

    /** DatabaseFragmentCollector: the calories passed to the food sheet as tmbCalories (null when unknown). */
    val tmbCalories = MutableStateFlow<Int?>(null)

    /** ActionDispatcher2: the saved rechange list it hands on (null when none). */
    val savedRechangeList = MutableLiveData<List<Any>?>(null)

    /** TallariaResultsFragment: each result added from the database screen (collected and saved on submit). */
    val resultsLiveData = MutableLiveData<com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults?>()

    /** TallariaResultsFragment: whether its loading view shows. */
    val showLoadingFlow = MutableStateFlow(false)

    /** RecipesFragment observes it (callback 6) to react to database changes. */
    val databaseUpdates = MutableLiveData<Any?>()

    /** DatabaseFragment observes it (callback 8): the foods preselected for logging. */
    val foodsLogPreSelection = MutableLiveData<Any?>()

    /** CountCaloriesTutorialFragment: the meals handed to the recipe sheet. Guess: the tutorial's meals. */
    val mealListFlow = MutableStateFlow<List<Meal>>(emptyList())

    /** CountCaloriesTutorialFragment removes its observers from it. Guess: the same meals as [mealListFlow]. */
    val meals = MutableLiveData<List<Meal>>(emptyList())

    /** MealListUpdater writes the day insights it fetched. */
    val dayInsights = MutableStateFlow(SnapshotStateList<Any?>())

    /**
     * The log item sheet's current item (LogItemEventCollector logs it beside the sheet's own id): the value of
     * [logItemEvent], which [clearLogItem] clears. Guess: the sheet's "current id" is that event.
     */
    fun getLogItemCurrentId(): Any? = logItemEvent.value

    /**
     * The database tab's country menu (DatabaseFragmentCallbacks kind 0): the items of [country] (FetchMealItemsLambda
     * posts it to [countryLabel] first). Guess: [user]'s own country is not changed, the tab only browses the other one.
     */
    fun changeCountry(@Suppress("UNUSED_PARAMETER") user: User, country: String): LiveData<Any?> =
        liveData(Dispatchers.IO) { FetchMealItemsLambda(this@DatabaseViewModel, country, null)(this) }

    /** Whether the menu screen is in the foreground (MenuActivity.onResume sets it). */
    val isScreenActive = MutableStateFlow(false)

    fun setScreenActive(value: Boolean) {
        isScreenActive.value = value
    }

    /** The recipe editor's screen (ViewModelActionLambda action 1 switches to the create-recipe screen); null until set. */
    val currentScreen = MutableStateFlow<Any?>(null)

    fun setCurrentScreen(screen: Any?) {
        currentScreen.value = screen
    }

    /** The signed-in user, loaded once from [userRepository] (the create-food screen reads it for its analytics). */
    val user: LiveData<User?> = liveData(Dispatchers.IO) { emit(userRepository.getCurrentUser()) }

    companion object {
        fun lookupUrl(query: String): String {
            // Only the first URL-like match in the text is used.
            val trySearchHttp = Patterns.WEB_URL.matcher(query)
            if (trySearchHttp.find()) {
                val url = trySearchHttp.group()
                return (url ?: "").trim().trimEnd('.', ',', ';', ':', '!', '?', ')', ']', '}')
            }
            // Text without any URL is returned trimmed but otherwise unchanged.
            return query.trim()
        }

        /** Guess: a link import that could not read its page (no user, day or web view) shows [viewModel]'s link error, as [handleHtmlExtractionFailure] does. */
        fun handleImportFailure(viewModel: DatabaseViewModel) = viewModel.handleHtmlExtractionFailure()
    }

    /** [mealPlanRepository] under the name the favourites refresh (refreshSuspend) reads. */
    val mealRepository: MealPlanRepository get() = mealPlanRepository

    /** The recipe editor's cooking time as its text field holds it (CreateRecipeUiState.cookingTime); null when cleared. */
    val cookingTimeFlow = MutableStateFlow<String?>(null)

    /** [analyticsManager] under the name the create-food and recipe sections' callbacks (ProgressClickHandler) read. */
    val userStore: DraletoAnalyticsManager get() = analyticsManager

    /**
     * The planner's meal item result ([mealItemPlannerResponse]) under the name the builder's day page
     * observes it by (MealPlanBuilderDayFragment: PlanChangeObserver kind 2 reads a ResponseMealItemPlanner).
     */
    val logItems: MutableLiveData<ResponseMealItemPlanner?> get() = mealItemPlannerResponse

    /**
     * The recipe detail's save button (RechangeActionHandler) calls this with a [RecipeAction]: guess, it
     * records what the user did with [recipe], as [trackRecipeAction] does.
     */
    fun loadRecipeNutrition(recipe: Recipe, action: RecipeAction) = trackRecipeAction(recipe, action)

    /** RecipeFetchFlowLambda hides the progress bar with it once the fetch is done: [globalLoadingManager]. */
    val progressState: GlobalLoadingManager get() = globalLoadingManager

    /** The profile sheet's visibility (DispatchingCallback resets it when a meal is logged): [isBottomSheetVisible]. */
    val isSheetVisible: MutableStateFlow<Boolean?> get() = isBottomSheetVisible

    /** Whether the profile sheet is expanded; DispatchingCallback resets it with [isSheetVisible]. */
    val isSheetExpanded = MutableStateFlow(false)

    /** Guess: the profile sheet's selected item is [selectedMealItem] (DispatchingCallback clears it after logging). */
    val selectedItem: MutableLiveData<Any?> get() = selectedMealItem

    /** The list fetchListIntoFlow fills from [repository] (the whole list it returns). Guess: its items are untyped. */
    val itemsFlow = MutableStateFlow<List<Any>>(emptyList())

    /** Guess: the one-shot hints DatabaseFragment shows in a popup over its window (observeDatabaseViewModel). */
    val timelyHint = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Guess: the country whose flag the database tab shows (ObserveFlagLambda redraws it on each value): [selectedCountry]. */
    val flagState: StateFlow<Any?> get() = selectedCountry

    /** Guess: the recipe editor's "add from the database" action (ViewModelActionLambda action 2) loads the search items. */
    fun fetchDatabaseItems() = loadSearchItems()

    /**
     * The barcode screens' events, each collected by its own handler kind (BarcodeAndDraletoBelderiaFragment,
     * BarcodeFragment). Guess: messages are [stateMessage] and scans [scanResult]; the others are their own signals.
     */
    val messageEvents: StateFlow<String?> get() = stateMessage
    val scanEvents: StateFlow<Any?> get() = scanResult
    val actionEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val alertEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val promptEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val stateEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val barcodeResults = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /**
     * FoodDetailDialog: deletes [food] from the diary through [mealPlanRepository] (MealRepository.deleteMealItem)
     * and emits its response, with the record of [registrationDate].
     */
    fun deleteFood(food: Food, registrationDate: Date): LiveData<Any?> = liveData(Dispatchers.IO) {
        emit(mealPlanRepository.deleteMealItem(food, registrationDate, true))
    }

    /**
     * AddFoodToMealFragment's delete (FoodActionLambda): [deleteFood] of the food it put in [selectedRegularItem]
     * just before. Guess: the day is today; nothing is emitted when no food is selected.
     */
    fun deleteFood(): LiveData<Any?> {
        val food = selectedRegularItem.value as? Food ?: return MutableLiveData()
        return deleteFood(food, Date())
    }

    /**
     * AddMealToPlanFragment: stores [meal] (a copy with id 0) in its day through [mealPlanRepository] and emits the
     * stored meal, which the fragment hands to the review screen as the meal added to the plan.
     */
    fun insertMeal(meal: Meal): LiveData<Meal> = liveData(Dispatchers.IO) {
        if (mealPlanRepository.saveMeals(listOf(meal)) is Response.Success) emit(meal)
    }

    /**
     * The database sheet was dragged closed with picked foods pending and the user chose to save them
     * (DatabaseSheetCallback): [items] go back to the recipe under "LIST_FOOD_TO_ADD_IN_RECIPE", as the
     * sheet's add button sends them (DatabaseClickListener kind 3), and a new list is started.
     * Guess: the same hand-off as that button, without closing the sheet (the callback collapses it).
     */
    fun updateRecipe(fragment: DatabaseFragment, items: ArrayList<MealItem>) {
        fragment.setFragmentResult("LIST_FOOD_TO_ADD_IN_RECIPE", bundleOf("LIST_FOOD_TO_ADD_IN_RECIPE" to ArrayList(items)))
        foodsToAdd = ArrayList()
    }

    /** The categories DatabaseFragment groups the favourites and my-foods lists by. Guess: [categoryItems]. */
    fun getCategories(): List<MealItemFavorites> = categoryItems

    /** The meal position the coach opens a created food with. Guess: [selectedPosition]. */
    val selectedMealPosition: LiveData<Int> get() = selectedPosition

    /**
     * The custom servings' store (CreateServingsTask creates servings through it): the AuthRepository2 the
     * view model already holds through [foodNutrientsMigrationUseCase], as [fetchCustomServings] reads it.
     */
    val servingsRepository: AuthRepository2 get() = foodNutrientsMigrationUseCase.authRepository

    /**
     * The meal repository as the favourites' coroutines reach it through a use case's `database`
     * (FavoriteFoodToggle: saveUseCase, deleteUseCase).
     */
    class MealRepositoryUseCase(val database: MealPlanRepository) {
        /** The same repository under the name FavoriteHashMapUpdateLambda reads (menuCollector.repository). */
        val repository: MealPlanRepository get() = database
    }

    /** FavoriteFoodToggle saves a favourite food through it: [mealPlanRepository]. */
    val saveUseCase: MealRepositoryUseCase get() = MealRepositoryUseCase(mealPlanRepository)

    /** FavoriteFoodToggle deletes a favourite food through it: [mealPlanRepository]. */
    val deleteUseCase: MealRepositoryUseCase get() = MealRepositoryUseCase(mealPlanRepository)

    /** SaveOrDeleteRecipeInFavorites deletes a favourite recipe through its `database`: [nutritionCalculator]. */
    val dailyRecordListSaver: NutritionCalculator get() = nutritionCalculator

    /**
     * The favourite foods' and recipes' store as the favourites' coroutines reach it ([foodRepository]): the meal
     * repository, read as [recipeRepository] where a favourite recipe is saved (SaveOrDeleteRecipeInFavorites).
     */
    class FoodFavoritesRepository(val recipeRepository: MealPlanRepository) {
        /**
         * Writes [fields] over the favourite food [favoriteId] (MealRepository.updateFavoriteFood; UpdateFavoritesLambda
         * and UpdateFavoritesHashmapLambda report a failure as "fail updateFoodInFavorites"). Guess: nulls are written as such.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun updateFavorites(favoriteId: String, fields: HashMap<String, out Any?>): Response<Boolean> =
            recipeRepository.updateFavoriteFood(favoriteId, fields as HashMap<String, Any>)
    }

    /** The favourites' updates and recipe saves (UpdateFavoritesLambda, UpdateFavoritesHashmapLambda, SaveOrDeleteRecipeInFavorites): [mealPlanRepository]. */
    val foodRepository: FoodFavoritesRepository get() = FoodFavoritesRepository(mealPlanRepository)

    /** The favourite recipe's map updates ([updateRemoteMap], FavoriteHashMapUpdateLambda) reach [mealPlanRepository] through it. */
    val menuCollector: MealRepositoryUseCase get() = MealRepositoryUseCase(mealPlanRepository)

    /**
     * The AuthRepository2 the view model holds through [foodNutrientsMigrationUseCase], as the feedback and
     * custom-serving coroutines reach it through a use case's `repository`.
     */
    class AuthRepositoryUseCase(val repository: AuthRepository2)

    /** LoadSuspendLambda sends the results' feedback through it (AuthRepository2.sendErrorLog, as CalendarRepository's FeedbackApi). */
    val feedbackUseCase: AuthRepositoryUseCase get() = AuthRepositoryUseCase(foodNutrientsMigrationUseCase.authRepository)

    /** CustomServingSyncCoroutine deletes a custom serving through it (AuthRepository2.deleteCustomServing). */
    val customServingUseCase: AuthRepositoryUseCase get() = AuthRepositoryUseCase(foodNutrientsMigrationUseCase.authRepository)

    /**
     * The food search repository that FetchResponseBlock fetches brands through (it casts `repository` to a
     * SearchRepository): the one [foodNutrientsMigrationUseCase] holds as its remote source.
     */
    val migrationLoading: RepositoryUseCase get() = RepositoryUseCase(foodNutrientsMigrationUseCase.remoteSource)

    /** The barcode-not-found screen's option taps, logged through [analyticsManager]. */
    class BarcodeOptionLogger(private val analytics: DraletoAnalyticsManager) {
        /** The option [type] ("photo": create the food from its photos) was tapped for the unknown [barcode]. */
        fun logSource(type: String?, barcode: String) = analytics.logTapOptionBarcodeNotFound(type, barcode)
    }

    /**
     * DispatchingCallback kind 20 logs the photo option for a scanned barcode through it. Guess: the
     * "tapOptionBarcodeNotFound" event, the one AnalyticsLogger logs with a type and a barcode.
     */
    val eventLogger: BarcodeOptionLogger get() = BarcodeOptionLogger(analyticsManager)

    /**
     * A food was logged from the search (FoodDetailDialog): the query that found it, [searchQuery]'s value,
     * goes to the front of the search history ([saveSearchHistory] over [getSearchHistory]). Guess: the
     * history keeps the typed searches only; the food's own fields are not stored there.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveFoodToHistory(
        food: Food,
        tabSelected: Int,
        isFavorite: Boolean,
        isEdited: Boolean,
        isVerified: Boolean,
        name: String,
        brand: String,
        registrationDate: String?,
        source: Int?,
        searchQuery: LiveData<String>
    ) {
        val query = searchQuery.value?.trim().orEmpty()
        if (query.isEmpty()) return
        saveSearchHistory(ArrayList(listOf(query) + getSearchHistory()))
    }

    /** The Belderia (photo) request's state as the database tab shares it; [refreshHistory] resets it to [IdleState]. */
    class BelderiaStateHolder {
        val state = MutableStateFlow<BelderiaState>(IdleState)

        /** [state] under the name resetMealStateCoroutine sets it by. */
        val flow: MutableStateFlow<BelderiaState> get() = state
    }

    /** Guess: the shared Belderia state that ClearStateCoroutine resets when the history is refreshed. */
    val sharedStateHolder = BelderiaStateHolder()

    /** The search box's text as UploadProductSheet clears it after an upload: [setSearchQuery]. */
    fun setSearchText(text: String) = setSearchQuery(text)

    /**
     * The label photo picked from the gallery (ScanResultCallback): scanned as [scanNutritionLabel] does, named by
     * the device's first locale ("en-US", as ScanFoodWithPhotoFragment names its scans). Guess: [isNewBarcode] is
     * only carried by the screen's result, the scan does not read it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun scanNutritionLabel(nutritionImage: Uri, isNewBarcode: Boolean?) {
        val locale = context.resources.configuration.locales[0]
        scanNutritionLabel(nutritionImage, "${locale.language}-${locale.country}")
    }

    /** The "addRecipe" analytics event ([addRecipe], RecipeSaveCoroutine), sent through [analyticsManager]. */
    val addRecipeEvent: AddRecipeEvent get() = AddRecipeEvent(analyticsManager)

    /** The recipe creation state as RecipeCreationCoroutine reads it: [uiState]. */
    val uiStateFlow: StateFlow<CreateRecipeUiState> get() = uiState

    /** The feedback calls (ReportRecipeSuspend's recipe report): the repository [obriLor] holds. */
    val feedbackRepository: FeedbackRepository get() = obriLor.feedbackRepository

    /**
     * The report of a barcode that found no food (BarcodeLookupAction, which [lookupBarcode] runs): the
     * regular items' services and the stored user of [regularItemRepository].
     */
    class BarcodeUseCase(val repository: BarcodeReportSource)

    /** What a barcode report needs: the callable that records it ([api]) and the stored user ([session]). */
    class BarcodeReportSource(val api: RegularItemsServices, val session: StoredUserSession)

    /** The stored user with its relations ([SessionStore.loadUserWithRelations]; throws when none is stored). */
    class StoredUserSession(private val sessionStore: SessionStore) {
        fun currentUser(): UserWithRelations = sessionStore.loadUserWithRelations()
    }

    val barcodeUseCase: BarcodeUseCase
        get() = BarcodeUseCase(
            BarcodeReportSource(regularItemRepository.api, StoredUserSession(regularItemRepository.sessionStore))
        )

    /** Guess: the update events the shopping-list calendar sheet (BottomSheetHolder) collects while it is shown. */
    val updatesFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /** Guess: the pending Belderia request's state that resetMealStateCoroutine resets: [sharedStateHolder]. */
    val pendingState: BelderiaStateHolder get() = sharedStateHolder

    /**
     * Where SendStringsRequest reaches the feedback calls (its `feedbackRepository`, the food photo failure report).
     * Guess: [obriLor], which holds the app's FeedbackRepository.
     */
    val premiumCoroutine: FoodDataRepository get() = obriLor

    /** Reads a picked image (fetchRecipeImageFromUri) into a bitmap with [BitmapUtils.loadBitmap]. */
    class ImageUriReader(private val context: Context) {
        /** Guess: the image at [uri] decoded at full size; a failure to read it is the response's error. */
        fun scanNutritionLabel(uri: Uri): Response<Bitmap> = try {
            Response.Success(BitmapUtils.loadBitmap(context, uri))
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /** The image reader fetchRecipeImageFromUri reads the recipe's picked photo through. */
    val scanRepository: ImageUriReader get() = ImageUriReader(context)

    /** SaveFoodLambda's saver: stores a food among the user's favourites through [mealPlanRepository]. */
    class FavoriteFoodSaver(private val repository: MealPlanRepository) {
        /**
         * Guess: [tag] is the barcode the favourite is stored with ("" keeps the food's own), as FavoriteFoodToggle
         * hands it to saveFavoriteFood (MealRepository.saveMealItemInFavorites).
         */
        suspend fun save(food: Food, tag: String): Response<Food> = repository.saveFavoriteFood(food, tag)
    }

    /** The saver SaveFoodLambda persists a food through. */
    val foodSaver: FavoriteFoodSaver get() = FavoriteFoodSaver(mealPlanRepository)

    /**
     * The recent meals' source (loadRecentMeals reads its `repository`). Guess: the meal repository, which holds the
     * local meals (its mealRepository) the recent meals are read from.
     */
    val recentMealsUseCase: MealRepositoryUseCase get() = MealRepositoryUseCase(mealPlanRepository)

    /**
     * The device's foods, quick items and recipes' source (loadMealItems reads its `repository`). Guess: the meal
     * repository, which holds those local sources.
     */
    val mealItemsUseCase: MealRepositoryUseCase get() = MealRepositoryUseCase(mealPlanRepository)

    /**
     * The replacement for the stored quick item whose uniqueID is [id] (QuickItem.id), or null, to [onResult] on the
     * main thread: a copy under a new uniqueID, so that the sheet's save adds it and its delete of the edited entry
     * removes only the old row. Guess: it is looked up among the stored meals from 15 days back (the recent meals'
     * window) to 15 days ahead (planned days), as getMealsRelationsInRange reads them.
     */
    fun getQuickItemById(id: String, onResult: (QuickItem?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val today = DateUtils.startOfDay(Date())
            val item = try {
                mealPlanRepository.mealRepository
                    .getMealsRelationsInRange(DateUtils.addDays(-15, today), DateUtils.addDays(15, today))
                    .flatMap { it.quickItems }
                    .firstOrNull { it.uniqueID == id }
                    ?.toQuickItem()
                    ?.apply { uniqueID = java.util.UUID.randomUUID().toString() }
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) { onResult(item) }
        }
    }

    /**
     * Stores [item] on the device, replacing the stored row with the same uniqueID (MealRepository.saveMealItemList),
     * then runs [onDone] on the main thread; a failed save is reported and [onDone] does not run. Guess: [view] is
     * the pressed save button, which the save does not read.
     */
    fun upsertItem(@Suppress("UNUSED_PARAMETER") view: View, item: QuickItem, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = mealPlanRepository.saveMealItemList(listOf(item))) {
                is Response.Success<*> -> withContext(Dispatchers.Main) { onDone() }
                is Response.Error -> registerFailureInCrashlytics(response.failure, "Databaseviewmodel", "fail upsertItem")
            }
        }
    }

    /** Removes [quickItem] from the device (MealRepository.deleteMealItems), as the quick-item sheet drops the edited entry. */
    fun deleteMealItem(quickItem: QuickItem) {
        viewModelScope.launch(Dispatchers.IO) { mealPlanRepository.deleteMealItems(listOf(quickItem)) }
    }

    /** Guess: the number of suggestions that the food description shows (ARGS_COUNT_SUGGESTIONS); a plain holder, as nothing in the tree sets it yet. */
    val countSuggestions = MutableStateFlow<Int?>(null)

    /**
     * The foods of the list being compared (DatabaseFragmentCollector calls it before it hands a picked item
     * to the compare screen). Guess: the foods among the items picked on this screen, [foodsToAdd].
     */
    fun getFoodsInActiveCompareList(): List<Food> = foodsToAdd.filterIsInstance<Food>()

    /** Guess: closes the create-recipe sheet, which shows while the state's isMainBottomSheetOpen ([CreateRecipeUiState.isVisible]). */
    fun closeSheet() {
        setUiState(uiState.value.copy(isMainBottomSheetOpen = false))
    }

    /** Guess: closes the create-recipe sheet's error dialog, which shows while the state has an error. */
    fun dismissError() {
        setUiState(uiState.value.copy(hasError = false))
    }

    /** Guess: a dismissed update, remove or failure dialog leaves the recipe state as it was when the dialog was shown ([state]). */
    fun onDialogDismissed(state: CreateRecipeUiState) {
        setUiState(state)
    }

    /** All the user's custom servings under the name ServingUpdateLambda patches an edited one in: [customServings]. */
    val servingItems: MutableStateFlow<SnapshotStateList<CustomServing>> get() = customServings

    /** The servings of the item on screen, as ServingUpdateLambda republishes them after an edit: [itemServings]. */
    val regularServings: MutableStateFlow<SnapshotStateList<CustomServing>> get() = itemServings

    /** The custom servings' store as ServingUpdateLambda writes an edited serving through it. */
    class CustomServingStore(private val repository: AuthRepository2) {
        /** Stores the edited [serving] under its document id (AuthRepository2.updateCustomServing). */
        suspend fun updateServing(serving: CustomServing): Response<Boolean>? = repository.updateCustomServing(serving)
    }

    /** ServingUpdateLambda's store: the AuthRepository2 of [servingsRepository]. */
    val servingRepository: CustomServingStore get() = CustomServingStore(servingsRepository)

    /**
     * ServingUpdateLambda posts null here once an edited serving is in place, as CreateServingsTask clears
     * [servingError] after a new one. Guess: the same holder.
     */
    val pendingServing: MutableLiveData<Any?> get() = servingError

    /** Guess: ServingUpdateLambda's "updated" flag is the one CreateServingsTask raises, [servingsUpdated]. */
    val isUpdated: MutableLiveData<Boolean> get() = servingsUpdated

    /** The recipe photos' source as FetchRecipePhotoUrl reaches it (its `photoRepository`). */
    class RecipePhotoUseCase(val photoRepository: RecipeRepository)

    /** FetchRecipePhotoUrl reads a recipe's photo address through it: [recipeRepository]. */
    val recipePhotoUseCase: RecipePhotoUseCase get() = RecipePhotoUseCase(recipeRepository)

    /** The food that LoadResponseLambda asks for by the searched text (its `repository.fetchItem`). */
    class AiFoodSource(private val meals: MealPlanRepository) {
        /**
         * Guess: the food made by AI for [query] (MealRepository.createFoodWithAI, which nothing else calls), [key]
         * being the user node id it is made for; the answer pairs the item with the id of the logged response.
         */
        suspend fun fetchItem(query: String, key: String): Response<Pair<RegularItem, String>> = meals.createFoodWithAI(query, key)
    }

    /** LoadResponseLambda's use case: its `repository` is [AiFoodSource] over [mealPlanRepository]. */
    class AiFoodUseCase(val repository: AiFoodSource)

    /** The items LoadResponseLambda adds to [addedItems] are fetched through it. */
    val itemUseCase: AiFoodUseCase get() = AiFoodUseCase(AiFoodSource(mealPlanRepository))

    /** The recipe editor's save of an edited recipe (UpdateRecipe) reaches [recipeRepository] through it. */
    class RecipeRepositoryUseCase(val recipeRepository: RecipeRepository)

    /** UpdateRecipe's use case: its `recipeRepository` is [recipeRepository]. */
    val recipeUseCase: RecipeRepositoryUseCase get() = RecipeRepositoryUseCase(recipeRepository)

    /**
     * The create-recipe sheet's error dialog "retry" (RecipeComposables): the link import runs again for the
     * state's query (the address importFromLink put there) and the stored user, the error cleared and loading
     * shown meanwhile; without a stored user the error stays. Guess: the step retried is the link import, the one
     * whose states clear hasError (setQuery, onRecipeCreatedFromLink).
     */
    fun retry() {
        val query = uiState.value.query
        setUiState(uiState.value.copy(hasError = false, isLoading = true))
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.getCurrentUser()
            if (user == null) {
                setUiState(uiState.value.copy(hasError = true, isLoading = false))
                return@launch
            }
            importRecipeFromLink(this@DatabaseViewModel, query, user)
        }
    }
}
