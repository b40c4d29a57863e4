/*
 * Shows the last screen of the meal plan builder. When its view is created, it puts the meal count
 * from the shared calendar view model into the title, starts saving the meal plan, and writes the
 * stored flags that mark the builder as completed and turn on its banner. Tapping the image opens
 * the plan dialog unless the screen was reached from onboarding. The primary action opens the
 * base-creation graph, and the secondary action goes back.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

import app.mealplan.CalendarViewModel
import app.notifications4.setDebouncedClickListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as MealPlanBaseFragment
import Oc.ItemCompareBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paywall4.UiHelpers

class MealPlanBuilderAllSetupFragment : MealPlanBaseFragment() {

    /**
     * Assigned in onCreateView and never cleared here, so the !! reads after that point succeed.
     */
    var binding: ItemCompareBinding? = null
    /**
     * Scoped to the host activity, so it holds the meals and plan the earlier builder screens
     * filled in.
     */
    private val setupViewModel: CalendarViewModel by activityViewModels()
    /**
     * False when the fragment has no arguments or the key is absent.
     */
    private val isFromOnboarding by lazy {
        arguments?.getBoolean(IS_FROM_ONBOARDING) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ItemCompareBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {

        // The title is replaced only when meals exist. Its count goes into the string as text, for
        // example 3 meals gives "3".
        if (setupViewModel.meals.value.isNotEmpty()) {
            binding!!.titleText.text = getString(
                R.string.title_you_dont_have_meals_saved_start_by_adding_a_new_meal, setupViewModel.meals.value.size.toString()
            )
        }

        // These writes repeat every time the view is created, so coming back to this screen saves
        // again and resets the banner counter.
        mSharedPreferences.setIsFromPlanBuilderAllSetup(true)
        // This scope is not tied to the fragment, so the save keeps going after the view is
        // destroyed.
        CoroutineScope(Dispatchers.Main).launch {
            setupViewModel.saveMealPlan()
        }
        // Dispatchers.Main queues the launch above, so this backup copies the builder data before
        // saveMealPlan starts.
        mSharedPreferences.setMealPlanBuilderDataBackup(mSharedPreferences.getMealPlanBuilderData())
        mSharedPreferences.prefs.edit().putBoolean("BANNER_MEAL_PLAN_BUILDER_STARTS_IN", true).apply()
        mSharedPreferences.setMealPlanBuilderCompleted(true)
        mSharedPreferences.setShowMealPlanBuilderBanner(true)
        // Resets the empty-banner counter to 0 for the newly finished plan.
        mSharedPreferences.prefs.edit().putInt("BANNER_MEAL_PLAN_BUILDER_IS_EMPTY_COUNT", 0).apply()
        mSharedPreferences.setMealPlanBuilderInProgress(false)
        mSharedPreferences.setIsFromPlanBuilderAllSetup(true)


        // Taps within 1000 ms are ignored, and the listener follows the view's lifecycle.
        setDebouncedClickListener(1000L, binding!!.actionImage, viewLifecycleOwner) {
            if (!isFromOnboarding) {
                if (findNavController().shouldINavigate(R.id.dialogPlan)) {
                    // Counts the plan dialog's openings, increasing by one before each navigation.
                    mSharedPreferences.plansShowTimesPopup =
                        mSharedPreferences.plansShowTimesPopup + 1
                    navigate(
                        DIALOG_PLAN, bundleOf(
                            IS_FROM_SETUP_MODIFY to true
                        )
                    )
                }
            }
        }
    }

    override fun setupListeners() {
        // Both actions ignore taps closer together than 500 ms.
        setDebouncedClickListener(500L, binding!!.primaryActionLayout, this) {
            findNavController().navigate(MEAL_PLAN_BASE_CREATION_GRAPH)
        }
        setDebouncedClickListener(500L, binding!!.secondaryActionText, this) {
            backPressedFragment()
        }
    }

    override fun setupObservers() {
    }

    /**
     * Guess: whether the setup was reached from the onboarding ([isFromOnboarding]); the setup's
     * taps (SetupClickListener) then log no analytics event.
     */
    val justWithViewModelBool: Boolean get() = isFromOnboarding

    /** Opens [destinationId] of the builder's navigation graph with [args] (the plan dialog's button). */
    fun navigate(destinationId: Int, args: Bundle?) {
        findNavController().navigate(destinationId, args)
    }

    /** The secondary action: leaves the all-set screen as the back button would. Guess from the name. */
    fun backPressedFragment() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
