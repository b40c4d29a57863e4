package app.notifications2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.BodyTextStyle
import com.dalrivo.technologies.Draleto.R

/**
 * The banner SwitchRow shows while notifications are not permitted: a card like ToggleList's saying the
 * permission is needed, whose "go to settings" button runs [onClick] (SettingsContent passes the permission
 * request). Guess: the wording is the app's existing permission and "go to settings" strings.
 */
@Composable
fun NotificationPermissionBanner(onClick: () -> Unit) {
    Row(
        modifier = Modifier.notificationCard().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.you_need_acept_the_permissions),
            modifier = Modifier.weight(1f),
            color = colorResource(2131099869),
            style = BodyTextStyle,
        )
        TextButton(onClick = onClick) {
            Text(
                text = stringResource(R.string.notification_center_notification_permission_border_go_to_settings),
                color = colorResource(2131100724),
                style = BodyTextStyle,
            )
        }
    }
}

/**
 * The card SettingsContent shows above the toggle lists while every social notification is off: one switch,
 * off, under the screen's title, whose change goes to [onToggleAll]. Guess: a master switch (SettingsItem).
 */
@Composable
fun AllNotificationsOffCard(onToggleAll: (Boolean) -> Unit) {
    Column(modifier = Modifier.padding(bottom = 18.dp).notificationCard().padding(horizontal = 16.dp, vertical = 8.dp)) {
        SettingsItem(
            title = stringResource(2132085920),
            checked = false,
            onCheckedChange = onToggleAll,
            showDivider = false,
            enabled = true,
        )
    }
}

/** ToggleList's card: full width, its background and border, 24dp corners. */
@Composable
private fun Modifier.notificationCard(): Modifier =
    fillMaxWidth()
        .background(colorResource(2131102751), RoundedCornerShape(24.dp))
        .border(1.dp, colorResource(2131102465), RoundedCornerShape(24.dp))
