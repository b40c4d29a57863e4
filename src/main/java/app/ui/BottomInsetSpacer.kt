package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import spacers.BottomSpacer

/**
 * The last element of a sheet's column (the ranking share sheet's options): room for the
 * navigation bar, the bottom inset, so the last row is not drawn under it.
 */
@Composable
fun BottomInsetSpacer(modifier: Modifier = Modifier) {
    BottomSpacer(modifier)
}
