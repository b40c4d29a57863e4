package fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData

/**
 * The ways on from the onboarding's last-data screen (InitialOnboardingLastDataUserFragment): the
 * weekly-speed question, back to the scale screen, and the result. As Safe Args makes them, each
 * argument goes into the bundle under its own name.
 */
object InitialOnboardingLastDataUserFragmentDirections {
    /** The weekly-speed question; [resultCallback] is the key its answer comes back under. */
    fun actionInitialOnboardingScaleUserFragmentToInitialOnboardingLastDataUserResponseSpeedFragment(
        onBoardingComplete: OnBoardingCompleteData,
        onBoardingUserLastData: OnBoardingUserLastData,
        isCustomizeFlow: Boolean,
        resultCallback: String
    ): NavDirections = Action(
        R.id.action_initialOnboardingScaleUserFragment_to_initialOnboardingLastDataUserResponseSpeedFragment,
        Bundle().apply {
            putSerializable("onBoardingComplete", onBoardingComplete)
            putSerializable("onBoardingUserLastData", onBoardingUserLastData)
            putBoolean("isCustomizeFlow", isCustomizeFlow)
            putString("resultCallback", resultCallback)
        }
    )

    /** Back to the scale screen with the data entered so far. */
    fun backToInitialOnboardingScaleUserFragment(
        onBoardingComplete: OnBoardingCompleteData,
        onBoardingUserLastData: OnBoardingUserLastData,
        isCustomizeFlow: Boolean
    ): NavDirections = Action(
        R.id.backToInitialOnboardingScaleUserFragment,
        Bundle().apply {
            putSerializable("onBoardingComplete", onBoardingComplete)
            putSerializable("onBoardingUserLastData", onBoardingUserLastData)
            putBoolean("isCustomizeFlow", isCustomizeFlow)
        }
    )

    /** On to the onboarding's result with the last data. */
    fun actionInitialOnboardingLastDataUserFragmentToOnboardingResultFragment(
        onBoardingUserLastData: OnBoardingUserLastData
    ): NavDirections = Action(
        R.id.action_initialOnboardingLastDataUserFragment_to_onboardingResultFragment,
        Bundle().apply { putSerializable("onBoardingUserLastData", onBoardingUserLastData) }
    )

    private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
