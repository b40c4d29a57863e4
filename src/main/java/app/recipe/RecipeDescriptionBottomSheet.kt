package app.recipe

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.database.coroutines.DatabaseViewModel
import app.food.ConfiguredBottomSheetDialog
import app.format.PermissionChecker
import app.notifications4.RecipeNameFormatter
import app.nutrition.tasks.TallariaLogViewModel
import app.ui.binding.BottomSheetRecipeDescriptionBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * The recipe detail sheet (TAG_RECIPE_BOTTOMSHEET): shows [recipeItem] with its ingredients,
 * servings and macros in Compose ([ComposeContentLambda]), and adds it to the planner, edits,
 * unlocks, rates or favorites it. Its callbacks live beside it ([RecipeDetailCallback],
 * [RecipeDetailActionsLambda], [RecipeObserver], [RecipeEventCollector] ...), each picking its
 * branch by index. Also imported as `app.measurement.RecipeBottomSheet`.
 */
class RecipeDescriptionBottomSheet : Hilt_RecipeDescriptionBottomSheet() {

    lateinit var binding: BottomSheetRecipeDescriptionBinding

    /** The recipe shown; replaced when the sheet loads or refreshes it. */
    lateinit var recipeItem: Recipe

    /** A copy of the recipe taken before an insights request, to compare the edited values. */
    var editedRecipe: Recipe? = null

    lateinit var permissionsManager: PermissionChecker
    lateinit var draletoCoachSharedDataRepository: DraletoCoachSharedDataRepository

    val recipeViewModel: DatabaseViewModel by activityViewModels()
    val recipeUiViewModel: RecipeDescriptionViewModel by viewModels()
    val tallariaViewModel: TallariaLogViewModel by activityViewModels()

    @JvmName("databaseViewModel")
    fun getRecipeViewModel(): DatabaseViewModel = recipeViewModel

    @JvmName("descriptionViewModel")
    fun getRecipeUiViewModel(): RecipeDescriptionViewModel = recipeUiViewModel

    /** Tells this sheet's food edits apart from other open sheets' (EmitDispatcher 18). */
    val fragmentId: String = UUID.randomUUID().toString()

    val textFormatter: RecipeNameFormatter by lazy {
        RecipeNameFormatter(requireContext(), mUserViewModel?.country ?: "", mUserViewModel?.language ?: "")
    }

    @JvmName("nameFormatter")
    fun getTextFormatter(): RecipeNameFormatter = textFormatter

    val source: String? by lazy { arguments?.getString(ARGS_ORIGIN) }

    /** Whether the ingredient picker searches the remote database (ARGS_HAVE_TO_SEARCH_DATA_IN_REMOTE). */
    val remoteSearchFlag = lazy(RecipeDetailActionsLambda(this, 21))

    /** Set when the sheet updates a recipe already in a meal (actualizarAlimento). */
    val optionalMealId = lazy(RecipeDetailActionsLambda(this, 8))

    /** Whether the recipe was just created with AI (ARGS_IS_AFTER_CREATE_WITH_AI). */
    val recipeFromArgsState = lazy(RecipeDetailActionsLambda(this, 5))

    /** Whether the sheet was opened from the coach's adding button (ARGS_IS_FROM_ADDING_BUTTON_TALLARIA). */
    val isCoachRecipe: Lazy<Boolean> = lazy { RecipeDetailActionsLambda(this, 23)() as Boolean }

    /** The two drawables the add button cross-fades between. */
    val isDailyRecordSet = lazy(RecipeDetailActionsLambda(this, 2))
    val contentComposable = lazy(RecipeDetailActionsLambda(this, 3))

    /** The meals of the day the recipe can be added to, and the one chosen. */
    var mealsOfDay: List<Meal> = emptyList()
    var selectedMeal: Meal? = null
    var initialMeal: Meal? = null

    /** The serving names offered in the serving spinner. */
    var servingOptions: List<String> = emptyList()

    var recipeUnlocked = false
    var isFirstLaunch = true
    var pendingChatId: String? = null

    val isEaten: Boolean by lazy { arguments?.getBoolean(ARGS_IS_EATEN) ?: false }
    val isLocked: Boolean get() = !recipeUnlocked

    /** Adds the recipe to the selected meal; the argument names the screen for analytics. */
    val onAddToPlan: (String) -> Unit = { origin -> addToPlan(origin) }

