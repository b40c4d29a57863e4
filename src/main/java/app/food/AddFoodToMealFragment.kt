package app.food

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.database.coroutines.DatabaseViewModel
import app.ui.binding.ComposeFragmentBinding
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sheet that adds a food to a meal: shows the food's detail in Compose ([PlanContentLambda]),
 * logs it ([FoodLogResponseObserver]), and runs the edit, update and delete actions of its menu
 * ([FoodActionLambda]). The sheet is dismissed by a drag past a fifth of its height
 * ([SlideDismissCallback], set up by [ConfiguredBottomSheetDialog] variant 0).
 */
class AddFoodToMealFragment : BaseBottomSheet() {

    var binding: ComposeFragmentBinding? = null

    val nutritionViewModel: DatabaseViewModel by activityViewModels()
    val databaseViewModel: DatabaseViewModel by activityViewModels()
    val foodViewModel: FoodViewModel by viewModels()

    /** The food the sheet adds; edits through its menu replace it ([notifyFoodUpdated]). */
    lateinit var foodItem: Food

    /** The meal the food is added to. */
    lateinit var mealSelected: Meal

    val isFromSearch: Boolean by lazy { arguments?.getBoolean(ARGS_IS_FROM_SEARCH) ?: false }
    val isMealPlanOnly: Boolean by lazy { arguments?.getBoolean(ARGS_IS_MEAL_PLAN_ONLY) ?: false }
    val isRecipeEditing: Boolean by lazy { arguments?.getBoolean(ARGS_IS_RECIPE_EDITING) ?: false }
    val isFavoriteFlow: Boolean by lazy { arguments?.getBoolean(ARGS_IS_FAVORITE_FLOW) ?: false }

    /** States the log observer reads when the food goes into an edited plan or a saved draft. */
    val isPlanEditMode = MutableStateFlow(false)
    val isPlanSaved = MutableStateFlow(false)
    val isFavoriteSelected = MutableStateFlow(false)
    val isTutorialOnBoarding = MutableStateFlow(false)
    val initialFood = MutableStateFlow<Food?>(null)
    val draftId = MutableStateFlow<String?>(null)

    /** Whether a logged favorite records its last planner entry in the cloud ([FavoriteSyncCoroutine]). */
    val syncEnabled = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheet)
        val args = requireArguments()
        foodItem = args.getSerializable(ARGS_FOOD) as Food
        mealSelected = args.getSerializable(ARGS_MEAL) as Meal
        isPlanEditMode.value = args.getBoolean(ARGS_IS_PLAN_EDIT_MODE)
        isPlanSaved.value = args.getBoolean(ARGS_IS_PLAN_SAVED)
        isTutorialOnBoarding.value = args.getBoolean(ARGS_TUTORIAL_ON_BOARDING)
        isFavoriteSelected.value = foodItem.isFavorite
        initialFood.value = args.getSerializable(ARGS_INITIAL_FOOD) as? Food
        draftId.value = args.getString(ARGS_DRAFT_ID)
        syncEnabled.value = args.getBoolean(ARGS_SYNC_ENABLED)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 0)
        mBottomSheetDialog = dialog
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ComposeFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        setupListeners()
    }

    override fun setupViews() {
        foodViewModel.updateFood(foodItem)
        binding!!.composeView.setContent { PlanContentLambda(this@AddFoodToMealFragment, 2)() }
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

    /** The food was edited elsewhere: it becomes the sheet's food and its detail is redrawn. */
    fun notifyFoodUpdated(food: Food) {
        foodItem = food
        foodViewModel.updateFood(food)
        foodViewModel.setLoading(false)
    }

    /** Runs after a successful log, off the main thread. */
    suspend fun saveLoggedFood(food: Food) {
        FavoriteSyncCoroutine(food, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "AddFoodToMealFragment"
        const val ARGS_FOOD = "ARGS_FOOD"
        const val ARGS_MEAL = "ARGS_MEAL"
        const val ARGS_IS_FROM_SEARCH = "ARGS_IS_FROM_SEARCH"
        const val ARGS_IS_MEAL_PLAN_ONLY = "ARGS_IS_MEAL_PLAN_ONLY"
        const val ARGS_IS_RECIPE_EDITING = "ARGS_IS_RECIPE_EDITING"
        const val ARGS_IS_FAVORITE_FLOW = "ARGS_IS_FAVORITE_FLOW"
        const val ARGS_IS_PLAN_EDIT_MODE = "ARGS_IS_PLAN_EDIT_MODE"
        const val ARGS_IS_PLAN_SAVED = "ARGS_IS_PLAN_SAVED"
        const val ARGS_TUTORIAL_ON_BOARDING = "TUTORIAL_ON_BOARDING"
        const val ARGS_INITIAL_FOOD = "ARGS_INITIAL_FOOD"
        const val ARGS_DRAFT_ID = "ARGS_DRAFT_ID"
        const val ARGS_SYNC_ENABLED = "ARGS_SYNC_ENABLED"

        fun newInstance(food: Food, meal: Meal, isFromSearch: Boolean = false, isMealPlanOnly: Boolean = false) =
            AddFoodToMealFragment().apply {
                arguments = bundleOf(
                    ARGS_FOOD to food,
                    ARGS_MEAL to meal,
                    ARGS_IS_FROM_SEARCH to isFromSearch,
                    ARGS_IS_MEAL_PLAN_ONLY to isMealPlanOnly,
                )
            }
    }
}
