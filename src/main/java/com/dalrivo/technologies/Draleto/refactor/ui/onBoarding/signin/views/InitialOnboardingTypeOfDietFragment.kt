/*
 * Shows a diet-type picker that runs either as a full onboarding step or as a bottom sheet,
 * depending on the "sheetMode" argument. In step mode, onViewCreated first checks that the
 * activity-scoped onboarding view model still holds activityData. If it is missing, it restarts
 * from SplashActivity or calls initOnBoardingAgain; otherwise setupViews computes the progress
 * count and setupListeners wires the five option taps. Each tap stores dietType, repaints the
 * option backgrounds, disables every option and calls proceedToNext. In step mode that builds
 * OnBoardingUserDataScale and navigates by planner flow or weight goal; in sheet mode it reposts
 * completeData and dismisses. Both view models are shared with the host activity, so values
 * written here, such as scaleData and isSubmitting, reach the other onboarding screens.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.meal.AppColors
import app.meal.WeightGoal
import dagger.hilt.android.AndroidEntryPoint
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.FastTimeBinding
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheetFragment
import onboarding.OnBoardingViewModel
import app.paywall3.OnboardingCompleteViewModel
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class InitialOnboardingTypeOfDietFragment : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView; reading binding before that assignment throws a
     * NullPointerException through the !! below.
     */
    private var _binding: FastTimeBinding? = null
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so activityData and other values set by earlier onboarding steps are still
     * present here.
     */
    private val onboardingViewModel: OnBoardingViewModel by activityViewModels()
    /**
     * Stays null until an option is tapped, then holds one of the AppColors diet constants that
     * analytics and buildPlan receive.
     */
    private var dietType: String? = null

    /**
     * Read once from the arguments bundle; a missing bundle or key yields false, and the same
     * holds for the two flags below.
     */
    private val isSignInFlow: Boolean by lazy { arguments?.getBoolean("isSignInFlow", false) ?: false }

    private val sheetModeFlag: Boolean by lazy { arguments?.getBoolean("sheetMode", false) ?: false }

    private val isPlannerFlow: Boolean by lazy { arguments?.getBoolean("isPlannerFlow", false) ?: false }

    private val arg: InitialOnboardingTypeOfDietFragmentArgs by lazy {
        InitialOnboardingTypeOfDietFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Activity-scoped as well; in sheet mode its completeData supplies the preselected diet and is
     * reposted on close.
     */
    private val completeDataViewModel: OnboardingCompleteViewModel by activityViewModels()

    private val isSheetMode: Boolean
        get() = sheetModeFlag


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the transparent bottom-sheet theme only in sheet mode, and does so in onCreate,
        // before the dialog is created by onCreateDialog.
        if (isSheetMode) {
            setStyle(
                DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetTheme_Transparent
            )
        }
        // Clears the shared submitting flag every time this screen is created.
        onboardingViewModel.isSubmitting = false
    }

    override fun setupViews() {
        // Step mode only: the progress indicator is updated, and nothing happens if activityData
        // is null.
        if (!isSheetMode) {
            onboardingViewModel.activityData?.let {
                // The use case falls back to "planner" while the step count compares the raw
                // value. A null useCase therefore yields ("planner", 6); "planner" yields
                // ("planner", 7); any other use case, with its own name, yields 6.
                val countVal = if (!isPlannerFlow) {
                    onboardingViewModel.calculateProgress(
                        it.personalData.objectiveData.useCase ?: "planner",
                        if (it.personalData.objectiveData.useCase == "planner") 7 else 6,
                        it.personalData.objectiveData.objective == WeightGoal.maintainWeight,
                        false
                    )
                } else {
                    // The planner flow always passes the fixed use case "planner", step 1, and
                    // true as the last flag.
                    onboardingViewModel.calculateProgress(
                        "planner",
                        1,
                        it.personalData.objectiveData.objective == WeightGoal.maintainWeight,
                        true
                    )
                }
                onboardingViewModel.setCountValue(countVal)
            }
        } else {
            // Sheet mode preselects the option that matches completeData.typeOfDiet; a null value
            // or an unmatched diet leaves every background as the layout set it.
            val data = completeDataViewModel.completeData.value
            data?.let {
                val txt = it.typeOfDiet
                when (txt) {
                    AppColors.recommended -> {
                        val selectedBackground = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.round_option_bg
                        )
                        binding.recommendedOption.background = selectedBackground
                    }

                    AppColors.highProtein -> {
                        val selectedBackground = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.round_option_bg
                        )
                        binding.highProteinOption.background = selectedBackground
                    }

                    AppColors.lowFat -> {
                        val selectedBackground = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.round_option_bg
                        )
                        binding.lowFatOption.background = selectedBackground
                    }

                    AppColors.lowCarb -> {
                        val selectedBackground = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.round_option_bg
                        )
                        binding.lowCarbOption.background = selectedBackground
                    }

                    AppColors.keto -> {
                        val selectedBackground = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.round_option_bg
                        )
                        binding.ketoOption.background = selectedBackground
                    }
                }

            }
            println("show bottomsheet")
        }
    }

    override fun setupListeners() {
        // All five options are captured here so that any one tap can disable the whole set.
        val diets = listOf(
            binding.recommendedOption,
            binding.highProteinOption,
            binding.lowCarbOption,
            binding.ketoOption,
            binding.lowFatOption
        )

        // Taps within a 500 ms window are debounced by setDebouncedClickListener; the other four
        // options follow the same pattern.
        setDebouncedClickListener(500L, binding.recommendedOption, this) {
            dietType = AppColors.recommended
            highlightSelectedDiet(AppColors.recommended)
            // Once a diet is chosen the options are locked so a second tap cannot navigate twice
            diets.forEach { option -> option.isEnabled = false }
            proceedToNext()
        }

        setDebouncedClickListener(500L, binding.highProteinOption, this) {
            dietType = AppColors.highProtein
            highlightSelectedDiet(AppColors.highProtein)
            diets.forEach { option -> option.isEnabled = false }
            proceedToNext()
        }

        setDebouncedClickListener(500L, binding.lowCarbOption, this) {
            dietType = AppColors.lowCarb
            highlightSelectedDiet(AppColors.lowCarb)
            diets.forEach { option -> option.isEnabled = false }
            proceedToNext()
        }

        setDebouncedClickListener(500L, binding.ketoOption, this) {
            dietType = AppColors.keto
            highlightSelectedDiet(AppColors.keto)
            diets.forEach { option -> option.isEnabled = false }
            proceedToNext()
        }

        setDebouncedClickListener(500L, binding.lowFatOption, this) {
            dietType = AppColors.lowFat
            highlightSelectedDiet(AppColors.lowFat)
            diets.forEach { option -> option.isEnabled = false }
            proceedToNext()
        }

        // In the sign-in flow, back finishes the host activity instead of returning to an earlier
        // step. The callback is registered on the activity's dispatcher with no lifecycle owner.
        if (isSignInFlow) {
            activity?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })
        }
    }

    override fun setupObservers() {

    }

    /**
     * When the dialog is shown, the sheet is forced fully expanded. The cast assumes the base
     * class creates a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // If the design_bottom_sheet view is not found, the sheet keeps its default behavior
            // state.
            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FastTimeBinding.inflate(inflater, container, false)

        // Sheet mode hides the planner header and drops the root background so the transparent
        // theme shows through, then reveals sheetContent; step mode hides sheetContent.
        if (isSheetMode) {
            binding.plannerHeader.setVisibleOrGone(false)
            binding.root.background = null
            binding.includedLayout.sheetContent.setVisibleOrGone(true)
        } else {
            binding.includedLayout.sheetContent.setVisibleOrGone(false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sheet mode skips this guard because it reads completeData rather than activityData.
        if (!isSheetMode) {
            // In the sign-in flow, missing data restarts the app from SplashActivity and finishes
            // this activity. The early return keeps setupViews and setupListeners from running
            // against absent data.
            if (isSignInFlow && onboardingViewModel.activityData == null) {
                Log.d("FixCrash", "1")

                val intent = Intent(requireContext(), SplashActivity::class.java)
                startActivity(intent)
                activity?.finish()
                return
            } else if (onboardingViewModel.activityData == null) {
                Log.d("FixCrash", "2")

                // Outside the sign-in flow, missing data restarts onboarding and also returns
                // before any view setup.
                initOnBoardingAgain()
                return
            }
        }

        // Views are prepared before listeners, and both run only after the guard above has passed.
        setupViews()
        setupListeners()
    }

    private fun proceedToNext() {
        // The diet event is logged only in step mode outside the sign-in flow, and only for a
        // non-empty dietType.
        if (!isSignInFlow && !isSheetMode) {
            if (!dietType.isNullOrEmpty()) {
                dietType?.let {
                    draletoAnalyticManager.logOnBoardingDietTypeEvent(it)
                }
            }
        }
        if (!isSheetMode) {
            // The scale payload is built from the true flag and the view model's food data,
            // obtained through getOrCreateFoodData.
            val scaleData = OnBoardingUserDataScale(
                true,
                onboardingViewModel.getOrCreateFoodData()
            )
            // The payload is stored on the shared view model before navigating, so later screens
            // can read it.
            onboardingViewModel.scaleData = scaleData
            // The planner flow goes straight to the loading screen with an empty bundle and
            // ignores the weight goal.
            if (isPlannerFlow) {
                findNavController().navigate(
                    R.id.action_initialOnboardingTypeOfDietFragment_to_onboardingLoadingFragment,
                    Bundle()
                )
            } else {
                // For maintainWeight, the scale screen is skipped: the plan is built immediately
                // with the chosen dietType. The !! on the next line throws if userLastData is
                // still null after buildPlan.
                if (scaleData.foodData.activityData.personalData.objectiveData.objective == WeightGoal.maintainWeight) {
                    onboardingViewModel.buildPlan(scaleData, requireContext(), dietType)
                    val userLastData = onboardingViewModel.userLastData!!
                    findNavController().navigate(
                        InitialOnboardingTypeOfDietFragmentDirections.actionInitialOnboardingTypeOfDietFragmentToInitialOnBoardingUserLastDataFragment(
                            user = userLastData
                        )
                    )
                } else {
                    // Any other goal passes scaleData on to the scale screen.
                    findNavController().navigate(
                        InitialOnboardingTypeOfDietFragmentDirections.actionInitialOnboardingTypeOfDietFragmentToInitialOnboardingUserDataScaleFragment(
                            userData = scaleData
                        )
                    )
                }
            }
        } else {
            // Reposts the current completeData unchanged so its observers are notified again;
            // postValue delivers it asynchronously on the main thread, and nothing is posted if
            // the value is null.
            completeDataViewModel.completeData.value?.let { completeData ->
                completeDataViewModel.completeData.postValue(
                    completeData
                )
            }
            dismiss()
        }
    }

    /**
     * Loads fresh drawables on each call, gives the chosen option round_option_bg and the other
     * four round_option_bg_no_selected. A value matching no AppColors constant changes nothing.
     */
    private fun highlightSelectedDiet(selectedDiet: String) {
        val selectedBackground = ContextCompat.getDrawable(requireContext(), R.drawable.round_option_bg)
        val defaultBackground = ContextCompat.getDrawable(requireContext(), R.drawable.round_option_bg_no_selected)

        when (selectedDiet) {
            AppColors.recommended -> {
                binding.recommendedOption.background = selectedBackground
                binding.highProteinOption.background = defaultBackground
                binding.lowFatOption.background = defaultBackground
                binding.lowCarbOption.background = defaultBackground
                binding.ketoOption.background = defaultBackground
            }
            AppColors.highProtein -> {
                binding.highProteinOption.background = selectedBackground
                binding.recommendedOption.background = defaultBackground
                binding.lowFatOption.background = defaultBackground
                binding.lowCarbOption.background = defaultBackground
                binding.ketoOption.background = defaultBackground
            }
            AppColors.lowFat -> {
                binding.lowFatOption.background = selectedBackground
                binding.recommendedOption.background = defaultBackground
                binding.highProteinOption.background = defaultBackground
                binding.lowCarbOption.background = defaultBackground
                binding.ketoOption.background = defaultBackground
            }
            AppColors.lowCarb -> {
                binding.lowCarbOption.background = selectedBackground
                binding.recommendedOption.background = defaultBackground
                binding.highProteinOption.background = defaultBackground
                binding.lowFatOption.background = defaultBackground
                binding.ketoOption.background = defaultBackground
            }
            AppColors.keto -> {
                binding.ketoOption.background = selectedBackground
                binding.recommendedOption.background = defaultBackground
                binding.highProteinOption.background = defaultBackground
                binding.lowFatOption.background = defaultBackground
                binding.lowCarbOption.background = defaultBackground
            }
        }
    }
}
