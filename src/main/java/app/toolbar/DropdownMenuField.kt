package app.toolbar

import androidx.compose.runtime.Composable
import app.ui.callbacks2.ScreenTopBar

/**
 * The manage-group screen's header (ManageGroupComposablesKt): the app's screen top bar
 * ([ScreenTopBar]: back arrow, centred [title]) with [rightAction1] (the invite / more-options menu)
 * at its end.
 */
@Composable
fun DropdownMenuField(title: String, onBack: () -> Unit, rightAction1: @Composable () -> Unit) =
    ScreenTopBar(title = title, onBackClick = onBack, actions = { rightAction1() })
