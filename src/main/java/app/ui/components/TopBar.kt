package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.callbacks2.ScreenTopBar

/**
 * The header of the group section screen (back arrow, centred title, [actions] at the end) with
 * [contentPadding] around it: the app's ScreenTopBar. A null [onBack] leaves the arrow without action.
 */
@Composable
fun TopBar(
    onBack: (() -> Unit)?,
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(),
) = ScreenTopBar(title = title, onBackClick = { onBack?.invoke() }, modifier = modifier.padding(contentPadding), actions = actions)
