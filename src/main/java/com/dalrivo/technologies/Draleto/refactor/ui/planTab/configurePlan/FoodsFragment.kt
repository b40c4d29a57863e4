package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.calories.PlanCountdownTimer
import app.calories.PlannerFoodsCallback
import app.fasting.BackPressedCallback
import app.food.ConfiguredBottomSheetDialog
import app.notifications4.deepCopySerializable
import app.notifications4.setVisibleOrGone
import app.screen.RecipeSearchViewModel
import app.ui.planner.FoodRecyclerAdapter
import callbacks.PlannerFoodCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.HeaderTitleAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem

/**
 * The plan's "available foods" sheet: the planner foods by section, each one ticked when the user
 * has it. Opened from the recipes tab (isFromRecipeView) it edits the foods the recipes are
 * filtered by and shows how many recipes they leave; otherwise it edits the plan's planner foods.
 * Saving sends a copy of the user with the new selection as the fragment result
 * CALLBACK_AVAIALBLE_FOODS_CHANGES ("userCopy").
 */
class FoodsFragment : BaseBottomSheet(), PlannerFoodCallback {
    var binding: FoodsFragmentBinding? = null
    val viewModel: FoodsViewModel by activityViewModels()
    val recipeSearchViewModel: RecipeSearchViewModel by activityViewModels()
    var foodsAdapter: FoodRecyclerAdapter? = null

    /** The rows of the list: the header, then each section's title and foods. */
    var items: ArrayList<Any> = ArrayList()

    /** The copy of the user that the sheet edits and sends back. */
    var user: User? = null
    var vegetableFoodIds: ArrayList<String> = ArrayList()
    var showedWrongRules = false
    private var countDownTimer: PlanCountdownTimer? = null

    private val isFromRecipeView: Boolean by lazy { arguments?.getBoolean(ARG_IS_FROM_RECIPE_VIEW) ?: false }
    private val isFromAddMealV2: Boolean by lazy { arguments?.getBoolean(ARG_IS_FROM_ADD_MEAL_V2) ?: false }

