/*
 * This fragment is the onboarding step where the user checks their current weight, picks a goal
 * weight and a pace, and then moves on. It reads the scale data from the activity-scoped
 * OnBoardingViewModel and reuses or creates the shared OnBoardingUserLastData. From the current
 * weight it derives three weekly change amounts, and it fills the two option lists that the
 * bottom-sheet weight pickers use. Picker, speed-screen and navigation results come back through
 * fragment result listeners that update the text, userLastData and the continue button style.
 * saveAndContinue builds calorie and macro targets and navigates to the result screen. onPause
 * saves progress as JSON, and onCreate can jump straight to saveAndContinue while a submission is
 * pending.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import app.meal.AppConstants
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.util.UnitConverter
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import androidx.core.content.ContextCompat
import app.meal.OnBoardingEvent
import constants.TargetVelocity
import databinding.FragmentInitialOnboardingResumeBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseOnboardingFragment
import fragments.InitialOnboardingLastDataUserFragmentDirections
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import onboarding.OnBoardingViewModel
import app.ui3.setFragmentResultListener
import app.notifications4.extractNumbers
import utils.getStringResource
import app.notifications4.setDebouncedClickListener
import app.notifications4.styleAsPrimaryButton
import app.notifications4.styleAsSecondaryButton

class InitialOnboardingLastDataUserFragment : BaseOnboardingFragment() {

    /**
     * Set in onCreateView; the non-null getter below throws if the view is accessed before that.
     */
    private var _binding: FragmentInitialOnboardingResumeBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so scaleData, userLastData, completeData and isSubmitting are shared
     * with the other onboarding steps hosted in the same activity.
     */
    private val viewModel: OnBoardingViewModel by activityViewModels<OnBoardingViewModel>()

    /**
     * Read lazily from the arguments; missing arguments or a missing key both give false, which is
     * the normal onboarding flow.
     */
    private val isCustomizeFlow by lazy { arguments?.getBoolean(AppConstants.ONBOARDING_IS_CUSTOMIZE_FLOW_KEY) ?: false }

    /**
     * Filled in place by Weight.calculateGoalWeightsArray and handed to the goal picker; it stays
     * empty when setupViews found no scale data, and the click handler then restarts onboarding.
     */
    private val goalWeightOptions = ArrayList<Double>()

    /**
     * Filled in place by Weight.calculateCurrentWeightArray from the displayed goal; an empty list
     * makes the current-weight click restart onboarding.
     */
    private val currentWeightOptions = ArrayList<Double>()

    /**
     * Holds the same instance that setupViews stores in viewModel.userLastData, so field changes
     * made here are visible through the view model too.
     */
    private var userLastData: OnBoardingUserLastData? = null

    /**
     * Only "Perder Peso" and "Ganar Peso" change the weekly amounts; any other objective leaves
     * all three at 0.0.
     */
    private var objective: String = ""

    // Weekly change as a fraction of the current weight: index 0 when losing, index 1 when gaining
    private val recommendedFactors = arrayListOf(0.01, 0.005)
    /**
     * Worked example: at 80 kg, losing gives 0.8 recommended, 1.2 accelerated and 0.4 slow per
     * week; gaining gives 0.4, 0.6 and 0.2.
     */
    private val acceleratedFactors = arrayListOf(0.015, 0.0075)
    private val slowFactors = arrayListOf(0.005, 0.0025)

    /**
     * Recomputed from the current weight in setupViews and after a current-weight pick;
     * updateVelocityText copies one of them into lossGainXWeek, so they must be current before it
     * runs.
     */
    private var recommendedLossGain: Double = 0.0
    private var acceleratedLossGain: Double = 0.0
    private var slowLossGain: Double = 0.0

    /**
     * Compared with "trackCalories" to pick the step count passed to calculateProgress; a null
     * value takes the other branch.
     */
    private val dietModeKey by lazy { arguments?.getString(AppConstants.DIET_MODE_KEY) }

    /**
     * Derives everything on screen from the shared view model; it needs scaleData, and without it
     * onboarding restarts instead.
     */
    override fun setupViews() {
        if (viewModel.scaleData !== null) {
            val userDataScale : OnBoardingUserDataScale = viewModel.scaleData!!
            var userLastData = viewModel.userLastData
                // Reusing the stored object keeps earlier choices when the user returns to this
                // step; a new one is created and published only when none exists.
                if(userLastData === null) {
                    userLastData = OnBoardingUserLastData(scaleData = userDataScale)
                    viewModel.userLastData = userLastData
                }
            this.userLastData = userLastData
           objective = userDataScale.foodData.activityData.personalData.objectiveData.objective

            // The second argument is 7 when dietModeKey equals "trackCalories" and 8 otherwise
            // (null included); the third is true only for the "Mantener Peso" objective.
            viewModel.setCountValue(
                viewModel.calculateProgress(
                    dietModeKey,
                    if(dietModeKey == "trackCalories")  7 else  8,
                    userDataScale.foodData.activityData.personalData.objectiveData.objective == "Mantener Peso",
                    false)
            )
            val actualWeight = userDataScale.foodData.activityData.personalData.actualWeightInKG

            // velocity must be non-null here because of the !!; an empty string falls back to
            // "Recomendado".
            if (this.userLastData?.velocity!!.isEmpty()) {
                this.userLastData?.velocity = "Recomendado"
            }

            // The amounts scale linearly with the current weight in kg, using index 0 of each
            // factor list for losing and index 1 for gaining.
            if (objective == "Perder Peso") {
                recommendedLossGain = recommendedFactors[0] * actualWeight
                acceleratedLossGain = acceleratedFactors[0] * actualWeight
                slowLossGain = slowFactors[0] * actualWeight
            } else if (objective == "Ganar Peso") {
                recommendedLossGain = recommendedFactors[1] * actualWeight
                acceleratedLossGain = acceleratedFactors[1] * actualWeight
                slowLossGain = slowFactors[1] * actualWeight
            }

            // Activity multipliers map to activity levels 1 to 5
            if (userDataScale.foodData.activityData.physicalActivity == 1.2) userLastData.physicalActivityLevel = 1
            else if (userDataScale.foodData.activityData.physicalActivity == 1.2875) userLastData.physicalActivityLevel = 2
            else if (userDataScale.foodData.activityData.physicalActivity == 1.4625) userLastData.physicalActivityLevel = 3
            else if (userDataScale.foodData.activityData.physicalActivity == 1.6375) userLastData.physicalActivityLevel = 4
            else if (userDataScale.foodData.activityData.physicalActivity == 1.8125) userLastData.physicalActivityLevel = 5

            // physicalActivityLevel above changes only on an exact match with one of the five
            // multipliers; any other value keeps the stored level. A lossGainXWeek of 0.0 counts
            // as unset and takes the recommended amount, for example 0.8 at 80 kg when losing.
            userLastData.lossGainXWeek = if (userLastData.lossGainXWeek == 0.0) recommendedLossGain else userLastData.lossGainXWeek

            // Shows the stored kg weight in the selected unit; an unknown unit throws
            // Failure.InconsistentData.
            updateActualWeightText()

            // A goal on the wrong side of the current weight is cleared to 0.0. For example, an 85
            // kg goal at 80 kg while losing becomes 0.0, which later shows the hint colour and the
            // unmet button style.
            if (objective == "Perder Peso") {
                if (userLastData.goalWeight >= userLastData.scaleData.foodData.activityData.personalData.actualWeightInKG
                ) userLastData.goalWeight = 0.0
            } else if (objective == "Ganar Peso") {
                if (userLastData.goalWeight <= userLastData.scaleData.foodData.activityData.personalData.actualWeightInKG
                ) userLastData.goalWeight = 0.0
            }

            // Must run after the check above so that a cleared goal is drawn in the hint state
            // instead of as a number.
            updateGoalWeightText()

            // Options come from height, current kg weight, objective and unit, and are written
            // into goalWeightOptions in place.
            Weight.calculateGoalWeightsArray(
                goalWeightOptions,
                userLastData.scaleData.foodData.activityData.personalData.height,
                userLastData.scaleData.foodData.activityData.personalData.actualWeightInKG,
                userLastData.scaleData.foodData.activityData.personalData.objectiveData.objective,
                userLastData.scaleData.foodData.activityData.personalData.massVolumeSelected
            )

            // Current-weight options are built from the goal as currently displayed, reduced by
            // extractNumbers, so they follow the display unit rather than userLastData.goalWeight.
            val goalWeightText = binding.goalWeightText.text.toString().extractNumbers()


            Weight.calculateCurrentWeightArray(
                currentWeightOptions,
                goalWeightText,
                userLastData.scaleData.foodData.activityData.personalData.objectiveData.objective,
                userLastData.scaleData.foodData.activityData.personalData.massVolumeSelected
            )

            // updateVelocityText first sets lossGainXWeek to the amount for the stored pace, which
            // replaces the default set above. The label is then redrawn from the TARGET_VELOCITIES
            // entry whose value matches, with a fixed string resource as the fallback.
            if (userLastData.velocity?.isNotEmpty() == true) {
                updateVelocityText(userLastData.velocity!!)
                binding.velocityText.text =
                    if (userLastData.velocity != "") (TargetVelocity.TARGET_VELOCITIES.firstOrNull { userLastData.velocity == it.value }?.labelRes
                        ?: 2132087093).getStringResource(requireContext()) else
                        2132087093.getStringResource(requireContext())
            }

            // Restyles the continue button from the goal text and goalWeight, which must both be
            // updated before this call.
            updateContinueButtonState()

            val eventViewModel = viewModel
            isCustomizeFlow
            // Logged every time setupViews runs with scale data present, including returns to this
            // step.
            eventViewModel.logEvent(OnBoardingEvent.ONBOARDING_TARGET_WEIGHT)

        } else {
            // No scale data means earlier steps are missing, so onboarding starts over and keeps
            // the customize flag.
            initOnBoardingAgain(isCustomizeFlow)
        }
    }


    /**
     * Relies on setupViews having run first, because the click handlers read the option lists and
     * userLastData that it prepares.
     */
    override fun setupListeners() {
        // Debounced by 500 ms so a quick double tap does not open two pickers.
        setDebouncedClickListener(500L, binding.layout, this) {
            if (goalWeightOptions.isNotEmpty()) {
                // The picker receives the options, callback and type keys, unit, current kg
                // weight, objective, height and age; missing user data falls back to empty strings
                // or zeros.
                val bundle = bundleOf(
                    AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_SELECT_WEIGHT_KEY to goalWeightOptions,
                    AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_CALLBACK_WEIGHT_KEY to AppConstants.CALLBACK_WEIGHT_KEY,
                    AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_MASS_VOLUME_SYSTEM to (userLastData?.scaleData?.foodData?.activityData?.personalData?.massVolumeSelected
                        ?: ""),
                    AppConstants.ARGS_FRAGMENT_BOTTOM_SIGNOS to "Perder Peso",
                    AppConstants.ARGS_FRAGMENT_BOTTOM_TYPE_WEIGHT to AppConstants.CALLBACK_WEIGHT_KEY,
                    AppConstants.ARGS_FRAGMENT_BOTTOM_ACTUAL_WEIGHT to ((userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                        ?: 0.0)),
                    AppConstants.ARGS_FRAGMENT_BOTTOM_ACTUAL_OBJECTIVE to (userLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.objective
                        ?: ""),
                    AppConstants.ARGS_FRAGMENT_BOTTOM_HEIGHT to (userLastData?.scaleData?.foodData?.activityData?.personalData?.height
                        ?: 0),
                    AppConstants.ARGS_FRAGMENT_BOTTOM_MIN_AGE to (userLastData?.scaleData?.foodData?.activityData?.personalData?.userAge
                        ?: 0)
                )
                // Registered on each tap before the sheet is shown, so the listener is in place
                // when the picker posts its result.
                setFragmentResultListener(AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_RESPONSE_KEY) { _, b ->
                    if (!b.containsKey(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_VALUE)) return@setFragmentResultListener
                    // The value is read as an Int, so the chosen weight has no fraction by the
                    // time it is shown and stored.
                    val weight = b.getInt(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_VALUE, 0)
                    // The unit from the result is appended when its key is present; the metric or
                    // imperial label default applies only if that stored unit is null.
                    binding.goalWeightText.text = if (!b.containsKey(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT)) "$weight" else "$weight ${b.getString(
                        AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT,
                        (if (getSelectedMassUnit() == "metric") AppConstants.WEIGHT_KEY_METRIC else AppConstants.WEIGHT_KEY_IMPERIAL)
                    )}"
                    lifecycleScope.launch {
                        // Metric values are stored as they are. Otherwise the number is divided by
                        // 2.20462 and passed to UnitConverter.kgToLb with true; for example, a
                        // pick of 176 becomes 176 / 2.20462 ≈ 79.83 before that call.
                        userLastData?.goalWeight = (if (getSelectedMassUnit() == "metric") "${weight}".extractNumbers().toDoubleOrNull()
                            ?: 0.0 else UnitConverter.kgToLb((("${weight}".extractNumbers().toDoubleOrNull()
                            ?: 0.0) / 2.20462), true))
                        // Republishes the object so that the view model's reference matches this
                        // fragment's, even if it was replaced meanwhile.
                        viewModel.userLastData = userLastData

                        updateContinueButtonState()
                    }
                }
                // Shown through the child fragment manager, with the same bundle passed both to
                // the constructor and to showBottomSheet.
                ViewDialog.showBottomSheet(
                    bottomSheetFragment = SelectWeightBottomDialog(bundle),
                    fragmentManager = getChildFragmentManager(),
                    bundle = bundle,
                    tag = AppConstants.GOAL_WEIGHT_FRAGMENT_BOTTOM_DIALOG_TAG,
                )
            } else {
                initOnBoardingAgain(isCustomizeFlow)
            }
        }


        // The current-weight picker mirrors the goal picker, but a result also recomputes
        // everything setupViews derived from the weight.
        setDebouncedClickListener(500L, binding.layout1, this) {
            if (currentWeightOptions.isNotEmpty()) {
                val currentWeightBundle = bundleOf(
                    AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_SELECT_WEIGHT_KEY to currentWeightOptions,
                    AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_CALLBACK_WEIGHT_KEY to AppConstants.CALLBACK_CURRENT_WEIGHT_KEY,
                    AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_MASS_VOLUME_SYSTEM to (userLastData?.scaleData?.foodData?.activityData?.personalData?.massVolumeSelected
                        ?: ""),
                    AppConstants.ARGS_FRAGMENT_BOTTOM_SIGNOS to "Ganar Peso",
                    AppConstants.ARGS_FRAGMENT_BOTTOM_TYPE_WEIGHT to AppConstants.CALLBACK_CURRENT_WEIGHT_KEY,
                    AppConstants.ARGS_FRAGMENT_BOTTOM_ACTUAL_WEIGHT to ((userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                        ?: 0.0)),
                    AppConstants.ARGS_FRAGMENT_BOTTOM_ACTUAL_OBJECTIVE to (userLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.objective
                        ?: ""),
                    AppConstants.ARGS_FRAGMENT_BOTTOM_HEIGHT to (userLastData?.scaleData?.foodData?.activityData?.personalData?.height
                        ?: 0),
                    AppConstants.ARGS_FRAGMENT_BOTTOM_MIN_AGE to (userLastData?.scaleData?.foodData?.activityData?.personalData?.userAge
                        ?: 0)
                )
                setFragmentResultListener(AppConstants.ARGS_FRAWGMENT_BOTTOM_DIALOG_RESPONSE_KEY) { key, bundle ->
                    if (!bundle.containsKey(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_VALUE)) return@setFragmentResultListener
                    // Read as an Int with 0 as the default; the value-key check above already
                    // skips results without a value.
                    val actualWeight = bundle.getInt(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_VALUE, 0)
                    binding.actualWeightText.text = if (!bundle.containsKey(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT)) "$actualWeight" else "$actualWeight ${bundle.getString(
                        AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT,
                        (if (getSelectedMassUnit() == "metric") AppConstants.WEIGHT_KEY_METRIC else AppConstants.WEIGHT_KEY_IMPERIAL)
                    )}"
                    lifecycleScope.launch {
                        // Converted the same way as the goal weight, then written into the shared
                        // scale data that all later calculations read.
                        userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG =
                            (if (getSelectedMassUnit() == "metric") "${actualWeight}".extractNumbers().toDoubleOrNull()
                                ?: 0.0 else UnitConverter.kgToLb((("${actualWeight}".extractNumbers().toDoubleOrNull()
                                ?: 0.0) / 2.20462), true))
                        viewModel.userLastData = userLastData

                        updateContinueButtonState()

                        // The !! assumes velocity is non-null, as setupViews does; empty becomes
                        // "Recomendado".
                        if (userLastData?.velocity!!.isEmpty()) {
                            userLastData?.velocity = "Recomendado"
                        }

                        // Example: a new weight of 90 kg while losing gives 0.9 recommended, 1.35
                        // accelerated and 0.45 slow.
                        if (objective == "Perder Peso") {
                            recommendedLossGain =
                                recommendedFactors[0] * (userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                                    ?: 0.0)
                            acceleratedLossGain =
                                acceleratedFactors[0] * (userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                                    ?: 0.0)
                            slowLossGain = slowFactors[0] * (userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                                ?: 0.0)
                        } else if (objective == "Ganar Peso") {
                            recommendedLossGain =
                                recommendedFactors[1] * (userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                                    ?: 0.0)
                            acceleratedLossGain =
                                acceleratedFactors[1] * (userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                                    ?: 0.0)
                            slowLossGain = slowFactors[1] * (userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                                ?: 0.0)
                        }

                        // Same exact-match mapping as in setupViews; a multiplier outside the five
                        // listed keeps the previous level.
                        if (userLastData?.scaleData?.foodData?.activityData?.physicalActivity == 1.2) {
                            userLastData?.physicalActivityLevel = 1
                        } else if (userLastData?.scaleData?.foodData?.activityData?.physicalActivity == 1.2875) {
                            userLastData?.physicalActivityLevel = 2
                        } else if (userLastData?.scaleData?.foodData?.activityData?.physicalActivity == 1.4625) {
                            userLastData?.physicalActivityLevel = 3
                        } else if (userLastData?.scaleData?.foodData?.activityData?.physicalActivity == 1.6375) {
                            userLastData?.physicalActivityLevel = 4
                        } else if (userLastData?.scaleData?.foodData?.activityData?.physicalActivity == 1.8125) {
                            userLastData?.physicalActivityLevel = 5
                        }

                        // A nonzero amount is kept here; the updateVelocityText call below then
                        // replaces it with the recomputed amount for the stored pace.
                        userLastData?.lossGainXWeek =
                            if (userLastData?.lossGainXWeek == 0.0) recommendedLossGain else userLastData?.lossGainXWeek
                                ?: 0.0

                        // Redraws the weight from the stored kg value in the standard format,
                        // replacing the raw picker text set above.
                        updateActualWeightText()

                        // Regenerates the goal options around the new weight, so the next goal
                        // picker reflects it.
                        Weight.calculateGoalWeightsArray(
                            goalWeightOptions,
                            userLastData?.scaleData?.foodData?.activityData?.personalData?.height
                                ?: 0,
                            userLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG
                                ?: 0.0,
                            userLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.objective
                                ?: "",
                            userLastData?.scaleData?.foodData?.activityData?.personalData?.massVolumeSelected
                                ?: ""
                        )

                        // Read from the goal text after any earlier goal pick, so both lists stay
                        // consistent with what is shown.
                        val goalWeightText1 =
                            binding.goalWeightText.text.toString().extractNumbers()

                        Weight.calculateCurrentWeightArray(
                            currentWeightOptions,
                            goalWeightText1,
                            userLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.objective
                                ?: "",
                            userLastData?.scaleData?.foodData?.activityData?.personalData?.massVolumeSelected
                                ?: ""
                        )

                        // Reapplies the pace so that lossGainXWeek uses the amounts just
                        // recomputed, then redraws the label from TARGET_VELOCITIES.
                        if (userLastData?.velocity?.isNotEmpty() == true) {
                            updateVelocityText(userLastData?.velocity ?: "")
                            binding.velocityText.text =
                                if (userLastData?.velocity!! != "") (TargetVelocity.TARGET_VELOCITIES.firstOrNull { userLastData?.velocity!! == it.value }?.labelRes
                                    ?: 2132087093).getStringResource(requireContext()) else
                                    2132087093.getStringResource(requireContext())
                        }
                    }
                }
                // Tagged separately from the goal picker so the two sheets can be told apart in
                // the child fragment manager.
                ViewDialog.showBottomSheet(
                    bottomSheetFragment = SelectWeightBottomDialog(currentWeightBundle),
                    fragmentManager = getChildFragmentManager(),
                    bundle = currentWeightBundle,
                    tag = AppConstants.CURRENT_WEIGHT_FRAGMENT_BOTTOM_DIALOG_TAG
                )
            } else {
                // Empty current-weight options mean setupViews found no scale data, so onboarding
                // restarts.
                initOnBoardingAgain(isCustomizeFlow)
            }
        }


        // saveAndContinue runs on every debounced tap; updateContinueButtonState only changes the
        // button's style.
        setDebouncedClickListener(500L, binding.btnContinue, this) {
            saveAndContinue()
        }

        // Registered once during setup for goal results under this key. Unlike the per-tap
        // listeners, it does not check for the value key, so a missing value reads as 0.
        setFragmentResultListener("ARGS_CALLBACK_WEIGHT") { _, b ->
            if (goalWeightOptions.isEmpty()) {
                initOnBoardingAgain(isCustomizeFlow)
                return@setFragmentResultListener
            }
            val goalWeight = b.getInt(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_VALUE, 0)
            binding.goalWeightText.text = if (!b.containsKey(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT)) "$goalWeight" else "$goalWeight ${b.getString(AppConstants.ARGS_FRAGMENT_BOTTOM_DIALOG_UNIT,
                (if (getSelectedMassUnit() == "metric"
                ) AppConstants.WEIGHT_KEY_METRIC else AppConstants.WEIGHT_KEY_IMPERIAL))}"
            // Uses the same metric or divide-by-2.20462 conversion as the per-tap goal listener
            // before storing and restyling.
            lifecycleScope.launch {
                userLastData?.goalWeight =
                    if (getSelectedMassUnit() == "metric") "${goalWeight}".extractNumbers().toDoubleOrNull()
                        ?: 0.0 else UnitConverter.kgToLb(("${goalWeight}".extractNumbers().toDoubleOrNull()
                        ?: 0.0) / 2.20462, true)
                viewModel.userLastData = userLastData

                updateContinueButtonState()
            }
        }

        // Opens the speed screen with the view model's userLastData, which must be non-null, and a
        // callback key read from resources.
        binding.layout2.setOnClickListener {
            findNavController().navigate(
                InitialOnboardingLastDataUserFragmentDirections.actionInitialOnboardingScaleUserFragmentToInitialOnboardingLastDataUserResponseSpeedFragment(
                    onBoardingComplete = OnBoardingCompleteData(),
                    onBoardingUserLastData = viewModel.userLastData!!,
                    isCustomizeFlow = isCustomizeFlow,
                    resultCallback = getString(R.string.speed_callback_action_key)
                )
            )
        }

        // A missing speed defaults to "Recomendado"; the first TARGET_VELOCITIES value is also
        // stored as "Recomendado", while any other value is stored unchanged.
        setFragmentResultListener("ARGS_RESPONSE_SPEED") { _, bundle ->
            val selectedSpeed =
                bundle.getString("ARGS_RESPONSE_SPEED", "Recomendado")

            if (selectedSpeed != TargetVelocity.TARGET_VELOCITIES.first().value) {
                userLastData?.velocity = selectedSpeed
            } else {
                userLastData?.velocity = "Recomendado"
            }

            // Receives the raw selection, so lossGainXWeek and the label change here only when it
            // is one of the three strings that updateVelocityText matches.
            updateVelocityText(selectedSpeed)

            // The final label comes from the TARGET_VELOCITIES entry that matches the stored
            // velocity, or from the fixed fallback resource when none matches.
            binding.velocityText.text =
                if (userLastData?.velocity!! != "") (TargetVelocity.TARGET_VELOCITIES.firstOrNull { userLastData?.velocity!! == it.value }?.labelRes
                    ?: 2132087093).getStringResource(requireContext()) else
                    2132087093.getStringResource(requireContext())
        }

        // Only the customize flow overrides back, returning to the scale step with the current
        // data and isCustomizeFlow set to true.
        if (isCustomizeFlow) {
            activity?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(InitialOnboardingLastDataUserFragmentDirections.backToInitialOnboardingScaleUserFragment(
                        onBoardingComplete = OnBoardingCompleteData(),
                        onBoardingUserLastData = viewModel.userLastData!!,
                        isCustomizeFlow = true
                    ))
                }
            })
        }
    }


    override fun setupObservers() {

    }

    /**
     * The goal counts as set when its text differs from the no-value string and goalWeight is
     * nonzero. A set goal gets the secondary style and an unset one the primary style, and the
     * result is returned.
     */
    private fun updateContinueButtonState(): Boolean {
        val isValid =
            binding.goalWeightText.text.toString() != getString(R.string.recommendation_factor_no_value) && this.userLastData?.goalWeight != 0.0
        if (isValid) {
            binding.btnContinue.styleAsSecondaryButton(requireContext())
        } else {
            binding.btnContinue.styleAsPrimaryButton(requireContext())
        }
        return isValid
    }

    /**
     * Converts the stored kg goal into the selected unit; a unit other than "metric" or
     * "imperial", null included, throws Failure.InconsistentData.
     */
    private fun updateGoalWeightText() {
        println("metricSelectedTypeNumber ${getSelectedMassUnit()}")
        val rawWeight =
            when (getSelectedMassUnit()) {
                "metric" -> userLastData!!.goalWeight
                "imperial" -> UnitConverter.kgToLb(userLastData!!.goalWeight, false)
                else -> throw Failure.InconsistentData()
            }
        // A zero goal only switches the text and icon to the hint colour and leaves the existing
        // text as it is.
        if (rawWeight == 0.0) {
            binding.goalWeightText.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.bg_hint_android
                )
            )
            val color = ContextCompat.getColor(requireContext(), R.color.bg_hint_android)
            binding.goalIcon.imageTintList = ColorStateList.valueOf(color)
        } else {
            binding.goalWeightText.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.blue_draleto
                )
            )
            // Formatted with UnitConverter.formatNumber(rawWeight, 1) followed by the unit label
            // from getWeightLabel.
            binding.goalWeightText.text = "${UnitConverter.formatNumber(rawWeight, 1)} ${getWeightLabel()}"
            val color = ContextCompat.getColor(requireContext(), R.color.blue_draleto)
            binding.goalIcon.imageTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Requires userLastData to be set and the unit to be "metric" or "imperial"; otherwise it
     * throws.
     */
    private fun updateActualWeightText() {
        val rawWeight =
            when (getSelectedMassUnit()) {
                "metric" -> userLastData!!.scaleData.foodData.activityData.personalData.actualWeightInKG
                "imperial" -> UnitConverter.kgToLb(
                    userLastData!!.scaleData.foodData.activityData.personalData.actualWeightInKG,
                    false
                )
                else -> throw Failure.InconsistentData()
            }
        binding.actualWeightText.text =
            "${UnitConverter.formatNumber(rawWeight, 1)} ${getWeightLabel()}"
    }

    /**
     * Sets velocity, lossGainXWeek and the label for the three known paces; any other string
     * leaves all of them untouched.
     */
    private fun updateVelocityText(it: String) {
        when (it) {
            "Recomendado" -> {
                binding.velocityText.text = getString(2132087093)
                userLastData?.velocity = "Recomendado"
                userLastData?.lossGainXWeek = recommendedLossGain
            }

            "Acelerado" -> {
                userLastData?.velocity = "Acelerado"
                userLastData?.lossGainXWeek = acceleratedLossGain
                binding.velocityText.text = getString(2132084289)
            }

            "Lento" -> {
                userLastData?.velocity = "Lento"
                userLastData?.lossGainXWeek = slowLossGain
                binding.velocityText.text = getString(2132087623)
            }
        }
    }

    /**
     * Can run from onCreate before the view exists, so it uses only the context, the view model
     * and navigation.
     */
    private fun saveAndContinue() {
        if (userLastData?.velocity?.isEmpty() == true) {
            userLastData?.velocity = "Recomendado"
        }
        if (!isCustomizeFlow) {
            // Analytics records the chosen pace only outside the customize flow, and an empty pace
            // was already defaulted above.
            getDraletoAnalyticsManager().setOnBoardingCustomize(userLastData?.velocity ?: "Recomendado")
        }
        val typeOfDiet = viewModel.completeData.typeOfDiet
        // Targets are built from the diet type in the current complete data before that data is
        // copied, so the copy carries the finished userLastData.
        userLastData?.buildTargetCaloriesAndMacrosWithTypeOfDiet(
            typeOfDiet = typeOfDiet,
            context = requireContext(),
            userCompleteData = viewModel.completeData
        )
        // The two copy calls give setCompleteData a new instance with this step's data attached,
        // instead of changing the current object in place.
        val completeData = viewModel.completeData.copy()
        viewModel.setCompleteData(
            completeData.copy(onboardingLastData = userLastData)
        )
        // The !! requires userLastData to be set, either by setupViews or by onCreate from the
        // view model.
        findNavController().navigate(
            InitialOnboardingLastDataUserFragmentDirections.actionInitialOnboardingLastDataUserFragmentToOnboardingResultFragment(
                onBoardingUserLastData = userLastData!!
            )
        )
    }


    /**
     * Nullable; a null or unknown unit makes the conversion and label helpers throw
     * Failure.InconsistentData.
     */
    private fun getSelectedMassUnit(): String? =
        userLastData!!.scaleData.foodData.activityData.personalData.massVolumeSelected


    private fun getWeightLabel(): String {
        return when (getSelectedMassUnit()) {
            "metric" -> {
                getString(R.string.weight_metric_label)
            }

            "imperial" -> {
                getString(R.string.weight_imperial_label)
            }

            else -> throw Failure.InconsistentData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Covers pauses where setupViews has not set the field; the !! then requires scaleData in
        // the view model.
        if (userLastData == null) {
            val userDataScale: OnBoardingUserDataScale = viewModel.scaleData!!
            userLastData =
                viewModel.userLastData ?: OnBoardingUserLastData(scaleData = userDataScale)
                    .also { viewModel.userLastData = it }
        }
        Log.d("FINAL_USER_LAST_DATA", userLastData.toString())
        // Progress is saved only when the diet is not being redone and no submission is in
        // progress.
        if (!userLastData!!.scaleData.foodData.activityData.personalData.objectiveData.redoDiet && !viewModel.isSubmitting) {
            Log.d("SAVE_ONBOARDING_DATA", "ONBOARDING_LAST_DATA")
            // Records this step's name; onCreate compares it with that name when the fragment is
            // created again.
            getMSharedPreferences()
                .setLastOnboardingViewSaved("ONBOARDING_LAST_DATA")
            // The whole complete data, now carrying this step's object, is serialized with Gson
            // into shared preferences.
            viewModel.completeData.onboardingLastData = userLastData
            getMSharedPreferences().setLastOnboardingDataSaved(
                Gson().toJson(viewModel.completeData)
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates the binding and keeps it in _binding before the root is returned, so the
        // binding getter works once the view exists.
        return FragmentInitialOnboardingResumeBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must come before setupListeners, which reads the option lists and
        // userLastData that it fills.
        setupViews()
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lastView = getMSharedPreferences().getLastOnboardingViewSaved()
        // Only while a submission is pending and the saved step is not this one does this try to
        // finish at once.
        if (lastView != "ONBOARDING_LAST_DATA" && viewModel.isSubmitting) {
            val lastViewSaved = getMSharedPreferences().getLastOnboardingViewSaved()
            if (!lastViewSaved.isNullOrEmpty()) {
                val stored = viewModel.userLastData
                if (stored != null) {
                    userLastData = stored
                    // Goes straight to the result screen with the stored data; the return below
                    // also skips resetting isSubmitting.
                    saveAndContinue()
                }
                return
            }
        }
        // Reached in every other case, which clears any pending submission flag for the normal
        // flow.
        viewModel.isSubmitting = false
    }

}
