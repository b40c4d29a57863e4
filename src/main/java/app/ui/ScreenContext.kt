package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** The context of the screen being composed ([LocalContext]), kept across recompositions. */
@Composable
fun rememberScreenContext(): Context {
    val context = LocalContext.current
    return remember(context) { context }
}
