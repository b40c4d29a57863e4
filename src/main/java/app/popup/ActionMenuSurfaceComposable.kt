package app.popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * [ActionMenuSurface] as a composable call (ComposeCallSite kind 4 passes the menu's entries as an
 * untyped list): draws the same surface in the current composition.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ActionMenuSurface(modifier: Modifier, width: Float, items: List<*>, onDismiss: () -> Unit) =
    ActionMenuSurface(modifier, width, items as List<MenuEntry>, onDismiss, currentComposer, 0)