    lateinit var pictureRequestLauncher: ActivityResultLauncher<android.content.Intent>
    lateinit var imageResultLauncher: ActivityResultLauncher<android.content.Intent>
    lateinit var galleryLauncher: ActivityResultLauncher<android.content.Intent>
    lateinit var photoLauncher: ActivityResultLauncher<android.content.Intent>
    lateinit var documentPickerLauncher: ActivityResultLauncher<String?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startForResult = ActivityResultContracts.StartActivityForResult()
        pictureRequestLauncher = registerForActivityResult(startForResult) { }
        imageResultLauncher = registerForActivityResult(startForResult) { }
        galleryLauncher = registerForActivityResult(startForResult) { result ->
            result.data?.data?.let { recipeViewModel.recipeImageUri.value = it }
        }
        photoLauncher = registerForActivityResult(startForResult) { }
        documentPickerLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        recipeUnlocked = mUserViewModel?.isPremium == true || arguments?.getBoolean(ARGS_IS_UNLOCKED) == true
        selectedMeal = arguments?.getSerializable(ARGS_ORIGIN_MEAL) as Meal?
        initialMeal = selectedMeal
        (arguments?.getSerializable(ARGS_MEALS) as? List<*>)?.filterIsInstance<Meal>()?.let { mealsOfDay = it }
    }

    /** The sheet's window is laid out edge to edge (ConfiguredBottomSheetDialog variant 5). */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 5)
        mBottomSheetDialog = dialog
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetRecipeDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recipe = arguments?.getSerializable(ARGS_MEAL_ITEM) as? Recipe
        if (recipe == null) {
            dismiss()
            return
        }
        recipeItem = recipe
        prepareIngredients()
        setupObservers()
        loadRecipeData()
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        binding.composeView.setContent { ComposeContentLambda(this, 1)() }
    }

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch { RecipeLoadObserver(this@RecipeDescriptionBottomSheet).observe() }
        viewLifecycleOwner.lifecycleScope.launch { RecipeEventObserver(this@RecipeDescriptionBottomSheet).observe() }
    }

    /** The Compose content takes every click; nothing is bound on views. */
    override fun setupListeners() {
    }

    /** Builds the UI state from [recipeItem] and marks the initial data as ready. */
    fun loadRecipeData() {
        recipeUiViewModel.markDataReady()
        recipeUiViewModel.loading.value = false
        loadRecipePicture(isInitialLoad = true)
    }

    /** Recomputes the serving names and the UI state from [recipeItem]. */
    fun prepareIngredients() {
        updateServings(0)
        recipeUiViewModel.setUiState(buildUiState())
    }

    fun buildUiState() = recipeUiViewModel.buildRecipeUiState(
        requireContext(),
        mUserViewModel!!.language,
        recipeItem,
        isImperialVolumeMass,
        isKJ,
        null,
        true,
        textFormatter
    )

    /** Lists the recipe's serving names for the spinner ([mode] tells who asked, for the log). */
    fun updateServings(mode: Int) {
        val language = mUserViewModel?.language ?: ""
        servingOptions = recipeItem.servingsCustom.map { it.servingFullNameWithoutQuantity(language) }
    }

    fun loadRecipePicture(isInitialLoad: Boolean) {
        val url = recipeItem.pictureUrl
        recipeUiViewModel.setUiState(
            recipeUiViewModel.uiState.value.copy(displayImage = url != null, pictureUrl = url, isLoadingImage = false)
        )
    }

    fun refreshRecipeViews(force: Boolean) {
        prepareIngredients()
        setupViews()
    }

    fun unlockRecipe(unlocked: Boolean) {
        recipeUnlocked = unlocked
        recipeUiViewModel.setUiState(recipeUiViewModel.uiState.value.copy(isRecipeUnlock = unlocked))
    }

    fun setMealSelection(meal: Meal) {
        selectedMeal = meal
    }

    fun toggleFavorite(isFavorite: Boolean) {
        if (isFavorite) recipeViewModel.removeRecipeFromFavoriteItems(recipeItem)
        else recipeViewModel.addRecipeToFavoriteItems(recipeItem)
    }

    /** Removes the ingredient [food] and rebuilds the totals; [origin] is the gesture (swipe, trash). */
    fun removeIngredient(food: Food, origin: String) {
        recipeItem.foods.removeAll { it.uniqueID == food.uniqueID }
        updateServings(2)
        recipeUiViewModel.setUiState(buildUiState())
        recipeUiViewModel.isDirty = true
    }

    /** Saves the edited recipe to the user's recipes. */
    fun onSaveClicked(close: Boolean) {
        recipeViewModel.saveRecipe(recipeItem, null)
        if (close) dismiss()
    }

    /** Deletes the recipe from the selected meal. */
    fun deleteRecipe(confirmed: Boolean) {
        val meal = selectedMeal ?: return
        recipeViewModel.deleteMealItem(recipeItem, meal, true, confirmed, source)
            .observe(viewLifecycleOwner) { dismiss() }
    }

    private fun addToPlan(origin: String) {
        val meal = selectedMeal ?: return
        recipeViewModel.getMealItemWithBundle(recipeItem, meal, Bundle().apply { putString("ARGS_SOURCE", origin) })
            .observe(viewLifecycleOwner, RecipeObserver(this, 4))
        lifecycleScope.launch { AddToPlannerCoroutine(this@RecipeDescriptionBottomSheet)() }
    }

    /** Whether the sheet was opened from the planner (ARGS_IS_FRIN_PLAN_FRAGMENT). */
    fun isPremiumContext(): Boolean = arguments?.getBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT") ?: false

    fun isFromCoach(): Boolean = arguments?.getBoolean(ARGS_IS_FROM_DRALETO_COACH) ?: false

    fun isRecipeEdit(): Boolean = arguments?.getBoolean("actualizarAlimento") ?: false

    fun shouldSyncPlan(): Boolean = isPremiumContext() && mUserViewModel?.isPremium == true

    /** The daily record waits for the unlock while the recipe is still locked. */
    fun isUnlockBlocked(): Boolean = !recipeUnlocked

    suspend fun syncDailyRecord() {
        mPlanViewmodel.saveRecordAndSync(mCurrentDailyRecordViewModel)
    }

    /** The meals menu the recipe can be added to. */
    fun showMoreMenu(anchor: View) {
        RecipeDetailCallback(this, 10).invoke(anchor)
    }

    /** The favorite recipe's folder and comment menu. */
    fun showOptionsMenu(anchor: View) {
        RecipeDetailCallback(this, 14).invoke(anchor)
    }

    companion object {
        const val ARGS_MEAL_ITEM = "MEAL_ITEM"
        const val ARGS_ORIGIN = "ARGS_ORIGIN"
        const val ARGS_ORIGIN_MEAL = "ARGS_ORIGIN_MEAL"
        const val ARGS_MEALS = "ARGS_MEALS"
        const val ARGS_IS_EATEN = "ARGS_IS_EATEN"
        const val ARGS_IS_UNLOCKED = "ARGS_IS_UNLOCKED"
        const val ARGS_IS_FROM_DRALETO_COACH = "ARGS_IS_FROM_DRALETO_COACH"

        /**
         * The sheet for [recipe] (or [mealItem]); every argument is optional, and [source] names
         * the screen that opens it (analytics and ARGS_ORIGIN).
         */
        fun newInstance(
            recipe: Recipe? = null,
            mealItem: MealItem? = null,
            isFromTutorialFlow: Boolean = false,
            meals: List<*>? = null,
            isPremium: Boolean = false,
            isFromAddItemsFlow: Boolean = false,
            isEdit: Boolean = false,
            selectedDateMillis: Date? = null,
            originMeal: Meal? = null,
            mealId: Int? = null,
            source: String? = null,
            requestKey: String? = null,
            isFavorite: Boolean? = null,
            ifHasBelderiaPlan: Boolean? = null,
            isFromFrin: Boolean = false,
            isFromSearch: Boolean = false,
            isFromDraletoCoach: Boolean = false,
            isUnlocked: Boolean = false,
        ): RecipeDescriptionBottomSheet = RecipeDescriptionBottomSheet().apply {
            arguments = Bundle().apply {
                (recipe ?: mealItem)?.let { putSerializable(ARGS_MEAL_ITEM, it) }
                putBoolean("ARGS_IS_FROM_PLANNER_TUTORIAL", isFromTutorialFlow)
                meals?.let { putSerializable(ARGS_MEALS, ArrayList(it) as Serializable) }
                putBoolean("ARGS_IS_PREMIUM", isPremium)
                putBoolean("ARGS_IS_FROM_ADDING_BUTTON", isFromAddItemsFlow)
                putBoolean("actualizarAlimento", isEdit)
                selectedDateMillis?.let { putSerializable("DATE_TO_ADD_IN_PLAN", it) }
                originMeal?.let { putSerializable(ARGS_ORIGIN_MEAL, it) }
                mealId?.let { putInt("MEAL_ID_TO_ADD_IN_PLAN", it) }
                source?.let { putString(ARGS_ORIGIN, it) }
                requestKey?.let { putString("ARGS_REQUEST_KEY", it) }
                isFavorite?.let { putBoolean("IS_BUTTON_FAVORITE_STATE_ACTIVE", it) }
                ifHasBelderiaPlan?.let { putBoolean("ARGS_HAS_BELDERIA_PLAN", it) }
                putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", isFromFrin)
                putBoolean("ARGS_IS_FROM_SEARCH", isFromSearch)
                putBoolean(ARGS_IS_FROM_DRALETO_COACH, isFromDraletoCoach)
                putBoolean(ARGS_IS_UNLOCKED, isUnlocked)
            }
        }
    }
}
