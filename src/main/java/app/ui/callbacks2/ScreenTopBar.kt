package app.ui.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * HealthConnectSettingsContent's names for the header row (PlanActionRow): the back arrow, a
 * centred title and the end action that [TopBarActionType] picks, as toolbar.TopBar does for the
 * paywall screens.
 */
typealias TopBarActionType = ButtonStyle

@Composable
fun ScreenTopBar(action: TopBarActionType, title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) =
    PlanActionRow(modifier = modifier, icon = ButtonIcon.ARROW, style = action, onClick = onBackClick, text = title)
