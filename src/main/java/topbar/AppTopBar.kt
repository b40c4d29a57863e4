package topbar

import androidx.compose.runtime.Composable
import app.ui.callbacks2.ScreenTopBar

/**
 * The header of app.time's goal adjustment screen: back arrow and centred [title]. It hands on to
 * the app's [ScreenTopBar].
 */
@Composable
fun AppTopBar(onBack: () -> Unit, title: String) = ScreenTopBar(title = title, onBackClick = onBack)
