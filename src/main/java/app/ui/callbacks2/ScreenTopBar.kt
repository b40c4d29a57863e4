package app.ui.callbacks2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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

/**
 * The same header with its end slot filled by [actions] (the calorie planner's top bar actions,
 * the group admins' add button): back arrow, centred title, then the actions at the end.
 */
@Composable
fun ScreenTopBar(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier, actions: @Composable RowScope.() -> Unit = {}) =
    Box(modifier.fillMaxWidth()) {
        PlanActionRow(icon = ButtonIcon.ARROW, style = ButtonStyle.EMPTY, onClick = onBackClick, text = title)
        Row(Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically, content = actions)
    }
