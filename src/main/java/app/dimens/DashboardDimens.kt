package app.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size and margins of the dashboard's nutrition cards: the values app.dashboard's RecordCard pads
 * the same card with (315 dp high, 20 dp at the sides, 5 dp above and below); a guess.
 */
object DashboardDimens {
    val cardHeight: Dp = 315.dp
    val horizontalPadding: Dp = 20.dp
    val verticalPadding: Dp = 5.dp
}
