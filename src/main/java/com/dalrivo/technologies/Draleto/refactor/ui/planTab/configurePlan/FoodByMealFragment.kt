/*
 * Lists the meal types found in the current daily record, with one row each, and hides rows for
 * types the record lacks. Tapping a row goes through MealTypeClickListener, which is given the
 * meal list, this fragment and a fixed index. That leads to navigateToBuildMeal, which opens the
 * build-meal screen with the chosen meal. An "openView" argument can auto-tap one row once. It
 * sets openSelectionPending so that this one navigation uses custom animations. The argument is
 * then cleared so a recreated view does not reopen the meal. A non-null switchedData at any point
 * sends the user back up.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import M9.AddMealBinding
import app.meal.NavigationTab
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.flows.StringFormatter
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as HostFragment
import app.calories.MealTypeClickListener
import app.notifications4.setVisibleOrGone

class FoodByMealFragment : HostFragment() {
    private var _binding: AddMealBinding? = null
    /**
     * Throws if read before onCreateView assigns `_binding`.
     */
    val binding get() = _binding!!

    // Set when a meal is opened from the "openView" argument; that navigation uses custom animations
    private var openSelectionPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with a null root, so the layout's root element gets no layout
        // params from a parent here.
        _binding = AddMealBinding.bind(LayoutInflater.from(requireContext()).inflate(2131624251, null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Validar dailyRecordUpdated
        if (mCurrentDailyRecordViewModelUpdated == null) {
            // Same fallback as a missing record elsewhere: restart at splash and close this
            // activity.
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            activity?.finish()
            return
        }

        // Listeners must be attached before the openView handling below, because performClick only
        // does something when a click listener is already set.
        setupListeners()
        setupObservers()

        // A missing argument is read as "", which means nothing to open.
        val openView = arguments?.getString("openView", "") ?: ""
        if (openView != "") {
            val openView = arguments?.getString("openView", "") ?: ""
            val navTab = NavigationTab.PLAN_TAB
            // A value matching no branch opens nothing and leaves openSelectionPending false. For
            // example, "selectFoodLunch" sets the flag and then taps the lunch row.
            when (openView) {
                "selectFoodsBreakfast" -> { openSelectionPending = true; binding.breakfastLayout.performClick() }
                "selectFoodsMorningSnack" -> { openSelectionPending = true; binding.morningSnackLayout.performClick() }
                "selectFoodLunch" -> { openSelectionPending = true; binding.lunchLayout.performClick() }
                "selectFoodAfternoonSnack" -> { openSelectionPending = true; binding.afternoonSnackLayout.performClick() }
                "selectFoodDinner" -> { openSelectionPending = true; binding.dinnerLayout.performClick() }
            }
            // Writes into the fragment's own arguments bundle, so a later onViewCreated reads ""
            // and skips auto-opening.
            arguments?.putString("openView", "")
        }
    }

    override fun setupListeners() {
        // The `!!` throws if mealProgress is null; the check in onViewCreated covers only the
        // record itself.
        val meals = mCurrentDailyRecordViewModelUpdated?.mealProgress!!.meals
        // Each row is visible only if at least one meal of that class is in the list. For example,
        // a record holding only Breakfast and Lunch hides the other three rows.
        binding.breakfastLayout.setVisibleOrGone(meals.any { it is Breakfast })
        binding.morningSnackLayout.setVisibleOrGone(meals.any { it is MidMorning })
        binding.lunchLayout.setVisibleOrGone(meals.any { it is Lunch })
        binding.afternoonSnackLayout.setVisibleOrGone(meals.any { it is MidAfternoon })
        binding.dinnerLayout.setVisibleOrGone(meals.any { it is Dinner })

        // Indices 0 to 4 follow row order from breakfast to dinner.
        binding.breakfastLayout.setOnClickListener(MealTypeClickListener(meals, this, 0))
        binding.morningSnackLayout.setOnClickListener(MealTypeClickListener(meals, this, 1))
        binding.lunchLayout.setOnClickListener(MealTypeClickListener(meals, this, 2))
        binding.afternoonSnackLayout.setOnClickListener(MealTypeClickListener(meals, this, 3))
        binding.dinnerLayout.setOnClickListener(MealTypeClickListener(meals, this, 4))

        binding.headerBinding.backButton.setOnClickListener { v ->
            findNavController().navigateUp()
        }
    }

    override fun setupObservers() {
        // Tied to the view lifecycle, so it stops when the view is destroyed. LiveData also
        // delivers its current value when observing starts, so switchedData that is already
        // non-null pops this screen right away.
        mMenuSharedViewModels.switchedData.observe(viewLifecycleOwner, { data ->
            if (data != null) findNavController().navigateUp()
        })
    }

    override fun setupViews() {}

    /** A meal type's row was picked (MealTypeClickListener): its meal is built next. */
    fun selectMeal(meal: Meal) = navigateToBuildMeal(meal)

    fun navigateToBuildMeal(meal: Meal) {
        // Meal is passed through putSerializable, so it must be Serializable. The target reads it
        // under "ARGS_MEAL" next to the two flags built here.
        val args = StringFormatter.createArgs("ARGS_IS_FROM_CONFIGURE_PLAN", "ARGS_IS_FROM_BUILD_MEAL", true, true)
        args.putSerializable("ARGS_MEAL", meal)
        // Ordinary taps navigate with the graph's default transitions; only a selection triggered
        // by openView takes the animated path below.
        if (!openSelectionPending) {
            findNavController().navigate(R.id.action_foodByMealFragment_to_buildMealFragment, args, null)
            return
        }
        // Reset before navigating, so taps made after returning here use default transitions
        // again.
        openSelectionPending = false
        val centerAnimOptions = NavOptions.Builder().setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
            .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
            .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
            .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
            .build()
        findNavController().navigate(R.id.action_foodByMealFragment_to_buildMealFragment, args, centerAnimOptions)
    }
}
