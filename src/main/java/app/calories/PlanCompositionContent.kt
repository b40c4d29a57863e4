/*
 * Composes the content for SmartFeaturesFragment by passing its shared menu and plan view models,
 * user view model and current flag to C. The mode decides whether that content is composed bare or
 * inside the theme.
 */
package app.calories

import androidx.compose.runtime.Composable
import com.google.common.reflect.C
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.SmartFeaturesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme

class PlanCompositionContent(private val fragment: SmartFeaturesFragment, private val mode: Int) {
    @Composable
    operator fun invoke() {
        // The else branch wraps the mode 0 content in DraletoTheme(false).
        when (mode) {
            0 -> {
                // mUserViewModel!! throws NullPointerException if the fragment's user view model
                // is still null when this composes.
                C(ComposeParams(fragment, fragment.mMenuSharedViewModels, fragment.mPlanViewmodel), fragment.mUserViewModel!!, fragment.flagState.value)
            }

            else -> {
                // Recursing with mode 0 means the theme is applied exactly once, around the bare
                // content.
                DraletoTheme(false) { PlanCompositionContent(fragment, 0)() }
            }
        }
    }

}
