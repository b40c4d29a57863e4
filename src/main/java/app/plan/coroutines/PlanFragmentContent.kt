package app.plan.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.meal.ui.renderExportStatus
import app.profile.fragments.ComposeLambda
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import app.ui.hiltbase.HiltBaseScreen
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/** Compose content of the plan screen; [caseIndex] selects the part that is shown. */
internal class PlanFragmentContent(
    private val caseIndex: Int,
    private val fragment: PlanFragment
) {
    @Composable
    operator fun invoke() {
        // Cases 1 and else wrap cases 0 and 3 in DraletoTheme(false). Case 2 collects
        // discountButtonState so the discount button recomposes when it changes. Case 3 hands the
        // fragment's dependencies to HiltBaseScreen.
        when (caseIndex) {
            0 -> renderExportStatus(fragment.composeParams.value)
            1 -> DraletoTheme(false) { PlanFragmentContent(0, fragment).invoke() }
            2 -> { val discountButton =
            fragment.planViewModel.discountButtonState.collectAsState()

                DraletoTheme(false) {
                    // Index 23 selects the discount button content inside ComposeLambda.
                    ComposeLambda(23, discountButton, fragment).invoke()
                }
            }
            3 -> { HiltBaseScreen(fragment.planViewModel, fragment.draletoAnalyticsManager, fragment.mSharedPreferences, fragment.draletoUtilsRefactor, fragment.permissionsManager, fragment.discountViewModel, fragment.mMenuSharedViewModels, fragment)
            }
            else -> DraletoTheme(false) { PlanFragmentContent(3, fragment).invoke() }
        }
    }
}
