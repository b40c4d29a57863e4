package weightpicker

import androidx.core.os.bundleOf
import app.onboarding.weight.OnBoardingState
import app.onboarding.weight.WeightPickerFragment
import app.onboarding.weight.WeightViewModel

/**
 * The factory of the onboarding's weight picker (OnboardingDataClickHandler mode 2): the default
 * value and decimal (ArgumentLookup keys 7 and 8; a null decimal is left out) and the picker's
 * state under "WEIGHT_DATA" (key 3).
 */
object ConfigSource {
    /**
     * Guess: the picker's "ARGS_ONBOARDING_DATA" (read when it is created) is built from the same
     * state: kilograms unless "imperial" is selected, the preselected and goal weights and the objective.
     */
    fun newInstance(defaultValue: Double, decimalNumber: Int?, weightData: OnBoardingState): WeightPickerFragment =
        WeightPickerFragment().apply {
            arguments = bundleOf(
                "ARGS_DEFAULT_VALUE" to defaultValue,
                "WEIGHT_DATA" to weightData,
                "ARGS_ONBOARDING_DATA" to WeightViewModel(
                    isKgDefault = weightData.isImperialSelected != "imperial",
                    isFromMenu = false,
                    isPersonalizing = weightData.isEdit,
                    checkGoal = false,
                    weight = weightData.weightPreselected?.toDoubleOrNull() ?: 0.0,
                    height = 0,
                    goalWeight = weightData.goalWeightSelected,
                    goal = weightData.currentWeightGoalSlider,
                ),
            ).apply { decimalNumber?.let { putInt("ARGS_DECIMAL_NUMBER", it) } }
        }
}
