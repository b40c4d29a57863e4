/*
 * Runs the calorie-logging step of the onboarding tutorial as a bottom sheet: it lists the current
 * day's meals in a PlanAdapter and opens an add menu or an item-detail sheet on taps. On view
 * creation it resets the onboarding count and observes a merged record LiveData that dims or
 * restores the add button through updateAddButtonAlpha. setupViews builds the list from
 * currentDailyRecord, setupListeners wires the buttons and the food-saved fragment result, and
 * setupObservers launches the record and Tallaria observer lambdas. A DailyRecord must already be
 * in the plan view model's LiveData before setupViews runs, because the list is built from it with
 * !!.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import app.blog.BlogBinding
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet as CategoryKey
import app.coroutines.observeMediatorLiveData
import app.range.RangeCalculator
import app.coroutines.UiHelpers
import app.database.coroutines.DatabaseViewModel
import app.priveria.PlanAdapter
import app.priveria.PlanItemTouchCallback
import subscription.ForceLogV3Status
import app.meal.fragment.QuickItemBottomSheet
import app.measurement.BelderiaBottomSheet
import app.measurement.RecipeBottomSheet
import app.notifications4.deepCopySerializable
import app.notifications4.setDebouncedClickListener
import app.notifications4.vibrateClickFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseTutorialFragment
import app.onboarding.tutorial.FragmentHolder
import app.onboarding.tutorial.updateRecords
import app.onboarding.tutorial.ObserveRecordsLambda
import app.onboarding.tutorial.ObserveTallariaLambda
import app.permission.MenuCollector
import app.plan.coroutines.PlanViewModel
import app.planner.PlannerList
import app.ui3.listenFragmentResult
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class CountCaloriesTutorialFragment : BaseTutorialFragment() , MenuCollector{


    /**
     * Set in onCreateView and read with !! everywhere, so any method that touches views needs the
     * view to exist.
     */
    var binding: BlogBinding? = null
    /**
     * Stays null until setupViews builds it, so planAdapter is null before then.
     */
    var adapter: PlanAdapter? = null

    /** The tutorial plan list's adapter, under the name the tutorial callbacks read. */
    val planAdapter: PlanAdapter? get() = adapter


    //Flags
    private val isFromDateSelector by lazy {
        // Lazy: the arguments bundle is read on first access only, and a missing bundle or key
        // gives false.
        val arguments = arguments
        arguments?.getBoolean(ARGS_IS_FIRST_TIME_LOG) ?: false
    }
    private val isFromHomeFragment by lazy {
        arguments?.getBoolean(IS_FROM_HOME_FRAGMENT) ?: false
    }
    private val lazyFlag by lazy {
        val arguments = arguments
        // Unlike the two flags above, a missing bundle or key gives true here.
        arguments?.getBoolean(ARGS_IS_FRAGMENT_FROM_HOME_FRAGMENT) ?: true
    }



    val recordViewModel by activityViewModels<PlanViewModel>()
    val mealPlanViewModel by activityViewModels<DatabaseViewModel>()
    private val tutorialViewModel by activityViewModels<OnBoardingViewModel>()

    /**
     * Filled in setupViews; the adapter gets a copy wrapped in PlannerList, while this list itself
     * goes to updateRecords.
     */
    private var tutorialList = ArrayList<Any>()


    /**
     * Reads the LiveData's current value with no fallback, so it is null until the plan view model
     * has posted a record; callers dereference it with !!.
     */
    internal val currentDailyRecord: DailyRecord?
        get() = recordViewModel.dailyRecordLiveData.value



    companion object {

        /** Argument keys of this screen; no caller in the tree puts them yet, so each key is its own name. */
        const val ARGS_IS_FIRST_TIME_LOG = "ARGS_IS_FIRST_TIME_LOG"
        const val IS_FROM_HOME_FRAGMENT = "IS_FROM_HOME_FRAGMENT"
        const val ARGS_IS_FRAGMENT_FROM_HOME_FRAGMENT = "ARGS_IS_FRAGMENT_FROM_HOME_FRAGMENT"

        /**
         * Works only when the force-log status is TO_BE_DATABASE or TO_BE_TEXT. If the record's
         * meals are non-null and g_2.h0 of them is empty, the add button drops to 0.5 alpha and
         * the method returns. If g_2.h0 gives a non-empty result, the button goes back to 1.0. Any
         * other status leaves the alpha as it is. Example: TO_BE_TEXT with an empty result sets
         * 0.5, and the early return skips the second check.
         */
        internal fun updateAddButtonAlpha(
            fragment: CountCaloriesTutorialFragment,
            record: DailyRecord
        ) {
            fragment.apply {
                if (sharedPreferences.getForceLogV3Status() == ForceLogV3Status.TO_BE_DATABASE || sharedPreferences.getForceLogV3Status() == ForceLogV3Status.TO_BE_TEXT) {
                    val meals = record.mealProgress.meals
                    if (meals != null && g_2.h0(meals).isEmpty()) {
                        binding!!.addButton.alpha = 0.5f
                        return
                    }
                }


                // Reached only when the first block did not return, so with a matching status this
                // branch handles the non-empty case.
                if ((sharedPreferences.getForceLogV3Status() == ForceLogV3Status.TO_BE_DATABASE || sharedPreferences.getForceLogV3Status() == ForceLogV3Status.TO_BE_TEXT)
                    && !g_2.h0(record.mealProgress.meals).isEmpty()
                ) {
                    binding!!.addButton.alpha = 1f
                    return
                }
            }
        }
    }




    /**
     * Takes the meal type from the given meal, or from the current record's first meal when none
     * is given. It stores that type's id through setCount and then shows LogItemBottomSheet
     * (imported as CategoryKey). A null argument needs a current record with at least one meal,
     * because !! and first() throw otherwise.
     */
    internal fun showAddMealMenu(mealForAdding: Meal?) {
        System.out.println("openMealItemMenu")


        try {
            Log.d("LogEvent", "========= setOnBoardingTapAddTutorial =========")
            // The event is logged inside a try/catch so an analytics failure cannot stop the menu
            // from opening.
            draletoAnalyticManager.eventLogger.logEvent(Bundle(), "onboardingTapAddTutorial")
        }catch (e: Exception){
            e.printStackTrace()
        }
        val mealType = mealForAdding?.mealTypeModel
            ?: currentDailyRecord!!.mealProgress.meals.first().mealTypeModel
        mealPlanViewModel.setCount(mealType.id)
        CategoryKey.newInstance(mealForAdding, null, true, false, null).show(parentFragmentManager, "")
    }

    /** A meal's add button in the tutorial list: opens the add menu for that meal. */
    fun selectMeal(meal: Meal?) = showAddMealMenu(meal)

    /**
     * Vibrates if the user's setting allows it, then picks a sheet from the item's runtime type.
     * An item that matches none of the branches opens nothing.
     */
    private fun showMealItemDetails(mealItem: MealItem) {
        vibrateClickFragment(this, sharedPreferences.isPhoneVibrationEnabled())
        // PlannerFood is tested before Food, and the Belderia recipe before the plain Recipe, so each
        // item type opens its most specific sheet.
        if (mealItem is PlannerFood) {
            val dialog = RangeCalculator.newInstance(mealItem, null, true, true, true, true, false)
            dialog.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
            System.out.println("is planner food cliked")
        } else if (mealItem is Food) {
            // Differs from the PlannerFood call only in the third argument, which is false here
            // and true there.
            val dialog1 = RangeCalculator.newInstance(mealItem, null, false, true, true, true, false)
            dialog1.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
        } else if (mealItem is Recipe && mealItem.isBelderiaRecipe) {
            BelderiaBottomSheet.newInstance(mealItem, true, true, mealItem.mealID, false, false, false).show(parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
        } else if (mealItem is Recipe) {
            System.out.println(mealItem)
            val calories = mealItem.fetchNutritionLabelCalculated(mealItem.foods).calories
            System.out.println(calories)
            val copySerializable = deepCopySerializable(mealItem) as Recipe?
            val mealList = mealPlanViewModel.mealListFlow.value
            // Passes the meal list currently held in mealListFlow, together with the source tag
            // lorviViaTutorial.
            RecipeBottomSheet.newInstance(copySerializable, null, true, mealList, false, false, false, null, null, null, "lorviViaTutorial", null, null, null, false, false, false, false).show(parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
        } else if (mealItem is  QuickItem) {
            // The keys can be put after the bundle is assigned to arguments, because the fragment
            // keeps a reference to the same Bundle object.
            val bundle = Bundle()
            val dialog2 = QuickItemBottomSheet()
            dialog2.arguments = bundle
            bundle.putBoolean("actualizarAlimento", true)
            bundle.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
            bundle.putSerializable("MEAL_ITEM", mealItem)
            dialog2.show(parentFragmentManager, "")
        }
    }

    //Listeners
    fun onMealAdapterClick(mealItem: MealItemAdapter, meal: Meal) {}

    override fun onKeyboardHeightChanged(height: Int) {
        System.out.println("onKeyboardHeightChanged $height")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflated from the context with no parent, so the container's layout params do not apply
        // to the root.
        val binding = BlogBinding.inflate(LayoutInflater.from(requireContext()))
        this.binding = binding
        return binding.root
    }
    /**
     * Removes the observers that were registered on these three LiveData for the view's lifecycle
     * owner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Eliminar observadores
        recordViewModel.dailyRecordLiveData.removeObservers(viewLifecycleOwner)
        mealPlanViewModel.meals.removeObservers(viewLifecycleOwner)
        recordViewModel.tallariaLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the onboarding count each time the view is created; setupViews clears it again.
        tutorialViewModel.setCountValue(null)

        // Builds mergedRecordLiveData from the shared switchedData before the let below reads it;
        // if it stays null, no add-button observer is registered.
        recordViewModel.getMergedRecordLiveData(mMenuSharedViewModels.switchedData)
        // Even with an empty body, this observer keeps dailyRecordLiveData active while the view
        // is started.
        recordViewModel.dailyRecordLiveData.observe(viewLifecycleOwner) {
        }
        recordViewModel.mergedRecordLiveData?.let { liveData ->
            liveData.observeMediatorLiveData(viewLifecycleOwner) { data ->
                if (data != null) {
                    // The merged LiveData's value is cast to DailyRecord, so it has to carry that
                    // type here.
                    updateAddButtonAlpha(this, data as DailyRecord)
                }
            }
        }
        tutorialViewModel.apply {
            scaleFlow.value = true
        }


        // This listener replaces the layout's default inset handling and passes the insets through
        // without applying any padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.layout) { _: View?, insets ->
            insets
        }
    }

    override fun setupListeners() {
        // Taps are debounced by 500 ms, and the isAdded check drops a tap that arrives after the
        // fragment is detached.
        setDebouncedClickListener(500L, binding!!.addButton, this) {
            if (isAdded) {
                showAddMealMenu(null)
            }
        }
        mMenuSharedViewModels.startDataSync()

        setDebouncedClickListener(500L, binding!!.toolbarInclude.imageView, this) {
            // The toolbar arrow goes through the activity's back dispatcher, so registered back
            // callbacks run as they would for a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // When a food is inserted or updated elsewhere, the onboarding view model re-evaluates its
        // launch flag.
        listenFragmentResult(
            "CALLBACK_RESULT_INSERT_OR_UPDATE_FOOD",
        ) { _, _ ->
            tutorialViewModel.evaluateLaunchFlag()
        }
    }

    override fun setupObservers() {
        // The two observer lambdas run in separate coroutines on the fragment's lifecycleScope, so
        // neither waits for the other.
        lifecycleScope.launch {
            ObserveRecordsLambda(this@CountCaloriesTutorialFragment).invoke(this)
        }
        lifecycleScope.launch {
            ObserveTallariaLambda(this@CountCaloriesTutorialFragment).invoke(this)
        }

    }

    override fun setupViews() {

        // Same dimming rule as the first block of updateAddButtonAlpha, but it reads
        // mCurrentDailyRecordViewModel and only ever sets 0.5.
        val currentStatus = sharedPreferences.getForceLogV3Status()
        if (currentStatus == ForceLogV3Status.TO_BE_DATABASE || currentStatus == ForceLogV3Status.TO_BE_TEXT) {
            val meals = mCurrentDailyRecordViewModel?.mealProgress?.meals
            if (meals != null && g_2.h0(meals).isEmpty()) {
                binding!!.addButton.alpha = 0.5f
            }
        }
        tutorialViewModel.setCountValue(null)




        // Acceder a SharedPreferences y establecer "isOnTrackTutorial" a true
        val prefs = sharedPreferences.prefs
        val editor = prefs.edit()
        // Marks the tracking tutorial as shown; apply writes the value to disk asynchronously.
        editor.putBoolean("isOnTrackTutorial", true)
        editor.apply()

        try {
            Log.d("LogEvent", "========= showOnboardingLogMeals =========")
            draletoAnalyticManager.eventLogger.logEvent(Bundle(), "showOnboardingLogMeals")
        }catch (e: Exception){
            e.printStackTrace()
        }
        val completedToolbarDrawable =
            ContextCompat.getDrawable(requireContext(), 2131100407)
        binding!!.toolbarInclude.toolbar.background = completedToolbarDrawable


        // Requires currentDailyRecord to be non-null at this point, otherwise !! throws before the
        // adapter exists.
        tutorialList = DailyRecord.fetchListForRecyclerTallariaTutorial(currentDailyRecord!!, requireContext())

        // Forces the lazy flag to be initialized before the adapter is built
        isFromHomeFragment
        // The fragment is passed to the adapter as its callback target, along with a copy of
        // tutorialList.
        adapter = PlanAdapter(requireContext(),
            currentDailyRecord!!,
            mUserViewModel!!,
            PlannerList(ArrayList(tutorialList)),
            this,
            recordViewModel,
            ComposeParams(this, mMenuSharedViewModels, recordViewModel)
        )
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = adapter

        // The touch callback gets this fragment through FragmentHolder, plus the preferences and
        // the plan view model.
        val callback = PlanItemTouchCallback(
            requireContext(),
            FragmentHolder(this),
            sharedPreferences,
            recordViewModel,
        )
        val touchHelper = ItemTouchHelper(callback)
        adapter?.updateRecords(tutorialList, currentDailyRecord!!)
        touchHelper.attachToRecyclerView(binding!!.recyclerView)
        // The adapter keeps the same helper that is attached to the RecyclerView.
        adapter?.touchHelper = touchHelper
    }


    /**
     * A meal's header tapped in the tutorial list (PlanAdapter's header click; [isEmpty]: the meal
     * has no items yet). Guess: opens the add menu for that meal, as its add button does ([selectMeal]).
     */
    @Suppress("UNUSED_PARAMETER")
    fun onMealClicked(meal: Meal, headerView: View, isEmpty: Boolean) = showAddMealMenu(meal)

    /**
     * A meal item's row tapped in the tutorial list (MealItemClickListener): opens its detail sheet
     * ([showMealItemDetails]), as the plan's own item tap does.
     */
    fun onMealItemClicked(mealItem: MealItem) = showMealItemDetails(mealItem)
}
