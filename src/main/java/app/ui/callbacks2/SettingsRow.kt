package app.ui.callbacks2

import androidx.compose.runtime.Composable

/**
 * The settings row under the name and parameter names the menu screen (MenuScreen) calls it by:
 * [text] is the row's label, [onClick] its click listener; drawn by [settingsRow].
 */
@Composable
fun SettingsRow(
    text: String,
    icon: Int,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    settingsRow(name = text, icon = icon, enabled = enabled, onClickListener = onClick)
}
