/*
 * Shows a side-by-side comparison of meal items in two horizontal lists, a header row and a body
 * row, both fed from the pendingActions list held by mPlanViewmodel. When the view is created,
 * setup either waits for the combined user data to arrive or runs at once. Setup builds the
 * adapters, seeds the list from the fragment arguments, and wires clicks, back handling and
 * fragment-result listeners. Food and recipe detail sheets open from here, and updates come back
 * through onCompareFoodUpdated, which refreshes both rows and picks a sync call on the view model.
 * finishWithResult hands the compared list back to the host activity.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.compareFoods

import app.compare.CompareArgumentInitializer
import app.compare.CompareFoodAdapter
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as CompareFoodBaseFragment
import app.compare.CompareFoodResultListener
import app.compare.FragmentClickListener
import app.database.coroutines.DatabaseViewModel
import app.fasting.BackPressedCallback
import app.food.FoodDetailDialog as RangeCalculator
import app.coroutines.observeLiveData
import app.meal.AppConfig
import app.measurement.RecipeBottomSheet
import app.notifications4.deepCopySerializable
import app.notifications4.hideKeyboard
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.rechange.ScrollListener
import app.recycler.MultiViewAdapter
import app.transport.ConfigSource
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodsBinding
import app.ui3.listenFragmentResult
import bundles.BundleUtils

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import java.io.Serializable
import java.util.Date

class CompareFoodFragment: CompareFoodBaseFragment() {
    var lastPosition: Int = -1
    /**
     * Both layout managers are set up in setupRecyclersView and must not be read before it runs.
     */
    lateinit var bodyCompareFoodLayoutManager: LinearLayoutManager
    lateinit var headerCompareFoodLayoutManager: LinearLayoutManager
    var binding: CompareFoodsBinding? = null
    /**
     * Read lazily through CompareArgumentInitializer with selector 1, and used only when no meal
     * item argument is present.
     */
    private val compareDataArgument: ArrayList<CompareFood>? by lazy(CompareArgumentInitializer(this, 1))
    lateinit var compareFoodsHeaderAdapter: MultiViewAdapter
    lateinit var compareFoodsAdapter: CompareFoodAdapter
    /**
     * Read lazily with selector 0; setupViews seeds the comparison with this item when the list
     * starts empty.
     */
    private val mealItemArgument: MealItem? by lazy(CompareArgumentInitializer(this, 0))
    /**
     * Scoped to the activity, so its unlockedRecipeIds are shared with other screens of the same
     * activity.
     */
    private val unlockedRecipesViewModel: DatabaseViewModel by activityViewModels()
    private val compareFoodIsFromTallaria: Boolean by lazy(CompareArgumentInitializer(this, 2))
    /**
     * A single ScrollListener instance is attached to both the body and the header list.
     */
    private val scrollListener = ScrollListener(this, 2)

    val isFromPlanFragment: Boolean by lazy(CompareArgumentInitializer(this, 3))

    /**
     * Does nothing unless isFragmentUsable passes. It puts pendingActions under COMPARE_DATA and
     * adds todayRecord only when it is non-null. It sets RESULT_OK on the activity but does not
     * finish it.
     */
    fun finishWithResult() {
        if (isFragmentUsable(this)) {
            println("compare food on destroy")
            mPlanViewmodel.pendingActions.isEmpty()
            activity?.let {
                val resultIntent = Intent()
                resultIntent.putExtra("COMPARE_DATA", mPlanViewmodel.pendingActions as Serializable)
                if (mPlanViewmodel.todayRecord != null) {
                    resultIntent.putExtra("COMPARE_DATA_WAS_INSERTED", mPlanViewmodel.todayRecord)
                }
                it.setResult(Activity.RESULT_OK, resultIntent)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CompareFoodsBinding.inflate(inflater, parent, false)
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the COMPARE_FOOD_DATE extra, or the current time if the extra is absent. If the
        // activity, intent or extras are null, it falls back to BundleUtils.currentTimeMillis().
        val mDate = Date(activity?.intent?.extras?.getLong("COMPARE_FOOD_DATE", Date().time) ?: BundleUtils.currentTimeMillis())
        // When either base view model is missing, setup waits for the combinedUserData callback,
        // because setupRecyclersView and setupViews dereference mUserViewModel with !!.
        if (mUserViewModel == null || mCurrentDailyRecordViewModelUpdated == null) {
            mPlanViewmodel.observeUser(mMenuSharedViewModels.switchedData, mDate)
            mPlanViewmodel.combinedUserData?.observeLiveData(viewLifecycleOwner) {
                setupObservers()
                setupRecyclersView()
                setupViews()
                setupListeners()
            }
        } else {
            // Order matters: setupRecyclersView creates the lateinit adapters that setupViews then
            // fills. Reversing the calls would throw on uninitialized properties.
            setupRecyclersView()
            setupViews()
            setupListeners()
        }
    }

    override fun setupObservers() {}

    fun setupRecyclersView() {
        binding!!.bodyRecyclerView.tag = "Body"
        binding!!.headerRecyclerView.tag = "Header"
        // The last argument is true when the user's country is in the European country code list,
        // the same test setupViews uses for its labels.
        compareFoodsAdapter = CompareFoodAdapter(
            requireContext(), this,
            mUserViewModel!!,
            AppConfig.getEuropeanCountryCodes()
                .contains(mUserViewModel!!.country)
        )
        // Horizontal and not reversed, matching the header manager so both rows run in the same
        // direction.
        bodyCompareFoodLayoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {}
        binding!!.bodyRecyclerView.layoutManager = bodyCompareFoodLayoutManager
        binding!!.bodyRecyclerView.adapter = compareFoodsAdapter
        binding!!.bodyRecyclerView.addOnScrollListener(scrollListener)

        compareFoodsHeaderAdapter = MultiViewAdapter(requireContext(), mUserViewModel!!, this)
        headerCompareFoodLayoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {}
        binding!!.headerRecyclerView.layoutManager = headerCompareFoodLayoutManager
        binding!!.headerRecyclerView.adapter = compareFoodsHeaderAdapter
        binding!!.headerRecyclerView.addOnScrollListener(scrollListener)

    }

    override fun setupViews() {
        // Landscape hides the back button, title, subtitle and header icon; any other orientation
        // shows them.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setVisibleOrGone(binding!!.backButton, false)
            setVisibleOrGone(binding!!.titleText, false)
            setVisibleOrGone(binding!!.subtitleText, false)
            setVisibleOrGone(binding!!.headerIcon, false)
        } else {
            setVisibleOrGone(binding!!.backButton, true)
            setVisibleOrGone(binding!!.titleText, true)
            setVisibleOrGone(binding!!.subtitleText, true)
            setVisibleOrGone(binding!!.headerIcon, true)
        }
        binding!!.headerRecyclerView.setHasFixedSize(false)
        binding!!.premiumIcon.setImageResource(fetchIconPremiumToFunctionalities())

        // The list is seeded only when it is empty, so items already held by the view model are
        // not added twice.
        if (mPlanViewmodel.pendingActions.isEmpty()) {
            val item = mealItemArgument
            if (item != null) {
                // For a Food or Recipe, the first custom serving named "g" or "ml" becomes the
                // only selected serving, and the amount is set to "100.0" of type "number". For
                // servings [cup, g, ml], g is chosen. If neither name exists, the item is left
                // unchanged.
                if (item is Food) {
                    item.servingsCustom.firstOrNull {
                        it.name == "g" || it.name == "ml"
                    }?.let { serving ->
                        item.servingsCustom.forEach { it.selected = false }
                        serving.selected = true
                        item.selectedNumberOfServingsRaw = "100.0"
                        item.selectedNumberOfServingType = "number"
                    }
                } else if (item is Recipe) {
                    item.servingsCustom.firstOrNull {
                        it.name == "g" || it.name == "ml"
                    }?.let { serving ->
                        item.servingsCustom.forEach { it.selected = false }
                        serving.selected = true
                        item.selectedNumberOfServingsRaw = "100.0"
                        item.selectedNumberOfServingType = "number"
                    }
                }
                // The item is added only while isInitialized is true. The flag is then cleared
                // either way, so a later pass that finds an empty list does not add the item
                // again.
                if (mPlanViewmodel.isInitialized)
                    mPlanViewmodel.pendingActions.add(CompareFood(mealItem = item))
                mPlanViewmodel.isInitialized = false
            }
            // The array argument is used only when there is no meal item argument and the array
            // has at least one entry.
            if (item == null && compareDataArgument?.isNotEmpty() == true) {
                mPlanViewmodel.pendingActions.addAll(compareDataArgument!!)
            }
        }
        // Both adapters receive the same list instance, so the header and body show the same items
        // in the same order.
        compareFoodsAdapter.setItems(mPlanViewmodel.pendingActions)
        compareFoodsHeaderAdapter.setItems(mPlanViewmodel.pendingActions)
        // The header text passes getMKcalToShow() into a format string, while the row label shows
        // that value directly.
        binding!!.headerLabels.textFirst.text = getString(2132083498, getMKcalToShow())
        binding!!.rowLabels.textFirst.text = getMKcalToShow()

        // The same European-country test as in setupRecyclersView picks which pair of label
        // strings both rows show.
        if (AppConfig.getEuropeanCountryCodes()
                .contains(mUserViewModel!!.country)
        ) {
            binding!!.headerLabels.textSecond.text = getString(2132083512)
            binding!!.rowLabels.textSecond.text = getString(2132083513)
        } else {
            binding!!.headerLabels.textSecond.text = getString(2132083518)
            binding!!.rowLabels.textSecond.text = getString(2132083519)
        }
    }

    override fun setupListeners() {
        // Each FragmentClickListener and CompareFoodResultListener acts according to the selector
        // number it is built with. The back callback is tied to viewLifecycleOwner, so it is
        // dropped along with the view.
        binding!!.addFoodContainer.clickLayout.setOnClickListener(FragmentClickListener(this, 0))
        binding!!.backButton.setOnClickListener(FragmentClickListener(this, 1))
        binding!!.premiumButtonLayout.setOnClickListener(FragmentClickListener(this, 2))
        binding!!.addButtonLayout.setOnClickListener(FragmentClickListener(this, 3))
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressedCallback(this, 2))
        listenFragmentResult("COMPARE_FOOD_UPDATED", CompareFoodResultListener(this, 4))
        listenFragmentResult("COMPARE_FOOD_SHOW_PREMIUM_VIEW", CompareFoodResultListener(this, 0))
        listenFragmentResult("COMPARE_FOOD_UPDATE_PREMIUM", CompareFoodResultListener(this, 1))
        listenFragmentResult("ADD_COMPARE_MEAL_ITEM", CompareFoodResultListener(this, 2))
        listenFragmentResult("COMPARE_FOOD_CALCULATE_SIZE", CompareFoodResultListener(this, 3))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared scroll listener from both lists when the view goes away.
        binding!!.bodyRecyclerView.clearOnScrollListeners()
        binding!!.headerRecyclerView.clearOnScrollListeners()
    }

    fun showDatabaseBottomSheet() {
        var isPremium = mPlanViewmodel.pendingActions.size < 1 || mUserViewModel!!.isPremium
        // Opens the database screen as a bottom sheet with the compare flag set and the view
        // model's current date as the target date.
        val databaseFragment = ConfigSource.createFragment()
        val args = Bundle()
        args.putSerializable("DATE_TO_ADD_IN_PLAN", mPlanViewmodel.currentDate.value)
        args.putBoolean("IS_FROM_COMPARE_FOODS", true)
        args.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", false)
        args.putBoolean("ARGS_IS_FROM_ADDING_BUTTON", false)
        args.putBoolean("TUTORIAL_ON_BOARDING", false)
        args.putBoolean("ARGS_IS_BOTTOM_SHEET", true)
        databaseFragment.setArguments(args)
        databaseFragment.show(parentFragmentManager, "DatabaseFragment")
    }

    fun showRecipeBottomSheet(recipe: Recipe) {
        // The sheet reports back under the request key "compareFoods". It receives
        // recipe.deepCopySerializable() rather than the recipe object held in the list.
        val recipeBottomSheetFragment2 = RecipeBottomSheet.newInstance(
            requestKey = "compareFoods"
        )
        val args = Bundle()
        args.putString("ARGS_OBJECT_ID", recipe.objectId)
        args.putSerializable("DATE_TO_ADD_IN_PLAN", mCurrentDailyRecordViewModelUpdated!!.realRegistrationDate)
        args.putSerializable("MEAL_ITEM", recipe.deepCopySerializable())
        args.putBoolean("COMPARE_FOOD_IS_FROM_TALLARIA", compareFoodIsFromTallaria)
        // ARGS_IS_UNLOCKED is written only when the unlocked id list is non-null and non-empty. It
        // is true when any id equals recipe.objectId; otherwise the key is left out of the bundle
        // entirely.
        if (!unlockedRecipesViewModel.unlockedRecipeIds.value.isNullOrEmpty()){
            args.putBoolean("ARGS_IS_UNLOCKED", unlockedRecipesViewModel.unlockedRecipeIds.value?.any {
                it == recipe.objectId
            } ?: false)
        }

        args.putBoolean("IS_FROM_COMPARE_FOODS", true)
        recipeBottomSheetFragment2.setArguments(args)
        Log.d("obvaBexShare_item", recipe.isObvaBexShare.toString())
        recipeBottomSheetFragment2.show(parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
    }

    /**
     * Unlike the recipe sheet, the food is put into the bundle as it is, and IS_PLANNER_FOOD is
     * added only for a PlannerFood.
     */
    fun showFoodDescription(food: Food) {
        val foodDescription = RangeCalculator.newFoodFragmentInstance()
        val args = Bundle()
        args.putSerializable("DATE_TO_ADD_IN_PLAN", mCurrentDailyRecordViewModelUpdated!!.realRegistrationDate)
        args.putSerializable("MEAL_ITEM", food)
        args.putBoolean("IS_FROM_COMPARE_FOODS", true)
        args.putBoolean("COMPARE_FOOD_IS_FROM_TALLARIA", compareFoodIsFromTallaria)
        if (food is PlannerFood) args.putBoolean("IS_PLANNER_FOOD", true)
        foodDescription.setArguments(args)
        foodDescription.show(
            parentFragmentManager,
            "TAG_FOOD_DESCRIPTION"
        )
    }

    /**
     * Hides the keyboard and marks the item for its number animation. The body adapter recomputes
     * its flags across all items, so the whole body list is redrawn. The header replaces and
     * redraws only the entry at position, which must be a valid index in its items list.
     */
    fun onCompareFoodUpdated(compareFood: CompareFood, keyType: String, position: Int) {
        hideKeyboard(this)
        compareFood.showRollNumberAnimation = true
        compareFoodsAdapter.apply {
            updateMostValueFlags()
            notifyDataSetChanged()
        }
        compareFoodsHeaderAdapter.apply {
            (items as ArrayList<CompareFood>)[position] = compareFood
            notifyItemChanged(position)
        }
        // Serving and quantity changes call updateRemoteList, nutrient keys call startObvaBex,
        // and any other key triggers no sync.
        when(keyType){
            "serving" -> mPlanViewmodel.updateRemoteList()
            "quantity" -> mPlanViewmodel.updateRemoteList()
            "calories" -> mPlanViewmodel.startObvaBex()
            "proteins" -> mPlanViewmodel.startObvaBex()
            "carbs" -> mPlanViewmodel.startObvaBex()
            "fats" -> mPlanViewmodel.startObvaBex()
            "fiber" -> mPlanViewmodel.startObvaBex()
            "sugars" -> mPlanViewmodel.startObvaBex()
            "sodium" -> mPlanViewmodel.startObvaBex()
            "transFat", "satFats" -> mPlanViewmodel.startObvaBex()
        }

    }

}
