package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import com.bumptech.glide.d_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * The configure-plan screen of [ConfigurePlanFragment]: the plan screen that the compose-params
 * form draws ([d_2.ConfigurePlanScreen]), built from the hosting fragment's view models as
 * ConfigurePlanContentLambda builds it. That screen navigates through the fragment itself, so
 * [onNavigateBack], [onNavigateToPaywall] and [onNavigateToOnboardingSteps] are taken for the
 * fragment's call and not used here. Guess: that the named form is this join.
 */
@Composable
fun ConfigurePlanScreen(
    onNavigateBack: () -> Unit,
    onNavigateToPaywall: () -> Unit,
    onNavigateToOnboardingSteps: () -> Unit
) {
    val view = LocalView.current
    val params = remember(view) {
        val fragment = view.findFragment<ConfigurePlanFragment>()
        ComposeParams(
            fragment,
            fragment.userDataViewModel,
            fragment.planViewModel,
            configurationPlanViewModel = fragment.configurePlanViewModel,
            exerciseViewModel = fragment.healthConnectViewModel,
            draletoUtilsRefactor = fragment.draletoUtilsRefactor
        )
    }
    d_2.ConfigurePlanScreen(params)
}
