package app.onboarding

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.StateFlow

/**
 * The onboarding screen that asks for the body data (gender, age, height, weight) and receives the pickers' results
 * through [FragmentResultListener] and its arguments through [FragmentArgumentReader] ("arg_objective",
 * "arg_goal_weight_in_kg"). Guess: the answers are kept as an [InitialOnboardingResumeDataUiState] draft.
 */
abstract class LayoutHolder : Fragment() {
    /** The body data answered so far; each picker result replaces it with a copy. */
    abstract var bodyPart: InitialOnboardingResumeDataUiState

    /** The user's current weight in kg, null while unknown; a picked goal weight is checked against it. */
    abstract val currentWeight: StateFlow<Double?>

    /** The chosen goal ("Perder Peso", "Ganar Peso" or another), checked against the picked weight. */
    abstract val goalType: StateFlow<String?>

    /** Called after a picked gender is stored in [bodyPart]. */
    abstract fun onGenderChanged()

    /** Called after a picked age is stored in [bodyPart]. */
    abstract fun onAgeChanged()

    /** Called after a picked height is stored in [bodyPart]. */
    abstract fun onHeightChanged()

    /** Called after a picked weight is stored in [bodyPart]. */
    abstract fun onWeightChanged()

    /** Shows [bodyPart] on the screen again. */
    abstract fun updateUi()
}
