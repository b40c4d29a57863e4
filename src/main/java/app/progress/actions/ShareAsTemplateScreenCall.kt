package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentManager
import app.menu.coroutines.UserDataViewModel
import app.sync3.AnalyticsLogger
import app.taldaria.SharePlanViewModel

/**
 * [ShareAsTemplateScreen] in the compiled form that the share pager's later pages call
 * (ShareHorizontalPagerContent), with the pager's fragment manager, the composer and its change word
 * last. The screen hands its fragment only to SelectedDaysFooter, which does not read it, so no
 * fragment is passed. Guess: [fragmentManager] is not needed by the screen.
 */
@Suppress("UNUSED_PARAMETER")
fun ShareAsTemplateScreen(
    shareAsTemplateViewModel: SharePlanViewModel,
    menuShareViewModel: UserDataViewModel,
    fragmentManager: FragmentManager,
    analytics: AnalyticsLogger,
    onBackButton: () -> Unit,
    composer: Composer,
    changed: Int,
): Unit = (@Composable {
    ShareAsTemplateScreen(shareAsTemplateViewModel, menuShareViewModel, null, analytics, onBackButton)
} as (Composer, Int) -> Unit)(composer, 0)
