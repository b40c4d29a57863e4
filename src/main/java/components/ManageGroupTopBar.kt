package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.callbacks2.ScreenTopBar

/** The manage-group screen's header (ManageGroupScreensKt): the app's back arrow and centred [title]. */
@Composable
fun ManageGroupTopBar(onBack: () -> Unit, title: String, modifier: Modifier = Modifier) =
    ScreenTopBar(title = title, onBackClick = onBack, modifier = modifier)
