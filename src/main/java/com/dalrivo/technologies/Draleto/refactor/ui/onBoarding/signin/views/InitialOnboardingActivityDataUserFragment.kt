/*
 * Shows five physical-activity options during onboarding, saves the chosen activity factor on the
 * activity-scoped view model's activity data, and moves to the next screen. onCreate can restore
 * activity data that was already submitted; if it does, onViewCreated skips straight ahead before
 * setupViews builds or reuses the data and reports progress. Each option's click passes through
 * handlePhysicalActivitySelection to navigateToNextStep. The lowest factor goes to the scale
 * screen, sending food data first for the trackCalories use case, and every other factor navigates
 * with a generated direction. onPause saves the data as JSON with a screen marker, except in the
 * redo-diet flow or while submitting.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import databinding.UpdateDescriptionBinding
import app.meal.OnBoardingEvent
import app.notifications4.isFragmentUsable
import app.notifications4.setDebouncedClickListener
import app.notifications4.setSecondaryGroupVisible
import app.notifications4.vibrateClickFragment
import app.coroutines.observeLiveData
import onboarding.OnBoardingViewModel
import onboardingflow.ActivityDataDirections
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as CaloriesState

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataActivity
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity

class InitialOnboardingActivityDataUserFragment : CaloriesState() {
    private var _binding: UpdateDescriptionBinding? = null
    /**
     * Valid only between onCreateView and destruction of the view; outside that window the !!
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned by the restore path in onCreate or by setupViews; onPause, the click handlers and
     * navigateToNextStep all read it.
     */
    private lateinit var userDataActivity: OnBoardingUserDataActivity
    private val viewModel: OnBoardingViewModel by activityViewModels()
    /**
     * True only when onCreate restored data during a pending submission; onViewCreated reads it to
     * jump ahead.
     */
    private var hasRestoredData = false

    /**
     * Lazy, so it is read once on first access; missing personal or objective data counts as not a
     * redo.
     */
    private val isRedoFlow by lazy {
        viewModel.personalData?.objectiveData?.redoDiet ?: false
    }

    /**
     * Becomes the activity factor -1.0 for fresh data before any choice; navigateToNextStep's else
     * branch logs it as 1.
     */
    private val initialIndex = -1

    private val useCase by lazy {
        viewModel.personalData?.objectiveData?.useCase
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lastLocation = mSharedPreferences.getLastOnboardingViewSaved()
        // Restoring needs both a saved marker other than this screen and a submission in progress.
        // The early return keeps isSubmitting true for onViewCreated; every other path clears it.
        if (lastLocation != "ONBOARDING_DATA_ACTIVITY" && viewModel.isSubmitting) {
            if (!mSharedPreferences.getLastOnboardingViewSaved().isNullOrEmpty()) {
                viewModel.activityData?.let {
                    userDataActivity = it
                    hasRestoredData = true
                }
                return
            }
        }
        viewModel.isSubmitting = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UpdateDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Progress is never persisted in the redo-diet flow or while a submission is pending.
        if (!userDataActivity.personalData.objectiveData.redoDiet) {
            if (!viewModel.isSubmitting) {
                Log.d(
                    "SAVE_ONBOARDING_DATA",
                    "ONBOARDING_DATA_ACTIVITY"
                )
                mSharedPreferences.setLastOnboardingViewSaved(
                    "ONBOARDING_DATA_ACTIVITY")
                // Gson turns the whole activity object, nested personal data included, into one
                // string stored next to the screen marker.
                val gson = Gson()
                val jsonString = gson.toJson(userDataActivity)
                mSharedPreferences.setLastOnboardingDataSaved(jsonString)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setSecondaryGroupVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hasRestoredData && viewModel.isSubmitting) {
            navigateToNextStep()
        }

        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        val personalData = viewModel.personalData
        if (personalData == null) {
            println("user data is null")
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            activity?.finish()
        } else {
            // Reuses the model's data when returning to this screen, otherwise builds a fresh
            // unselected object. Writing it back shares the same instance with later screens.
            userDataActivity = viewModel.activityData
                ?: OnBoardingUserDataActivity(
                    false,
                    initialIndex.toDouble(),
                    personalData
                )
            viewModel.activityData = userDataActivity
            // Passes step 4 and whether the objective equals "Mantener Peso"; the result drives
            // the shared progress count.
            val progress =
                viewModel.calculateProgress(
                    useCase,
                    4, userDataActivity.personalData.objectiveData.objective == "Mantener Peso",
                    false
                )
            viewModel.setCountValue(progress)
            viewModel.logEvent(OnBoardingEvent.ONBOARDING_PHYSICAL_ACTIVITY)
        }
    }

    override fun setupListeners() {
        // Every option layout, so a selection can clear the others.
        val listLayout = listOf(
            binding.veryLowActivityView,
            binding.lowActivityView,
            binding.moderateActivityView,
            binding.highActivityView,
            binding.veryHighActivityView
        )
        // Each option has a fixed factor from 1.2 to 1.8125. A 500 ms debounce stops a double tap
        // from navigating twice.
        setDebouncedClickListener(500L, binding.veryLowActivityView, this) {
            handlePhysicalActivitySelection(
                listLayout,
                binding.veryLowActivityView,
                1.2
            )
        }
        setDebouncedClickListener(500L, binding.lowActivityView, this) {
            handlePhysicalActivitySelection(
                listLayout,
                binding.lowActivityView,
                1.2875
            )
        }
        setDebouncedClickListener(500L, binding.moderateActivityView, this) {
            handlePhysicalActivitySelection(
                listLayout, binding.moderateActivityView, 1.4625
            )
        }
        setDebouncedClickListener(500L, binding.highActivityView, this) {
            handlePhysicalActivitySelection(
                listLayout,
                binding.highActivityView,
                1.6375
            )
        }
        setDebouncedClickListener(500L, binding.veryHighActivityView, this) {
            handlePhysicalActivitySelection(
                listLayout, binding.veryHighActivityView, 1.8125
            )
        }
        // During a redo, back closes the hosting activity instead of returning to earlier
        // onboarding steps.
        if (isRedoFlow) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
            activity?.onBackPressedDispatcher?.addCallback(
                callback
            )
        }
    }

    override fun setupObservers() {}

    // Marks the chosen option, stores its activity factor and continues the flow
    private fun handlePhysicalActivitySelection(
        listLayout: List<LinearLayout>,
        selectedLayout: LinearLayout,
        physicalActivity: Double
    ) {
        // Exactly one layout stays selected: the tapped one.
        listLayout.forEach { it.isSelected = it == selectedLayout }
        userDataActivity.physicalActivity = physicalActivity
        navigateToNextStep()
    }

    fun navigateToNextStep() {
        vibrateClickFragment(mSharedPreferences.isPhoneVibrationEnabled())
        // suggestionType is stored as the string "2".
        userDataActivity.personalData.suggestionType =
            2.toString()
        // Maps the factor to a log index from 1 to 5. Exact Double matching works because the
        // listeners assign these same literals. For example, 1.4625 gives 3, and -1.0 falls to 1.
        val physicalActivityLogEvent = when (userDataActivity.physicalActivity) {
            1.2 -> 1
            1.2875 -> 2
            1.4625 -> 3
            1.6375 -> 4
            1.8125 -> 5
            else -> 1
        }
        // Analytics are skipped in the redo-diet flow.
        if (!isRedoFlow)
            draletoAnalyticsManager.setOnBoardingPhysicalActivity(physicalActivityLogEvent)
        // Only the lowest factor, 1.2, takes the scale-screen path.
        if (userDataActivity.physicalActivity == 1.2) {
            userDataActivity.setWeights(false)
            if (userDataActivity.personalData.objectiveData.useCase == "trackCalories") {
                // With cached foods, their firebaseIDs become the food item list sent as scale
                // data.
                if (!viewModel.listState.value.isNullOrEmpty()) {
                    val scaleUser10Kgs = OnBoardingUserDataScale(
                        true,
                        foodData = viewModel.getOrCreateFoodData()
                    )
                    scaleUser10Kgs.foodData.items =
                        viewModel.listState.value!!.map { it.firebaseID }
                    submitScaleData(scaleUser10Kgs)
                } else {
                    // No foods cached yet: load them and continue once they arrive
                    setSecondaryGroupVisible(true)
                    // Once the list loads, the method re-enters itself so the cached-list branch
                    // can build the scale data.
                    viewModel.loadFoodList().observeLiveData(viewLifecycleOwner) {
                        setSecondaryGroupVisible(false)
                        navigateToNextStep()
                    }
                }
            }
            else {
                // Use cases other than trackCalories skip scale data and open the scale screen
                // directly.
                val onboardingBuildPlan = userDataActivity
                viewModel.activityData = onboardingBuildPlan
                viewModel.logEvent(
                    event = OnBoardingEvent.ONBOARDING_STRENGTH_TRAINING
                )
                // Guards navigation for when the fragment can no longer navigate, such as after a
                // debounced click arrives late.
                if (isFragmentUsable(this)) {
                    findNavController().navigate(R.id.show_initial_onboarding_scale_fragment)
                }
            }
        }
        else {
            val onboardingBuildPlan = userDataActivity
            viewModel.activityData = onboardingBuildPlan
            // Any factor above 1.2 passes the activity data as the navigation argument.
            val direction =
                ActivityDataDirections(
                    userDataActivity
                )
            if (isFragmentUsable(this)) {
                findNavController().navigate(direction)
            }
        }
    }

    /**
     * Stores scale and activity data on the model before navigating. Only the "Mantener Peso" goal
     * starts buildPlan here; other goals just move on to the scale screen.
     */
    private fun submitScaleData(scale: OnBoardingUserDataScale) {
        viewModel.scaleData = scale
        viewModel.activityData = userDataActivity
        val goal = userDataActivity.personalData.objectiveData.objective
        if (goal == "Mantener Peso") {
            viewModel.buildPlan(scale, requireContext(), null)
        }
        if (isFragmentUsable(this)) {
            findNavController().navigate(R.id.show_initial_onboarding_scale_fragment)
        }
    }

}
