package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The social screens' side margin; 18 dp as their rows and placeholders pad themselves (a guess). */
val HorizontalScreenPadding: Dp = 18.dp
