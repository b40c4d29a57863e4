package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.navigationBarHeight

/**
 * Empty space as tall as the system navigation bar, closing a scrolling screen's content so its last
 * row is not drawn under the bar (nothing when the window has no bar).
 */
@Composable
fun NavigationBarSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier.height(navigationBarHeight()))
}