    /** The sheet's rounded container keeps clear of the system bars (ConfiguredBottomSheetDialog variant 6). */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 6)
        mBottomSheetDialog = dialog
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FoodsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        setupListeners()
    }

    override fun setupViews() {
        user = mUserViewModel?.deepCopySerializable()
        val current = user ?: return
        // A user without a saved selection starts with every food ticked (PlannerFoodsCallback).
        if (viewModel.selectedFoodIds == null && current.selectedPlannerFoods.isNotEmpty()) {
            viewModel.selectedFoodIds = ArrayList(current.selectedPlannerFoods)
        }
        if (viewModel.selectedSecondaryFoodIds == null && current.selectedPlannerFoodToFilter.isNotEmpty()) {
            viewModel.selectedSecondaryFoodIds = ArrayList(current.selectedPlannerFoodToFilter)
        }
        viewModel.currentFilterData = recipeSearchViewModel.currentFilterData
        binding!!.btnAvailableRecipesQuantity.setVisibleOrGone(isFromRecipeView)
        binding!!.tvAvailableRecipesLabel.setVisibleOrGone(isFromRecipeView)
        binding!!.tvAvailableRecipesTitle.setVisibleOrGone(isFromRecipeView)
        binding!!.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding!!.layoutProgressBar.groupProgressBarDefault.setVisibleOrGone(true)
    }

    override fun setupObservers() {
        val current = user ?: return
        val foodsCallback = PlannerFoodsCallback(this, if (isFromRecipeView) 6 else 3)
        viewModel.plannerFoods(current.databaseLanguage).observe(viewLifecycleOwner) { foodsCallback(it) }
        viewModel.filterRequests.observe(viewLifecycleOwner) { request ->
            // Only the recipes' selection has recipes to count; the count waits for the timer.
            if (request.second) {
                binding!!.progressAvailableRecipes.setVisibleOrGone(true)
                countDownTimer?.cancel()
                countDownTimer = PlanCountdownTimer(this).also { it.start() }
            }
        }
        val countCallback = PlannerFoodsCallback(this, 1)
        recipeSearchViewModel.recipeListState.observe(viewLifecycleOwner) { recipes ->
            binding!!.progressAvailableRecipes.setVisibleOrGone(false)
            countCallback(recipes?.size)
        }
    }

    override fun setupListeners() {
        binding!!.btnClose.setOnClickListener { PlannerFoodsCallback(this, 0).invoke(it) }
        binding!!.btnSave.setOnClickListener { saveSelection() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this, 23))
    }

    /** Back closes the sheet without saving. */
    fun handleBack() {
        dismiss()
    }

    fun updateButtonsEnabled(enabled: Boolean) {
        binding?.btnSave?.isEnabled = enabled
    }

    /** Shows [foods] by section, the recipes' header first. */
    fun submitFoods(foods: List<PlannerFoodRecyclerItem>) {
        items = ArrayList()
        items.add(HeaderFood(isFromRecipeView, false, false, isFromAddMealV2, -1, -1, -1))
        SECTIONS.forEachIndexed { index, (category, title) ->
            items.add(HeaderTitleAdapter(index, getString(title), index < 5, false))
            items.addAll(foods.filter { it.plannerCategory == category }.sortedBy { it.name })
        }
        foodsAdapter = FoodRecyclerAdapter(
            items, requireContext(), user, this, true, true,
            viewModel = viewModel, showPlanner = false, isOnboarding = false, isPlannerOn = true,
            macroTypeGoalAdapter = "", isCompact = true, footerText = null
        )
        binding!!.recycler.adapter = foodsAdapter
    }

    private fun checkedIds(): ArrayList<String> =
        ArrayList(items.filterIsInstance<PlannerFoodRecyclerItem>().filter { it.isChecked }.map { it.firebaseID })

    /** Keeps the ticked foods in the selection and on the user copy, and recounts the recipes. */
    private fun onSelectionChanged() {
        val ids = checkedIds()
        if (isFromRecipeView) {
            viewModel.selectedSecondaryFoodIds = ids
            user?.selectedPlannerFoodToFilter = ids
            viewModel.applySecondaryFilter(viewModel.currentFilterData)
        } else {
            viewModel.selectedFoodIds = ids
            user?.selectedPlannerFoods = ids
            viewModel.applyFilter(viewModel.currentFilterData)
        }
    }

    fun saveSelection() {
        onSelectionChanged()
        val userCopy = user ?: return dismiss()
        setFragmentResult("CALLBACK_AVAIALBLE_FOODS_CHANGES", bundleOf("userCopy" to userCopy))
        dismiss()
    }

    override fun onHeaderInfoClicked() {
    }

    override fun onDatabaseLanguageSelected(language: String) {
        val current = user ?: return
        current.databaseLanguage = language
        binding!!.layoutProgressBar.groupProgressBarDefault.setVisibleOrGone(true)
        viewModel.plannerFoods(language).observe(viewLifecycleOwner) {
            PlannerFoodsCallback(this, if (isFromRecipeView) 6 else 3).invoke(it)
        }
    }

    override fun onCategoryItemsChanged(items: ArrayList<PlannerFoodRecyclerItem>) = onSelectionChanged()

    override fun onPlannerFoodClicked(item: PlannerFoodRecyclerItem) = onSelectionChanged()

    override fun onFooterClicked() {
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        binding = null
        super.onDestroyView()
    }

    /** Whether a downward swipe was already handled (SheetCallback variant 4 reads it); not set yet. */
    var isSlideHandled: Boolean = false

    /** Whether any food of the list is ticked (SheetCallback variant 4). */
    fun hasSelectedFoods(): Boolean = checkedIds().isNotEmpty()

    /** Whether no food of the list is ticked (SheetCallback variant 4). */
    fun isSelectionEmpty(): Boolean = checkedIds().isEmpty()

    /** The first ticked food of the list, or null (SheetCallback variant 4). */
    fun getSelectedFood(): PlannerFoodRecyclerItem? =
        items.filterIsInstance<PlannerFoodRecyclerItem>().firstOrNull { it.isChecked }

    companion object {
        const val ARG_MEAL = "ARG_MEAL"
        const val ARG_IS_FROM_RECIPE_VIEW = "IS_FROM_RECIPE_VIEW"
        const val ARG_IS_FROM_ADD_MEAL_V2 = "IS_FROM_ADD_MEAL_V2"
        const val ARG_IS_SHARED_PLAN = "IS_SHARED_PLAN"

        /** The planner categories in the order of the section ids, with their titles. */
        private val SECTIONS = listOf(
            "Proteins" to R.string.proteins_planner,
            "Carbs" to R.string.carbs_planner,
            "Fats" to R.string.fats_planner,
            "Dairy and Beverages" to R.string.dairy_and_beverages_header,
            "Fruits" to R.string.fruits_planner,
            "Vegetables" to R.string.vegetables_planner,
            "Special Seasonings" to R.string.special_seasonings_header,
        )
    }
}
