package app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Room at the bottom of a card or column: [height] dp, and when [includeNavigationBar] is set the
 * navigation bar's height as well (a guess from spacers.BottomSpacer, which leaves that room).
 */
@Composable
fun BottomSpacer(modifier: Modifier, height: Int, includeNavigationBar: Boolean) {
    Spacer(modifier.height(height.dp))
    if (includeNavigationBar) {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
