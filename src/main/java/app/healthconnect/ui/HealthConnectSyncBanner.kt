package app.healthconnect.ui

import androidx.compose.runtime.Composable
import app.lambdas.ShowInfoBanner

/**
 * The edit-goal sheet's note that Health Connect activity is added to the goal, whose click opens Health
 * Connect's settings. Guess: the macro screen's info banner (ShowInfoBanner), which UserStatsPanel shows the same way.
 */
@Composable
fun HealthConnectSyncBanner(onClick: () -> Unit) {
    ShowInfoBanner(onDismiss = onClick)
}
