package app.recipe

import android.content.Intent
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
import app.database.coroutines.IngredientSelectionViewModel
import app.notifications4.RecipeNameFormatter
import app.notifications4.showAlertDialog
import app.nutrition.tasks.TallariaLogViewModel
import app.taldaria.SharePlanViewModel
import app.ui.binding.BottomSheetRecipeBelderiaBinding
import belderia.BelderiaViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The result of a photo meal scan (TAG_BELDERIA_BOTTOMSHEET): the estimated [recipe], which the
 * user adjusts (servings, ingredients), adds to a meal of the day, sends to the coach for insights
 * or rates. Its callbacks live beside it ([RecipeActionCallback], [RecipeDescriptionHandler],
 * [RecipeDescriptionCollector] ...), each picking its branch by index. Opened through
 * `app.measurement.BelderiaBottomSheet.newInstance` (also imported as RecipeBottomSheetBelderia and
 * BelderiaSheetFactory).
 */
class RecipeBottomSheetFragment : Hilt_RecipeBottomSheetFragment() {

    var binding: BottomSheetRecipeBelderiaBinding? = null

    lateinit var draletoCoachSharedDataRepository: DraletoCoachSharedDataRepository

    /** Tells this sheet's ingredient edits apart from other open sheets' (EmitDispatcher 19). */
    val sheetId: String = UUID.randomUUID().toString()

    /** The recipe shown; replaced by each scan or adjustment result. */
    var recipe: Recipe? = null

    /** The first result of the scan, to tell whether the user changed the portion or servings. */
    var originalRecipe: Recipe? = null

    /** The recipe as last sent to the coach for insights. */
    var insightsRecipe: Recipe? = null

    /** The coach chat of the last insights request (ActivityResultHandler 1). */
    var recipeId: Long? = null
    val insightsChatId: Long? get() = recipeId

    var isEditing = false
    var isDialogShowing = false
    var isLoadingRecipe = false
    var hasRemovedFood = false

    /** Whether leaving the sheet asks first: a fresh scan result that was not added yet. */
    val shouldShowInsights = MutableStateFlow(false)

    val mealViewModel: BelderiaViewModel by activityViewModels()
    val recipeManager: DatabaseViewModel by activityViewModels()
    val regularItemViewModel: SharePlanViewModel by activityViewModels()
    val tallariaViewModel: TallariaLogViewModel by activityViewModels()
    val dailyRecordViewModel: IngredientSelectionViewModel by activityViewModels()
    val recipeUiViewModel: RecipeDescriptionViewModel by viewModels()

    @JvmName("belderiaViewModel")
    fun getMealViewModel(): BelderiaViewModel = mealViewModel

    @JvmName("descriptionViewModel")
    fun getRecipeUiViewModel(): RecipeDescriptionViewModel = recipeUiViewModel

    private val nameFormatter by lazy { RecipeActionCallback(this, 3)() as RecipeNameFormatter }

    fun getRecipeHelper(): RecipeNameFormatter = nameFormatter

    /** Opened from the coach's adding button: the result goes back to the text-to-food list. */
    val isTallariaAddMode: Boolean by lazy { RecipeActionCallback(this, 15)() as Boolean }

    /** Opened while editing a routine template: the result is added to the template's meal. */
    val isBlockedByAi: Boolean by lazy { RecipeActionCallback(this, 12)() as Boolean }

    /** Opened to add an ingredient to a recipe: the result goes back as one food. */
    val isAiLocked: Boolean by lazy { RecipeActionCallback(this, 23)() as Boolean }

    /** Opened to update a text-to-food item: the result goes back to the caller. */
    val isInsightsLocked: Boolean by lazy { RecipeActionCallback(this, 16)() as Boolean }

    /** Opened from the planner tutorial, which closes the sheet itself. */
    val isPremiumLocked: Boolean by lazy { RecipeActionCallback(this, 13)() as Boolean }

