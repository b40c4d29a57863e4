package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalrivo.technologies.Draleto.R

/**
 * The plan settings screen's ways on (ConfigurePlanFragment's Compose callbacks): to the subscription screen, saying it
 * was not opened from home, and back into the onboarding questions at one step. As Safe Args makes them, each
 * argument goes into the bundle under its own name.
 */
object ConfigurePlanFragmentDirections {
    fun actionToPaywallFragment(isHome: Boolean): NavDirections =
        Action(R.id.action_to_paywall_fragment, Bundle().apply { putBoolean("isHome", isHome) })

    fun actionToOnboardingSteps(targetStepRoute: String): NavDirections =
        Action(R.id.action_to_onboarding_steps, Bundle().apply { putString("targetStepRoute", targetStepRoute) })

    private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
