package navigation

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import com.dalrivo.technologies.Draleto.R

/**
 * The coach's screens over [backStack] (CoachNavHost): the chat ([ChatRoute]) and, on the first day,
 * the onboarding pushed above it ([OnboardingRoute]); back pops a screen, and [goBack] leaves the
 * coach from the chat. Guess: no coach chat screen takes these arguments, so each route is shown in
 * its plainest form: the chat as its actions, each wired to the callback of the same name, and the
 * onboarding as a title with a continue button that returns to the chat. [userId], [isFirstDay],
 * [selectedDate] and the paywall ([isPremium], [onOpenPaywall]) are not used by these plain forms.
 */
@Composable
fun CoachNavDisplay(
    backStack: NavBackStack<NavKey>,
    userId: Long,
    isFirstDay: Boolean,
    isPremium: Boolean,
    selectedDate: Long?,
    goBack: () -> Unit,
    onOpenPlan: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenProgress: () -> Unit,
    onOpenMemories: () -> Unit,
    onOpenRecipes: () -> Unit,
    onOpenPaywall: () -> Unit,
    onShare: () -> Unit
) {
    NavDisplay(
        backStack = backStack,
        onBack = {
            // The chat is the bottom of the stack: back there leaves the coach.
            if (backStack.size > 1) backStack.removeLastOrNull() else goBack()
        },
        entryProvider = entryProvider<NavKey> {
            entry<ChatRoute> {
                Column(
                    Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    TextButton(onClick = goBack) { Text(stringResource(R.string.coach_nav_back)) }
                    CoachAction(stringResource(R.string.coach_nav_plan), onOpenPlan)
                    CoachAction(stringResource(R.string.coach_nav_progress), onOpenProgress)
                    CoachAction(stringResource(R.string.coach_nav_recipes), onOpenRecipes)
                    CoachAction(stringResource(R.string.coach_nav_memories), onOpenMemories)
                    CoachAction(stringResource(R.string.coach_nav_settings), onOpenSettings)
                    CoachAction(stringResource(R.string.coach_nav_share), onShare)
                }
            }
            entry<OnboardingRoute> {
                Column(
                    Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(stringResource(R.string.coach_nav_onboarding_title), style = MaterialTheme.typography.titleLarge)
                    CoachAction(stringResource(R.string.coach_nav_continue)) { backStack.removeLastOrNull() }
                }
            }
        }
    )
}

@Composable
private fun CoachAction(label: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(label) }
}

/**
 * Follows the coach's [backStack] for as long as the caller's effect runs (CoachNavHost's
 * LaunchedEffect), logging each screen that comes on top. Guess: "track" is this log; no screen
 * event of the coach's routes is named in the tree.
 */
suspend fun trackBackStack(backStack: NavBackStack<NavKey>) {
    snapshotFlow { backStack.lastOrNull() }.collect { route ->
        Log.d("CoachNavigation", "screen $route (${backStack.size} on the back stack)")
    }
}