    val isRepetitiveEdit = lazy(RecipeActionCallback(this, 11))
    private val fromRecentMeal by lazy { RecipeActionCallback(this, 10)() as Boolean }
    private val fromDatabase by lazy { RecipeActionCallback(this, 14)() as Boolean }

    fun isFromPlan(): Boolean = fromRecentMeal

    /** Opened from a recipe card of the food database (it goes to the plan as it is). */
    fun isFoodRecipe(): Boolean = fromDatabase

    fun isFoodListModified(): Boolean = hasRemovedFood || recipeManager.editedFoodNames.isNotEmpty()

    /** The meals of the day the result can be added to. */
    val mealsList: List<Meal>
        get() = mPlanViewmodel.dailyRecordLiveData.value?.mealProgress?.meals ?: emptyList()

    /** The serving names offered in the serving spinner. */
    val portionTypes: List<String>
        get() = recipe?.servingsCustom?.map { it.servingFullNameWithoutQuantity(mUserViewModel?.language ?: "") }
            ?: emptyList()

    lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    lateinit var coachLauncher: ActivityResultLauncher<Intent>
    lateinit var photoLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startForResult = ActivityResultContracts.StartActivityForResult()
        galleryLauncher = registerForActivityResult(startForResult, ActivityResultHandler(this, 0))
        coachLauncher = registerForActivityResult(startForResult, ActivityResultHandler(this, 1))
        photoLauncher = registerForActivityResult(startForResult) { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = BottomSheetRecipeBelderiaBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recipe = arguments?.getSerializable(ARGS_MEAL_ITEM) as? Recipe
        originalRecipe = recipe?.let { app.notifications4.deepCopySerializable(it) as Recipe }
        shouldShowInsights.value = RecipeActionCallback(this, 0)() as Boolean
        setupObservers()
        setupViews()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupViews() {
        if (recipe != null) loadRecipeUi()
    }

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            mealViewModel.croppedPictureFlow.collect(RecipeDescriptionCollector(this@RecipeBottomSheetFragment, 1))
        }
        viewLifecycleOwner.lifecycleScope.launch { PlanFlowCollectLambda(this@RecipeBottomSheetFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { OutputFlowCollectLambda(this@RecipeBottomSheetFragment).run() }
    }

    override fun setupListeners() {
    }

    /** Rebuilds the UI state from [recipe]. */
    fun loadRecipeUi() {
        val current = recipe ?: return
        recipeUiViewModel.setUiState(
            recipeUiViewModel.buildRecipeUiState(
                requireContext(), mUserViewModel!!.language, current, isImperialVolumeMass, isKJ, null, true, getRecipeHelper()
            )
        )
    }

    /**
     * The result was added: leaving no longer asks, and a result the user changed ([isFavorite],
     * the adding flow's flag) is sent to the coach as a new question next time.
     */
    fun loadInsights(isFavorite: Boolean) {
        shouldShowInsights.value = false
        if (isFavorite) insightsRecipe = null
    }

    /** Closes the sheet once the result is in the plan ([origin] names the flow). */
    fun onCloseAction(origin: String) {
        shouldShowInsights.value = false
        if (isAdded) dismissAllowingStateLoss()
    }

    /** Removes the ingredient [food] and rebuilds the totals. */
    fun removeFood(food: Food) {
        recipe?.foods?.removeAll { it.uniqueID == food.uniqueID }
        hasRemovedFood = true
        loadRecipeUi()
    }

    /** Opens or closes the ingredients' remove mode. */
    fun isRemovable(removable: Boolean) {
        recipeUiViewModel.setUiState(recipeUiViewModel.uiState.value.copy(isRemoveModeClosed = !removable))
    }

    fun updateMealLabel(meal: Meal) {
        mealViewModel.selectedMeal.value = meal
        loadRecipeUi()
    }

    fun toggleFavorite(isFavorite: Boolean) {
        val current = recipe ?: return
        if (isFavorite) recipeManager.removeRecipeFromFavoriteItems(current)
        else recipeManager.addRecipeToFavoriteItems(current)
    }

    /** Asks before leaving a result that was not added (RecipeActionCallback 19 stay, 20 leave). */
    fun showExitWarning() {
        showWarning({ RecipeActionCallback(this, 20)() }, { RecipeActionCallback(this, 19)() })
    }

    /** Asks before dropping the edited ingredients (RecipeActionCallback 21 stay, 22 drop). */
    fun showDiscardWarning() {
        showWarning({ RecipeActionCallback(this, 22)() }, { RecipeActionCallback(this, 21)() })
    }

    private fun showWarning(leave: () -> Unit, stay: () -> Unit) {
        isDialogShowing = true
        isEditing = true
        showAlertDialog(
            AlertDialobOject(
                getString(R.string.belderia_cancel_adjust_dialog_title),
                getString(R.string.belderia_cancel_adjust_dialog_message),
                -1,
                getString(R.string.delete),
                getString(R.string.go_back),
                onClickListenerNegativeButton = stay,
                onClickListenerPossitiveButton = leave,
            ),
            false,
        )
    }

    companion object {
        const val ARGS_MEAL_ITEM = "MEAL_ITEM"

        /** The sheet's close button and back key: asks first where something would be lost. */
        fun onCloseRequested(fragment: RecipeBottomSheetFragment) {
            when {
                fragment.isFoodRecipe() && fragment.isFoodListModified() -> fragment.showDiscardWarning()
                !fragment.isFoodRecipe() && fragment.shouldShowInsights.value -> fragment.showExitWarning()
                else -> fragment.dismiss()
            }
        }

        /** A failed scan: try again ([onRetry], logged) or leave ([onDismiss]). */
        fun showConfirmDialog(fragment: RecipeBottomSheetFragment, onRetry: () -> Unit, onDismiss: () -> Unit) {
            fragment.showAlertDialog(
                AlertDialobOject(
                    fragment.getString(R.string.food_something_went_wrong__please_try_again_),
                    "",
                    -1,
                    fragment.getString(R.string.try_again),
                    fragment.getString(R.string.go_back),
                    onClickListenerNegativeButton = onDismiss,
                    onClickListenerPossitiveButton = {
                        fragment.lifecycleScope.launch { LogBackendCoroutine(fragment)() }
                        onRetry()
                    },
                ),
                false,
            )
        }

        /** Shows [recipe] (an edited copy) as the sheet's recipe; [mode] is the caller's branch. */
        fun updateRecipeState(recipe: Recipe, fragment: RecipeBottomSheetFragment, mode: Int) {
            fragment.recipe = recipe
        }

        /**
         * The sheet for the scanned [mealItem]. [isFromMealPlan]: opened from the plan's recent
         * meals; [isVisualizeMode]: the item is already logged (an update); [mealItemId]: the meal
         * it belongs to; [checkIsInDatabase]: opened from the food database; [fromPlanEducational]:
         * opened from the planner tutorial; [isBookmarked]: the item is a favorite; [isFromFrin]:
         * opened from the plan fragment.
         */
        fun newInstance(
            mealItem: MealItem,
            isFromMealPlan: Boolean = false,
            isVisualizeMode: Boolean = false,
            mealItemId: Int? = null,
            checkIsInDatabase: Boolean = false,
            fromPlanEducational: Boolean = false,
            isBookmarked: Boolean = false,
            isFromFrin: Boolean = false,
        ): RecipeBottomSheetFragment = RecipeBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARGS_MEAL_ITEM, mealItem)
                putBoolean("IS_FROM_RECENT_MEAL", isFromMealPlan)
                putBoolean("AGRS_IS_UPDATE", isVisualizeMode)
                mealItemId?.let { putInt("ARGS_RECIPE_ID", it) }
                putBoolean("ARGS_IS_FROM_DATABASE_FRAGMENT", checkIsInDatabase)
                putBoolean("ARGS_IS_FROM_PLANNER_TUTORIAL", fromPlanEducational)
                putBoolean("IS_BUTTON_FAVORITE_STATE_ACTIVE", isBookmarked)
                putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", isFromFrin)
            }
        }
    }
}
