/*
 * Builds the onboarding screen as a composable function object that takes a composer and change
 * flags. Variant 0 remembers a navigation back stack seeded with OnboardingNavigator and hands it
 * to the activity through a launched effect. It then passes the back stack, the fragment manager,
 * the activity's view models, two data-flow callbacks and an activity callback into
 * OnboardingNavHost. Any other variant renders a fresh variant-0 instance inside
 * DraletoTheme(false).
 */
package app.onboarding

import androidx.fragment.app.FragmentManager
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import androidx.compose.runtime.currentComposer
import com.dalrivo.technologies.Draleto.refactor.ui.newFlow.OnboardingNewFlowActivity
import androidx.compose.runtime.Composer
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

// Variant 0 renders the onboarding navigation; any other variant wraps variant 0 in the app theme
class OnboardingScreenContent(private val activity: OnboardingNewFlowActivity, private val variant: Int) :
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // When the change flags mark the inputs as unchanged and the composer is skipping,
                // the whole group is skipped and nothing is recomposed.
                if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The back stack is remembered across recompositions, so the effect below
                    // keeps the same key; a new back stack instance would relaunch that effect.
                    val navController = (@Composable { rememberNavBackStack(OnboardingNavigator) } as (Composer, Int) -> NavBackStack<NavKey>)(composer, 0)
                    (@Composable { LaunchedEffect(navController, block = { AssignOnboardingStateLambda(activity, navController).invoke() }) } as (Composer, Int) -> Unit)(composer, 0)
                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    // The data-flow view model's methods go in as bound references rather than
                    // results, so the nav host decides when to call them.
                    OnboardingNavHost(
                        navController, supportFragmentManager,
                        activity.onboardingViewModel.value, activity.goalViewModel.value,
                        activity.profileViewModel.value, activity.planViewModel.value,
                        activity.aboutYouViewModel.value,
                        activity.dataFlowViewModel::syncLastDataFlowData,
                        activity.dataFlowViewModel::prepareLegacyResumeStep,
                        OnboardingActivityLambda(activity, 3),
                        composer, 2396736
                    )
                }
            }
            else -> {
                // Uses the same skip check as variant 0; otherwise a new variant-0 instance is
                // invoked with the current composer inside the theme.
                if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    (@Composable { DraletoTheme(false) { OnboardingScreenContent(activity, 0)(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
    }
}
