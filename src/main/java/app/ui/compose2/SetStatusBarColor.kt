package app.ui.compose2

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import extensions.findActivity

/** Guess from its name: paints the status bar of the hosting activity's window with [colorRes] while this is composed. */
@Composable
fun SetStatusBarColor(@ColorRes colorRes: Int) {
    val color = colorResource(colorRes)
    val view = LocalView.current
    SideEffect {
        view.context.findActivity()?.window?.statusBarColor = color.toArgb()
    }
}
