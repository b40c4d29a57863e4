package app.background

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A transparent layer over the whole screen, which the paywall keeps behind its content while it loads or hands over to the family plan sheets. */
@Composable
fun TransparentBackground2(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize().background(Color.Transparent))
}
