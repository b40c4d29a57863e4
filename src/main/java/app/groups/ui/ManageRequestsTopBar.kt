package app.groups.ui

import androidx.compose.runtime.Composable
import app.ui.callbacks2.ScreenTopBar

/**
 * The join requests screen's header (ManageGroupComposables): the app's screen top bar
 * ([ScreenTopBar]: back arrow and centred title) with [hint] as its title.
 */
@Composable
fun DropdownMenuField(hint: String, onBackClick: () -> Unit) =
    ScreenTopBar(title = hint, onBackClick = onBackClick)
