package app.notifications2

import androidx.compose.runtime.Composable

/** The settings screen's toggle row ([SettingsItem]) under the name the connection sheet (SheetContentLambda kind 0) draws it by. */
@Composable
fun NotificationToggleRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, showDivider: Boolean, enabled: Boolean) =
    SettingsItem(title, checked, onCheckedChange, showDivider, enabled)
