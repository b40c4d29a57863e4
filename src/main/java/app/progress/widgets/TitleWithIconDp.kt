package app.progress.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** [TitleWithIcon] with its horizontal padding in dp as a plain Float, as ComposeCallSite (kind 3) passes it. */
@Composable
internal fun TitleWithIcon(modifier: Modifier, iconId: Int?, titleRes: Int?, horizontalPadding: Float) =
    TitleWithIcon(modifier, iconId, titleRes, horizontalPadding.dp)
